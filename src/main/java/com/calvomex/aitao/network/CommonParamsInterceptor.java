/*
 * Rewrites every outgoing OkHttp request URL to carry shared query parameters: device id, OS, app
 * version, package, a timestamp and a signature, plus the channel. The fixed parameters are built
 * once and kept in commonParams, while time and sign are overwritten on each request. When a
 * system HTTP proxy is configured, the path segment "aitao/" is also removed before the request
 * proceeds.
 */
package com.calvomex.aitao.network;

import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.calvomex.aitao.ui.App;
import com.calvomex.aitao.utils.AppUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 针对所有请求 添加通用参数。
 */
public class CommonParamsInterceptor implements Interceptor {

    private HashMap<String, String> commonParams = null;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();

        // Turns encoded slashes and question marks back into literal characters before parameters
        // are appended.
        url = url.replaceAll("%2F", "/").replaceAll("%3F", "?");
        Map<String, String> newParams = buildSignedParams();

        // Picks ? or & so the appended parameters either start a new query or extend an existing
        // one.
        if (!url.contains("?")) {
            url += "?";
        } else {
            url += "&";
        }

        StringBuilder stringBuilder = new StringBuilder(url);
        for (Map.Entry entry : newParams.entrySet()) {
            stringBuilder.append(entry.getKey()).append("=")
                    .append(entry.getValue()).append("&");
        }
        // Drops the trailing & left by the loop; the map always holds at least the six fixed and
        // signed keys, so a separator is never removed.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        stringBuilder.append("&channel=").append(AppUtils.getChannel());

        url = stringBuilder.toString();

        if (isProxyEnabled()) {
            url = url.replace("aitao/", "");
        }

        if (request.method().equals("post")) {
        }
        request = request.newBuilder().url(url).build();
        Response response = chain.proceed(request);
        return response;
    }

    private boolean isProxyEnabled() {
        boolean IS_ICS_OR_LATER =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, which counts as no proxy.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(App.getInstance());
            proxyPort = Proxy.getPort(App.getInstance());
        }
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    private void initCommonParams() {
        commonParams = new HashMap<>();
        commonParams.put("deviceId", AppUtils.getDeviceId2());
        commonParams.put("os", "Android");
        commonParams.put("version", AppUtils.getVersionName());
        commonParams.put("pk", AppUtils.getPackageName2());
    }

    private HashMap<String, String> buildSignedParams() {
        if (commonParams == null) {
            initCommonParams();
        }
        String time = String.valueOf(System.currentTimeMillis());
        commonParams.put("time", time);
        // sign = md5(md5(deviceId) + md5(time) + time), with time in milliseconds taken once so
        // both uses match.
        String did = AppUtils.md5(AppUtils.getDeviceId2());
        String didmd5 = AppUtils.md5(time);
        commonParams.put("sign", AppUtils.md5(did + didmd5 + time));
        return commonParams;
    }
}
