/*
 * A TextView that, after drawing its text as usual, draws two lines with the text's own paint
 * across its middle, so the text looks struck through, as for an old price.
 */
package com.calvomex.tao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class MoneyPriceView extends TextView {

    public MoneyPriceView(Context context) {
        super(context);
    }

    public MoneyPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = this.getPaddingLeft();
        int top = this.getPaddingTop();
        // The lines sit half the view height below the top padding, so they follow the view's size
        // rather than the text's.
        int y = top + this.getHeight()/2;
        // The first line slopes down 2 px from y to y + 2 and the second runs level at y + 2, so
        // together they make a stroke about 2 px thick.
        canvas.drawLine(left + 4,y, left + this.getWidth() + 4,y + 2, this.getPaint());
        canvas.drawLine(left + 4,y + 2, left + this.getWidth() + 4,y + 2, this.getPaint());
    }
}
