/*
 * Holds the views of one product row for CategoryProductAdapter, looked up once in the
 * constructor. A view tagged "header" skips the lookups and leaves every field null, so such a
 * holder must never receive product data.
 */
package com.calvomex.tao.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;

class CProductViewHolder extends RecyclerView.ViewHolder {
    public TextView productTitle;
    public ImageView productImage;
    public TextView productPrice;
    public TextView productSourcePrice;
    public TextView productVolume;

    public CProductViewHolder(View itemView) {
        super(itemView);
        if (!"header".equals(itemView.getTag())) {
            productTitle = itemView.findViewById(R.id.product_title);
            productImage = itemView.findViewById(R.id.product_image);
            productPrice = itemView.findViewById(R.id.product_price);
            productSourcePrice = itemView.findViewById(R.id.product_source_price);
            productVolume = itemView.findViewById(R.id.product_sells);
        }
    }
}
