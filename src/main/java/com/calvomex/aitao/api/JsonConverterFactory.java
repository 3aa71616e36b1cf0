/*
 * Plugs fastjson into Retrofit in both directions: request bodies go through JSON.toJSONString and
 * are sent as UTF-8 JSON, and response bodies are read whole and parsed into the declared return
 * type. Neither factory method ever declines a type, so a converter factory added after this one
 * would never be consulted.
 */
package com.calvomex.aitao.api;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestBodyConverter<>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseBodyConverter<>(type);
    }

    final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

        @Override
        public RequestBody convert(T value) throws IOException {
            String json = JSON.toJSONString(value);
            return RequestBody.create(mediaType, json.getBytes());
        }
    }

    final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        java.lang.reflect.Type type = null;

        JsonResponseBodyConverter(java.lang.reflect.Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            T response;
            // Closing in finally releases the connection even when parsing throws; the exception
            // still reaches the subscriber's onError.
            try {
                String responseBody = value.string();
                // type is the full generic return type, e.g. Response<List<Product>>, so the
                // nested list elements are built as Product.
                response = JSON.parseObject(responseBody, type);
            } finally {
                value.close();
            }
            return response;
        }
    }
}
