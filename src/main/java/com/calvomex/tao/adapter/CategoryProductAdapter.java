/*
 * Shows Product items in a RecyclerView, optionally preceded by a single header view at adapter
 * position 0. With a header, every product sits one position later, so getItemCount adds one and
 * onBindViewHolder subtracts one before indexing mProducts. getItemViewType marks position 0 as
 * TYPE_HEADER, so onCreateViewHolder wraps the header view and binding skips it. Products are
 * appended through addLast, which drops duplicates. Tapping a product opens ProductDetailActivity
 * with that product.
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

public class CategoryProductAdapter extends RecyclerView.Adapter<CProductViewHolder> {
    static public final int TYPE_HEADER = 0;  //说明是带有Header的
    static public final int TYPE_NORMAL = 1;  //说明是不带有header和footer的
    private View mHeaderView;

    /**
     * Half the screen width, written by each constructor call; being static, the latest adapter's
     * value is shared.
     */
    public static int mColumnWidth = 0;

    private List<Product> mProducts = new ArrayList<>();
    private Context mContext;

    public static final String TAG_SELLS = "已售:";

    public CategoryProductAdapter(Context context, List<Product> products) {
        mContext = context;
        if (!CommonUtils.isEmptyList(products)) {
            mProducts.addAll(products);
        }
        Point point = CommonUtils.getScreenSize(context);
        mColumnWidth = point.x / 2;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes position 0 and the products follow it.
        notifyItemInserted(0);
    }

    /**
     * Clears the list without notifying the RecyclerView, so the screen still shows the old rows
     * until a later notify call.
     */
    public void cleanData() {
        mProducts.clear();
    }

    /**
     * Removes from the caller's own list every product already held, using equals, then appends
     * what is left and redraws. Example: held [A,B] and incoming [B,C] turns incoming into [C] and
     * held into [A,B,C]. Empty or fully duplicate input changes nothing and sends no notification.
     */
    public void addLast(List<Product> products) {
        if (!CommonUtils.isEmptyList(products)) {
            products.removeAll(mProducts);
            if (!CommonUtils.isEmptyList(products)) {
                mProducts.addAll(products);

                notifyDataSetChanged();
            }
        }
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
    public CProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CProductViewHolder holder = null;

        // The header view is wrapped as it is and reused, rather than inflated per holder.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new CProductViewHolder(mHeaderView);
            return holder;
        }

        // Inflated without a parent, so the row root gets its layout params from the RecyclerView
        // when attached.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_product_list, null);

        holder = new CProductViewHolder(rootView);

        return holder;
    }

    @Override
    public void onBindViewHolder(CProductViewHolder holder, int position) {
        // The header holder's view fields are null, so binding must stop here.
        if (getItemViewType(position) == TYPE_HEADER) return;

        // Example: with a header, adapter position 3 reads mProducts index 2.
        final Product bean = mProducts.get(mHeaderView == null ? position : position - 1);
        ImageLoader.displayImage(bean.mImageUrl, holder.productImage);
        holder.productTitle.setText(bean.mTitle);
        // The promotion price gets a yuan sign, and the original price below is shown as a bare
        // number.
        holder.productPrice.setText("￥" + String.valueOf(bean.mPromotionPrice));
        holder.productSourcePrice.setText(bean.mPrice + "");
        holder.productVolume.setText(buildSells(bean.mVolume));

        // 绑定点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("product", bean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHeaderView == null ? mProducts.size() : mProducts.size() + 1;
    }

    /**
     * Prefixes the sales count with TAG_SELLS; for example, a volume of 120 gives "已售:120".
     */
    private String buildSells(int volume) {
        return TAG_SELLS + volume;
    }
}
