/*
 * Checks the app's Retrofit converter factory in both directions: a String request body is
 * JSON-encoded a second time, and a JSON reply is parsed into the Response envelope with a typed
 * data list.
 */
package com.calvomex.aitao.api;

import static org.junit.Assert.assertEquals;

import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;

public class JsonConverterFactoryTest {
    private final JsonConverterFactory factory = JsonConverterFactory.create();

    @Test
    public void postBodiesAreJsonEncodedAgainAndRepliesParseTheEnvelope() throws Exception {
        // Bodies are JSON strings already: the converter encodes them once more, so the server sees a quoted string.
        Converter<String, RequestBody> request = (Converter<String, RequestBody>)
                factory.requestBodyConverter(String.class, new Annotation[0], new Annotation[0], null);
        Buffer sent = new Buffer();
        // The body "{"uid":"7"}" is written out as one JSON string literal: it is wrapped in
        // quotes and its inner quotes are escaped.
        request.convert("{\"uid\":\"7\"}").writeTo(sent);
        assertEquals("\"{\\\"uid\\\":\\\"7\\\"}\"", sent.readUtf8());

        Converter<ResponseBody, Response<List<Product>>> reply = (Converter<ResponseBody, Response<List<Product>>>)
                factory.responseBodyConverter(new TypeToken<Response<List<Product>>>() { }.getType(), new Annotation[0], null);
        // code, msg and data are read from the envelope, and each data entry becomes a Product, so
        // the second entry's productTitle is "b".
        Response<List<Product>> response = reply.convert(ResponseBody.create(MediaType.parse("application/json"),
                "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"productTitle\":\"a\"},{\"productTitle\":\"b\"}]}"));
        assertEquals(200, response.code);
        assertEquals("b", response.data.get(1).productTitle);
    }
}
