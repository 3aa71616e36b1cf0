/*
 * Holds the banner image and the three product cells of a region row for RegionAdapter. Each
 * product cell is found by id, and its image, title and price are then taken from the cell's
 * children by position rather than by id.
 */
package com.calvomex.tao.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;

class ViewHolder extends RecyclerView.ViewHolder {

    public ImageView regionImageView;

    /**
     * The cell roots are kept because RegionAdapter attaches the product click listeners to them.
     */
    public ViewGroup product1RootView;
    public ImageView productImageView1;
    public TextView productTitleView1;
    public TextView productPrictView1;

    public ViewGroup product2RootView;
    public ImageView productImageView2;
    public TextView productTitleView2;
    public TextView productPrictView2;

    public ViewGroup product3RootView;
    public ImageView productImageView3;
    public TextView productTitleView3;
    public TextView productPrictView3;

    public ViewHolder(View itemView) {
        super(itemView);
        regionImageView = itemView.findViewById(R.id.region_image);

        // The child order is fixed: index 0 must be an ImageView, index 1 the title TextView and
        // index 2 the price TextView. Reordering the layout makes these casts throw
        // ClassCastException, and a missing child leaves null because getChildAt returns null past
        // the last child.
        product1RootView = itemView.findViewById(R.id.product1);
        productImageView1 = (ImageView) product1RootView.getChildAt(0);
        productTitleView1 = (TextView) product1RootView.getChildAt(1);
        productPrictView1 = (TextView) product1RootView.getChildAt(2);

        product2RootView = itemView.findViewById(R.id.product2);
        productImageView2 = (ImageView) product2RootView.getChildAt(0);
        productTitleView2 = (TextView) product2RootView.getChildAt(1);
        productPrictView2 = (TextView) product2RootView.getChildAt(2);

        product3RootView = itemView.findViewById(R.id.product3);
        productImageView3 = (ImageView) product3RootView.getChildAt(0);
        productTitleView3 = (TextView) product3RootView.getChildAt(1);
        productPrictView3 = (TextView) product3RootView.getChildAt(2);
    }
}
