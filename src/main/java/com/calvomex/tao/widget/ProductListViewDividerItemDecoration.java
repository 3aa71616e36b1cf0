/*
 * Gives each list item a top gap of space pixels, except the item at position 0 when
 * firstMargionTop is false.
 */
package com.calvomex.tao.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ProductListViewDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean marginTop;
    /**
     * Defaults to true, so the two-argument constructor gives every item, position 0 included, a
     * top gap.
     */
    private boolean firstMargionTop = true;

    public ProductListViewDividerItemDecoration(int space, boolean margionTop) {
        this.space = space;
        this.marginTop = margionTop;
    }

    public ProductListViewDividerItemDecoration(int space, boolean margionTop,boolean firstMargionTop) {
        this.space = space;
        this.marginTop = margionTop;
        this.firstMargionTop = firstMargionTop;
    }

    /**
     * Only the top offset is written here; left, right and bottom are left untouched.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // 第一个不要 margion top
        if(firstMargionTop || parent.getChildPosition(view) != 0){
            outRect.top = space;
        }
    }
}
