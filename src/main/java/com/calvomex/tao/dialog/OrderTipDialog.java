/*
 * Shows a two-button reminder dialog and reports the tapped button to an OnBooleanListener as a
 * boolean: fanli_advise yields true and share yields false. Each button dismisses the dialog
 * before calling the listener, so setOnBooleanListener must be called before the user can tap.
 */
package com.calvomex.tao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.calvomex.aitao.R;
import com.calvomex.tao.listener.OnBooleanListener;

/**
 * 返利提醒 Dialog
 */
public class OrderTipDialog extends Dialog {

    private OnBooleanListener mListener;

    public OrderTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView, because
        // Android rejects window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_tip);
        setDialogStyle();
        findViewById(R.id.fanli_advise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.onClick(true);
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.onClick(false);
            }
        });
    }

    private void setDialogStyle() {
        Window window = getWindow();
        // An alpha of 0.9 leaves the dialog window slightly see-through.
        window.getAttributes().alpha = 0.9f;
        window.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.dialog_order_tip_bg));
    }

    public void setOnBooleanListener(OnBooleanListener listener) {
        this.mListener = listener;
    }
}
