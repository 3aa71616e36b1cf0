/*
 * Builds a Gson whose deserializer for List<Product> returns null for every input, so lists of
 * products parse to null while other types keep Gson's default handling.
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

public class InitGsonDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return null;
    }

    public static Gson getCustomGson() {
        // Each call creates a new Gson; the anonymous TypeToken subclass keeps the full
        // List<Product> type, so only that parameterized type is matched.
        return new GsonBuilder()
                .registerTypeAdapter(
                        new TypeToken<List<Product>>() {
                        }.getType(),
                        new InitGsonDeserializer()).create();
    }
}
