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

import rx.c_2;

public interface PinApiService {
    @GET("pin/api/pin/v1/main")
    c_2<Response<List<Feature>>> getPinMainFeatures(@Query("action") String action);

    @GET("pin/api/pin/v1/main")
    c_2<Response<ArrayList<PinProduct>>> getPinMainProducts(@Query("cid") int cid, @Query("page") int page);

    @GET("pin/api/pin/v1/profile")
    c_2<Response<PinUser>> getPinProfile(@Query("uid") String uid);

    @POST("pin/api/pin/v1/profile")
    c_2<Response<PinUser>> updatePinProfile(@Body String requestBody);

    @GET("pin/api/pin/v1/item")
    c_2<Response<PinProduct>> getPinItem(@Query("pid") long pid, @Query("uid") String uid);

    @GET("pin/api/pin/v1/apply")
    c_2<Response<PinUser>> getPinApplyStatus(@Query("uid") String uid);

    @GET("pin/api/pin/v1/search")
    c_2<Response<List<PinProduct>>> searchPinProducts(@Query("kw") String keyword, @Query("page") int page, @Query("type") int type);

    @GET("pin/api/pin/v1/order")
    c_2<Response<List<PinOrder>>> getPinOrders(@Query("action") String action, @Query("uid") String uid);

    @GET("pin/api/pin/v1/team")
    c_2<Response<List<PinUser>>> getPinTeam(@Query("uid") String uid);

    @GET("pin/api/pin/v1/brand")
    c_2<Response<ArrayList<PinProduct>>> getPinBrandProducts(@Query("fid") int fid, @Query("page") int page);

    @GET("pin/api/pin/v1/brand")
    c_2<Response<List<Feature>>> getPinBrandFeatures(@Query("action") String action);

    @GET("pin/api/pin/v1/hot")
    c_2<Response<ArrayList<PinProduct>>> getPinHotProducts();
}
