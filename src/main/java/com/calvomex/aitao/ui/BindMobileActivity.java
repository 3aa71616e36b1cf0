package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.User;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.ActivityAlipayBinding;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.LoginHelper;
import com.calvomex.aitao.utils.StorageUtils;
import com.calvomex.aitao.utils.ToastUtils;

import org.json.JSONObject;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Collects a mobile number and binds it on the server to the logged-in user's uid. A tap on the
 * bind button first checks that a uid exists, starting login if not, and that the number passes
 * AppUtils.isMobileNumber. The first valid tap only shows a reminder, and later ones post uid and
 * mobile as a JSON string. On code 200 the number is stored in App and StorageUtils and the screen
 * closes.
 */
public class BindMobileActivity extends BaseFragmentActivity {

    private ActivityAlipayBinding binding;
    /**
     * Set on the first valid tap and never cleared, so the reminder appears once per screen.
     */
    private boolean confirmTipShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alipay);
        setupViews();
        ToastUtils.showShortToast("绑定手机号就可以领取红包啦");
    }

    private void setupViews() {
        binding.titleInclude.back.setVisibility(View.VISIBLE);
        binding.titleInclude.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitBinding();
            }
        });
    }

    private void submitBinding() {
        if (validateInput()) {
            if (!confirmTipShown) {
                confirmTipShown = true;
                ToastUtils.showLongToast("请确认绑定的支付宝手机号正确，手机号错误将无法获得红包奖励");
            } else {
                binding.loadingLayout.showLoading();
                // JSONObject.put declares the checked JSONException, hence the try.
                try {
                    JSONObject object = new JSONObject();
                    object.put("uid", App.getInstance().uid);
                    // Read into a final local so that the callback stores exactly the submitted
                    // number, even if the field is edited meanwhile.
                    final String mobile = binding.mobileEdit.getText().toString();
                    object.put("mobile", mobile);
                    RetrofitClient.getInstance()
                            .createJsonApiService()
                            .bindMobile(object.toString())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    onBindResponse((Response<Void>) o);
                                }

                                public void onBindResponse(Response<Void> response) {
                                    binding.loadingLayout.hide();
                                    // Any other code keeps the screen open so the user can retry;
                                    // the loading view is hidden in both cases.
                                    if (response.code == 200) {
                                        ToastUtils.showShortToast("支付宝账号绑定成功");
                                        App.getInstance().mobile = mobile;
                                        StorageUtils.put("mobile", mobile);
                                        finish();
                                    } else {
                                        ToastUtils.showShortToast("绑定失败，请重试");
                                    }
                                }
                            }, new Action1() {
                                @Override
                                public void call(Object o) {
                                    onBindError((Throwable) o);
                                }

                                // Network errors also hide the loading view and leave the screen
                                // open.
                                public void onBindError(Throwable throwable) {
                                    ToastUtils.showShortToast("网络异常，请重试");
                                    throwable.printStackTrace();
                                    binding.loadingLayout.hide();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.loadingLayout.showLoading();
                }
            }
        }
    }

    /**
     * Returns false without checking the number when no uid is stored, after starting login; the
     * login callback ignores its user, so the user must tap again once logged in.
     */
    private boolean validateInput() {
        String uid = App.getInstance().uid;
        if (AppUtils.isEmpty((Object) uid)) {
            ToastUtils.showShortToast("淘宝账户验证中");
            new LoginHelper().startLogin(new CompleteCallback<User>() {
                @Override
                public void onComplete(User data) {
                    onUserLoaded(data);
                }

                public void onUserLoaded(User data) {
                }
            }, true);
            return false;
        } else {
            // With a uid present, the result is just the format check, with a toast when it fails.
            String mobile = binding.mobileEdit.getText().toString();
            boolean match = AppUtils.isMobileNumber(mobile);
            if (!match) {
                ToastUtils.showShortToast("手机号不合法，请重试。如果手机号正确，请联系客服解决");
            }
            return match;
        }
    }
}
