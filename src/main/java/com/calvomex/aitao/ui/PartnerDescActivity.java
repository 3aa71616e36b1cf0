/*
 * Shows a fixed description screen with a back button and two actions. The copy button puts a
 * fixed text on the clipboard and then shows two toasts. The share button hands this activity to a
 * new ShareMenu's executeClick.
 */
package com.calvomex.aitao.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.ShareMenu;
import com.calvomex.aitao.databinding.ActivityPartnerDescBinding;
import com.calvomex.aitao.utils.ToastUtils;

public class PartnerDescActivity extends BaseFragmentActivity {

    private ActivityPartnerDescBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_partner_desc);
        setupViews();
    }

    private void setupViews() {
        binding.titleBar.appTitle.setText("合伙人");
        binding.titleBar.back.setVisibility(View.VISIBLE);
        binding.titleBar.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has an empty label and the literal text support_wechat_id. The long
                // toast that follows tells the user which note to write when adding that contact.
                ClipData mClipData = ClipData.newPlainText("", "support_wechat_id");
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShortToast("复制成功");
                ToastUtils.showLongToast("添加客服微信时请填写备注「申请合伙人」");
            }
        });
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh ShareMenu is built on every click, so no menu state carries over between
                // taps.
                new ShareMenu().executeClick(PartnerDescActivity.this);
            }
        });
    }
}
