/*
 * Holds the views of one order row, each looked up once by id from the inflated item, so
 * OrderAdapter's bind step can fill them without searching the view tree again. The fields are
 * package-private and are read directly by OrderAdapter, and an id missing from the layout leaves
 * its field null.
 */
package com.calvomex.tao.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;

class OrderViewHolder extends RecyclerView.ViewHolder {

    TextView time;
    TextView title;
    TextView fanliDesc;
    /**
     * fanli1 to fanli3 receive the rebate lines for counts 1, 2 and 3, in that order.
     */
    TextView fanli1;
    TextView fanli2;
    TextView fanli3;
    ImageView qrImageView;

    ImageView productImageview;
    TextView productPrice;
    TextView volumeTextView;
    TextView awardTextView;

    public OrderViewHolder(View itemView) {
        super(itemView);

        time = itemView.findViewById(R.id.time);
        title = itemView.findViewById(R.id.product_title);
        fanliDesc = itemView.findViewById(R.id.fanli_desc);
        fanli1 = itemView.findViewById(R.id.fanli1);
        fanli2 = itemView.findViewById(R.id.fanli2);
        fanli3 = itemView.findViewById(R.id.fanli3);
        qrImageView = itemView.findViewById(R.id.qrcode);

        productImageview = itemView.findViewById(R.id.product_image);
        productPrice = itemView.findViewById(R.id.product_price);
        volumeTextView = itemView.findViewById(R.id.product_sells);
        awardTextView = itemView.findViewById(R.id.award);
    }
}
