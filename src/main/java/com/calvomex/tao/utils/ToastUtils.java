/*
 * Shows toasts from a string resource or plain text, short by default, and every method uses the
 * application instance as the context, so callers need no activity.
 */
package com.calvomex.tao.utils;

import android.widget.Toast;

import com.calvomex.tao.activity.TAOApplication;

public class ToastUtils {

    public static void show(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void show(int resId, int duration) {
        Toast.makeText(TAOApplication.getInstance(), resId, duration).show();
    }

    public static void show(String text) {
        Toast.makeText(TAOApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
