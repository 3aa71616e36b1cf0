/*
 * Shows toasts with a custom view: the message is written into the R.id.text view of an inflated
 * R.layout.toast_layout. The public methods differ only in duration or in resolving a string
 * resource first.
 */
package com.calvomex.aitao.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.App;

/**
 * Toast 工具类
 */
public class ToastUtils {

    /**
     * Builds a new Toast on the application context for every call, so callers need no Activity.
     * The view is inflated without a parent, and the text is set before show().
     */
    private static void showToast(String text, int duration) {
        Toast toast = new Toast(App.getInstance());
        LayoutInflater inflater = (LayoutInflater) App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.toast_layout, null);
        TextView tv = v.findViewById(R.id.text);
        toast.setView(v);
        tv.setText(text);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showShortToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * The resource id is resolved through App's resources, and the message is shown for the short
     * duration.
     */
    public static void showToastRes(int resId) {
        String msg = App.getInstance().getResources().getString(resId);
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

}
