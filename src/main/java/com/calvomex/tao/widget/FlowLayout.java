/*
 * Lays out children left to right in rows and starts a new row when the next child would cross the
 * right padding. Measuring and layout both run the same arrange routine, the first only adding up
 * the height and the second also placing each child, so the two agree. Children must carry margin
 * layout params, because arrange casts to them. setListener only wires the children present when
 * it runs, so it belongs after they are added.
 */
package com.calvomex.tao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvomex.tao.listener.OnItemTagClickListener;

/**
 * 标签布局：子View按行排列，排满一行自动换行；点击标签回调其文字
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each child's click reports its text, so every child must be a TextView or the cast in
     * onClick throws; children added after this call get no listener.
     */
    public void setListener(final OnItemTagClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(((TextView) v).getText().toString());
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with margins against the parent's spec before arrange reads their
        // measured sizes.
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width takes the full spec size, and height is the arranged total clamped by resolveSize;
        // for example, 300 needed under AT_MOST 200 gives 200.
        setMeasuredDimension(width, resolveSize(arrange(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout reruns the same row breaking with the real width, so positions match the height
        // found while measuring.
        arrange(r - l, true);
    }

    /**
     * 计算（并可摆放）子View的位置，返回总高度
     */
    private int arrange(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // The x > left padding test keeps a child wider than the row on a row of its own
            // rather than breaking before it; for example, width 300, no padding, x = 250, w = 80
            // gives 330 > 300, so the child starts a new row at y + rowHeight.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {//换行
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x + lp.leftMargin, y + lp.topMargin,
                        x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            }
            x += w;
            // The row height is the tallest child's height including its top and bottom margins.
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        // The last row's height and the bottom padding are added, so with no visible children the
        // result is just the top and bottom padding.
        return y + rowHeight + getPaddingBottom();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Margin params are needed because arrange casts every child's params to
        // MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
