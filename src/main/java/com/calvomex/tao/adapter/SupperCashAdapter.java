/*
 * Lists products with their price, original price, sales and cashback, and lets the user buy or
 * remove each one. A row tap first checks isCanBuy: blocked products only show a toast, while
 * others open the product's taokeLink through the Alibaba SDK ItemService. Orders that the SDK
 * reports as paid are passed to CommonUtils.uploadOrder. The delete button sends a delete request
 * for the product id through NetService, drops the item from the local list and redraws.
 */
package com.calvomex.tao.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.calvomex.aitao.R;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.manager.ImageLoader;
import com.calvomex.tao.net.NetService;
import com.calvomex.tao.utils.CommonUtils;
import com.calvomex.tao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SupperCashAdapter extends RecyclerView.Adapter<SupperProductViewHolder> {

    /**
     * Prefixes for the sales count and the cashback text.
     */
    public static final String TAG_SELLS = "已售:";
    public static final String TAG_BACK = "返现";

    private List<Product> mProducts = new ArrayList<>();
    private Context mContext = null;

    public SupperCashAdapter(Context context, List<Product> products) {
        this.mContext = context;
        if(!CommonUtils.isEmptyList(products)) {
            mProducts.addAll(products);
        }

    }

    /**
     * Appends a batch after the current items and redraws every row.
     */
    public void addLast(List<Product> products) {
        mProducts.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public SupperProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_supper_product_list, null);
        SupperProductViewHolder viewHolder = new SupperProductViewHolder(contentView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SupperProductViewHolder holder, int position) {
        final Product bean = mProducts.get(position);
        ImageLoader.displayImage(bean.mImageUrl, holder.productImage);
        holder.productTitle.setText(bean.mTitle);
        holder.productPrice.setText("￥" + String.valueOf(bean.mPromotionPrice));
        // Concatenating with an empty string turns the numeric original price into text.
        holder.productSourcePrice.setText(""+bean.mPrice);
        holder.productVolume.setText(buildSells(bean.mVolume));
        holder.cashBack.setText(TAG_BACK+""+bean.commission);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isCanBuy is false, the toast is the only outcome and no SDK call is made.
                if(!bean.isCanBuy) {
                    ToastUtils.show(R.string.dont_buy);
                }else {
                    ItemService itemService = AlibabaSDK.getService(ItemService.class);
                    // Needs mContext to be an Activity. onPaySuccess uploads only when the result
                    // exists and lists at least one paid order, and onFailure does nothing.
                    itemService.showPage((Activity) mContext, new TradeProcessCallback() {
                        @Override
                        public void onPaySuccess(TradeResult tradeResult) {
                            if(tradeResult != null && !CommonUtils.isEmptyList(tradeResult.paySuccessOrders)) {
                                CommonUtils.uploadOrder(tradeResult.paySuccessOrders);
                            }
                        }

                        @Override
                        public void onFailure(int i, String s) {

                        }
                    }, null, bean.taokeLink);
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request's result is not checked before the local removal.
                // List.remove(Object) drops the first element equal to bean.
                delete(bean.mProductId);
                mProducts.remove(bean);
                SupperCashAdapter.this.notifyDataSetChanged();
            }
        });
    }

    private void delete(String productId) {
        // The product id is appended as the productId query value of the delete action.
        String url="http://www.shop-api.example/aitao/api/v2/inner/supper_taoke?action=delete&productId="+productId;
        NetService.getInstance().sendRequest(url);
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    private String buildSells(int volume) {
        return TAG_SELLS+volume;
    }

    public List<Product> getDataSource() {
        return mProducts;
    }
}
