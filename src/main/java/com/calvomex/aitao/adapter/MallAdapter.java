/*
 * Lists redeemable products as cards showing image, title, price, points cost and days left.
 * Tapping a card opens a product detail screen. The adapter copies the given product list once, in
 * its constructor. onBindViewHolder delegates to bindHolder, which fills each card and sets its
 * click listener from the product at that position.
 */
package com.calvomex.aitao.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.databinding.MallItemBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.ProductDetailActivity;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both for inflating rows and for starting the detail screen.
     */
    private Context context;
    private List<Product> products = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MallViewHolder holder = (MallViewHolder) viewHolder;
        this.bindHolder(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public MallAdapter(Context context, List<Product> productList) {
        this.context = context;
        if (!AppUtils.isListEmpty(productList)) {
            this.products.addAll(productList);
        }
    }

    public MallViewHolder createHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mall, null);
        return new MallViewHolder(view);
    }

    public void bindHolder(MallViewHolder holder, int i) {
        final Product product = products.get(i);
        ImageLoader.loadProduct(product.pic, holder.binding.productImage);

        // 设置标题信息
        holder.binding.titleText.setText(product.productTitle);

        // 设置天猫价
        holder.binding.priceText.setText("天猫价 ￥" + AppUtils.formatMoney(product.price));
        holder.binding.scoreText.setText(product.score + "积分兑换");

        // 设置剩余兑换天数，不足一天按一天显示
        long day = (product.endTime - System.currentTimeMillis()) / 1000 / 3600 / 24;
        if (day == 0) {
            day = 1;
        }
        holder.binding.remainTimeText.setText("兑换时间剩余" + day + "天");

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the product itself, a true "jifen" flag, and the app-wide
                // showCoupon setting as read at the moment of the tap.
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("product", product);
                intent.putExtra("jifen", true);
                intent.putExtra("coupon", App.getInstance().config.showCoupon);
                context.startActivity(intent);
            }
        });
    }

    /**
     * The binding is attached to the inflated row once, so bindHolder can reach its views without
     * lookups.
     */
    class MallViewHolder extends RecyclerView.ViewHolder {
        MallItemBinding binding;

        public MallViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
