package com.calvomex.aitao.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of space px around the cells of a GridLayoutManager grid: every cell gets a right and a
 * bottom gap, the first column a left one, and with marginTop the first row a top one. With
 * hasHeader the row at position 0 is a header and gets no gap.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean marginTop;
    private boolean hasHeader;

    public GridDecoration(int space, boolean marginTop) {
        this(space, marginTop, false);
    }

    public GridDecoration(int space, boolean marginTop, boolean hasHeader) {
        this.space = space;
        this.marginTop = marginTop;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With a header, positions are shifted so that pos counts grid cells only.
        int pos = parent.getChildAdapterPosition(view) - (hasHeader ? 1 : 0);
        // The header and views with no adapter position (-1) get no gaps.
        if (pos < 0) {
            return;
        }
        outRect.right = space;
        outRect.bottom = space;
        // Both casts require a GridLayoutManager. Span index 0 is the first column.
        if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0) {
            outRect.left = space;
        }
        // pos < spanCount means the first row only when every cell spans one column. With 2
        // columns, that is pos 0 and 1.
        if (marginTop && pos < ((GridLayoutManager) parent.getLayoutManager()).getSpanCount()) {
            outRect.top = space;
        }
    }
}
