/*
 * Converts Gson arrays from a product search response into Product and Feature beans.
 * parseProducts reads each element through JsonFieldReader, which returns 0 or an empty string for
 * missing or JSON-null fields. It then derives display fields such as the stripped title, the
 * picture URL and the highest commission rate. maxCampaignRate picks the largest value from a
 * nested rate map. parseFeatures maps each element's name and id directly, with no defaults.
 */
package com.calvomex.aitao.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.bean.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * description: 解析淘宝数据
 */
public class ProductParser {
    /**
     * An exception on any element stops the loop and is printed, not thrown. The returned list
     * then holds only the products built before it.
     */
    public static List<Product> parseProducts(JsonArray array) {
        List<Product> products = new ArrayList<>(array.size());
        try {
            for (int i = 0; i < array.size(); i++) {
                JsonObject jsonObject = array.get(i).getAsJsonObject();
                JsonFieldReader jsonBean = new JsonFieldReader(jsonObject);
                Long id = jsonBean.getLong("auctionId");
                // The id goes both to the constructor and to productId; a missing auctionId gives
                // 0.
                Product product = new Product(id);
                product.productId = id;
                product.price = (float) jsonBean.getDouble("zkPrice");
                product.volume = jsonBean.getInt("biz30day");
                String title = jsonBean.getString("title");
                product.productTitle = AppUtils.stripHtml(title);
                // The picture field gets the http: scheme prepended and a fixed suffix appended,
                // so a missing value still yields a non-empty string.
                product.pic = "http:" + jsonBean.getString("pictUrl") + "_350x350q80";
                product.sellerId = jsonBean.getLong("sellerId");
                product.coupon = jsonBean.getInt("couponAmount");
                product.yx = jsonBean.getInt("tkMktStatus") == 1; //营销状态，1表示营销中，其余状态没进行营销活动
                product.dx = jsonBean.getInt("includeDxjh") == 1; //是否定向计划商品
                product.campaignRate = maxCampaignRate(jsonObject, "tkSpecialCampaignIdRateMap"); //元宝（营销计划）

                product.shopName = jsonBean.getString("shopTitle");

                product.tkRate = (float) jsonBean.getDouble("tkRate");
                product.tkCommonRate = (float) jsonBean.getDouble("tkCommonRate");
                product.eventRate = (float) jsonBean.getDouble("eventRate");
                //取计算最大的佣金
                product.commission = Math.max(product.eventRate, Math.max(product.tkRate, product.tkCommonRate));
                product.fromLocal = true;
                products.add(product);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * Returns the largest numeric value in the map under key. It returns 0 when the value is JSON
     * null, the map is empty or every value is below 0. A missing key or a non-numeric value
     * throws inside the try and also ends as 0. Example: {"a":"12.5","b":"30"} gives 30.
     */
    private static float maxCampaignRate(JsonObject jsonObject, String key) {
        try {
            if (jsonObject.get(key).isJsonNull())
                return 0;
            double maxCampaignRate = 0;
            JsonObject json = jsonObject.get(key).getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entries = json.entrySet();
            for (Map.Entry<String, JsonElement> entry : entries) {
                maxCampaignRate = Math.max(maxCampaignRate, entry.getValue().getAsFloat());
            }
            return (float) maxCampaignRate;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return 0;
            } catch (Exception e1) {
                e1.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * Unlike parseProducts, a missing name or id, or a non-object element, throws out of this
     * method, so the caller gets no partial list.
     */
    public static List<Feature> parseFeatures(JsonArray array) {
        int len = array.size();
        List<Feature> features = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            JsonObject jsonObject = array.get(i).getAsJsonObject();
            Feature feature = new Feature();
            feature.text = jsonObject.get("name").getAsString();
            feature.type = jsonObject.get("id").getAsInt();
            features.add(feature);
        }
        return features;
    }

    /**
     * Wraps one product object so that each getter checks for presence and JSON null before
     * converting. A present value of the wrong type still throws from Gson.
     */
    static class JsonFieldReader {
        JsonObject json = null;

        public JsonFieldReader(JsonObject jsonObject) {
            this.json = jsonObject;
        }

        int getInt(String key) {
            return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsInt() : 0;
        }

        long getLong(String key) {
            return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsLong() : 0;
        }

        double getDouble(String key) {
            return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsDouble() : 0;
        }

        String getString(String key) {
            return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
        }
    }
}
