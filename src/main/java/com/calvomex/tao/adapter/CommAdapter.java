/*
 * Product-list adapter with an optional header at position 0, laid out the same way as
 * CategoryProductAdapter but using ProductViewHolder cells. Products can be prepended with
 * addHeader or appended with addLast, and each drops items already held. The list can be cleared
 * with clean, without a redraw, or cleanData, with one, and getDataSource exposes the backing
 * list. Tapping a product opens ProductDetailActivity with the product and a from_click flag.
 */
package com.calvomex.tao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.tao.activity.ProductDetailActivity;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.manager.ImageLoader;
import com.calvomex.tao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器
 */
public class CommAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static public final int TYPE_HEADER = 0;  //说明是带有Header的
    static public final int TYPE_NORMAL = 1;  //说明是不带有header和footer的
    private View mHeaderView;

    public static int mColumnWidth = 0;

    private List<Product> mProducts = new ArrayList<>();
    private Context mContext;

    public CommAdapter(Context context, List<Product> products) {
        mContext = context;
        if (!CommonUtils.isEmptyList(products)) {
            mProducts.addAll(products);
        }
        Point point = CommonUtils.getScreenSize(context);
        mColumnWidth = point.x / 2;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Removes already-held products from the caller's list, then inserts the rest at the front in
     * their given order. Example: held [A,B] and incoming [C,A] gives [C,A,B]. Empty or fully
     * duplicate input changes nothing.
     */
    public void addHeader(List<Product> products) {
        if (!CommonUtils.isEmptyList(products)) {
            products.removeAll(mProducts);
            if (!CommonUtils.isEmptyList(products)) {
                mProducts.addAll(0, products);

                notifyDataSetChanged();
            }
        }
    }

    /**
     * Unlike cleanData, this sends no notification, so the view keeps showing old rows until
     * something else notifies it.
     */
    public void clean() {
        mProducts.clear();
    }

    public void addLast(List<Product> products) {
        if (!CommonUtils.isEmptyList(products)) {
            products.removeAll(mProducts);
            if (!CommonUtils.isEmptyList(products)) {
                mProducts.addAll(products);

                notifyDataSetChanged();
            }
        }
    }

    public void cleanData() {
        mProducts.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changes made through it reach the adapter but do
     * not notify the RecyclerView.
     */
    public List<Product> getDataSource() {
        return mProducts;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ProductViewHolder holder = null;

        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new ProductViewHolder(mHeaderView);
            return holder;
        }

        // Inflated against the parent with attachToRoot false, so the root keeps its XML layout
        // attributes while the RecyclerView attaches it itself.
        View cell = LayoutInflater.from(mContext).inflate(R.layout.item_region_product, viewGroup, false);


        holder = new ProductViewHolder(cell);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) return;

        // Skips any position past the end of the list plus header.
        if (position >= getItemCount()) return;
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        // Header positions were already skipped, so with a header, position n reads product n - 1.
        final Product bean = mProducts.get(mHeaderView == null ? position : position - 1);
        ImageLoader.displayImage(bean.mImageUrl, productViewHolder.productImage);
        productViewHolder.productTitle.setText(bean.mTitle);
        productViewHolder.productPrice.setText("￥" + String.valueOf(bean.mPromotionPrice));
        productViewHolder.productVolume.setText(buildSells(bean.mVolume));

        // 绑定点击事件
        productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("product", bean);
                // from_click marks that the detail screen was opened by tapping this list.
                intent.putExtra("from_click", true);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHeaderView == null ? mProducts.size() : mProducts.size() + 1;
    }

    public static final String TAG_SELLS = "已售:";

    private String buildSells(int volume) {
        return TAG_SELLS + volume;
    }
}
