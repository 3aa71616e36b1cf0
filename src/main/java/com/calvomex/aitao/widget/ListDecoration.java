package com.calvomex.aitao.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A top gap of space px over each row of a vertical list, except the first noSpace rows.
 */
public class ListDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int noSpace;

    public ListDecoration(int space) {
        this(space, 0);
    }

    public ListDecoration(int space, int noSpace) {
        this.space = space;
        this.noSpace = noSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With the default noSpace of 0, every row gets a gap, the first one included. With
        // noSpace 2, rows 0 and 1 get none. Position -1 never gets a gap.
        if (parent.getChildAdapterPosition(view) >= noSpace) {
            outRect.top = space;
        }
    }
}
