/*
 * Lets a user enter a referrer's invite code and sends it to the server. onCreate caches the app's
 * current PinUser and wires the submit view. Submission validates the input locally and posts a
 * fresh PinUser holding only the stored mobile as uid and the code as parentCode. The outcome is
 * reported by toast, and the dialog closes only when the server answers 200.
 */
package com.calvomex.aitao.widget;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.alibaba.fastjson.JSON;
import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.DialogRecommendBinding;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.pin.bean.PinUser;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class RecommendDialog extends Dialog {
    private DialogRecommendBinding binding;
    private PinUser pinUser;

    public RecommendDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recommend, null);
        setContentView(root);

        // Cached once per creation and used only by validateCode to reject the user's own code, so
        // it must be non-null by the time submit is tapped.
        pinUser = App.getInstance().pinUser;

        binding = DataBindingUtil.bind(root);

        binding.desc.setText("1：填写师傅的邀请码，您购买的宝贝师傅可以提成30%；\n2：收徒越多，收益越多，在家躺着赚。");

        binding.view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                submitRecommendCode();
            }
        });
    }

    private void submitRecommendCode() {
        if (!validateCode()) return;

        String code = binding.recommendCode.getText().toString();
        // This local object shadows the cached field and carries only the two fields being
        // updated, serialised to JSON with fastjson.
        PinUser pinUser = new PinUser();
        pinUser.uid = App.getInstance().pinMobile;
        pinUser.parentCode = code;

        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the toasts and dismiss run on the UI thread.
        RetrofitClient.getInstance()
                .createPinApiService()
                .updatePinProfile(JSON.toJSONString(pinUser))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSubmitResult((Response<PinUser>) o);
                    }

                    public void onSubmitResult(Response<PinUser> response) {
                        // Any code other than 200 shows the server's message and leaves the dialog
                        // open for another try.
                        if (response.code != 200) {
                            ToastUtils.showShortToast(response.msg);
                        } else {
                            dismiss();

                            ToastUtils.showShortToast("恭喜你，你有师傅啦，你购买的宝贝师傅都有提成哦");
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onSubmitError((Throwable) o);
                    }

                    public void onSubmitError(Throwable throwable) {
                        // Errors from the call arrive here. The stack trace is printed and the
                        // dialog stays open.
                        throwable.printStackTrace();
                        ToastUtils.showShortToast("邀请失败，请重试");
                    }
                });
    }

    private boolean validateCode() {
        String code = binding.recommendCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast("请填写好友的推荐码");
            return false;
        }
        // String.valueOf lets this compare recommendCode, whatever its type, against the typed
        // text, so 123 matches the input "123".
        if (code.equals(String.valueOf(pinUser.recommendCode))) {
            ToastUtils.showShortToast("不能推荐自己哦");
            return false;
        }

        return true;
    }
}
