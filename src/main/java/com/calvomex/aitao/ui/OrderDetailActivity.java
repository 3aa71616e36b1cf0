/*
 * Shows one order's details, either from an Order passed in the intent or, when none is passed, by
 * fetching one with the order_id extra. Both paths end in bindOrder, which fills the bound layout
 * and wires the product row to open the product screen. A failed fetch shows the base class's fail
 * view. loadFailed then decides whether the retry action fetches the same id again or asks for a
 * new one through InputDialog. When the find_order extra is set, a successful fetch also reports
 * whether the order belongs to the signed-in user.
 */
package com.calvomex.aitao.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Order;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.ActivityOrderDetailBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.aitao.widget.InfoDialog;
import com.calvomex.aitao.widget.InputDialog;
import com.calvomex.aitao.widget.TipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailActivity extends BaseFragmentActivity {

    private ActivityOrderDetailBinding binding;
    private Order order;
    private String orderId;
    /**
     * Set from the find_order extra. showFindResult reports ownership after a fetch only when this
     * is true.
     */
    private boolean findOrder;
    /**
     * Shared by every timestamp field. SimpleDateFormat is not thread-safe, but here it is only
     * used on the main thread, from onCreate or from the main-thread subscriber.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * True after a network error and false after the server answered with a non-200 code.
     * onRetryClick reads it to choose between fetching again and asking for a new id.
     */
    private boolean loadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail);
        order = getIntent().getParcelableExtra("bean");
        orderId = getIntent().getStringExtra("order_id");
        findOrder = getIntent().getBooleanExtra("find_order", false);
        // A passed-in order skips the network fetch entirely, so orderId may stay null on that
        // path.
        if (order != null) {
            bindOrder();
        } else {
            loadOrder();
        }
        binding.titleBar.back.setVisibility(View.VISIBLE);
        binding.titleBar.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bindOrder() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.titleBar.appTitle.setText("订单详情");
        ImageLoader.loadProduct(order.pic, binding.productImage);
        binding.productTitle.setText(order.itemTitle);
        binding.priceText.setText("￥" + AppUtils.formatMoney(order.price));
        // The checks run in priority order: a positive refundStatus wins over deposit, deposit
        // over refundTag, and refundTag over tkStatus. For example, refundStatus 0, deposit false,
        // refundTag 0 and tkStatus 12 give the payment label. A tkStatus outside 3, 12, 13 and 14
        // leaves the status empty.
        String status = "";
        if (order.refundStatus == 4) {
            status = "维权创建";
        } else if (order.refundStatus == 2) {
            status = "维权成功";
        } else if (order.refundStatus == 11) {
            status = "发生多次维权，待处理";
        } else if (order.refundStatus > 0) {
            status = "维权中...";
        } else if (order.deposit) {
            status = "预售订单";
        } else if (order.refundTag == 1) {
            status = "维权订单";
        } else if (order.tkStatus == 3) {
            status = "订单结算";
        } else if (order.tkStatus == 12) {
            status = "订单付款";
        } else if (order.tkStatus == 13) {
            status = "订单失效";
        } else if (order.tkStatus == 14) {
            status = "订单成功";
        }
        // A non-empty flowSource is appended in parentheses and marked with an info icon.
        // Otherwise the icon is cleared, so the view matches the current order.
        if (!AppUtils.isEmpty((Object) order.flowSource)) {
            status += "(" + order.flowSource + ")";
            binding.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_gray_info), null);
        } else {
            binding.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        binding.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads order at click time, so the check follows the field's current value
                // rather than the value it had at bind time.
                if (AppUtils.isEmpty((Object) order.flowSource)) {
                    return;
                }
                new InfoDialog(OrderDetailActivity.this).show();
            }
        });
        binding.statusText.setText(status);
        binding.orderIdText.setText(order.tradeParentId);
        // Date treats createTime as epoch milliseconds.
        binding.createTimeText.setText(dateFormat.format(new Date(order.createTime)));
        binding.payPriceText.setText("￥" + AppUtils.formatMoney(order.payPrice));
        binding.earningTimeText.setText(order.earningTime);
        binding.itemNumText.setText("X " + order.itemNum);
        // With an empty mobile, the view keeps whatever text the layout gave it.
        if (!AppUtils.isEmpty((Object) order.mobile)) {
            binding.mobileText.setText(order.mobile);
        }

        if (order.refundTag == 0) {
            binding.orderStateText.setText("有效订单");
        } else {
            binding.orderStateText.setText("订单维权");
        }
        binding.redMoneyText.setText("￥" + order.redMoney);
        // A receiveTime of 0 gets a fixed waiting message. Otherwise, a receivedRedMoney of 2 or
        // more shows the time it was received, and lower values show the time it can be received.
        // This is the same threshold the state label below uses.
        if (order.receiveTime == 0) {
            binding.receiveTimeText.setText("确认收货后7天领取");
        } else {
            long receiveTime = order.receiveTime;
            if (order.receivedRedMoney >= 2) {
                binding.receiveTimeText.setText(dateFormat.format(new Date(order.receiveRedMoneyTime)) + " 已领取");
            } else {
                binding.receiveTimeText.setText(dateFormat.format(new Date(receiveTime)) + " 可领取");
            }
        }
        if (order.receivedRedMoney <= 1) {
            binding.receiveStateText.setText("未领取");
        } else {
            binding.receiveStateText.setText("已领取");
        }
        binding.productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProduct(order);
            }
        });
    }

    private void openProduct(Order order) {
        Intent intent = new Intent();
        Product product2 = new Product();
        // numIid must hold a decimal long, since a null or non-numeric value makes parseLong throw
        // NumberFormatException. Only productId is set on the Product that is passed on.
        product2.productId = Long.parseLong(order.numIid);
        intent.setClass(OrderDetailActivity.this, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product2);
        intent.putExtras(bundle);
        OrderDetailActivity.this.startActivity(intent);
    }

    private void loadOrder() {
        showLoading();
        // The request runs on the IO scheduler, and both callbacks run on the main thread, where
        // views can be touched.
        RetrofitClient.getInstance().createJsonApiService()
                .getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<Order>>() {
                    @Override
                    public void call(Response<Order> orderResponse) {
                        dismissLoading();
                        // Only code 200 counts as success. bindOrder then makes the content
                        // visible, and showFindResult may toast the ownership result.
                        if (orderResponse.code == 200) {
                            order = orderResponse.data;
                            bindOrder();
                            showFindResult();
                        } else {
                            // Setting false here makes the retry action open the id input dialog
                            // instead of repeating a lookup the server already rejected. The
                            // current id appears in the message only when no order is held yet.
                            loadFailed = false;
                            String msg = order != null ? "未找到该订单信息" : ("未找到该订单信息\n当前订单号为：" + orderId);
                            showFailView(R.mipmap.icon_no_data, msg, "重新输入订单号", 0);
                            TipDialog dialog = new TipDialog(OrderDetailActivity.this,
                                    "未找到该订单信息，请按照如下步骤排查：\n" +
                                            "1：请确认订单号是否正确;\n" +
                                            "2：联系客服解决？");
                            dialog.show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoading();
                        // A transport error keeps the same orderId, so retry fetches it again
                        // unchanged.
                        loadFailed = true;
                        showFailView(R.mipmap.icon_no_data, "亲，网络似乎有点小异常", "点击重试", 0);
                    }
                });
    }

    private void showFindResult() {
        if (!findOrder) {
            return;
        }
        // An order without a uid counts as a failed retrieval. Otherwise the uid is compared with
        // the signed-in user's uid to tell a successful claim from one already held by someone
        // else.
        if (order == null || AppUtils.isEmpty((Object) order.uid)) {
            ToastUtils.showShortToast("订单找回失败");
        } else {
            if (order.uid.equals(App.getInstance().user.uid)) {
                ToastUtils.showShortToast("订单找回成功");
            } else {
                ToastUtils.showShortToast("订单已经被认领");
            }
        }
    }

    @Override
    protected void onRetryClick() {
        // The entered content replaces orderId before the fetch, so any later retry after a
        // network error also uses the new id.
        if (loadFailed) {
            loadOrder();
        } else {
            new InputDialog(this, new CompleteCallback<String>() {
                @Override
                public void onComplete(String content) {
                    orderId = content;
                    loadOrder();
                }
            }
            ).show();
        }
    }
}
