/*
 * Declares the Pin endpoints, which RetrofitClient parses with JsonConverterFactory over its
 * 30-second client and a base URL of their own rather than BaseUrls.baseUrl. No path has a leading
 * slash, so each resolves under that base URL's path. The main, profile and brand paths each back
 * two methods that differ by parameters, HTTP method or response type.
 */
package com.calvomex.aitao.api;

import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.bean.Response;
import com.calvomex.pin.bean.PinOrder;
import com.calvomex.pin.bean.PinProduct;
import com.calvomex.pin.bean.PinUser;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PinApiService {
    @GET("pin/api/pin/v1/main")
    Observable<Response<List<Feature>>> getPinMainFeatures(@Query("action") String action);

    /**
     * Declared as ArrayList rather than List, so the converter is asked for that concrete class
     * and callers receive an ArrayList.
     */
    @GET("pin/api/pin/v1/main")
    Observable<Response<ArrayList<PinProduct>>> getPinMainProducts(@Query("cid") int cid, @Query("page") int page);

    @GET("pin/api/pin/v1/profile")
    Observable<Response<PinUser>> getPinProfile(@Query("uid") String uid);

    @POST("pin/api/pin/v1/profile")
    Observable<Response<PinUser>> updatePinProfile(@Body String requestBody);

    @GET("pin/api/pin/v1/item")
    Observable<Response<PinProduct>> getPinItem(@Query("pid") long pid, @Query("uid") String uid);

    @GET("pin/api/pin/v1/apply")
    Observable<Response<PinUser>> getPinApplyStatus(@Query("uid") String uid);

    /**
     * Argument order is keyword, page, type, unlike ApiService.searchProducts, which takes type
     * before page.
     */
    @GET("pin/api/pin/v1/search")
    Observable<Response<List<PinProduct>>> searchPinProducts(@Query("kw") String keyword, @Query("page") int page, @Query("type") int type);

    @GET("pin/api/pin/v1/order")
    Observable<Response<List<PinOrder>>> getPinOrders(@Query("action") String action, @Query("uid") String uid);

    @GET("pin/api/pin/v1/team")
    Observable<Response<List<PinUser>>> getPinTeam(@Query("uid") String uid);

    @GET("pin/api/pin/v1/brand")
    Observable<Response<ArrayList<PinProduct>>> getPinBrandProducts(@Query("fid") int fid, @Query("page") int page);

    @GET("pin/api/pin/v1/brand")
    Observable<Response<List<Feature>>> getPinBrandFeatures(@Query("action") String action);

    @GET("pin/api/pin/v1/hot")
    Observable<Response<ArrayList<PinProduct>>> getPinHotProducts();
}
