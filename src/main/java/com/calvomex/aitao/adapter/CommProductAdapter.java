/*
 * Shows Product items in a RecyclerView, with an optional header view at adapter position 0
 * followed by one row per entry of products. Whenever headerView is set, getItemViewType and
 * onBindViewHolder subtract one from the adapter position before indexing products, and
 * getItemCount adds one. Entries whose zone flag is set get an image-only card that opens
 * ZoneActivity. The rest get a product card with coupon text, count label, prices and sales
 * volume, which opens a detail or topic screen on click. addProducts and prependProducts skip
 * entries equal to ones already held and report the exact inserted range.
 */
package com.calvomex.aitao.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.databinding.ItemBottomRecommendBinding;
import com.calvomex.aitao.databinding.ItemProductZoneBinding;
import com.calvomex.aitao.databinding.ProductItemBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.ProductDetailActivity;
import com.calvomex.aitao.ui.TopicActivity;
import com.calvomex.aitao.ui.ZoneActivity;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.widget.GridDecoration;

import java.util.ArrayList;
import java.util.List;

public class CommProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String PLACEHOLDER_E = "";
    private final static String PLACEHOLDER_D = "";
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_ZONE = 2;
    private static final int TYPE_GRID = 3;

    /**
     * Holds every non-header row: list index i is adapter position i, or i + 1 when headerView is
     * set.
     */
    private List<Product> products = new ArrayList<>();
    /**
     * When non-empty, getItemViewType considers the grid type for the last row; its entries also
     * feed the nested adapter built in bindGrid.
     */
    private List<Product> zoneProducts = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Half the screen width in pixels, rewritten by every constructor call. It is static because
     * ProductHolder and ZoneHolder are static classes that size their images from it; a
     * 1080-px-wide screen gives 540.
     */
    public static int itemWidth = 0;
    /**
     * Null means no header. setHeaderView sends no change notification, so the row count only
     * reflects a new header after the RecyclerView next queries the adapter.
     */
    private View headerView;

    /**
     * Copies the given list into this adapter's own list, so later changes to the caller's list do
     * not alter the rows; a null or empty list leaves the adapter empty.
     */
    public CommProductAdapter(Context context, List<Product> data) {
        this.inflater = LayoutInflater.from(context);
        if (!AppUtils.isListEmpty(data)) {
            products.addAll(data);
        }
        // Integer division, so an odd width such as 1081 gives 540.
        itemWidth = AppUtils.getScreenSize(context).x / 2;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && (headerView != null)) {
            return TYPE_HEADER;
        } else {
            if (headerView != null) {
                position = position - 1;
            }
            Product p = products.get(position);
            if (p.zone) {
                return TYPE_ZONE;
            } else {
                if (zoneProducts.size() > 0 && position == getItemCount() - 1) {
                    return TYPE_GRID;
                }
            }
        }

        return TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new EmptyHolder(headerView);
        } else if (viewType == TYPE_ZONE) {
            View view = inflater.inflate(R.layout.item_product_zone, null);
            return new ZoneHolder(view);
        } else {
            View view = inflater.inflate(R.layout.product_item, null);
            return new ProductHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (headerView != null) {
            position = position - 1;
        }
        if (holder instanceof EmptyHolder) {
            return;
        }
        Product product = products.get(position);
        if(holder instanceof ZoneHolder) {
            bindZone(holder, product);
            return;
        } else if (holder instanceof GridHolder) {
            bindGrid((GridHolder) holder);
            return;
        }
        ProductHolder productHolder = (ProductHolder) holder;
        // Coupon branch: needs a loaded config, a positive coupon and showCoupon enabled; the
        // count label then appears only for a positive count.
        if ((App.getInstance().config != null) && (product.coupon > 0 && App.getInstance().config.showCoupon)) {
            productHolder.binding.couponText.setText(product.coupon + "");

            if (product.count <= 0) {
                productHolder.binding.icon.setLabelVisual(false);
            } else {
                productHolder.binding.icon.setLabelVisual(true);
                productHolder.binding.icon.setLabelText("" + product.count + "");
            }
            productHolder.binding.couponText.setVisibility(View.VISIBLE);
        } else if (product.count > 1) {
            productHolder.binding.icon.setLabelText("" + product.count + "");
            productHolder.binding.icon.setLabelVisual(true);
            productHolder.binding.couponText.setVisibility(View.GONE);
        } else {
            if ((!TextUtils.isEmpty(product.discount))) {
                productHolder.binding.icon.setLabelVisual(false);
                productHolder.binding.couponText.setText(product.discount + "");
                productHolder.binding.couponText.setVisibility(View.VISIBLE);
            } else {
                productHolder.binding.icon.setLabelVisual(false);
                productHolder.binding.couponText.setVisibility(View.GONE);
            }
        }

        ImageLoader.loadProduct(product.pic, productHolder.binding.icon);
        productHolder.binding.title.setText(product.productTitle);

        // Without a coupon, promotionPrice is just the formatted price; with one, tbPrice shows
        // the raw price and promotionPrice shows price minus coupon, e.g. price 50 and coupon 10
        // give formatMoney(40).
        if (product.coupon == 0) {
            if (product.volume > 500) {
                productHolder.binding.tbPrice.setText("");
            } else {
                productHolder.binding.tbPrice.setText("");
            }
            productHolder.binding.promotionPrice.setText("" + AppUtils.formatMoney(product.price));
        } else {
            productHolder.binding.tbPrice.setVisibility(View.VISIBLE);
            productHolder.binding.tbPrice.setText("" + product.price);

            if (App.getInstance().config == null || !App.getInstance().config.showCoupon) {
                productHolder.binding.promotionPrice.setText("" + AppUtils.formatMoney(product.price - product.coupon));
            } else {
                productHolder.binding.promotionPrice.setText("" + AppUtils.formatMoney(product.price - product.coupon));
            }
        }

        productHolder.binding.volume.setVisibility(View.VISIBLE);
        productHolder.binding.volume.setText("" + product.volume + "");

        // The listener is set again on every bind so that a recycled holder opens the product it
        // currently shows, not the one it was first bound to.
        productHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDetailActivity(product);
            }
        });
    }

    /**
     * The zone's productId travels to ZoneActivity as the "tid" extra.
     */
    private void bindZone(RecyclerView.ViewHolder holder, com.calvomex.aitao.bean.Product product) {
        ZoneHolder zoneHolder = (ZoneHolder) holder;
        ImageLoader.loadProduct(product.pic, zoneHolder.binding.image);
        zoneHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZoneActivity.class);
                intent.putExtra("tid", product.productId);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Lays zoneProducts out as a two-column grid through a fresh CommProductAdapter. That nested
     * adapter copies the list and recomputes the static itemWidth from the same context.
     */
    private void bindGrid(GridHolder holder) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        holder.binding.recommendRecyclerView.setLayoutManager(gridLayoutManager);
        holder.binding.recommendRecyclerView.setItemAnimator(new DefaultItemAnimator());
        holder.binding.recommendRecyclerView.addItemDecoration(new GridDecoration(10, false));
        CommProductAdapter recommendAdapter = new CommProductAdapter(context, zoneProducts);
        holder.binding.recommendRecyclerView.setAdapter(recommendAdapter);
    }

    /**
     * A count of exactly 0 opens ProductDetailActivity along with the coupon flag (false when no
     * config is loaded); any other count opens TopicActivity. Both screens receive the product as
     * the Parcelable "product".
     */
    private void startDetailActivity(Product product) {
        Intent intent = new Intent();
        if (product.count == 0) {
            intent.setClass(context, ProductDetailActivity.class);
            intent.putExtra("coupon", App.getInstance().config != null && App.getInstance().config.showCoupon);
        } else {
            intent.setClass(context, TopicActivity.class);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK lets this start work even when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Empties both lists and redraws every row; a header, if set, remains as the only row.
     */
    public void clear() {
        products.clear();
        zoneProducts.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = products.size();
        int headerCount = (headerView == null ? 0 : 1);
        return headerCount + count;
    }

    /**
     * removeAll edits the caller's list, dropping entries equal to ones already shown. The insert
     * starts at the old getItemCount, which already counts the header: with a header and 10
     * products, 5 incoming of which 2 are duplicates give notifyItemRangeInserted(11, 3).
     */
    public void addProducts(List<Product> data) {
        if (AppUtils.isListEmpty(data)) {
            return;
        }
        data.removeAll(products);
        if (AppUtils.isListEmpty(data)) {
            return;
        }
        int size = getItemCount();
        products.addAll(data);
        notifyItemRangeInserted(size, data.size());
    }

    /**
     * Like addProducts, this strips duplicates from the caller's list. The new entries go to list
     * index 0, which is adapter position 1 when a header sits above them.
     */
    public void prependProducts(List<Product> data) {
        if (AppUtils.isListEmpty(data)) {
            return;
        }
        data.removeAll(products);
        if (AppUtils.isListEmpty(data)) {
            return;
        }
        products.addAll(0, data);
        notifyItemRangeInserted((headerView != null ? 1 : 0), data.size());
    }

    /**
     * Sizes the image to itemWidth by 1.1 times itemWidth, e.g. 540 by 594 pixels.
     */
    static class ProductHolder extends RecyclerView.ViewHolder {
        ProductItemBinding binding;
        public ProductHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            ViewGroup.LayoutParams params = binding.icon.getLayoutParams();
            params.width = itemWidth;
            params.height = (int) (itemWidth * 1.1);
            binding.icon.setLayoutParams(params);
        }
    }

    /**
     * Wraps headerView unchanged; onBindViewHolder returns before binding anything to it.
     */
    static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Zone images are taller than product images: itemWidth by 1.4 times itemWidth, e.g. 540 by
     * 756 pixels.
     */
    static class ZoneHolder extends RecyclerView.ViewHolder {
        ItemProductZoneBinding binding;
        public ZoneHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            ViewGroup.LayoutParams params = binding.image.getLayoutParams();
            params.width = itemWidth;
            params.height = (int) (itemWidth * 1.4);
            binding.image.setLayoutParams(params);
        }
    }

    static class GridHolder extends RecyclerView.ViewHolder {
        ItemBottomRecommendBinding binding = null;
        public GridHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public View getHeaderView() {
        return this.headerView;
    }
}
