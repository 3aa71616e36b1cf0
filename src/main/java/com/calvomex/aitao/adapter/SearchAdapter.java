/*
 * Builds a search page as one RecyclerView. Position 0 is a header with a tag cloud and a
 * four-column category grid, both filled from the app's shared config, and every later position
 * shows a product. Products are appended in batches through addProducts, skipping those already
 * held. Tapping a tag, category or product starts an activity, except that a tag without a URL
 * hands its text to the callback given at construction. selectedTag keeps the highlighted tag
 * across clicks.
 */
package com.calvomex.aitao.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Category;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Tag;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.ItemCategoryBinding;
import com.calvomex.aitao.databinding.ProductItemBinding;
import com.calvomex.aitao.databinding.SearchBaseHeaderBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.MainCategoryActivity;
import com.calvomex.aitao.ui.ProductDetailActivity;
import com.calvomex.aitao.ui.TopicActivity;
import com.calvomex.aitao.ui.WebViewActivity;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.widget.GridFourDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the header. getItemViewType returns the position, so only position 0 has this
     * type.
     */
    private static final int HEADER_TYPE = 0;
    private List<Product> products = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private CompleteCallback<String> listener;
    /**
     * Tag view now highlighted; it is null until the first tag click.
     */
    private TextView selectedTag;

    public SearchAdapter(Context context, CompleteCallback<String> listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Header and product rows use different layouts and data-binding holders; any type other
        // than 0 gets a product row.
        if (viewType == HEADER_TYPE) {
            view = inflater.inflate(R.layout.search_base_header, null);
            holder = new HeaderViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.product_item, null);
            holder = new ProductViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder);
        } else {
            // Products are offset by one because the header takes position 0, so position 1 shows
            // the first product.
            final Product product = products.get(position - 1);
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            ImageLoader.loadProduct(product.pic, viewHolder.binding.icon);
            viewHolder.binding.promotionPrice.setText("￥" + product.price);
            viewHolder.binding.title.setText(product.productTitle);
            viewHolder.binding.volume.setText("月销" + product.volume + "件");
            // The image label and the text beside it follow a priority. Coupon text comes first
            // when the coupon is above 0 and the config allows it, then a 共N件 label when count is
            // above 1, then a discount in 折; otherwise neither is shown.
            if (product.coupon > 0 && App.getInstance().config.showCoupon) {
                viewHolder.binding.couponText.setText(product.coupon + "元券");
                if (product.count <= 0) {
                    viewHolder.binding.icon.setLabelVisual(false);
                } else {
                    viewHolder.binding.icon.setLabelVisual(true);
                    viewHolder.binding.icon.setLabelText("共" + product.count + "件");
                }
                viewHolder.binding.icon.setLabelVisual(false);
                viewHolder.binding.couponText.setVisibility(View.VISIBLE);
            } else if (product.count > 1) {
                viewHolder.binding.icon.setLabelText("共" + product.count + "件");
                viewHolder.binding.icon.setLabelVisual(true);
                viewHolder.binding.couponText.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(product.discount)) {
                viewHolder.binding.icon.setLabelVisual(false);
                viewHolder.binding.couponText.setText(product.discount + "折");
                viewHolder.binding.couponText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.icon.setLabelVisual(false);
                viewHolder.binding.couponText.setVisibility(View.GONE);
            }
            ImageLoader.loadProduct(product.pic, viewHolder.binding.icon);
            viewHolder.binding.title.setText(product.productTitle);
            // With no coupon, tbPrice shows a tag picked by sales (above 500 a month gets the
            // recommended label) and the main price is the plain price. With a coupon, tbPrice
            // shows the list price and the main price takes off the coupon. For example, price
            // 59.9 and coupon 10 show 49.9 formatted by AppUtils.formatMoney, prefixed with 券后
            // only when showCoupon is on.
            if (product.coupon == 0) {
                if (product.volume > 500) {
                    viewHolder.binding.tbPrice.setText("小编推荐");
                } else {
                    viewHolder.binding.tbPrice.setText("新品");
                }
                viewHolder.binding.promotionPrice.setText("到手价￥" + AppUtils.formatMoney(product.price));
            } else {
                viewHolder.binding.tbPrice.setVisibility(View.VISIBLE);
                viewHolder.binding.tbPrice.setText("天猫价￥" + product.price);
                if (!App.getInstance().config.showCoupon) {
                    viewHolder.binding.promotionPrice.setText("￥" + AppUtils.formatMoney(product.price - product.coupon));
                } else {
                    viewHolder.binding.promotionPrice.setText("券后￥" + AppUtils.formatMoney(product.price - product.coupon));
                }

            }
            // Set on every bind so that a recycled row opens the product now at this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProduct(product);
                }
            });
        }
    }

    private void openProduct(Product product) {
        Intent intent = new Intent();
        // Count 0 opens the detail screen with the config's coupon flag, and any other count opens
        // the topic screen; both get the product as a parcelable.
        if (product.count == 0) {
            intent.setClass(context, ProductDetailActivity.class);
            intent.putExtra("coupon", App.getInstance().config.showCoupon);
        } else {
            intent.setClass(context, TopicActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void bindHeader(HeaderViewHolder holder) {
        List<String> tags = new ArrayList<>();
        // Without a config the tag cloud is empty. createTagView reads config.tags at the same
        // index, so the two lists line up.
        if (App.getInstance().config != null) {
            for (Tag tag : App.getInstance().config.tags) {
                tags.add(tag.text);
            }
        }
        holder.binding.tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return createTagView(position);
            }
        });
        // A non-null layoutManager marks the category grid as set up, so rebinding the header does
        // not add the decoration again or replace the adapter.
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(context, 4);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            holder.binding.categoryRecyclerView.setLayoutManager(layoutManager);
            holder.binding.categoryRecyclerView.addItemDecoration(new GridFourDecoration());
            CategoryRecyclerAdapter adapter = new CategoryRecyclerAdapter();
            holder.binding.categoryRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Created on the first header bind and kept for the adapter's lifetime.
     */
    private GridLayoutManager layoutManager = null;

    /**
     * Grid adapter for the header's categories, copied from the config once when the header is
     * first bound.
     */
    class CategoryRecyclerAdapter extends RecyclerView.Adapter {
        List<Category> categories = new ArrayList<>();

        public CategoryRecyclerAdapter() {
            if (App.getInstance().config != null && !AppUtils.isEmpty(App.getInstance().config.categories))
                categories.addAll(App.getInstance().config.categories);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_category, null);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((CategoryViewHolder) holder, position);
        }

        public void bindViewHolder(CategoryViewHolder holder, int position) {
            final Category category = categories.get(position);
            ImageLoader.loadProduct(category.pic, holder.binding.catIcon);
            holder.binding.catText.setText(category.text);
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type -1 opens a web page at the category's herf, together with the config's
                    // ad and tag lists. These lists are copied into ArrayLists because
                    // putStringArrayListExtra accepts only ArrayList. Any other type opens the
                    // category screen keyed by the category's text.
                    if (category.type == -1) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", category.herf);
                        intent.putExtra("title", category.text);
                        intent.putExtra("showClose", true);
                        intent.putStringArrayListExtra("ads", new ArrayList<>(App.getInstance().config.ads));
                        intent.putStringArrayListExtra("tag", new ArrayList<>(App.getInstance().config.detailTag));
                        intent.putStringArrayListExtra("needDealTag", new ArrayList<>(App.getInstance().config.needDealTag));
                        intent.putStringArrayListExtra("idTag", new ArrayList<>(App.getInstance().config.idTag));
                        intent.putStringArrayListExtra("newWebView", new ArrayList<>(App.getInstance().config.newWebViewTags));
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MainCategoryActivity.class);
                        intent.putExtra("text", category.text);
                        context.startActivity(intent);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        ItemCategoryBinding binding;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private View createTagView(int pos) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
        final TextView textView = view.findViewById(R.id.tag);
        final Tag tag = App.getInstance().config.tags.get(pos);
        textView.setText(tag.text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one tag is highlighted at a time: the previous one goes back to the normal
                // background and gray text before this one is marked.
                if (selectedTag != null) {
                    selectedTag.setBackgroundResource(R.drawable.tag_normal_bg);
                    selectedTag.setTextColor(context.getResources().getColor(R.color.gray_color));
                }
                selectedTag = textView;
                textView.setBackgroundResource(R.drawable.tag_selected_bg);
                selectedTag.setTextColor(context.getResources().getColor(R.color.main_color));
                // A tag with a URL opens it in the web view with the tip hidden; a tag without one
                // reports its text through listener.
                if (!AppUtils.isEmpty(tag.url)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", tag.url);
                    intent.putExtra("title", tag.text);
                    intent.putExtra("showTip", false);
                    intent.putExtra("showClose", true);
                    intent.putStringArrayListExtra("ads", new ArrayList<>(App.getInstance().config.ads));
                    intent.putStringArrayListExtra("tag", new ArrayList<>(App.getInstance().config.detailTag));
                    intent.putStringArrayListExtra("needDealTag", new ArrayList<>(App.getInstance().config.needDealTag));
                    intent.putStringArrayListExtra("idTag", new ArrayList<>(App.getInstance().config.idTag));
                    intent.putStringArrayListExtra("newWebView", new ArrayList<>(App.getInstance().config.newWebViewTags));
                    context.startActivity(intent);
                } else {
                    listener.onComplete(tag.text);
                }
            }
        });
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        //0为头部，其余为商品
        return position;
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so an empty product list still shows the header.
        return products.size() + 1;
    }

    public void addProducts(List<Product> products) {
        // Removes from the caller's list any product already held, as decided by Product.equals,
        // which changes that list. If nothing new remains, the call does nothing and no refresh
        // happens.
        products.removeAll(this.products);
        if (!AppUtils.isListEmpty(products)) {
            this.products.addAll(products);
            notifyDataSetChanged();
        }
    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {
        SearchBaseHeaderBinding binding;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        ProductItemBinding binding;

        public ProductViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
