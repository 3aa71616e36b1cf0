package com.calvomex.aitao.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.aitao.utils.AppUtils;

/**
 * Row gaps of the four-column category grid: 10dp below every cell and above the first row.
 */
public class GridFourDecoration extends RecyclerView.ItemDecoration {
    /**
     * Converted to pixels once, when the decoration is built.
     */
    private int space = AppUtils.dpToPixels(10);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        // 4 is the column count and must match the grid's span count, so positions 0 to 3 form the
        // first row.
        if (parent.getChildAdapterPosition(view) < 4) {
            outRect.top = space;
        }
    }
}
