/*
 * Declares the app's Retrofit endpoints for product lists, features, brands, search, coupons, red
 * packets, orders, users and cached share data, each returning an RxJava 1 Observable.
 * RetrofitClient builds it twice, once with a custom Gson converter and once with the fastjson
 * JsonConverterFactory, so each declaration may be parsed by either converter. Most results are
 * wrapped in Response<T>; fetchUrl instead parses a MaMaResponse from any URL. Several paths back
 * more than one method, and those calls differ only in query parameters and expected response
 * type.
 */
package com.calvomex.aitao.api;

import com.calvomex.aitao.bean.Brand;
import com.calvomex.aitao.bean.Category;
import com.calvomex.aitao.bean.Config;
import com.calvomex.aitao.bean.Coupon;
import com.calvomex.aitao.bean.CoverProduct;
import com.calvomex.aitao.bean.Express;
import com.calvomex.aitao.bean.Feature;
import com.calvomex.aitao.bean.MaMaResponse;
import com.calvomex.aitao.bean.MainOther;
import com.calvomex.aitao.bean.NineAd;
import com.calvomex.aitao.bean.Order;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.SearchResult;
import com.calvomex.aitao.bean.ShareData;
import com.calvomex.aitao.bean.User;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * The observables come from RxJavaCallAdapterFactory.create(), so each is cold: nothing is sent
 * until subscription, the call runs on the subscribing thread unless subscribeOn is used, and a
 * non-2xx status arrives in onError as an HttpException.
 */
public interface ApiService {
    @GET("/aitao/api/tao/v1/recommend")
    Observable<Response<List<Product>>> getRecommendProducts(@Query("page") int page);

    @GET("/aitao/api/tao/v1/banner")
    Observable<Response<List<Product>>> getBannerProducts(@Query("type") int channelType,@Query("page") int page);

    @GET("/aitao/api/tao/v1/feature")
    Observable<Response<List<Product>>> getFeatureProducts(@Query("fid") int fid,@Query("cid") int cid,@Query("page") int page);

    /**
     * Shares /v1/rank with getRankProducts; sending only type and action yields Feature items,
     * while adding fid and page yields Product items.
     */
    @GET("/aitao/api/tao/v1/rank")
    Observable<Response<List<Feature>>> getRankFeatures(@Query("type") int rankType,@Query("action") String action);

    @GET("/aitao/api/tao/v1/topic")
    Observable<Response<List<Product>>> getTopicProducts(@Query("topicId") int topicId,@Query("from") String from,@Query("page") int page);

    @GET("/aitao/api/tao/v1/rank")
    Observable<Response<List<Product>>> getRankProducts(@Query("type") int rankType, @Query("action") String action,@Query("fid") int fid,@Query("page") int page);

    /**
     * GET form of /v1/coupon with ids in the query string; createCoupon posts to the same path
     * with a body.
     */
    @GET("/aitao/api/tao/v1/coupon")
    Observable<Response<Coupon>> getCoupon(@Query("pid") long pid,@Query("sellerId") long sellerId,@Query("uid") String uid);

    @GET("/aitao/api/tao/v1/token")
    Observable<Response> getToken(@Query("token") String token);

    @GET("/aitao/api/tao/v1/nine")
    Observable<Response<NineAd>> getNineAd();

    @GET("/aitao/api/tao/v2/init")
    Observable<Response<Config>> initConfig(@Query("channel") String channel,@Query("uid") String uid,@Query("mode") String mode);

    /**
     * A String body is not written verbatim: Retrofit hands it to the service's converter factory,
     * which serializes it like any other object.
     */
    @POST("/aitao/api/tao/v1/exchange")
    Observable<Response<String>> exchange(@Body String requestBody);

    /**
     * /v2/foryou serves four methods: cid and page give products, no parameters give features, fid
     * and page give a SearchResult, tid and page give a CoverProduct.
     */
    @GET("/aitao/api/tao/v2/foryou")
    Observable<Response<List<Product>>> getForYouProducts(@Query("cid") int cid,@Query("page") int page);

    @GET
    Observable<MaMaResponse> fetchUrl(@Url String url);

    @POST("/aitao/api/tao/v1/kouling")
    Observable<Response<Product>> createKouling(@Body String requestBody);

    @GET("/aitao/api/tao/v1/mall")
    Observable<Response<List<Product>>> getMallProducts();

    /**
     * Shared with getCategories (action only, Category list) and getPreRecommendProductsPage
     * (action and page, no cid).
     */
    @GET("/aitao/api/tao/v1/pre_recommend")
    Observable<Response<List<Product>>> getPreRecommendProducts(@Query("action") String action,@Query("cid")int cid,@Query("page") int page);

    @GET("/aitao/api/tao/v1/guang")
    Observable<Response<List<Product>>> getGuangProducts(@Query("action") String action,@Query("fid") int fid,@Query("page") int page);

    @POST("/aitao/api/tao/v1/userinfo")
    Observable<Response<User>> fetchUserInfo(@Body String requestBody);

    @POST("/aitao/api/tao/v1/sign")
    Observable<Response<User>> signIn(@Body String requestBody);

    @GET("/aitao/api/tao/v1/guang")
    Observable<Response<List<Feature>>> getGuangFeatures(@Query("action") String action);

