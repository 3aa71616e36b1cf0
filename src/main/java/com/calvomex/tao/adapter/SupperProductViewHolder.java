/*
 * Caches the views of one cashback product row so SupperCashAdapter can fill them and attach the
 * row and delete listeners without repeated lookups.
 */
package com.calvomex.tao.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;

class SupperProductViewHolder extends RecyclerView.ViewHolder {

    public TextView productTitle;
    public ImageView productImage;
    public TextView productPrice;
    public TextView productSourcePrice;
    public TextView productVolume;
    public TextView cashBack;
    /**
     * Only a click listener is attached to delete, so the plain View type is enough.
     */
    public View delete;

    public SupperProductViewHolder(View itemView) {
        super(itemView);
        productTitle = itemView.findViewById(R.id.product_title);
        productImage = itemView.findViewById(R.id.product_image);
        productPrice = itemView.findViewById(R.id.product_price);
        productSourcePrice = itemView.findViewById(R.id.product_source_price);
        productVolume = itemView.findViewById(R.id.product_sells);
        cashBack = itemView.findViewById(R.id.cashback);
        delete = itemView.findViewById(R.id.delete);
    }
}
