// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the share platforms (new and old API).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only five of Umeng's platforms exist in this stub.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
