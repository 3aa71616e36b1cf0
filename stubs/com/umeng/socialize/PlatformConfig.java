// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): platform keys; nothing to set up.
package com.umeng.socialize;

public class PlatformConfig {
    /**
     * The keys are dropped in this stub; Umeng's PlatformConfig keeps them.
     */
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
