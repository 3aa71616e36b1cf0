/*
 * Adds a fixed bottom gap, in pixels as given, under every item of a RecyclerView.
 */
package com.calvomex.tao.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RegionDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Set once in the constructor and used for each item's bottom offset.
     */
    private int space;

    public RegionDividerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 每个专区下方留出间距
        outRect.bottom = space;
    }
}
