package com.calvomex.aitao.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP for worker threads.
 */
public class HttpUtils {

    /**
     * One shared client, so all calls reuse its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * GETs url and returns the body, or "" when the request fails.
     */
    public static String get(String url) {
        // execute() blocks. Only an IOException yields "", and an error status still returns its
        // body.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
