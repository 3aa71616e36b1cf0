/*
 * Feeds the home screen's RecyclerView with twelve fixed sections at positions 0 to 11, followed
 * by one row per feed product. getItemViewType returns the position itself, so onCreateViewHolder
 * picks a layout per position. onBindViewHolder then chooses what to draw by holder class and, for
 * holders shared by several positions, by position. Section content is read at bind time from
 * App.getInstance().config and App.getInstance().other, while banners, feed products and the
 * ten-product strip are held here and replaced through setBanners, addProducts and
 * addTodayProducts, each of which notifies the list. Clicks start other activities with extras and
 * log events through MobclickAgent; the red-packet tile goes through claimRedPacket, which may log
 * in first, and CountdownHandler refreshes the position-10 countdown once a second.
 */
package com.calvomex.aitao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Ad;
import com.calvomex.aitao.bean.Banner;
import com.calvomex.aitao.bean.Brand;
import com.calvomex.aitao.bean.CustomAd;
import com.calvomex.aitao.bean.MainOther;
import com.calvomex.aitao.bean.MainOtherAd;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Shits;
import com.calvomex.aitao.bean.User;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.FeatureListItemBinding;
import com.calvomex.aitao.databinding.ItemMainAdBinding;
import com.calvomex.aitao.databinding.ItemMainBannerBinding;
import com.calvomex.aitao.databinding.ItemMainBrandBinding;
import com.calvomex.aitao.databinding.ItemMainCouponBinding;
import com.calvomex.aitao.databinding.ItemMainDapaiBinding;
import com.calvomex.aitao.databinding.ItemMainMamaBinding;
import com.calvomex.aitao.databinding.ItemMainOtherBinding;
import com.calvomex.aitao.databinding.ItemMainOtherPromotionBinding;
import com.calvomex.aitao.databinding.ItemMainTodayBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.BannerActivity;
import com.calvomex.aitao.ui.BrandActivity;
import com.calvomex.aitao.ui.ChooseActivity;
import com.calvomex.aitao.ui.CustomAdActivity;
import com.calvomex.aitao.ui.MaMaCommonActivity;
import com.calvomex.aitao.ui.MaMaNineActivity;
import com.calvomex.aitao.ui.PinWebViewActivity;
import com.calvomex.aitao.ui.ProductDetailActivity;
import com.calvomex.aitao.ui.RankActivity;
import com.calvomex.aitao.ui.RedPacketActivity;
import com.calvomex.aitao.ui.TopicActivity;
import com.calvomex.aitao.ui.WebViewActivity;
import com.calvomex.aitao.ui.WomenActivity;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.LoginHelper;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.aitao.widget.ActivityDialog;
import com.calvomex.aitao.widget.BannerLayout;
import com.calvomex.aitao.widget.GridDecoration;
import com.calvomex.aitao.widget.ListDecoration;
import com.calvomex.pin.ui.PinMainActivity;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Position map: 0 banner, 1 shortcut tiles, 2 red-packet ad, 3 custom ad, 4 mama tiles, 5 config
 * ad, 6 other-ad grid, 7 today strip, 8 and 9 product strips, 10 ten-product strip with countdown,
 * 11 promotions, and 12 and up feed products.
 */
