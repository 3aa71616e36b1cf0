/*
 * Gathers small helpers: a persistent device id, dp conversion, keyboard hiding, flags kept in
 * Hawk storage, the feedback screen and an order upload request. Several of them just forward to
 * AppUtils.
 */
package com.calvomex.tao.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.tao.activity.TAOApplication;
import com.calvomex.tao.constants.Constants;
import com.calvomex.tao.net.NetService;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.UUID;

public class CommonUtils {

    /**
     * 设备ID，首次生成后保存
     */
    public static String getDeviceId() {
        // A missing or empty stored id is replaced by a random UUID that is then saved, so later
        // calls return the same value until the Hawk storage is cleared.
        String deviceId = Hawk.get("device_id");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            Hawk.put("device_id", deviceId);
        }
        return deviceId;
    }

    public static Point getScreenSize(Context context) {
        return AppUtils.getScreenSize(context);
    }

    public static int dip2px(float dpValue) {
        float scale = TAOApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 +
        // 0.5 = 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isEmptyList(List<?> list) {
        return AppUtils.isListEmpty(list);
    }

    public static boolean isApplicationBroughtToBackground(Context context) {
        return AppUtils.isAppInBackground(context);
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passing 0 as the flags hides the keyboard whether it was opened implicitly or
        // explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 扫码页提示次数
     */
    public static int getTipCount() {
        // Returns 0 until a count has been saved.
        return Hawk.get("tip_count", 0);
    }

    public static void saveTipCount(int count) {
        Hawk.put("tip_count", count);
    }

    /**
     * 是否已读返利须知
     */
    public static boolean isReadAdvise() {
        // Returns false until saveReadAdvise(true) has been called.
        return Hawk.get("read_advise", false);
    }

    public static void saveReadAdvise(boolean read) {
        Hawk.put("read_advise", read);
    }

    /**
     * 打开百川反馈
     */
    public static void openFeedback(Activity activity) {
        FeedbackAPI.openFeedbackActivity(activity);
    }

    /**
     * 上传支付成功的订单
     */
    public static void uploadOrder(List<Long> orders) {
        // Order ids are joined with commas after &action=upload, so [12, 34] gives &orders=12,34,
        // and an empty list sends orders= with nothing after it.
        NetService.getInstance().sendRequest(Constants.ORDER_URL + "&action=upload&orders=" + TextUtils.join(",", orders));
    }
}
