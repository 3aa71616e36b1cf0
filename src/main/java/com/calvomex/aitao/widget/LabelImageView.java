/*
 * Draws the image as usual, then, only when the label is switched on and its text is set, paints
 * the text in white on a translucent black box placed flush in the bottom-right corner and sized
 * from the text.
 */
package com.calvomex.aitao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Product image with an optional label (e.g. the item count) drawn in its bottom-right corner.
 */
public class LabelImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean labelVisual;
    private String labelText;

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size is 11 scaled by screen density, so at density 2 the text is 22px.
        paint.setTextSize(11 * getResources().getDisplayMetrics().density);
    }

    public void setLabelVisual(boolean visual) {
        labelVisual = visual;
        invalidate();
    }

    public void setLabelText(String text) {
        labelText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!labelVisual || labelText == null) {
            return;
        }
        // Worked case: 22px text, a 30px wide label and a 200x200 view give pad 11, a box from
        // (148,156) to the corner and the baseline at 200 - 11 - descent.
        float pad = paint.getTextSize() / 2;
        float left = getWidth() - paint.measureText(labelText) - 2 * pad;
        float top = getHeight() - paint.getTextSize() - 2 * pad;
        paint.setColor(0x99000000);
        canvas.drawRect(left, top, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(labelText, left + pad, getHeight() - pad - paint.descent(), paint);
    }
}
