/*
 * Reports to the server that a product was opened, sending op=view together with its productId
 * through NetService.feedback.
 */
package com.calvomex.tao.utils;

import com.calvomex.tao.net.NetService;

import java.util.HashMap;
import java.util.Map;

public class FeedbackUtils {

    /**
     * 上报打开的商品
     */
    public static void feedBack(String productId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("op", "view");
        map.put("productId", productId);
        NetService.getInstance().feedback(map);
    }
}
