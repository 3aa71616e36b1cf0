/*
 * Menu entry for the order red-money notice. A click starts OrderDescActivity directly and logs no
 * analytics event.
 */
package com.calvomex.aitao.bean;

import android.content.Intent;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.OrderDescActivity;

public class OrderDescMenu extends AbsMenu {

	public OrderDescMenu() {
		super("订单红包须知", R.mipmap.icon_order_desc, 43);
	}

	@Override
	public void executeClick(android.app.Activity activity) {
		activity.startActivity(new Intent(activity, OrderDescActivity.class));
	}
	
}
