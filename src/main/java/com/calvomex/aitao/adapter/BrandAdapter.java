/*
 * Shows a vertical list of brands, optionally led by one header row of featured products. The
 * header exists only while headerProducts is non-empty. It then takes position 0 and every brand
 * shifts down by one, which getItemViewType, getItemCount, onBindViewHolder and appendBrands all
 * account for. Each brand row sizes its background image from the screen width and the brand's
 * data, fills three sample items, and opens either the brand's own screen or a web page when
 * tapped. Header products open the detail screen, and the header's text area opens the hot brand
 * list.
 */
package com.calvomex.aitao.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Brand;
import com.calvomex.aitao.bean.BrandItem;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.databinding.ItemBrandBinding;
import com.calvomex.aitao.databinding.ItemBrandHeaderBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.BrandActivity;
import com.calvomex.aitao.ui.HotBrandActivity;
import com.calvomex.aitao.ui.ProductDetailActivity;
import com.calvomex.aitao.ui.WebViewActivity;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 将品牌和品牌头部在此处理
 */

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Height for brand images without size info: screen width / 3.85, so a 1080 px wide screen
     * gives 280.
     */
    private int defaultImageHeight;
    /**
     * Height for brands whose image URL takes the cropped layout: half the screen width minus 50,
     * which is 490 on a 1080 px screen.
     */
    private int centerCropHeight = 0;
    private int screenWidth = 0;

    private List<Brand> brands = new ArrayList<>();

    private List<Product> headerProducts = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    public BrandAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        int width = AppUtils.getScreenSize(context).x;
        defaultImageHeight = (int) (width / 3.85F);

        centerCropHeight = width / 2 - 50;

        screenWidth = width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Every brand row is its own view type; the header has one of its own, so a brand row made
        // for position 0 is never bound as the header.
        if (viewType == -1) {
            View itemView = inflater.inflate(R.layout.item_brand_header, null);
            holder = new HeaderViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.item_brand, null);
            holder = new ItemViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only while header products exist; without them, position 0 is
        // an ordinary brand row.
        return position == 0 && hasHeaderProducts() ? -1 : position;
    }

    public void setHeaderProducts(List<Product> headerProducts) {
        // Replaces the header contents and redraws the whole list, since adding or removing the
        // header shifts every brand position; a null list throws from addAll.
        this.headerProducts.clear();
        this.headerProducts.addAll(headerProducts);
        notifyDataSetChanged();
    }

    public boolean hasHeaderProducts() {
        return !AppUtils.isEmpty(headerProducts);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header inflates one product view per header product, in place of those of an
        // earlier bind.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.binding.container.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            for (final Product p : headerProducts) {
                View itemView = inflater.inflate(R.layout.item_product, null);

                ImageView img = itemView.findViewById(R.id.image);
                ImageLoader.loadProduct(p.pic, img);

                TextView title = itemView.findViewById(R.id.title);
                title.setText(p.productTitle);

                TextView price = itemView.findViewById(R.id.price);
                price.setText("￥" + AppUtils.formatMoney(p.price));

                TextView couponTv = itemView.findViewById(R.id.product_coupon);
                // The coupon label shows only when coupons are enabled in the app config and the
                // product has a positive coupon; otherwise the view is removed from layout.
                if (App.getInstance().config.showCoupon && p.coupon > 0) {
                    couponTv.setText(p.coupon + "元券");
                } else {
                    couponTv.setVisibility(View.GONE);
                }

                headerViewHolder.binding.container.addView(itemView);

                // Opens the detail screen with the product and the current coupon setting but,
                // unlike BaseFeatureAdapter, passes no "from" extra.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, ProductDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product", p);
                        bundle.putBoolean("coupon", App.getInstance().config.showCoupon);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }

            headerViewHolder.binding.textLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HotBrandActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // With a header, adapter position 1 maps to brands index 0; the clamp keeps position 0
            // at index 0 should a brand row be bound there.
            int index = position;
            if (!AppUtils.isEmpty(headerProducts)) {
                index--;
            }
            if (index < 0) {
                index = 0;
            }
            final Brand bean = brands.get(index);
            itemHolder.binding.brandName.setText(bean.title);
            // A zero count hides the item-count label; any other count shows it as a link-style
            // total.
            if (bean.count == 0) {
                itemHolder.binding.count.setVisibility(View.GONE);
            } else {
                itemHolder.binding.count.setVisibility(View.VISIBLE);
                itemHolder.binding.count.setText("共 " + bean.count + " 件商品 >");
            }

            // 适配默认pic
            if (AppUtils.isEmpty(bean.image)) {
                String url = "http://imgcdn.example/img/{id}.png";
                int j = Math.abs(bean.activityId.hashCode() % 7) + 1;
                url = url.replace("{id}", j + "");
                bean.image = url;
            }
            // type records the layout chosen. 1 is for images whose URL begins with the gju
            // prefix, cropped at centerCropHeight. 2 is for brands with a known width, scaled to
            // the image's aspect ratio. 0 uses the default height with the plain brand layout.
            int type = 0;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemHolder.binding.brandBg.getLayoutParams();
            if (bean.image.startsWith("http://gju") || bean.image.startsWith("https://gju")) {
                lp.height = centerCropHeight;
                itemHolder.binding.commBrand.setVisibility(View.GONE);
                itemHolder.binding.expBrandLayout.setVisibility(View.VISIBLE);
                itemHolder.binding.brandBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                type = 1;
            } else if (bean.width != 0) {
                // Height keeps the image's aspect ratio at full screen width, less 20: a 750 x 300
                // image on a 1080 px screen gives 432, so lp.height is 412.
                int height = (int) (1.0f * screenWidth * bean.height / bean.width);
                lp.height = height - 20;
                itemHolder.binding.commBrand.setVisibility(View.GONE);
                itemHolder.binding.expBrandLayout.setVisibility(View.VISIBLE);
                itemHolder.binding.brandBg.setScaleType(ImageView.ScaleType.FIT_XY);
                type = 2;
            } else {
                lp.height = defaultImageHeight;
                itemHolder.binding.commBrand.setVisibility(View.VISIBLE);
                itemHolder.binding.expBrandLayout.setVisibility(View.GONE);
                itemHolder.binding.brandBg.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            itemHolder.binding.brandBg.setLayoutParams(lp);
            ImageLoader.loadBrand(bean.image, itemHolder.binding.brandBg);

            // This block settles the final visibility. Type 1 hides both the expanded and the
            // plain layout, while type 2 keeps only the expanded one. Both hide the logo and fill
            // name, brief and the HTML-formatted coupon text.
            if (type > 0) {
                itemHolder.binding.commBrand.setVisibility(View.GONE);
                if (type == 1) {
                    itemHolder.binding.expBrandLayout.setVisibility(View.GONE);
                } else {
                    itemHolder.binding.expBrandLayout.setVisibility(View.VISIBLE);
                }
                itemHolder.binding.logo.setVisibility(View.GONE);
                itemHolder.binding.name.setText(bean.brandName);
                itemHolder.binding.brief.setText(bean.title);

                if (!AppUtils.isEmpty(bean.desc)) {
                    itemHolder.binding.couponInfo.setVisibility(View.VISIBLE);
                    itemHolder.binding.couponInfo.setText(Html.fromHtml(bean.desc));
                } else {
                    itemHolder.binding.couponInfo.setVisibility(View.GONE);
                }
            } else {
                // Type 0 shows the plain layout with the logo, which is loaded only when present.
                // The description is set only when non-empty, so an empty one keeps whatever text
                // the view already had.
                itemHolder.binding.expBrandLayout.setVisibility(View.GONE);
                itemHolder.binding.commBrand.setVisibility(View.VISIBLE);
                itemHolder.binding.logo.setVisibility(View.VISIBLE);

                if (!AppUtils.isEmpty(bean.logo)) {
                    ImageLoader.loadBanner(bean.logo,
                            itemHolder.binding.logo);
                }

                if (!TextUtils.isEmpty(bean.desc)) {
                    itemHolder.binding.desc.setText(bean.desc);
                }
            }
            // Every brand needs at least three items: indices 0, 1 and 2 fill the three sample
            // slots, and a shorter list throws IndexOutOfBoundsException.
            BrandItem item = bean.items.get(0);
            ImageLoader.loadProduct(item.pic, itemHolder.binding.pic);
            // The badge prefers the coupon amount when coupons are enabled, falls back to the
            // discount with a 折 suffix, and is hidden when neither applies; the same rule repeats
            // for the second and third items.
            if (item.coupon > 0 && App.getInstance().config.showCoupon) {
                itemHolder.binding.coupon.setText(item.coupon + "元券");
            } else if (!TextUtils.isEmpty(item.discount)) {
                itemHolder.binding.coupon.setText(item.discount + "折");
            } else {
                itemHolder.binding.coupon.setVisibility(View.GONE);
            }
            itemHolder.binding.title.setText(item.title);
            itemHolder.binding.price.setText("到手价￥" + AppUtils.formatMoney(item.price));

            item = bean.items.get(1);
            ImageLoader.loadProduct(item.pic, itemHolder.binding.pic1);
            if (item.coupon > 0 && App.getInstance().config.showCoupon) {
                itemHolder.binding.coupon1.setText(item.coupon + "元券");
            } else if (!TextUtils.isEmpty(item.discount)) {
                itemHolder.binding.coupon1.setText(item.discount + "折");
            } else {
                itemHolder.binding.coupon1.setVisibility(View.GONE);
            }
            itemHolder.binding.title1.setText(item.title);
            itemHolder.binding.price1.setText("到手价￥" + AppUtils.formatMoney(item.price));

            item = bean.items.get(2);
            ImageLoader.loadProduct(item.pic, itemHolder.binding.pic2);
            if (item.coupon > 0 && App.getInstance().config.showCoupon) {
                itemHolder.binding.coupon2.setText(item.coupon + "元券");
            } else if (!TextUtils.isEmpty(item.discount)) {
                itemHolder.binding.coupon2.setText(item.discount + "折");
            } else {
                itemHolder.binding.coupon2.setVisibility(View.GONE);
            }
            itemHolder.binding.title2.setText(item.title);
            itemHolder.binding.price2.setText("到手价￥" + AppUtils.formatMoney(item.price));

            // A tap opens BrandActivity with the brand when it has no URL. Otherwise the web view
            // opens the URL, with the config's tag and ad lists copied into new ArrayLists for the
            // extras.
            itemHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isEmpty(bean.url)) {
                        Intent intent = new Intent(context, BrandActivity.class);
                        intent.putExtra("brand", bean);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", bean.url);
                        intent.putExtra("title", bean.title);
                        intent.putExtra("showTip", false);
                        intent.putExtra("showClose", true);
                        intent.putStringArrayListExtra("ads", new ArrayList<>(App.getInstance().config.ads));
                        intent.putStringArrayListExtra("tag", new ArrayList<>(App.getInstance().config.detailTag));
                        intent.putStringArrayListExtra("needDealTag", new ArrayList<>(App.getInstance().config.needDealTag));
                        intent.putStringArrayListExtra("idTag", new ArrayList<>(App.getInstance().config.idTag));
                        intent.putStringArrayListExtra("newWebView", new ArrayList<>(App.getInstance().config.newWebViewTags));
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    public void appendBrands(List<Brand> brands) {
        // Incoming brands already in the list (compared by equals) are removed from the caller's
        // list; if none remain, nothing is inserted or notified.
        brands.removeAll(this.brands);
        if (brands.size() != 0) {
            int pos = this.brands.size();
            this.brands.addAll(brands);
            // Insertion starts after the existing brands plus the header row: with a header and 10
            // brands, 5 new ones are inserted at positions 11 to 15.
            notifyItemRangeInserted(pos + (hasHeaderProducts() ? 1 : 0), brands.size());
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header whenever header products exist.
        int extra = AppUtils.isEmpty(headerProducts) ? 0 : 1;
        return brands.size() + extra;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binding built from the header layout; its container holds the inflated product views.
         */
        ItemBrandHeaderBinding binding;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Binding for the brand row layout, created once per holder by DataBindingUtil.bind.
         */
        ItemBrandBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
