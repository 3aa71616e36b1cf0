/*
 * Lists Product items as feature_list_item rows with image, title, original and reduced prices,
 * sales volume, coupon, count badge and description. A click opens ProductDetailActivity for
 * counts of 1 or less and TopicActivity otherwise, passing the product as a Parcelable.
 */
package com.calvomex.aitao.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.databinding.FeatureListItemBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.ProductDetailActivity;
import com.calvomex.aitao.ui.TopicActivity;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FavAdapter extends RecyclerView.Adapter {
    private List<Product> items = new ArrayList<>();
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((FavHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    /**
     * Copies the given list; a null or empty list leaves the adapter empty.
     */
    public FavAdapter(Context context, List<Product> items) {
        this.context = context;
        if (!AppUtils.isListEmpty(items)) {
            this.items.addAll(items);
        }
    }

    public FavHolder createHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.feature_list_item, null);
        FavHolder itemHolder = new FavHolder(view);
        return itemHolder;
    }

    public void bindHolder(FavHolder holder, int position) {
        final Product product = items.get(position);
        ImageLoader.loadBanner(product.pic, holder.binding.productImage);
        holder.binding.productTitle.setText(product.productTitle);
        holder.binding.tbPrice.setText("" + AppUtils.formatMoney(product.price));
        // The reduced price is always price minus coupon, so with coupon 0 it matches tbPrice.
        holder.binding.promotionPrice.setText("" + AppUtils.formatMoney(product.price - product.coupon));
        holder.binding.volume.setText("" + String.valueOf(product.volume) + "");

        if (product.coupon == 0) {
            holder.binding.coupon.setVisibility(View.GONE);
        } else {
            // Single-digit coupons get a trailing space, so 5 becomes "5 " while 12 stays "12".
            String text = product.coupon + "";
            if (product.coupon < 10) {
                text = text + " ";
            }
            holder.binding.coupon.setVisibility(View.VISIBLE);
            holder.binding.coupon.setText(text);
        }

        // The count badge appears only for counts above 1; this same threshold decides the click
        // target below.
        if (product.count <= 1) {
            holder.binding.count.setVisibility(View.GONE);
        } else {
            holder.binding.count.setVisibility(View.VISIBLE);
            holder.binding.count.setText("" + product.count + "");
        }

        // Description view is hidden for a null or empty desc, so a recycled row never shows the
        // previous product's text.
        if (TextUtils.isEmpty(product.desc)) {
            holder.binding.description.setVisibility(View.GONE);
        } else {
            holder.binding.description.setVisibility(View.VISIBLE);
            holder.binding.description.setText(product.desc);
        }

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Reads config.showCoupon directly, so it relies on App's config being loaded
                // before a click.
                if (product.count <= 1) {
                    intent.setClass(context, ProductDetailActivity.class);
                    intent.putExtra("coupon", App.getInstance().config.showCoupon);
                } else {
                    intent.setClass(context, TopicActivity.class);
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Appends without checking for duplicates and redraws the whole list; a null list throws
     * NullPointerException from addAll.
     */
    public void addItems(List<Product> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FavHolder extends RecyclerView.ViewHolder {
        FeatureListItemBinding binding;

        public FavHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
