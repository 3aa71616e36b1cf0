// Stand-in for the old Alibaba SDK (com.alibaba.sdk.android, not served by any registry) feedback module: a request's result.
package com.alibaba.sdk.android.feedback.util;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String msg);

    void onProgress(int progress);
}
