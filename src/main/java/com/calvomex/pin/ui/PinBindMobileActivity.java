/*
 * Lets the user enter a mobile number, which serves as the account id, and registers it with the
 * server. A tap on the bind button first validates the number. Through the isTip flag, the first
 * valid tap only shows a warning and later valid taps upload. upload saves the number locally and
 * posts a minimal profile as JSON. On success it puts the returned user and its uid into App,
 * returns result code 100 and closes.
 */
package com.calvomex.pin.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.ActivityAlipayBinding;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.ui.BaseFragmentActivity;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.StorageUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.pin.bean.PinUser;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PinBindMobileActivity extends BaseFragmentActivity {

    private ActivityAlipayBinding mDataBinding;
    /**
     * Set once and never cleared, so after the warning every valid tap uploads.
     */
    private boolean isTip = false;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_alipay);
        initView();

        ToastUtils.showShortToast("绑定手机号登录");
    }

    private void initView() {
        mDataBinding.titleInclude.back.setVisibility(View.VISIBLE);
        mDataBinding.mobileEdit.setHint("请输入您的手机号码");
        mDataBinding.titleInclude.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindMobile();
            }
        });
    }

    private void bindMobile() {
        // An invalid number shows its own toast inside verifyMobile and leaves isTip untouched, so
        // the warning still comes before the first real upload.
        if(verifyMobile()){
            // the first valid attempt only shows a warning; the next one uploads
            if(!isTip){
                isTip = true;
                ToastUtils.showLongToast("请确认绑定的支付宝手机号正确，手机号错误将无法获得返利");
            }else{
                upload();
            }
        }
    }

    private void upload() {
        mDataBinding.loadingLayout.showLoading();

        PinUser pinUser = new PinUser();
        pinUser.os = "Android";
        pinUser.uid = mDataBinding.mobileEdit.getText().toString();
        // Stored before the request, so the number persists under pin_mobile, the key
        // PinMainActivity reads at start, even when the upload fails.
        StorageUtils.put("pin_mobile", pinUser.uid);
        RetrofitClient.getInstance().createPinApiService().updatePinProfile(JSON.toJSONString(pinUser)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<PinUser>>() {
            @Override
            public void call(Response<PinUser> userResponse) {
                mDataBinding.loadingLayout.hide();
                // Any code other than 200 shows the server message and keeps the screen open for
                // another try.
                if (userResponse.code != 200) {
                    ToastUtils.showShortToast(userResponse.msg);
                } else {
                    App.getInstance().pinUser = userResponse.data;
                    ToastUtils.showShortToast("用户信息同步成功");
                    App.getInstance().pinMobile = userResponse.data.uid;
                    // Result code 100 signals a completed bind to a caller that started this
                    // activity for a result.
                    setResult(100);
                    finish();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A network or parse failure hides the spinner and asks the user to retry; nothing
                // in App changes.
                throwable.printStackTrace();
                mDataBinding.loadingLayout.hide();
                ToastUtils.showShortToast("登录失败，请重试");
            }
        });
    }

    private boolean verifyMobile() {
        String mobile = mDataBinding.mobileEdit.getText().toString();
        boolean isV = AppUtils.isMobileNumber(mobile);
        if (!isV) {
            ToastUtils.showShortToast("手机号不合法，请重试。如果手机号正确，请联系客服解决");
        }
        return isV;
    }
}
