/*
 * A TextView that, after drawing its text, paints a small filled triangle pointing down at a fixed
 * canvas spot. Paints are created in init, which each of the three constructors calls. The
 * triangle's path is built on the first draw and reused on every later draw.
 */
package com.calvomex.tao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calvomex.aitao.R;

public class PriceSortView extends TextView {

    private Paint mPinkPaint, mGrayPaint;
    private Path mPinkPath,mGrayPath;

    public PriceSortView(Context context) {
        super(context);
        init(context);
    }

    public PriceSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Sets up the paints once. Every constructor calls this.
     */
    private void init(Context context) {
        int PinkColor = context.getResources().getColor(R.color.main_pink);
        int GrayColor = context.getResources().getColor(R.color.default_text);
        mPinkPaint = new Paint();
        mPinkPaint.setAntiAlias(true);
        mPinkPaint.setColor(Color.BLACK);
        mPinkPaint.setStyle(Paint.Style.FILL);
        mGrayPaint = new Paint();
        mGrayPaint.setAntiAlias(true);
        mGrayPaint.setColor(GrayColor);
        mGrayPaint.setStyle(Paint.Style.FILL);
    }
    public PriceSortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fixed canvas coordinates in pixels, independent of the view's width, height or padding.
        int x = 500;
        int y = 500;
        // The path is built only once and cached, which works because x and y never change; a
        // position that varied per draw would need the path rebuilt.
        if(mPinkPath == null){
            mPinkPath = new Path();
            // With x = y = 500 the corners are (500,500), (550,500) and (525,530): a 50 px base
            // along the top and a tip 30 px below it, so the triangle points down.
            mPinkPath.moveTo(x,y);
            mPinkPath.lineTo(x + 50,y);
            mPinkPath.lineTo(x + 25,y + 30);
            mPinkPath.close();
        }
        // Only the pink path is drawn, with the fill style set in init.
        canvas.drawPath(mPinkPath, mPinkPaint);
    }

}
