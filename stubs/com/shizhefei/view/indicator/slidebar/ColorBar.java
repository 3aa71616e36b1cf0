// Small replacement for the shizhefei ViewPagerIndicator (com.shizhefei.view.indicator, not served by any registry): a coloured bar of the
// given height (px) under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {
    private final Paint paint = new Paint();
    private final int height;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void draw(Canvas canvas, float left, float width, int bottom) {
        // The bar always sits at the bottom in this stub; the library's ColorBar can also take a
        // gravity.
        canvas.drawRect(left, bottom - height, left + width, bottom, paint);
    }
}