    @GET("/aitao/api/tao/v1/women")
    Observable<Response<List<Product>>> getWomenProducts(@Query("fid")int fid,@Query("page") int page);

    @POST("/aitao/api/tao/v1/open_red_packet")
    Observable<Response<String>> openRedPacket(@Body String requestBody);

    @GET("/aitao/api/tao/v1/ad")
    Observable<Response<List<Product>>> getAdProducts(@Query("cid")int cid,@Query("page") int page);

    @GET("/aitao/api/tao/v1/women")
    Observable<Response<List<Feature>>> getWomenFeatures(@Query("action") String action,@Query("page") int page);

    @POST("/aitao/api/tao/v1/coupon")
    Observable<Response<Coupon>> createCoupon(@Body String requestBody);

    @POST("/aitao/api/tao/v1/pay_red_packet")
    Observable<Response<String>> submitRedPacketPayment(@Body String requestBody);

    /**
     * cid is a String here, so a null value drops it from the URL, whereas int parameters are
     * always sent, 0 included.
     */
    @GET("/aitao/api/tao/v1/hot")
    Observable<Response<List<Product>>> getHotProducts(@Query("cid")String cid,@Query("page") int page);

    @GET("/aitao/api/tao/v1/preference")
    Observable<Response<List<Product>>> getPreferenceProducts(@Query("page") int page);

    @GET("/aitao/api/tao/v1/dapai")
    Observable<Response<List<Product>>> getDapaiProducts(@Query("action") String action,@Query("page") int page);

    @GET("/aitao/api/tao/v2/brand")
    Observable<Response<List<Brand>>> getBrands(@Query("action") String action,@Query("page") int page);

    @GET("/aitao/api/tao/v2/brand")
    Observable<Response<List<Brand>>> getBrandsByCategory(@Query("action") String action,@Query("cid") String cid);

    @GET("/aitao/api/tao/v2/foryou")
    Observable<Response<List<Feature>>> getForYouFeatures();

    @GET("/aitao/api/tao/v2/foryou")
    Observable<Response<SearchResult>> getForYouSearch(@Query("fid") int fid,@Query("page") int page);

    @GET("/aitao/api/tao/v2/search")
    Observable<Response<SearchResult>> searchProducts(@Query("kw") String keyword,@Query("type") int type,@Query("page") int page);

    @GET("/aitao/api/tao/v2/brand")
    Observable<Response<List<Product>>> getBrandProducts(@Query("action") String action,@Query("type") int type,@Query("bid") String bid,@Query("page") int page);

    /**
     * Same path as submitRedPacketPayment, but the user, product and order ids travel in the query
     * string instead of a posted body.
     */
    @GET("/aitao/api/tao/v1/pay_red_packet")
    Observable<Response<String>> payRedPacket(@Query("uid") String uid,@Query("pid") long pid,@Query("oid") String oid);

    @GET("/aitao/api/tao/v1/express")
    Observable<Response<Express>> getExpress(@Query("expcode") String expCode,@Query("expno") String expNo);

    /**
     * No leading slash, so Retrofit resolves this path under the base URL's own path, while
     * slash-prefixed paths start at the host root; both agree only when the base URL has no path.
     */
    @GET("aitao/api/tao/v1/order")
    Observable<Response<List<Order>>> getOrders(@Query("uid") String uid);

    @GET("aitao/api/tao/v1/order_detail")
    Observable<Response<Order>> getOrderDetail(@Query("oid") String orderId);

    @GET("/aitao/api/tao/v2/foryou")
    Observable<Response<CoverProduct>> getCoverProduct(@Query("tid") long tid,@Query("page") int page);

    /**
     * The POST and GET on /v1/cache return different shapes: a map from key to string list, and a
     * ShareData selected by type.
     */
    @POST("/aitao/api/tao/v1/cache")
    Observable<Response<Map<String,List<String>>>> postCacheData(@Body String requestBody);

    @GET("/aitao/api/tao/v1/cache")
    Observable<Response<ShareData>> getCacheData(@Query("type") String type);

    @POST("aitao/api/tao/v1/order")
    Observable<Response<String>> createOrder(@Query("uid") String uid,@Body String requestBody);

    /**
     * Body comes first and uid second, the reverse of createOrder.
     */
    @POST("/aitao/api/tao/v2/item")
    Observable<Response<Product>> getItemDetail(@Body String requestBody,@Query("uid") String uid);

    @GET("/aitao/api/tao/v1/main_other")
    Observable<Response<MainOther>> getMainOtherInfo();

    @GET("/aitao/api/tao/v1/pre_recommend")
    Observable<Response<List<Category>>> getCategories(@Query("action") String action);

    @GET("/aitao/api/tao/v1/pre_recommend")
    Observable<Response<List<Product>>> getPreRecommendProductsPage(@Query("action") String action,@Query("page") int page);

    @POST("/aitao/api/tao/v1/mobile")
    Observable<Response<Void>> bindMobile(@Body String requestBody);

    @POST("aitao/api/tao/v1/double")
    Observable<Response<Order>> createDoubleOrder(@Body String requestBody);

    @GET("/aitao/api/tao/v1/searchRecommend")
    Observable<Response<List<Product>>> getSearchRecommendProducts(@Query("page") int page);
}
