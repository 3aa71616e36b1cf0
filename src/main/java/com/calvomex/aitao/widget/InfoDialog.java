package com.calvomex.aitao.widget;

import android.content.Context;

/**
 * Explains the source shown in brackets after an order's status.
 */
public class InfoDialog extends TipDialog {

    public InfoDialog(Context context) {
        // Uses TipDialog's protected constructor that takes a title.
        super(context, "订单来源", "括号中是淘宝联盟给出的该订单的流量来源，仅供参考。");
    }
}
