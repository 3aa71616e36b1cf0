package com.calvomex.aitao.widget;

import android.app.Activity;
import android.content.Intent;

import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.ui.OrderDetailActivity;

/**
 * Finds a lost order by its number: without a callback of its own, the number opens the order's
 * detail in find mode.
 */
public class OrderIdDialog extends InputDialog {

    public OrderIdDialog(final Activity activity, CompleteCallback<String> callback) {
        // The default callback is used only when none is given. It is built before super runs, so
        // it can capture only the activity parameter.
        super(activity, callback != null ? callback : orderId -> {
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            // These extra keys are what the detail screen receives, so both names must stay in
            // step with it.
            intent.putExtra("order_id", orderId);
            intent.putExtra("find_order", true);
            activity.startActivity(intent);
        });
    }
}
