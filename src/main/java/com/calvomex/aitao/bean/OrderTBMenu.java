/*
 * Menu entry that calls AppUtils.openTaobaoOrders for a signed-in user. When
 * App.getInstance().user is null, it shows a short toast asking to log in and opens nothing.
 */
package com.calvomex.aitao.bean;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;

public class OrderTBMenu extends AbsMenu {

    public OrderTBMenu() {
        super("淘宝订单", R.mipmap.icon_order_taobao, 45);
    }

    @Override
    public void executeClick(android.app.Activity context) {
        if (App.getInstance().user == null) {
            ToastUtils.showShortToast("请先登录");
            return;
        }
        AppUtils.openTaobaoOrders(context);
    }
}
