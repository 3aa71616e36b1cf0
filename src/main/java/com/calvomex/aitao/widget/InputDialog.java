/*
 * Reuses the recommend-code layout, relabelled for order numbers, and closes itself before passing
 * on the trimmed text; blank input only shows a toast and keeps the dialog open.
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
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.DialogRecommendBinding;
import com.calvomex.aitao.utils.ToastUtils;

/**
 * Asks for an order number and hands it to the callback.
 */
public class InputDialog extends Dialog {

    private final CompleteCallback<String> callback;

    public InputDialog(Context context, CompleteCallback<String> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This has to run before super.onCreate and setContentView, because window features can't
        // be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recommend, null);
        setContentView(view);
        final DialogRecommendBinding binding = DataBindingUtil.bind(view);
        binding.title.setText("请输入订单号");
        binding.desc.setText("订单号可在淘宝的订单详情中复制");
        binding.recommendCode.setHint("订单号");
        // binding.view acts as the confirm button; for example "  123 " is trimmed to "123", while
        // spaces alone trim to "" and only show the toast.
        binding.view.setOnClickListener(v -> {
            String content = binding.recommendCode.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShortToast("请输入订单号");
                return;
            }
            // The dialog is dismissed before the callback runs, so anything the callback opens
            // appears over an already closed dialog.
            dismiss();
            callback.onComplete(content);
        });
    }
}
