package com.calvomex.aitao.widget;

import android.app.Activity;

/**
 * The privacy agreement: what the app keeps about the user and why.
 */
public class PrivateAgreementDialog extends TipDialog {

    public PrivateAgreementDialog(Activity activity) {
        // Each numbered point starts a new line through "\n".
        super(activity, "隐私协议", "1：本应用使用设备标识、淘宝账号昵称和头像识别用户；\n"
                + "2：绑定的手机号只用于发放红包；\n"
                + "3：收藏和足迹只保存在本机；\n"
                + "4：使用统计（友盟）和崩溃报告（Bugly）只用于改进应用。");
    }
}