public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating and for starting every activity; the position-2 click casts it to
     * Activity, so an adapter built from any other kind of Context fails there with
     * ClassCastException.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept index-aligned with bannerUrls by setBanners, so the index the banner widget reports on
     * click selects the matching Banner.
     */
    private List<Banner> banners = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Feed rows; the product at index i is drawn at adapter position i + 12, and the list only
     * changes through addProducts.
     */
    private List<Product> products = new ArrayList<>();
    /**
     * Products for the position-10 strip, seeded in the constructor and grown by addTodayProducts;
     * the 10 is an initial capacity, not a limit.
     */
    private List<Product> todayProducts = new ArrayList<>(10);

    /**
     * Turns the remaining milliseconds into minute and second fields followed by fixed text; used
     * only by CountdownHandler.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm分ss秒后更新");
    /**
     * The text view of the most recently bound position-10 holder; while it is null each handler
     * message returns without scheduling another.
     */
    private TextView countdownView = null;
    private int pendingIndex = 0;
    /**
     * Built with the no-argument Handler constructor, so its messages run on the Looper of the
     * thread that creates the adapter.
     */
    private CountdownHandler countdownHandler = null;

    public MainAdapter(Context context) {
        this.context = context;
        this.countdownHandler = new CountdownHandler(this);
        inflater = LayoutInflater.from(context);

        // Seeds the ten-product strip from data already loaded into App, so position 10 can draw
        // before addTodayProducts is first called.
        if(App.getInstance().other != null && !AppUtils.isEmpty(App.getInstance().other.tenProducts)){
            this.todayProducts.clear();
            this.todayProducts.addAll(App.getInstance().other.tenProducts);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because getItemViewType returns the position, viewType equals the adapter position here,
        // so every feed row past 11 has a type of its own and holders are pooled per position.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // Inflated with a null root, so no parent's layout parameters are applied to the
            // inflated root at this point.
            View root = inflater.inflate(R.layout.item_main_banner, null);
            holder = new BannerViewHolder(root);
        } else if (viewType == 1) {
            View root = inflater.inflate(R.layout.item_main_coupon, null);
            holder = new CouponViewHolder(root);
        } else if (viewType == 2) {
            View root = inflater.inflate(R.layout.item_main_ad, null);
            // Positions 2, 3 and 5 share this layout and holder class; onBindViewHolder tells them
            // apart by position.
            holder = new AdViewHolder(root);
        } else if (viewType == 3) {
            View root = inflater.inflate(R.layout.item_main_ad, null);
            holder = new AdViewHolder(root);
        } else if (viewType == 4) {
            View root = inflater.inflate(R.layout.item_main_mama, null);
            holder = new MamaViewHolder(root);
        } else if (viewType == 5) {
            View root = inflater.inflate(R.layout.item_main_ad, null);
            holder = new AdViewHolder(root);
        } else if (viewType == 6) {
            View root = inflater.inflate(R.layout.item_main_other, null);
            holder = new OtherViewHolder(root);
        } else if (viewType == 7 ){
            View root = inflater.inflate(R.layout.item_main_today, null);
            holder = new TodayViewHolder(root);
        } else if (viewType == 8) {
            View root = inflater.inflate(R.layout.item_main_dapai, null);
            // Positions 8 and 9 share one layout and holder; the bind step picks jinKouShits or
            // daPaiShits by position.
            holder = new DaPaiViewHolder(root);
        } else if (viewType == 9) {
            View root = inflater.inflate(R.layout.item_main_dapai, null);
            holder = new DaPaiViewHolder(root);
        } else if (viewType == 10) {
            View root = inflater.inflate(R.layout.item_main_brand, null);
            holder = new BrandViewHolder(root);
        } else if (viewType == 11) {
            View root = inflater.inflate(R.layout.item_main_other_promotion, null);
            holder = new OtherPromotionViewHolder(root);
        } else {
            // Any position from 12 up is a feed product row.
            View root = inflater.inflate(R.layout.feature_list_item, null);
            holder = new ProductViewHolder(root);
        }
        return holder;
    }

    /**
     * Removes the already-held items from the caller's list in place, so the list passed in is
     * changed. Only the new remainder is appended. Position 10 is notified when anything is left.
     */
    public void addTodayProducts(List<Product> products) {
        // removeAll relies on Product.equals to find duplicates; for example, holding A and B and
        // receiving B and C leaves only C to append.
        if(!AppUtils.isEmpty(todayProducts)){
            // 删除之前的商品
            products.removeAll(todayProducts);
        }
        if(!AppUtils.isEmpty(products)) {
            todayProducts.addAll(products);
            // Position 10 is the ten-product section bound through BrandViewHolder.
            notifyItemChanged(10);
        }
    }

    /**
     * Rebinds position 6, the other-ad grid, only when App holds a MainOther with a non-null ad
     * block; otherwise nothing is notified.
     */
    public void refreshOtherAd() {
        MainOther other = App.getInstance().other;
        if(other != null){
            MainOtherAd otherAd = other.mainOtherAd;
            if(otherAd != null){
                notifyItemChanged(6);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes viewType and position interchangeable in
        // onCreateViewHolder.
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder)holder;
            // Hands over the URL list built by setBanners; the click callback below indexes
            // banners with the same position, relying on that alignment.
            bannerViewHolder.binding.bannerView.setViewUrls(bannerUrls);
            bannerViewHolder.binding.bannerView.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int adPosition) {
                    onBannerClick(banners.get(adPosition));
                }
            });
        } else if (holder instanceof CouponViewHolder) {
            CouponViewHolder couponViewHolder = (CouponViewHolder)holder;
            couponViewHolder.binding.womenLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each shortcut tile logs its own event name before starting its screen.
                    MobclickAgent.onEvent(context, "new_women");
                    Intent intent = new Intent(context, WomenActivity.class);
                    intent.putExtra("title", "女装尖货");
                    context.startActivity(intent);
                }
            });
            couponViewHolder.binding.layout9k9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "new_9k9");
                    // openRank passes type 0 here and type 1 from the ranking tile below.
                    openRank(0, "特价好货");
                }
            });
            couponViewHolder.binding.rankLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "new_rank");
                    openRank(1, "今日排行榜");
                }
            });
            // When config hides coupons the brand-coupon tile is removed and gets no click
            // listener.
            if(!App.getInstance().config.showCoupon){
                couponViewHolder.binding.brandLayout.setVisibility(View.GONE);
            } else {
                couponViewHolder.binding.brandLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 打开品牌券页面
                        MobclickAgent.onEvent(context, "new_brand");
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", "https://mo.m.taobao.com/union/ppq?title=%E5%93%81%E7%89%8C%E5%88%B8&spm=a21wq.9116673.2001.3&skipFixDomain=true&pid=YOUR_ALIMAMA_PID&mt=0");
                        intent.putExtra("title", "品牌券");
                        intent.putExtra("showClose", true);
                        // Each config list is copied into a new ArrayList for the Intent; a null
                        // list would make that constructor throw NullPointerException.
                        intent.putStringArrayListExtra("ads", new ArrayList<String>(App.getInstance().config.ads));
                        intent.putStringArrayListExtra("tag", new ArrayList<String>(App.getInstance().config.detailTag));
                        intent.putStringArrayListExtra("needDealTag", new ArrayList<String>(App.getInstance().config.needDealTag));
                        intent.putStringArrayListExtra("idTag", new ArrayList<String>(App.getInstance().config.idTag));
                        intent.putStringArrayListExtra("newWebView", new ArrayList<String>(App.getInstance().config.newWebViewTags));
                        context.startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof AdViewHolder && position == 2) {
            AdViewHolder adViewHolder = (AdViewHolder)holder;
            // A non-null config.activity shows a bundled red-packet image; otherwise the whole row
            // is hidden.
            if(App.getInstance().config.activity != null) {
                Picasso.with(App.getInstance()).load(R.mipmap.icon_huodong_red_packet).config(Bitmap.Config.RGB_565).into(adViewHolder.binding.imageView);
                adViewHolder.binding.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Sets a minimum width of the screen width in pixels, and FIT_XY stretches the
                // image to the view without keeping its aspect ratio.
                adViewHolder.binding.imageView.setMinimumWidth(AppUtils.getScreenSize(context).x);
                adViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast requires the adapter's context to be an Activity.
                        claimRedPacket((Activity)context);
                    }
                });
            } else {
                adViewHolder.binding.getRoot().setVisibility(View.GONE);
            }
        } else if (holder instanceof AdViewHolder && position == 3) {
            final AdViewHolder adViewHolder = (AdViewHolder)holder;
            final CustomAd customAd = App.getInstance().config.customAd;
            if(customAd != null) {
                // Falls back to 140 dp when the ad gives no positive height: imageH 0 gives
                // dpToPixels(140), imageH 200 gives dpToPixels(200).
                int height = customAd.imageH > 0 ? customAd.imageH : 140;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPixels(height));
                adViewHolder.binding.imageView.setLayoutParams(layoutParams);
                ImageLoader.loadBanner(customAd.pic, adViewHolder.binding.imageView);
                adViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "new_custom_ad");
                        // Type 101 opens a web page, except that a title containing a fixed
                        // keyword opens PinMainActivity; every other type opens CustomAdActivity.
                        if(customAd.type == 101) {
                            if(customAd.title.contains("拼多多")){
                                context.startActivity(new Intent(context, PinMainActivity.class));
                            } else {
                                openWebView(customAd.url, customAd.title, customAd.showTip);
                            }
                        } else {
                            Intent intent = new Intent(context, CustomAdActivity.class);
                            // Reads config.customAd again at click time rather than using the
                            // instance captured when binding.
                            intent.putExtra("customAd", App.getInstance().config.customAd);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                adViewHolder.binding.getRoot().setVisibility(View.GONE);
            }
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder)holder;
            // Position 5, the last ad position, shows config.ad at a fixed 140 dp height, or hides
            // the row when it is null.
            if(App.getInstance().config.ad != null) {
                final Ad ad = App.getInstance().config.ad;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPixels(140.0F));
                adViewHolder.binding.imageView.setLayoutParams(layoutParams);
                ImageLoader.loadBanner(ad.img, adViewHolder.binding.imageView);
                adViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebView(ad.url, ad.title, ad.showTip);
                    }
                });
            } else {
                adViewHolder.binding.getRoot().setVisibility(View.GONE);
            }
        } else if (holder instanceof MamaViewHolder) {
            MamaViewHolder mamaViewHolder = (MamaViewHolder) holder;
            // With showMaMa off the whole section is hidden and no tile gets a listener.
            if(!App.getInstance().config.showMaMa) {
                mamaViewHolder.binding.getRoot().setVisibility(View.GONE);
            } else {
                mamaViewHolder.binding.babyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "new_baby");
                        openMamaCommon("baby", "母婴专区", App.getInstance().config.URL_BABY);
                    }
                });
                mamaViewHolder.binding.ifashionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "new_ifashion");
                        openMamaCommon("ifashion", "时尚丽人", App.getInstance().config.URL_IFASHION);
                    }
                });
                // Loads the nine-icon image from config before wiring its click.
                ImageLoader.loadNineIcon(App.getInstance().config.main9k9Url, mamaViewHolder.binding.nknView);
                mamaViewHolder.binding.nknView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "new_9k9_new");
                        context.startActivity(new Intent(context, MaMaNineActivity.class));
                    }
                });
            }
        } else if (holder instanceof TodayViewHolder) {
            TodayViewHolder todayViewHolder = (TodayViewHolder) holder;
            // A null config hides the whole position-7 section, including both the brand image and
            // the product row.
            if(App.getInstance().config == null) {
                todayViewHolder.binding.getRoot().setVisibility(View.GONE);
            } else {
                final Brand brand = App.getInstance().config.brand;
                if(brand == null) {
                    todayViewHolder.binding.brand.setVisibility(View.GONE);
                } else {
                    ImageLoader.loadBrand(brand.image, todayViewHolder.binding.brand);
                    todayViewHolder.binding.brand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, BrandActivity.class);
                            // Sets type 1 on the Brand object held in config before passing it, so
                            // the change stays in config after the click.
                            brand.type = 1;
                            intent.putExtra("brand", brand);
                            context.startActivity(intent);
                        }
                    });
                }

                // This local list shadows the products field and reads config.todays instead of
                // the feed.
                final List<Product> products = App.getInstance().config.todays;
                if(AppUtils.isEmpty(products)) {
                    todayViewHolder.binding.todayScrollView.setVisibility(View.GONE);
                } else {
                    todayViewHolder.binding.todayScrollView.setVisibility(View.VISIBLE);
                    // fillProductList clears the container first, so rebinding replaces the row
                    // rather than stacking items.
                    fillProductList(todayViewHolder.binding.todayContainer, products);
                }
            }
        } else if (holder instanceof DaPaiViewHolder && position == 8) {
            DaPaiViewHolder daPaiViewHolder = (DaPaiViewHolder) holder;
            // If dpToPixels(140) returns 420 px, the scroll view gets a 105 px top margin and
            // fillJinkouProducts makes 546 px wide cards.
            int bgHeight = AppUtils.dpToPixels(140.0F);

            final Shits shits = App.getInstance().config.jinKouShits;
            if(shits == null) {
                daPaiViewHolder.binding.getRoot().setVisibility(View.GONE);
            } else {
                ImageLoader.loadBrand(shits.image, daPaiViewHolder.binding.jinkouBgView);

                ViewGroup.LayoutParams layoutParams = daPaiViewHolder.binding.jinkouBgView.getLayoutParams();
                layoutParams.height = bgHeight;
                daPaiViewHolder.binding.jinkouBgView.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams jinkouScrollViewParams = (RelativeLayout.LayoutParams) daPaiViewHolder.binding.scrollView.getLayoutParams();
                // Starts the scroll view a quarter of the background height below the top of its
                // parent.
                jinkouScrollViewParams.topMargin = bgHeight / 4;
                daPaiViewHolder.binding.scrollView.setLayoutParams(jinkouScrollViewParams);

                // The same list reference is compared later with daPaiShits.products to decide
                // which chooser the more button opens.
                fillJinkouProducts(bgHeight, daPaiViewHolder.binding.containerLayout, shits.products);
            }
        } else if (holder instanceof DaPaiViewHolder && position == 9) {
            DaPaiViewHolder daPaiViewHolder = (DaPaiViewHolder) holder;
            int bgHeight = AppUtils.dpToPixels(140.0F);

            // Same steps as position 8, but with daPaiShits as the data.
            final Shits shits = App.getInstance().config.daPaiShits;
            if(shits == null) {
                daPaiViewHolder.binding.getRoot().setVisibility(View.GONE);
            } else {
                ImageLoader.loadBrand(shits.image, daPaiViewHolder.binding.jinkouBgView);

                ViewGroup.LayoutParams layoutParams = daPaiViewHolder.binding.jinkouBgView.getLayoutParams();
                layoutParams.height = bgHeight;
                daPaiViewHolder.binding.jinkouBgView.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams jinkouScrollViewParams = (RelativeLayout.LayoutParams) daPaiViewHolder.binding.scrollView.getLayoutParams();
                jinkouScrollViewParams.topMargin = bgHeight / 4;
                daPaiViewHolder.binding.scrollView.setLayoutParams(jinkouScrollViewParams);

                fillJinkouProducts(bgHeight, daPaiViewHolder.binding.containerLayout, shits.products);
            }
        } else if (holder instanceof BrandViewHolder) {
            BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
            // Remembers this holder's text view so CountdownHandler updates it; a later bind of
            // position 10 replaces it.
            countdownView = brandViewHolder.binding.updateTimeView;

            // Starts the tick; each handled message schedules the next one a second later.
            countdownHandler.sendEmptyMessage(0);
            // An empty strip hides the section, but the countdown message above has already been
            // sent.
            if(todayProducts.size() == 0) {
                brandViewHolder.binding.rootLayout.setVisibility(View.GONE);
            } else {
                brandViewHolder.binding.rootLayout.setVisibility(View.VISIBLE);
                fillProductList(brandViewHolder.binding.tenContainer, todayProducts);
            }
        } else if (holder instanceof OtherViewHolder) {
            OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
            MainOther other = App.getInstance().other;
            if(other == null) {
                otherViewHolder.binding.getRoot().setVisibility(View.GONE);
            } else {
                MainOtherAd mainOtherAd = other.mainOtherAd;
                if(App.getInstance().config == null || other == null) {
                    otherViewHolder.binding.getRoot().setVisibility(View.GONE);
                } else {
                    otherViewHolder.binding.getRoot().setVisibility(View.VISIBLE);
                    // setupOtherAdList does its work only on the first call with a non-null ad
                    // block; later binds leave the grid as it was set up.
                    setupOtherAdList(otherViewHolder.binding.gridRecyclerView, mainOtherAd);
                }
            }
        } else if (holder instanceof OtherPromotionViewHolder) {
            OtherPromotionViewHolder otherPromotionViewHolder = (OtherPromotionViewHolder) holder;
            MainOther other = App.getInstance().other;
            if(other == null) {
                otherPromotionViewHolder.binding.getRoot().setVisibility(View.GONE);
            } else {
                // Hidden when MainOther has no promotion list or an empty one, which also keeps
                // fillPromotions from dividing by a zero count.
                List<Ad> adList = other.otherPromotion;
                if(AppUtils.isEmpty(adList)) {
                    otherPromotionViewHolder.binding.getRoot().setVisibility(View.GONE);
                } else {
                    otherPromotionViewHolder.binding.getRoot().setVisibility(View.VISIBLE);
                    fillPromotions(otherPromotionViewHolder.binding.container, adList);
                }
            }
        } else if (holder instanceof ProductViewHolder) {
            ProductViewHolder recommendViewHolder = (ProductViewHolder) holder;
            // Product rows follow the twelve sections: position 12 reads index 0.
            final Product product = products.get(position - 12);
            ImageLoader.loadProduct(product.pic, recommendViewHolder.binding.productImage);
            recommendViewHolder.binding.productTitle.setText(product.productTitle);
            // This list-price text stays only when coupons are shown and the coupon is positive;
            // the other two branches replace it.
            recommendViewHolder.binding.tbPrice.setText("天猫价￥" + AppUtils.formatMoney(product.price));
            // Example: price 59.9 and coupon 10 with coupons shown gives the after-coupon text
            // with formatMoney(49.9); with coupons hidden the same product shows formatMoney(49.9)
            // after a plain currency sign.
            if(!App.getInstance().config.showCoupon) {
                recommendViewHolder.binding.tbPrice.setText("小编推荐");
                recommendViewHolder.binding.promotionPrice.setText("￥" + AppUtils.formatMoney(product.price - product.coupon));
            } else if(product.coupon > 0) {
                recommendViewHolder.binding.promotionPrice.setText("券后￥" + AppUtils.formatMoney(product.price - product.coupon));
            } else {
                recommendViewHolder.binding.tbPrice.setText("小编推荐");
                // Here the coupon is zero or less, so the raw price is appended without
                // formatMoney.
                recommendViewHolder.binding.promotionPrice.setText("到手价￥" + product.price);
            }
            recommendViewHolder.binding.volume.setText("月销" + String.valueOf(product.volume) + "件");

            // The coupon badge hides for a zero coupon or when config hides coupons; it is shown
            // in every other case.
            if(product.coupon == 0 || !App.getInstance().config.showCoupon) {
                recommendViewHolder.binding.coupon.setVisibility(View.GONE);
            } else {
                String coupon = product.coupon + "元券";
                // One-digit amounts get a trailing space, so 5 gives "5元券 " while 15 gives "15元券".
                if(product.coupon < 10) {
                    coupon += " ";
                }
                recommendViewHolder.binding.coupon.setText(coupon);
            }

            // A count above 1 marks a bundle: the row shows the item count and a click opens
            // TopicActivity instead of the detail page.
            if(product.count <= 1) {
                recommendViewHolder.binding.count.setVisibility(View.GONE);
            } else {
                recommendViewHolder.binding.count.setVisibility(View.VISIBLE);
                recommendViewHolder.binding.count.setText("共" + product.count + "件商品");
            }
            if(TextUtils.isEmpty(product.desc)) {
                recommendViewHolder.binding.description.setVisibility(View.GONE);
            } else {
                recommendViewHolder.binding.description.setVisibility(View.VISIBLE);
                recommendViewHolder.binding.description.setText(product.desc);
            }
            recommendViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "");
                    Intent intent = new Intent();
                    // Both targets get the product as a Parcelable; only the detail page also gets
                    // the coupon flag, here as an Intent extra.
                    if(product.count <= 1) {
                        MobclickAgent.onEvent(context, "new_recommend_product_page");
                        intent.setClass(context, ProductDetailActivity.class);
                        intent.putExtra("coupon", App.getInstance().config.showCoupon);
                    } else {
                        MobclickAgent.onEvent(context, "new_recommend_topic_page");
                        intent.setClass(context, TopicActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    intent.putExtras(bundle);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not
                    // an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }

    private void fillPromotions(LinearLayout parent, List<Ad> ads) {
        // Builds the tiles only once per container: one that already has children is left as it
        // is, so later list changes show only after the view is recreated.
        if(parent.getChildCount() > 0) {
            return;
        }
        // Splits the screen width evenly, e.g. 1080 px over 4 ads gives 270 px tiles; the caller
        // only gets here with a non-empty list.
        int itemWidth = AppUtils.getScreenSize(App.getInstance()).x / ads.size();
        LayoutInflater inflater = LayoutInflater.from(context);
        for(final  Ad ad : ads) {
            View view = inflater.inflate(R.layout.item_main_other_promotion_item, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemWidth, AppUtils.dpToPixels(100.0F));
            view.setLayoutParams(layoutParams);

            ImageView imageView = view.findViewById(R.id.image);
            TextView textView = view.findViewById(R.id.text);
            ImageLoader.loadIcon(ad.img, imageView);
            textView.setText(ad.title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Promotion tiles open PinWebViewActivity with only url and title, unlike the
                    // extras openWebView adds.
                    Intent intent = new Intent(context, PinWebViewActivity.class);
                    intent.putExtra("url", ad.url);
                    intent.putExtra("title", ad.title);
                    context.startActivity(intent);
                }
            });

            parent.addView(view);
        }
    }

    /**
     * Created once and kept for the adapter's lifetime; its presence is what stops
     * setupOtherAdList from configuring the grid again.
     */
    private MainOtherAdAdapter otherAdAdapter;
    private void setupOtherAdList(RecyclerView recyclerView, MainOtherAd other) {
        if(otherAdAdapter == null && other != null) {
            // Color.parseColor throws IllegalArgumentException for a bgColor string it cannot
            // parse.
            recyclerView.setBackgroundColor(Color.parseColor(other.bgColor));
            // Uses other.column as the span count; GridLayoutManager throws
            // IllegalArgumentException for a count below 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, other.column);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            // One column gets list spacing and more columns get grid spacing, both built with 12.
            if(other.column <= 1) {
                recyclerView.addItemDecoration(new ListDecoration(12));
            } else {
                recyclerView.addItemDecoration(new GridDecoration(12, false));
            }
            if(otherAdAdapter == null) {
                otherAdAdapter = new MainOtherAdAdapter(context);
            }
            recyclerView.setAdapter(otherAdAdapter);
        }
    }

    /**
     * Shared by the baby and fashion tiles, which differ only in the three extras they pass.
     */
    private void openMamaCommon(String type, String title, String url) {
        Intent intent = new Intent(context, MaMaCommonActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Builds the trailing tile of a product strip: a 90 dp white square with the more icon; jinkou
     * picks the title and action ChooseActivity receives.
     */
    private ImageView createMoreButton(final boolean jinkou) {
        ImageView imageView = new ImageView(context);
        int size = AppUtils.dpToPixels(90.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Margins and padding are raw pixels, while the square size is converted from dp.
        layoutParams.leftMargin = 16;
        layoutParams.rightMargin = 16;
        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(18, 18, 18, 18);

        imageView.setBackgroundColor(Color.WHITE);
        imageView.setImageResource(R.mipmap.icon_more);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChooseActivity.class);
                if(jinkou) {
                    intent.putExtra("title", "进口优选");
                    intent.putExtra("action", "jinkou");
                } else {
                    intent.putExtra("title", "大牌优选");
                    intent.putExtra("action", "dapai");
                }
                context.startActivity(intent);
            }
        });
        return imageView;
    }

    /**
     * Every config list is copied into a new ArrayList for the extras, and showClose is always
     * true here.
     */
    private void openWebView(String url, String title, boolean showTip) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showTip", showTip);
        intent.putStringArrayListExtra("ads", new ArrayList<String>(App.getInstance().config.ads));
        intent.putStringArrayListExtra("tag", new ArrayList<String>(App.getInstance().config.detailTag));
        intent.putStringArrayListExtra("needDealTag", new ArrayList<String>(App.getInstance().config.needDealTag));
        intent.putStringArrayListExtra("idTag", new ArrayList<String>(App.getInstance().config.idTag));
        intent.putStringArrayListExtra("newWebView", new ArrayList<String>(App.getInstance().config.newWebViewTags));
        intent.putExtra("showClose", true);
        context.startActivity(intent);
    }

    /**
     * Rebuilds the row from scratch; removeAllViews first means repeated binds do not stack items.
     */
    private void fillProductList(LinearLayout parent, final List<Product> products) {
        parent.removeAllViews();
        for(final Product product : products) {
            View view = inflater.inflate(R.layout.item_product, null);
            ImageView image = view.findViewById(R.id.image);
            ImageLoader.loadProduct(product.pic, image);
            TextView title = view.findViewById(R.id.title);
            title.setText(product.productTitle);
            TextView price = view.findViewById(R.id.price);
            price.setText("￥" + AppUtils.formatMoney(product.price));
            TextView productCoupon = view.findViewById(R.id.product_coupon);
            // The coupon label shows only when config shows coupons and the amount is positive.
            if(!App.getInstance().config.showCoupon || product.coupon <= 0) {
                productCoupon.setVisibility(View.GONE);
            } else {
                productCoupon.setText(product.coupon + "元券");
            }
            parent.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    // Unlike the feed rows, the coupon flag travels in the Bundle together with
                    // the product.
                    bundle.putBoolean("coupon", App.getInstance().config.showCoupon);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Lays out one card per product followed by the more button, all in the given container.
     */
    private void fillJinkouProducts(int totalHeight, LinearLayout parent, final List<Product> products) {
        parent.removeAllViews();
        // The 200 by 80 dp size is replaced just below by values derived from totalHeight, and
        // this one params object is shared by every card.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(AppUtils.dpToPixels(200.0F), AppUtils.dpToPixels(80.0F));
        layoutParams1.leftMargin = 16;
        // Example: totalHeight 420 gives backHeight (int)(420 * 1.3) = 546, so each card is 546 px
        // wide and 273 px high.
        int backHeight = (int) (totalHeight * 1.3f);
        layoutParams1.width = backHeight;
        layoutParams1.height = backHeight / 2;
        for(final Product product : products) {
            View view = inflater.inflate(R.layout.item_jinkou_product, null);
            view.setLayoutParams(layoutParams1);

            ImageView image = view.findViewById(R.id.image);
            ImageLoader.loadProduct(product.pic, image);
            TextView title = view.findViewById(R.id.title);
            title.setText(product.productTitle);
            TextView price = view.findViewById(R.id.price);
            // The price line is price minus coupon, whichever way the coupon text is shown.
            price.setText("到手价￥" + AppUtils.formatMoney(product.price - product.coupon));
            TextView productCoupon = view.findViewById(R.id.coupon);
            if(!App.getInstance().config.showCoupon || product.coupon <= 0) {
                productCoupon.setText("限时" + product.coupon + "折");
            } else {
                productCoupon.setText(product.coupon + "元券");
            }
            parent.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    bundle.putBoolean("coupon", App.getInstance().config.showCoupon);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }

        // Position 9 (the big-brand products) opens the "dapai" chooser; position 8 opens "jinkou".
        Shits daPai = App.getInstance().config.daPaiShits;
        parent.addView(createMoreButton(daPai == null || products != daPai.products));
    }

    /**
     * Type 101 banners open the shared web view with the banner's name as title; others go to
     * BannerActivity carrying the whole Banner.
     */
    private void onBannerClick(Banner banner) {
        MobclickAgent.onEvent(context, "new_banner");
        if(banner.type == 101) {
            openWebView(banner.url, banner.name, banner.showTip);
        } else {
            Intent intent = new Intent(context, BannerActivity.class);
            intent.putExtra("banner", banner);
            context.startActivity(intent);
        }
    }

    /**
     * type is 0 or 1 as passed by the two tiles in section 1, sent with the title as extras.
     */
    private void openRank(int type, String title) {
        Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Counts the feed products plus the twelve sections.
        return products.size() + 12;
    }

    /**
     * Copies the given list, then rebuilds bannerUrls in the same order; a null list throws from
     * addAll.
     */
    public void setBanners(List<Banner> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        this.bannerUrls.clear();
        for(Banner banner : this.banners) {
            this.bannerUrls.add(banner.imgUrl);
        }
        // Refreshes every row, not only the banner at position 0.
        notifyDataSetChanged();
    }

    /**
     * Changes the caller's list: entries equal to held products are dropped before merging, so
     * holding A and B and receiving B and C with first true gives C, A, B.
     */
    public void addProducts(List<Product> products, boolean first) {
        // A list AppUtils.isEmpty accepts returns at once without notifying.
        if(AppUtils.isEmpty(products)) {
            return;
        }
        products.removeAll(this.products);
        if(first) {
            this.products.addAll(0, products);
        } else {
            this.products.addAll(products);
        }
        notifyDataSetChanged();
    }

    /**
     * Requires more than 3 minutes of use, since 3 * 60 * 1000 = 180000 ms. Logged-in users see
     * the red packet. Otherwise a login starts and claimRedPacket runs again after it succeeds.
     */
    public void claimRedPacket(final Activity activity) {
        if(App.getInstance().consumeTime <= 3 * 60 * 1000) {
            ToastUtils.showShortToast("使用App超过3分钟才能领取红包哦...");
            return;
        }
        // A logged-in user goes straight to showRedPacket; the login path calls this method again,
        // so the time check runs once more.
        if(App.getInstance().user != null) {
            showRedPacket(activity);
        } else {
            new LoginHelper().startLogin(new CompleteCallback() {
                @Override
                public void onComplete(Object result) {
                    onLoginComplete((User) result);
                }

                public void onLoginComplete(User user) {
                    // After a failed login, claimRedPacket is not run again.
                    if(user == null) {
                        ToastUtils.showShortToast("登录失败，请重试~");
                        return;
                    }
                    claimRedPacket(activity);
                }
            }, false);
        }
    }

    /**
     * With no config.activity the RedPacketActivity screen opens; otherwise an ActivityDialog
     * built from it is shown over the given activity.
     */
    private void showRedPacket(Activity activity) {
        if(App.getInstance().config.activity == null) {
            Intent intent = new Intent(activity, RedPacketActivity.class);
            activity.startActivity(intent);
        } else {
            ActivityDialog dialog = new ActivityDialog(activity, App.getInstance().config.activity);
            dialog.show();
        }
    }

    /**
     * Each holder binds its inflated root once through DataBindingUtil, and the bind code reaches
     * every view through that generated binding.
     */
    class OtherPromotionViewHolder extends RecyclerView.ViewHolder {

        ItemMainOtherPromotionBinding binding;

        public OtherPromotionViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    class OtherViewHolder extends RecyclerView.ViewHolder {

        ItemMainOtherBinding binding;

        public OtherViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Shared by positions 8 and 9.
     */
    class DaPaiViewHolder extends RecyclerView.ViewHolder {

        ItemMainDapaiBinding binding;

        public DaPaiViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    class TodayViewHolder extends RecyclerView.ViewHolder {

        ItemMainTodayBinding binding;

        public TodayViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    class MamaViewHolder extends RecyclerView.ViewHolder {

        ItemMainMamaBinding binding;

        public MamaViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Shared by positions 2, 3 and 5.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {

        ItemMainAdBinding binding;

        public AdViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Holder for every feed row from position 12 up.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        FeatureListItemBinding binding;

        public ProductViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Holder for position 10; its updateTimeView becomes countdownView when bound.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {

        ItemMainBrandBinding binding;

        public BrandViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        ItemMainCouponBinding binding;


        public CouponViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }


    /**
     * Holder for position 0; its banner widget receives the URL list and a click callback on each
     * bind.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        ItemMainBannerBinding binding;

        public BannerViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Static with a weak reference so queued messages do not keep the adapter reachable; once the
     * adapter is collected or has no countdown view, no new message is sent and the tick stops.
     */
    static class CountdownHandler extends Handler {

        WeakReference<MainAdapter> adapterRef;

        public CountdownHandler(MainAdapter adapter){
            super();
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            if(adapterRef == null || adapterRef.get() == null){
                return;
            }
            MainAdapter adapter = adapterRef.get();
            if(adapter.countdownView == null) {
                return;
            }

            // config.remainTime is an absolute deadline in epoch milliseconds, and the difference
            // from now is what is left.
            long remainTime = App.getInstance().config.remainTime - System.currentTimeMillis();
            if(remainTime <= 0) {
                remainTime = 0;
                // On expiry this tick shows zero and the deadline moves 15 * 1000 * 60 = 900000 ms
                // ahead, so the countdown restarts from 15 minutes.
                App.getInstance().config.remainTime = System.currentTimeMillis() + (15 * 1000 * 60);
            }
            // Passes the remaining milliseconds to timeFormat, which reads the minute and second
            // fields from that value.
            adapter.countdownView.setText(adapter.timeFormat.format(remainTime));
            // Schedules the next tick one second later on this same handler.
            this.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
