/*
 * Shows the ads from App's mainOtherAd as image rows of one shared height, computed once in the
 * constructor from the screen width, the column count and the first ad's rate. A click dispatches
 * on the ad type: 101 opens a web view with the config's tag lists, 102 a custom ad screen, 103 a
 * product list, and 104 a product detail built from the ad's cid. Any other type does nothing.
 */
package com.calvomex.aitao.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.CustomAd;
import com.calvomex.aitao.bean.MainOtherAd;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.databinding.ItemMainOtherItemBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.CommProductListActivity;
import com.calvomex.aitao.ui.CustomAdActivity;
import com.calvomex.aitao.ui.ProductDetailActivity;
import com.calvomex.aitao.ui.WebViewActivity;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MainOtherAdAdapter extends RecyclerView.Adapter {
    private List<CustomAd> ads = new ArrayList<>();
    private Context context;
    /**
     * Stays 0 when there are no ads, which also leaves getItemCount at 0.
     */
    private int itemHeight;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((AdHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    public MainOtherAdAdapter(Context context) {
        if (App.getInstance().other != null) {
            MainOtherAd mainOtherAd = App.getInstance().other.mainOtherAd;
            if (mainOtherAd != null && !AppUtils.isListEmpty(mainOtherAd.ads)) {
                this.ads.addAll(mainOtherAd.ads);

                CustomAd customAd = ads.get(0);
                // Example: a 1080-px screen, 2 columns and rate 1.5 give (1080 - 30) / 2 / 1.5 =
                // 350 pixels.
                int width = AppUtils.getScreenSize(App.getInstance()).x;
                // 按列数和第一个广告的宽高比计算图片高度
                itemHeight = (int) ((width - 30) / mainOtherAd.column / customAd.rate);
            }
        }

        this.context = context;
    }

    @NonNull
    public AdHolder createHolder(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_other_item, null);
        AdHolder itemHolder = new AdHolder(view);
        return itemHolder;
    }

    /**
     * The image may have no layout params before it is attached, so new MATCH_PARENT-wide params
     * are created; otherwise only the height is replaced, giving every row the same height.
     */
    public void bindHolder(@NonNull AdHolder holder, int position) {
        final CustomAd customAd = ads.get(position);

        ViewGroup.LayoutParams params = holder.binding.image.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    itemHeight);
        } else {
            params.height = itemHeight;
        }
        holder.binding.image.setLayoutParams(params);
        ImageLoader.loadHotPoster(customAd.pic, holder.binding.image);

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd(customAd);
            }
        });
    }

    private void openAd(CustomAd customAd) {
        // The config lists are copied into ArrayLists because putStringArrayListExtra accepts only
        // ArrayList; this branch needs App's config to be loaded.
        if (customAd.type == 101) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", customAd.url);
            intent.putExtra("title", customAd.title);
            intent.putExtra("showTip", customAd.showTip);
            intent.putStringArrayListExtra("ads", new ArrayList<String>(App.getInstance().config.ads));
            intent.putStringArrayListExtra("tag", new ArrayList<String>(App.getInstance().config.detailTag));
            intent.putStringArrayListExtra("needDealTag", new ArrayList<String>(App.getInstance().config.needDealTag));
            intent.putStringArrayListExtra("idTag", new ArrayList<String>(App.getInstance().config.idTag));
            intent.putStringArrayListExtra("newWebView", new ArrayList<String>(App.getInstance().config.newWebViewTags));
            intent.putExtra("showClose", true);
            context.startActivity(intent);
        } else if (customAd.type == 102) {
            Intent intent = new Intent(context, CustomAdActivity.class);
            intent.putExtra("customAd", customAd);
            context.startActivity(intent);
        } else if (customAd.type == 103) {
            Intent intent = new Intent(context, CommProductListActivity.class);
            intent.putExtra("customAd", customAd);
            context.startActivity(intent);
        } else if (customAd.type == 104) {
            Product product = new Product(Long.parseLong(customAd.cid));
            Intent intent = new Intent();
            intent.setClass(context, ProductDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("product", product);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    class AdHolder extends RecyclerView.ViewHolder {
        ItemMainOtherItemBinding binding;

        public AdHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
