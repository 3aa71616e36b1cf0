/*
 * Caches the title, image, price and volume views of a product grid cell and resizes the cell's
 * image to a square.
 */
package com.calvomex.tao.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;

class ProductViewHolder extends RecyclerView.ViewHolder {

    public TextView productTitle;
    public ImageView productImage;
    public TextView productPrice;
    public TextView productVolume;

    public ProductViewHolder(View itemView) {
        super(itemView);
        // Header rows, marked by the "header" view tag, skip every lookup, so all four fields stay
        // null for them.
        if ("header".equals(itemView.getTag())) {
            return;
        }
        productTitle = itemView.findViewById(R.id.title);
        productImage = itemView.findViewById(R.id.image);
        productPrice = itemView.findViewById(R.id.price);
        productVolume = itemView.findViewById(R.id.volume);

        // Width and height both take CommAdapter.mColumnWidth, so the image becomes a square as
        // wide as one column.
        ViewGroup.LayoutParams lp = productImage.getLayoutParams();
        lp.width = CommAdapter.mColumnWidth;
        lp.height = CommAdapter.mColumnWidth;
        productImage.setLayoutParams(lp);
    }
}
