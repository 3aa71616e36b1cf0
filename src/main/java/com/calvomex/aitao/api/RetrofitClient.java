/*
 * Holds one eager singleton that owns two OkHttpClients and builds Retrofit services from them.
 * Both clients add the same interceptor and a TLS socket factory but differ in connect and read
 * timeouts; createGsonApiService pairs the 2-second client with a custom Gson, while both fastjson
 * services use the 30-second one. Each create call builds a new Retrofit and proxy, so callers
 * that keep the returned service avoid rebuilding it.
 */
package com.calvomex.aitao.api;

import com.calvomex.aitao.constants.BaseUrls;
import com.calvomex.aitao.gson.deserializer.ProductDeserializer;
import com.calvomex.aitao.network.CommonParamsInterceptor;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Created during class initialization; the instance fields below then call createSocketFactory
     * once per client, giving two separate SSLContexts.
     */
    private static final RetrofitClient INSTANCE = new RetrofitClient();

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    private OkHttpClient standardClient= new OkHttpClient.Builder()
            .addInterceptor(new CommonParamsInterceptor())
            .sslSocketFactory(createSocketFactory())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Connect and read each give up after 2 seconds, so a server that pauses 3 seconds
     * mid-response ends in a timeout error; writes keep the 30-second limit.
     */
    private OkHttpClient fastClient= new OkHttpClient.Builder()
            .addInterceptor(new CommonParamsInterceptor())
            .sslSocketFactory(createSocketFactory())
            .connectTimeout(2, TimeUnit.SECONDS)
            .readTimeout(2, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public ApiService createGsonApiService() {
        ApiService apiService = new Retrofit.Builder()
                .baseUrl(BaseUrls.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(ProductDeserializer.getCustomGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(fastClient)
                .build()
                .create(ApiService.class);
        return apiService;
    }

    public ApiService createJsonApiService() {
        ApiService apiService = new Retrofit.Builder()
                .baseUrl(BaseUrls.baseUrl)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(standardClient)
                .build()
                .create(ApiService.class);
        return apiService;
    }

    public PinApiService createPinApiService() {
        PinApiService pinApiService = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(standardClient)
                .build()
                .create(PinApiService.class);
        return pinApiService;
    }

    /**
     * Each call builds a fresh TLS context seeded with a new SecureRandom and returns its own
     * socket factory.
     */
    private javax.net.ssl.SSLSocketFactory createSocketFactory(){
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // null trust managers: the platform's trusted CAs verify the server
            sslContext.init(null,null,new SecureRandom());
        }catch (Exception e){
        }
        return sslContext.getSocketFactory();
    }
}
