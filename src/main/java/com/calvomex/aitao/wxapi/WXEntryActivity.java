/*
 * Adds nothing to the imported umeng WXCallbackActivity; all its behaviour is inherited.
 */
package com.calvomex.aitao.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
