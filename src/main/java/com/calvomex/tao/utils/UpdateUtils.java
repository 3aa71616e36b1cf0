/*
 * Starts Bugly with the given context and a fixed app id, with debug mode off, and the version
 * check relies on that start.
 */
package com.calvomex.tao.utils;

import android.content.Context;

import com.tencent.bugly.Bugly;

public class UpdateUtils {

    /**
     * 版本检测：Bugly初始化后自动检查新版本
     */
    public static void checkUpdate(Context context) {
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false);
    }
}
