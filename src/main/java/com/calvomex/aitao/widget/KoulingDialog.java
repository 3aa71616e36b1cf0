/*
 * Shows a given text in a dialog with a cancel action and a share action. Cancel only dismisses.
 * Share copies the text to the clipboard through the host Activity, opens a ShareDialog on that
 * Activity and then dismisses. Views are built in onCreate, so the text passed to the constructor
 * appears once the dialog is first shown.
 */
package com.calvomex.aitao.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.calvomex.aitao.R;
import com.calvomex.aitao.databinding.DialogShareKoulingBinding;

public class KoulingDialog extends Dialog {
    private DialogShareKoulingBinding binding;
    private String kouling = null;

    private Activity activity;

    public KoulingDialog(Activity context, String kouling) {
        super(context);

        this.kouling = kouling;

        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title removal is requested before super.onCreate and setContentView, because window
        // features cannot be requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_kouling, null);
        setContentView(root);

        binding = DataBindingUtil.bind(root);

        binding.content.setText(kouling);
        binding.cancelLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                KoulingDialog.this.dismiss();
            }
        });

        binding.shareLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                copyKouling();
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.show(activity);

                dismiss();
            }
        });
    }

    private void copyKouling() {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the older text-only clipboard call, which replaces whatever was copied before.
        cmb.setText(kouling);
    }

}
