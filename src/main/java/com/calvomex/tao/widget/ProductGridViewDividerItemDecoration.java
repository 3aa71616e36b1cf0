/*
 * Adds gaps around RecyclerView items by position, in pairs. Every item gets right and bottom gaps
 * of space pixels, and the first two also get a top gap when marginTop is set. Even positions
 * additionally get a left gap.
 */
package com.calvomex.tao.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ProductGridViewDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean marginTop;

    public ProductGridViewDividerItemDecoration(int space, boolean margionTop) {
        this.space = space;
        this.marginTop = margionTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = space;

        int pos = parent.getChildPosition(view);
        if (marginTop && pos <= 1) {
            outRect.top = space;
        }

        // Example: positions 0 and 2 get left and right gaps, while positions 1 and 3 get only a
        // right gap, so each pair is one space apart and both outer edges have a space.
        if(pos % 2 == 0){
            outRect.left = space;
        }
    }
}
