/*
 * Shows a tip dialog with a fixed message and two buttons. Each button dismisses the dialog, then
 * reports the choice through the listener from bindListener: false for cancel, true for share.
 */
package com.calvomex.aitao.widget;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.calvomex.aitao.R;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.DialogRedTipBinding;

public class RedTipDialog extends Dialog {

    private DialogRedTipBinding binding;
    private CompleteCallback<Boolean> resultListener;
    private Activity activity;

    public RedTipDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Must be called before either button can be tapped, because both click handlers call
     * resultListener without a null check.
     */
    public void bindListener(CompleteCallback<Boolean> listener) {
        this.resultListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_red_tip, null);
        setContentView(view);
        binding = DataBindingUtil.bind(view);
        // Set in code, so it overrides any text the layout gives this view.
        binding.content.setText("亲，成功邀请一名好友可使红包翻倍哦");
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss is requested before the listener runs, so whatever the listener opens
                // next comes after this dialog.
                dismiss();
                resultListener.onComplete(false);
            }
        });

        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                resultListener.onComplete(true);
            }
        });
    }

}
