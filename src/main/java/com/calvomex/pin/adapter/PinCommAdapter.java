/*
 * RecyclerView adapter that renders PinProduct items in the product_item layout and opens
 * PinProductDetailActivity with the tapped product as the "bean" extra. Items arrive through
 * addProducts, which replaces or appends, and clearProducts empties the list; every change calls
 * notifyDataSetChanged, so all rows are rebound.
 */
package com.calvomex.pin.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.databinding.ProductItemBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.pin.bean.PinProduct;
import com.calvomex.pin.ui.PinProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PinCommAdapter extends RecyclerView.Adapter<PinCommAdapter.ProductHolder> {

    private Context context;
    private List<PinProduct> products = new ArrayList<>();
    /**
     * Appended after the coupon amount: coupon 5 displays "5元券".
     */
    private static final String couponSuffix = "元券";

    public PinCommAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout params from the XML are dropped and the
        // layout manager's defaults apply.
        View view = LayoutInflater.from(context).inflate(R.layout.product_item, null);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        final PinProduct bean = products.get(position);
        // Both branches set visibility because holders are reused; INVISIBLE keeps the label's
        // space so rows stay aligned.
        if (bean.coupon == 0) {
            holder.binding.couponText.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.couponText.setVisibility(View.VISIBLE);
            holder.binding.couponText.setText(bean.coupon + couponSuffix);
        }
        holder.binding.promotionPrice.setText("￥" + AppUtils.formatMoney(bean.groupPrice));
        holder.binding.title.setText(bean.title);
        // The exact string "0.00" hides the rebate; any other text, including "0", is shown, e.g.
        // "1.50" gives "购买返1.50元".
        if ("0.00".equals(bean.rebate)) {
            holder.binding.volume.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.volume.setVisibility(View.VISIBLE);
            holder.binding.volume.setText("购买返" + bean.rebate + "元");
        }
        // The tbPrice view carries the group sales count here: volume 12 displays "已团12件".
        holder.binding.tbPrice.setText("已团" + bean.volume + "件");
        ImageLoader.loadProduct(bean.pic, holder.binding.icon);
        holder.binding.icon.setLabelVisual(false);
        // A new listener per bind captures this row's bean, so a recycled holder opens the product
        // it currently shows.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PinProductDetailActivity.class);
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
    }

    /**
     * On refresh, the new items replace those shown; otherwise they are appended. A null or empty
     * list changes nothing.
     */
    public void addProducts(List<PinProduct> pinProducts, boolean isRefresh) {
        if(!AppUtils.isEmpty(pinProducts)) {
            if(isRefresh) {
                products.clear();
                products.addAll(pinProducts);
                notifyDataSetChanged();
            } else {
                products.addAll(pinProducts);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Empties the list even when addProducts would ignore an empty refresh.
     */
    public void clearProducts() {
        products.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ProductHolder extends RecyclerView.ViewHolder {

        ProductItemBinding binding;

        ProductHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            // Set once per holder rather than per bind, since the colour is the same for every
            // row.
            binding.volume.setTextColor(context.getResources().getColor(R.color.main_color));
        }
    }
}
