// Small replacement for the shizhefei ViewPagerIndicator (com.shizhefei.view.indicator, not served by any registry): a row of tabs of equal
// width; the selected tab carries the scroll bar, and the transition listener is told how selected each
// tab is while the pager moves.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class FixedIndicatorView extends LinearLayout {
    private ColorBar scrollBar;
    private OnTransitionTextListener transitionListener;
    private int selected;
    private float offset;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        select(selected, offset);
    }

    void select(int position, float positionOffset) {
        selected = position;
        offset = positionOffset;
        for (int i = 0; i < getChildCount(); i++) {
            float percent = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            getChildAt(i).setSelected(percent > 0.5f);
            if (transitionListener != null) {
                transitionListener.onTransition(getChildAt(i), i, percent);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(selected);
        if (scrollBar == null || tab == null) {
            return;
        }
        View next = getChildAt(selected + 1);
        float left = tab.getLeft() + (next == null ? 0 : (next.getLeft() - tab.getLeft()) * offset);
        float width = tab.getWidth() + (next == null ? 0 : (next.getWidth() - tab.getWidth()) * offset);
        scrollBar.draw(canvas, left, width, getHeight());
    }
}
