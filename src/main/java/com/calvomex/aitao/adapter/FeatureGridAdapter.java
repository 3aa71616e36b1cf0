/*
 * Renders products as product_item cards with square images half the screen width wide, by
 * overriding createHolder and bindItem of BaseFeatureAdapter. bindItem picks a badge from coupon,
 * discount and count, sets prices and sales volume, and routes clicks to startDetailActivity. Both
 * bindItem and the click path read App's config without a null check.
 */
package com.calvomex.aitao.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.databinding.ProductItemBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.AppUtils;

import java.util.List;

/**
 * 专题产品列表
 */
public class FeatureGridAdapter extends BaseFeatureAdapter<FeatureGridAdapter.FeatureGridHolder> {

    private final static String PLACEHOLDER_E = "";
    private final static String PLACEHOLDER_D = "";
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PRODUCT = 1;
    /**
     * Static so the static FeatureGridHolder can size its image; each constructor call resets it
     * to half the screen width.
     */
    public static int itemSize = 0;
    private View headerView;

    @Override
    protected FeatureGridHolder createHolder(int viewType) {
        return createViewHolder(viewType);
    }

    public FeatureGridAdapter(Context context, List<Product> data) {
        super(context, data);
        itemSize = AppUtils.getScreenSize(context).x / 2;
    }

    protected FeatureGridHolder createViewHolder(int viewType) {
        View view = layoutInflater.inflate(R.layout.product_item, null);
        FeatureGridHolder holder = new FeatureGridHolder(view);
        return holder;
    }

    @Override
    protected void bindItem(FeatureGridHolder holder, Product product) {
        ImageLoader.loadProduct(product.pic, holder.binding.icon);

        // Badge choice: a coupon shown under showCoupon hides the count label; otherwise a
        // non-empty discount is written into the coupon text, else a positive count appears as the
        // label.
        if (product.coupon > 0 && App.getInstance().config.showCoupon) {
            holder.binding.icon.setLabelVisual(false);

            holder.binding.couponText.setVisibility(View.VISIBLE);
            holder.binding.couponText.setText(product.coupon + "");
        } else {
            if (!TextUtils.isEmpty(product.discount)) {
                holder.binding.icon.setLabelVisual(false);
                holder.binding.couponText.setText(product.discount + "");
            } else if (product.count > 0) {
                holder.binding.icon.setLabelVisual(true);
                holder.binding.icon.setLabelText("" + product.count + "");
            } else {
                holder.binding.icon.setLabelVisual(false);
            }
        }

        holder.binding.title.setText(product.productTitle);
        // Coupon text finally stays visible only when coupon > 0 and showCoupon is true: a
        // positive coupon shows it here, and the check below hides it again when showCoupon is
        // off. Example: coupon 5, showCoupon false, empty discount, count 3 gives label "3" and no
        // coupon text.
        if (product.coupon > 0) {
            holder.binding.couponText.setVisibility(View.VISIBLE);
            holder.binding.tbPrice.setText("" + product.price);
            holder.binding.promotionPrice.setText("" + AppUtils.formatMoney(product.price - product.coupon));
        } else {
            holder.binding.couponText.setVisibility(View.GONE);
            holder.binding.tbPrice.setText("");
            holder.binding.promotionPrice.setText("" + AppUtils.formatMoney(product.price));
        }
        if (!App.getInstance().config.showCoupon) {
            holder.binding.couponText.setVisibility(View.GONE);
        }
        holder.binding.volume.setText("" + product.volume + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDetailActivity(product);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && (headerView != null)) {
            return TYPE_HEADER;
        }
        return TYPE_PRODUCT;
    }


    /**
     * The image is square, itemSize by itemSize, e.g. 540 by 540 on a 1080-px screen.
     */
    static class FeatureGridHolder extends RecyclerView.ViewHolder {
        ProductItemBinding binding;
        public FeatureGridHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            ViewGroup.LayoutParams params = binding.icon.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            binding.icon.setLayoutParams(params);
        }
    }
}
