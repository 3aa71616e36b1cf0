/*
 * Binds a list of Order records into RecyclerView rows that show a product, a small QR image and
 * rebate text built as HTML. onBindViewHolder fills each OrderViewHolder from the order and its
 * product, and turns the commission into three tiered rebate lines through buildFanLi. A row click
 * opens either a tip dialog or a share dialog that carries order.x400qrUrl, and the tip dialog's
 * answer chooses between FanLiAdviseActivity and the share dialog. The constructor's Context is
 * cast to Activity on both paths, so it must be an Activity.
 */
package com.calvomex.tao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.tao.activity.FanLiAdviseActivity;
import com.calvomex.tao.bean.Order;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.dialog.OrderTipDialog;
import com.calvomex.tao.dialog.ShareDialog;
import com.calvomex.tao.listener.OnBooleanListener;
import com.calvomex.tao.manager.ImageLoader;
import com.calvomex.tao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderViewHolder> {

    /**
     * Shared pieces for the HTML builders: a text prefix, an opening font and strong tag pair that
     * colours the number, the matching closing tags and a currency suffix. Html.fromHtml later
     * turns the joined string into styled text.
     */
    private static final String descPref = "邀请好友最多可返利";
    private static final String colorStart = "<font color=#ff555e><strong>";
    private static final String colorEND = "</strong></font>";
    private static final String descEND = "元";
    private static final String fanliPref0 = "邀请";
    private static final String fanliPref1 = "位好友可返利";

    /**
     * Adapter-owned list; the constructor copies the caller's orders into it rather than keeping
     * the caller's list.
     */
    private List<Order> mOrders = new ArrayList<>();
    private Context mContext = null;

    public OrderAdapter(Context context, List<Order> orders) {
        this.mContext = context;
        if(!CommonUtils.isEmptyList(orders)) {
            mOrders.addAll(orders);
        }

    }

    /**
     * Prepends the new orders so they appear above the rows already shown, then redraws every row.
     * Null or empty input changes nothing.
     */
    public void addData(List<Order> orders) {
        if(!CommonUtils.isEmptyList(orders)) {
            mOrders.addAll(0, orders);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list; edits made through it are not followed by any notify call.
     */
    public List<Order> getDataSource() {
        return mOrders;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_supper_order, null);
        OrderViewHolder viewHolder = new OrderViewHolder(contentView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        final Order order = mOrders.get(position);
        final Product product = order.product;
        // The row shows order.x200qrUrl, while the click handler below passes order.x400qrUrl on
        // to the dialogs.
        ImageLoader.displayImage(order.x200qrUrl, holder.qrImageView);
        holder.time.setText("下单时间："+order.shortTime);
        holder.title.setText(order.product.mTitle);
        holder.fanliDesc.setText(Html.fromHtml(buildDesc(order)));
        holder.fanli1.setText(Html.fromHtml(buildFanLi(order, 1)));
        holder.fanli2.setText(Html.fromHtml(buildFanLi(order, 2)));
        holder.fanli3.setText(Html.fromHtml(buildFanLi(order, 3)));
        holder.productPrice.setText("￥"+product.mPromotionPrice);
        ImageLoader.displayImage(product.mImageUrl, holder.productImageview);
        holder.volumeTextView.setText("月销"+product.mVolume);
        holder.awardTextView.setText(Html.fromHtml(buildAward(order.award)));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While CommonUtils.isReadAdvise returns false, the tip dialog comes before
                // sharing; once it returns true, a click goes straight to the share dialog.
                if(!CommonUtils.isReadAdvise()){
                    openChooseDialog(order.x400qrUrl);
                }else {
                    openShareDialog(order.x400qrUrl);
                }

            }
        });
    }

    /**
     * A true answer from the listener opens the advice page, and a false answer falls through to
     * sharing the same QR URL.
     */
    private void openChooseDialog(final String qrCodeStr) {
        OrderTipDialog dialog = new OrderTipDialog(mContext);
        dialog.setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onClick(boolean b) {
               if(b){
                   gotoAdvisePage();
               }else {
                   openShareDialog(qrCodeStr);
               }
            }
        });
        dialog.show();
    }

    private void gotoAdvisePage() {
        // Requires mContext to be an Activity; any other Context fails this cast with
        // ClassCastException.
        Activity activity = (Activity)mContext;
        Intent intent = new Intent(activity, FanLiAdviseActivity.class);
        activity.startActivity(intent);
    }

    private void openShareDialog(String qrCodeStr) {
        ShareDialog shareDialog = new ShareDialog((Activity)mContext);
        // The share dialog is handed a new Product whose id is "recommend" and whose image is the
        // QR URL. This is how it learns what to share; the object is not taken from the order
        // list.
        Product product = new Product();
        product.mProductId = "recommend";
        product.mImageUrl = qrCodeStr;
        shareDialog.setShareBean(product);
        shareDialog.setTips("邀请好友帮我累积返利");
        shareDialog.show();
    }

    private String buildAward(float award) {
        StringBuilder builder = new StringBuilder();
        builder.append("当前奖励").append(colorStart).append(award).append(colorEND).append(descEND);
        return builder.toString();
    }

    private String buildDesc(Order order) {
        StringBuilder builder = new StringBuilder();
        builder.append(descPref).append(colorStart).append(order.commission).append(colorEND).append(descEND);
        return builder.toString();
    }

    /**
     * Maps count 1, 2 and 3 to 0.2, 0.5 and 1.0 of the commission, and any other count keeps 0.2.
     * With a commission of 10.0 and a count of 2, fanli is 10.0 * 0.5 = 5.0; the line then shows 2
     * and 5.0 each inside the colour tags, followed by the currency suffix.
     */
    private String buildFanLi(Order order, int count) {
        float frac = 0.2F;
        if(count == 2) {
            frac = 0.5F;
        }else if(count == 3){
            frac = 1.0F;
        }
        float fanli = order.commission * frac;

        StringBuilder builder = new StringBuilder();
        builder.append(fanliPref0).append(colorStart).append(count).append(colorEND);
        builder.append(fanliPref1).append(colorStart).append(fanli).append(colorEND).append(descEND);
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        return mOrders.size();
    }
}
