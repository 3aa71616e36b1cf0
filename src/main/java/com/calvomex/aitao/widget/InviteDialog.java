/*
 * Shows a dialog where the user types a friend's invite code and submits it. onCreate inflates the
 * layout, caches the current user from the App singleton and wires the submit view.
 * submitInviteCode runs isInviteCodeValid first, then parses the text as an int and passes it to
 * AppUtils.submitScore. The callback turns the server's response code into a toast; on 200 it also
 * replaces the App's user with the returned one and closes the dialog.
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

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.User;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.DialogRecommendBinding;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;

public class InviteDialog extends Dialog {

    private DialogRecommendBinding binding;
    private User user;

    public InviteDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added to the window, so it comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recommend, null);
        setContentView(view);
        // Read once when the dialog is created; isInviteCodeValid dereferences it, so the App user
        // must be non-null by then.
        user = App.getInstance().user;
        binding = DataBindingUtil.bind(view);
        binding.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInviteCode();
            }
        });
    }

    private void submitInviteCode() {
        if(isInviteCodeValid()) {
            String content = binding.recommendCode.getText().toString();
            int code;
            try {
                // Validation only rejects empty text and the user's own code, so non-numeric text
                // or a number beyond int range, such as "3000000000", ends here with a toast and
                // no server call.
                code = Integer.parseInt(content);
            } catch (Exception e) {
                ToastUtils.showShortToast("邀请码为数字哦，请重新填写");
                return;
            }
            AppUtils.submitScore(0, 2, code, new CompleteCallback() {
                @Override
                public void onComplete(Object result) {
                    // The untyped callback result is cast to Response<User> before the code
                    // checks.
                    handleInviteResult((Response<User>) result);
                }

                public void handleInviteResult(Response<User> response) {
                    // -100 means self-invite, -101 an unknown friend, -102 or -103 already filled
                    // in, 200 success; any other code shows nothing and leaves the dialog open.
                    if(response.code == -100) {
                        ToastUtils.showShortToast("不能自己邀请自己哦~");
                    } else if(response.code == -101) {
                        ToastUtils.showShortToast("您邀请的好友不存在，请检查邀请码是否正确~");
                    } else if(response.code == -103 || response.code == -102) {
                        ToastUtils.showShortToast("您已经填写过推荐好友啦~");
                    } else if(response.code == 200) {
                        ToastUtils.showShortToast("邀请成功,您将获得3次红包领取机会~");
                        // Only the shared App user is replaced; this dialog's own user field keeps
                        // the old object.
                        App.getInstance().user = response.data;
                        dismiss();
                    }
                }
            });
        }
    }

    private boolean isInviteCodeValid() {
        boolean result = false;
        String code = binding.recommendCode.getText().toString();
        if(TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast("请填写好友的推荐码");
        } else if(code.equals(String.valueOf(user.code))) {
            ToastUtils.showShortToast("不能推荐自己哦");
        } else {
            result = true;
        }
        return result;
    }

}
