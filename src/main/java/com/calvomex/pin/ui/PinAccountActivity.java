/*
 * Shows the account screen with the available, month and today money figures, a button that copies
 * a support contact id to the clipboard, and a link to the order list. initView fills the figures
 * at once from the user cached on App. initData then asks the server for a fresh profile and, on
 * the main thread, overwrites both the cache and the same three views. The profile is looked up by
 * the mobile number held in App.pinMobile.
 */
package com.calvomex.pin.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.PinAccountActivityBinding;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.BaseFragmentActivity;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.pin.bean.PinUser;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PinAccountActivity extends BaseFragmentActivity {
    private PinAccountActivityBinding mDataBinding;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The binding must exist before initView and initData run, since both write to its views.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.pin_account_activity);

        initView();

        initData();
    }

    private void initView() {
        mDataBinding.title.appTitle.setText("账户中心");
        mDataBinding.title.back.setVisibility(View.VISIBLE);
        mDataBinding.title.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Reads whatever profile an earlier screen left in the App singleton; the server reply in
        // initData may replace it later.
        PinUser pinUser = App.getInstance().pinUser;
        mDataBinding.avaliableMoney.setText(AppUtils.formatMoney(pinUser.remainMoney));
        mDataBinding.monthIncome.setText(AppUtils.formatMoney(pinUser.expectMonthMoney));
        mDataBinding.todayIncome.setText(AppUtils.formatMoney(pinUser.expectTodayMoney));

        mDataBinding.withDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the fixed contact id as plain text with an empty label. A long toast then
                // tells the user to paste it into a chat app and ask support for a withdrawal.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String wechat = "support_example";
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", wechat));
                ToastUtils.showLongToast("已复制客服微信号到剪切板，打开微信粘贴并添加好友后，可向客服申请提现");
            }
        });

        mDataBinding.orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PinAccountActivity.this, PinOrderActivity.class);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        String uid = App.getInstance().pinMobile;
        // The cast binds the call to the Object overload of isEmpty at compile time. With no
        // stored mobile number, no request is made and the cached figures stay.
        if(!AppUtils.isEmpty((Object) uid)){
            // refresh the cached user and the money fields
            RetrofitClient.getInstance().createPinApiService().getPinProfile(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<PinUser>>() {
                @Override
                public void call(Response<PinUser> pinUserResponse) {
                    // A reply without data leaves both the cache and the displayed figures
                    // unchanged.
                    if (pinUserResponse.data == null) {
                        return;
                    }
                    App.getInstance().pinUser = pinUserResponse.data;
                    PinUser pinUser = pinUserResponse.data;
                    mDataBinding.avaliableMoney.setText(AppUtils.formatMoney(pinUser.remainMoney));
                    mDataBinding.monthIncome.setText(AppUtils.formatMoney(pinUser.expectMonthMoney));
                    mDataBinding.todayIncome.setText(AppUtils.formatMoney(pinUser.expectTodayMoney));
                }
            }, new Action1<Throwable>() {
                // Errors are dropped, so a failed request just leaves the values shown by
                // initView.
                @Override
                public void call(Throwable throwable) {
                }
            });
        }
    }

}
