/*
 * Menu entry for recovering an order by id. When App holds no user, it shows a short log-in toast
 * and stops; otherwise it opens OrderIdDialog on the given activity.
 */
package com.calvomex.aitao.bean;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.aitao.widget.OrderIdDialog;

public class OrderMenu extends AbsMenu {

    public OrderMenu() {
        super("订单找回", R.mipmap.icon_order_detail, 56);
    }

    @Override
    public void executeClick(android.app.Activity context) {
        if (App.getInstance().user == null) {
            ToastUtils.showShortToast("请先登录");
            return;
        }
        new OrderIdDialog(context, null).show();
    }
}
