/*
 * Shows a list of regions, each row holding a region banner and three featured products taken from
 * the first three entries of the region's product list. A tap on a product opens
 * ProductDetailActivity with that product, and a tap on the banner opens RegionActivity with the
 * whole region; both are passed as intent extras. FLAG_ACTIVITY_NEW_TASK is set on both intents,
 * which lets the stored Context start them even when it is not an Activity.
 */
package com.calvomex.tao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.tao.activity.ProductDetailActivity;
import com.calvomex.tao.activity.RegionActivity;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.bean.Region;
import com.calvomex.tao.manager.ImageLoader;
import com.calvomex.tao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<Region> mRegions = new ArrayList<>();
    private Context mContext;

    public RegionAdapter(Context context, List<Region> regions) {
        mContext = context;
        if (!CommonUtils.isEmptyList(regions)) {
            mRegions.addAll(regions);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_region, null);
        ViewHolder viewHolder = new ViewHolder(contentView);
        return viewHolder;
    }

    /**
     * Appends after the existing regions and redraws every row. Null or empty input changes
     * nothing.
     */
    public void add(List<Region> regions) {
        if (!CommonUtils.isEmptyList(regions)) {
            mRegions.addAll(regions);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the backing list without a notify call, so the view is only redrawn on a later
     * notify, such as the one in add.
     */
    public void cleanData(){
        mRegions.clear();
    }

    @Override
    public int getItemCount() {
        return mRegions.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Region region = mRegions.get(position);
        ImageLoader.displayImage(region.imgUrl, holder.regionImageView);

        // Indices 0, 1 and 2 are read without a size check, so each region must carry at least
        // three products or get throws IndexOutOfBoundsException.
        final Product product1 = region.products.get(0);
        ImageLoader.displayImage(product1.mImageUrl, holder.productImageView1);
        holder.productTitleView1.setText(product1.mTitle);
        holder.productPrictView1.setText("￥" + String.valueOf(product1.mPromotionPrice));

        final Product product2 = region.products.get(1);
        ImageLoader.displayImage(product2.mImageUrl, holder.productImageView2);
        holder.productTitleView2.setText(product2.mTitle);
        holder.productPrictView2.setText("￥" + String.valueOf(product2.mPromotionPrice));

        final Product product3 = region.products.get(2);
        ImageLoader.displayImage(product3.mImageUrl, holder.productImageView3);
        holder.productTitleView3.setText(product3.mTitle);
        holder.productPrictView3.setText("￥" + String.valueOf(product3.mPromotionPrice));

        // product1 to product3 are final locals, so each anonymous listener captures the product
        // bound at this position.
        holder.product1RootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoProductDetail(product1);
            }
        });
        holder.product2RootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoProductDetail(product2);
            }
        });
        holder.product3RootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoProductDetail(product3);
            }
        });

        holder.regionImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoRegionDetail(region);
            }
        });

    }

    private void gotoRegionDetail(Region region) {
        Intent intent = new Intent(mContext, RegionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Region and Product travel as intent extras, so each must be Parcelable or Serializable
        // to match a putExtra overload.
        intent.putExtra("region", region);
        mContext.startActivity(intent);
    }

    private void gotoProductDetail(Product product) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("product", product);
        // The detail screen also receives from_click set to true with every launch from this
        // adapter.
        intent.putExtra("from_click", true);
        mContext.startActivity(intent);
    }
}
