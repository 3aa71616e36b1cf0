/*
 * Adds gaps around RecyclerView items by position: every item gets a bottom gap of space pixels.
 * The first three items also get a top gap when marginTop is set. Items whose position leaves
 * remainder 1 when divided by 3 also get left and right gaps.
 */
package com.calvomex.tao.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CategoryGridViewDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean marginTop;

    public CategoryGridViewDividerItemDecoration(int space, boolean margionTop) {
        this.space = space;
        this.marginTop = margionTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.bottom = space;
        int pos = parent.getChildPosition(view);
        if (marginTop && pos <= 2) {
            outRect.top = space;
        }

        // Example: position 4 gives 4 % 3 == 1, so it gets left and right gaps; positions 3 and 5
        // get neither.
        if (pos % 3 == 1) {
            outRect.left = space;
            outRect.right = space;
        }
    }
}
