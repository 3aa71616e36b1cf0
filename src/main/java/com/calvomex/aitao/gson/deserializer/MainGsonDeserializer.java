/*
 * Provides a Gson in which any List<Product> is read through a deserializer that returns null
 * whatever the JSON holds, leaving every other type to Gson's defaults.
 */
package com.calvomex.aitao.gson.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.calvomex.aitao.bean.Product;

import java.lang.reflect.Type;
import java.util.List;

public class MainGsonDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(JsonElement jsonElement,
                              Type type,
                              JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // Ignores the element, type and context, so callers of the returned Gson get null instead
        // of a list.
        return null;
    }

    public static Gson getCustomGson() {
        // A fresh builder per call means no Gson instance is shared between callers.
        return new GsonBuilder()
                .registerTypeAdapter(
                        new TypeToken<List<Product>>() {
                        }.getType(),
                        new MainGsonDeserializer()).create();
    }
}
