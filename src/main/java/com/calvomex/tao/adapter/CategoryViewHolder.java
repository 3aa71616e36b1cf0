/*
 * Holds the image and name views of one category cell and sets the cell's width to
 * CategoryAdapter.mColumnWidth, with wrap-content height. That static width is only set by
 * constructing a CategoryAdapter; before that it is 0.
 */
package com.calvomex.tao.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;

class CategoryViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView name;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.category_image);
        name = itemView.findViewById(R.id.name);

        // 每列宽度为屏幕宽度的三分之一
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // A view inflated without a parent, as CategoryAdapter does, has null layout params, so
        // new ones are built here.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(CategoryAdapter.mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = CategoryAdapter.mColumnWidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        itemView.setLayoutParams(layoutParams);
    }
}
