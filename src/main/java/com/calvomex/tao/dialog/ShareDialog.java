/*
 * Hosts a ShareLayout inside a dialog, passes it the activity and the product, and shows an
 * optional tip line. setShareBean and setTips only store their values, and onCreate reads them
 * when the dialog is first created, so both must be called before show() to take effect.
 */
package com.calvomex.tao.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.widget.ShareLayout;

/**
 * 分享的diaolog
 */
public class ShareDialog extends Dialog {

    private Activity mActivity;
    private Product mBean;
    private String text;

    private TextView mTipTextView;

    public ShareDialog(Activity activity) {
        super(activity, R.style.common_dialog);
        mActivity = activity;
    }

    public void setShareBean(Product bean) {
        this.mBean = bean;
    }

    /**
     * 设置提示语
     */
    public void setTips(String text) {
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share);
        ShareLayout layout = (ShareLayout) findViewById(R.id.share_layout);
        layout.setActivity(mActivity);
        layout.setProduct(mBean);
        // ShareLayout reports that it is finished through a dismiss listener, and forwarding that
        // callback closes this dialog.
        layout.setDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                ShareDialog.this.dismiss();
            }
        });

        mTipTextView = findViewById(R.id.tips);
        // With no tip set, the tips view keeps the text it has in the layout.
        if (!TextUtils.isEmpty(text)) {
            mTipTextView.setText(text);
        }
    }
}
