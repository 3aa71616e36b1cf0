// Stand-in for the Umeng push SDK, older API (com.umeng.message; the served 6.x has another API): a push message and its extra fields.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public Map<String, String> extra = new HashMap<>();
}
