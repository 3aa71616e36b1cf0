/*
 * Turns a page-listing JSON response into a MaMaResponse. A top-level rgv587_flag0 key marks it
 * failed; otherwise products come from data.pageList and optional features from the subIds array
 * of the first navigator entry, both parsed by ProductParser. getCustomGson registers this
 * deserializer for MaMaResponse on a lenient Gson.
 */
package com.calvomex.aitao.gson.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.bean.MaMaResponse;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.utils.ProductParser;

import java.lang.reflect.Type;
import java.util.List;

public class ProductDeserializer implements JsonDeserializer<MaMaResponse> {

    @Override
    public MaMaResponse deserialize(JsonElement jsonElement, Type type,
                                    JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        JsonObject object = jsonElement.getAsJsonObject();
        MaMaResponse response = new MaMaResponse();
        // Only the key's presence is tested; on a failed response, products and features are left
        // unset.
        if (object.has("rgv587_flag0")) {
            response.failed = true;
        } else {
            // Without the flag, data must be an object holding a pageList array, or get returns
            // null and the cast throws.
            object = object.get("data").getAsJsonObject();
            List<Product> products = ProductParser.parseProducts(object.get("pageList")
                    .getAsJsonArray());
            JsonElement ele = object.get("navigator");
            // navigator may be absent, JSON null or empty; in each case features stays unset while
            // products are still set.
            if (ele != null && !ele.isJsonNull()) {
                JsonArray array = ele.getAsJsonArray();
                if (array.size() > 0) {
                    JsonObject sub = array.get(0).getAsJsonObject();
                    if (sub.has("subIds")) {
                        // Checks the serialized text for a null subIds, because getAsJsonArray on
                        // a JSON null throws a ClassCastException.
                        if (!sub.toString().contains("subIds\":null")) {
                            List<Feature> features = ProductParser.parseFeatures(sub
                                    .getAsJsonArray("subIds"));
                            response.features = features;
                        }

                    }
                }
            }
            response.products = products;
        }
        return response;
    }

    public static Gson getCustomGson() {
        // Lenient mode lets Gson accept slightly malformed JSON instead of failing.
        return new GsonBuilder()
                .registerTypeAdapter(
                        new TypeToken<MaMaResponse>() {
                        }.getType(),
                        new ProductDeserializer())
                .setLenient().create();
    }
}
