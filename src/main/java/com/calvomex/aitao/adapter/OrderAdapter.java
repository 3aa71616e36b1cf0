/*
 * Shows orders in a RecyclerView with each order's red-packet amount, claim time and a button to
 * double the packet. Tapping a row opens a tip dialog whose answer either starts a share menu or
 * sends a request to open the packet; the double button sends a separate request. Both requests go
 * through the JSON API service with RxJava, running on an IO thread and delivering results on the
 * main thread. There the open result adds to the app user's total, and the double result patches
 * the matching order and redraws its row. The context must be an Activity, since the dialog and
 * the share menu cast it to one.
 */
package com.calvomex.aitao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Order;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.ShareMenu;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.ItemOrderBinding;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.BindMobileActivity;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.aitao.widget.RedTipDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    private List<Order> orders = new ArrayList<>();
    private Context context;
    /**
     * Formats the claim date shown in each row.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Counts failed double requests for the adapter's whole life and is never reset, so from the
     * third failure on the other message is shown.
     */
    private int failCount = 0;

    public OrderAdapter(Context context) {
        this.context = context;
    }

    public void setOrders(List<Order> orders) {
        // An empty list leaves the rows already shown in place.
        if (!AppUtils.isEmpty(orders)) {
            this.orders.clear();
            this.orders.addAll(orders);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, null);
        OrderViewHolder holder = new OrderViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        final Order bean = orders.get(position);
        // The amount and the 元 sign come first, and end marks their length so both spans cover
        // just that part. For a redMoney of 1.5 the text is 1.5元, a line break and 红包, and the
        // spans run over indexes 0 to 4.
        StringBuilder builder = new StringBuilder();
        builder.append(bean.redMoney).append("元");
        int end = builder.length();
        builder.append("\n红包");
        SpannableString sp = new SpannableString(builder.toString());
        sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color)), 0, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The size is 40 pixels, since AbsoluteSizeSpan without its dip flag reads the value as
        // pixels.
        sp.setSpan(new AbsoluteSizeSpan(40), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.binding.redAmount.setText(sp);
        holder.binding.productTitle.setText(bean.itemTitle);
        // A zero receiveTime gets a fixed notice instead of a date.
        if (bean.receiveTime == 0) {
            holder.binding.redTime.setText("确认收货后第7天可领取");
        } else {
            // The claim date is seven days after receiveTime: 7 × 24 × 3,600,000 ms = 604,800,000
            // ms. This product still fits in an int before it is added to the long.
            long time = bean.receiveTime + 1 * 7 * 24 * 3600000;
            holder.binding.redTime.setText("领取时间：" + dateFormat.format(new Date(time)));
        }
        // A nonzero receivedRedMoney hides the double text and button. updateDoubledOrder copies
        // this field from the server's reply and redraws the row, which can hide them.
        if (bean.receivedRedMoney != 0) {
            holder.binding.doubDesc.setVisibility(View.GONE);
            holder.binding.doubRed.setVisibility(View.GONE);
        } else {
            holder.binding.doubDesc.setVisibility(View.VISIBLE);
            holder.binding.doubRed.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every bind so that a recycled holder always acts on the order now
        // at this position.
        holder.binding.doubRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDoubleRedPacket(bean);
            }
        });
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's Boolean is read by handleShareResult: true opens the share menu,
                // and false claims the packet.
                RedTipDialog dialog=new RedTipDialog((Activity)context);
                dialog.bindListener(new CompleteCallback<Boolean>(){
                    @Override
                    public void onComplete(Boolean o) {
                        handleShareResult(o,bean);
                    }
                });
                dialog.show();
            }
        });
    }

    private void handleShareResult(boolean openShare,Order order){
        if(!openShare){
            requestOpenRedPacket(order.tradeParentId);
        }else{
            ShareMenu shareMenu=new ShareMenu();
            shareMenu.executeClick((Activity)context);
        }
    }

    /**
     * Builds the open request. The same time string goes into the body and into the sign so the
     * two match. An error while building the JSON is only printed, and no request is sent.
     */
    private void requestOpenRedPacket(String oid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", App.getInstance().uid);
            jsonObject.put("mobile", App.getInstance().mobile);
            jsonObject.put("type", "1");
            jsonObject.put("oid", oid);
            String time = String.valueOf(System.currentTimeMillis());
            jsonObject.put("time", time);
            jsonObject.put("sign", AppUtils.makeSign(time, oid));
            openRedPacket(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openRedPacket(String json) {
        ToastUtils.showShortToast("红包打开中...");
        // The request runs on an IO thread and its result arrives on the main thread, where toasts
        // and starting activities are allowed.
        RetrofitClient.getInstance().createJsonApiService().openRedPacket(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<String>>() {
                    @Override
                    public void call(Response<String> response) {
                        handleOpenResult(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShortToast("网络异常，请重试");
                        throwable.printStackTrace();
                    }
                });
    }

    private void handleOpenResult(Response<String> response) {
        // Code -111 sends the user to bind a mobile number; any other code except 200 only shows
        // the server's message.
        if (response.code == -111) {//未绑定
            ToastUtils.showShortToast(response.msg);
            context.startActivity(new Intent(context, BindMobileActivity.class));
        } else if (response.code != 200) {
            ToastUtils.showLongToast(response.msg);
        } else {
            // On success data holds the amount as text. It is parsed and added to the cached user
            // total; for example, data 2.5 raises a total of 10 to 12.5.
            float redPacket = Float.parseFloat(response.data);
            App.getInstance().user.totalMoney += redPacket;
            ToastUtils.showLongToast("成功领取" + response.data + "元红包");
        }
    }

    private void requestDoubleRedPacket(final Order order) {
        ToastUtils.showShortToast("红包翻倍中...");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", App.getInstance().uid);
            jsonObject.put("oid", order.tradeParentId);
            // Only uid and the order's tradeParentId are sent; on code 200 the reply's data is an
            // order with the new amounts.
            RetrofitClient.getInstance().createJsonApiService().createDoubleOrder(jsonObject.toString()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Response<Order>>() {
                        @Override
                        public void call(Response<Order> response) {
                            if (response.code != 200) {
                                ToastUtils.showShortToast(response.msg);
                            } else {
                                updateDoubledOrder(response.data);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            failCount++;
                            if (failCount < 3) {
                                ToastUtils.showShortToast("网络请求异常，请重试");
                            } else {
                                ToastUtils.showShortToast("请求异常，请联系客服解决");
                            }
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Finds the first order with the same tradeParentId, copies both money fields and redraws only
     * that row. index tracks the position because the loop is a for-each. If no order matches,
     * nothing changes and no toast appears.
     */
    private void updateDoubledOrder(Order data) {
        int index = -1;
        for (Order bean : orders) {
            ++index;
            if (!bean.tradeParentId.equals(data.tradeParentId)) {
                continue;
            }
            bean.redMoney = data.redMoney;
            bean.receivedRedMoney = data.receivedRedMoney;
            notifyItemChanged(index);
            ToastUtils.showShortToast("翻倍成功");
            break;
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        ItemOrderBinding binding;

        public OrderViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
