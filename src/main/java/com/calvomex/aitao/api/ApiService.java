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

import rx.c_2;

public interface ApiService {
    @GET("/aitao/api/tao/v1/recommend")
    c_2<Response<List<Product>>> getRecommendProducts(@Query("page") int page);

    @GET("/aitao/api/tao/v1/banner")
    c_2<Response<List<Product>>> getBannerProducts(@Query("type") int channelType,@Query("page") int page);

    @GET("/aitao/api/tao/v1/feature")
    c_2<Response<List<Product>>> getFeatureProducts(@Query("fid") int fid,@Query("cid") int cid,@Query("page") int page);

    @GET("/aitao/api/tao/v1/rank")
    c_2<Response<List<Feature>>> getRankFeatures(@Query("type") int rankType,@Query("action") String action);

    @GET("/aitao/api/tao/v1/topic")
    c_2<Response<List<Product>>> getTopicProducts(@Query("topicId") int topicId,@Query("from") String from,@Query("page") int page);

    @GET("/aitao/api/tao/v1/rank")
    c_2<Response<List<Product>>> getRankProducts(@Query("type") int rankType, @Query("action") String action,@Query("fid") int fid,@Query("page") int page);

    @GET("/aitao/api/tao/v1/coupon")
    c_2<Response<Coupon>> getCoupon(@Query("pid") long pid,@Query("sellerId") long sellerId,@Query("uid") String uid);

    @GET("/aitao/api/tao/v1/token")
    c_2<Response> getToken(@Query("token") String token);

    @GET("/aitao/api/tao/v1/nine")
    c_2<Response<NineAd>> getNineAd();

    @GET("/aitao/api/tao/v2/init")
    c_2<Response<Config>> initConfig(@Query("channel") String channel,@Query("uid") String uid,@Query("mode") String mode);

    @POST("/aitao/api/tao/v1/exchange")
    c_2<Response<String>> exchange(@Body String requestBody);

    @GET("/aitao/api/tao/v2/foryou")
    c_2<Response<List<Product>>> getForYouProducts(@Query("cid") int cid,@Query("page") int page);

    @GET
    c_2<MaMaResponse> fetchUrl(@Url String url);

    @POST("/aitao/api/tao/v1/kouling")
    c_2<Response<Product>> createKouling(@Body String requestBody);

    @GET("/aitao/api/tao/v1/mall")
    c_2<Response<List<Product>>> getMallProducts();

    @GET("/aitao/api/tao/v1/pre_recommend")
    c_2<Response<List<Product>>> getPreRecommendProducts(@Query("action") String action,@Query("cid")int cid,@Query("page") int page);

    @GET("/aitao/api/tao/v1/guang")
    c_2<Response<List<Product>>> getGuangProducts(@Query("action") String action,@Query("fid") int fid,@Query("page") int page);

    @POST("/aitao/api/tao/v1/userinfo")
    c_2<Response<User>> fetchUserInfo(@Body String requestBody);

    @POST("/aitao/api/tao/v1/sign")
    c_2<Response<User>> signIn(@Body String requestBody);

    @GET("/aitao/api/tao/v1/guang")
    c_2<Response<List<Feature>>> getGuangFeatures(@Query("action") String action);

    @GET("/aitao/api/tao/v1/women")
    c_2<Response<List<Product>>> getWomenProducts(@Query("fid")int fid,@Query("page") int page);

    @POST("/aitao/api/tao/v1/open_red_packet")
    c_2<Response<String>> openRedPacket(@Body String requestBody);

    @GET("/aitao/api/tao/v1/ad")
    c_2<Response<List<Product>>> getAdProducts(@Query("cid")int cid,@Query("page") int page);

    @GET("/aitao/api/tao/v1/women")
    c_2<Response<List<Feature>>> getWomenFeatures(@Query("action") String action,@Query("page") int page);

    @POST("/aitao/api/tao/v1/coupon")
    c_2<Response<Coupon>> createCoupon(@Body String requestBody);

    @POST("/aitao/api/tao/v1/pay_red_packet")
    c_2<Response<String>> submitRedPacketPayment(@Body String requestBody);

    @GET("/aitao/api/tao/v1/hot")
    c_2<Response<List<Product>>> getHotProducts(@Query("cid")String cid,@Query("page") int page);

    @GET("/aitao/api/tao/v1/preference")
    c_2<Response<List<Product>>> getPreferenceProducts(@Query("page") int page);

    @GET("/aitao/api/tao/v1/dapai")
    c_2<Response<List<Product>>> getDapaiProducts(@Query("action") String action,@Query("page") int page);

    @GET("/aitao/api/tao/v2/brand")
    c_2<Response<List<Brand>>> getBrands(@Query("action") String action,@Query("page") int page);

    @GET("/aitao/api/tao/v2/brand")
    c_2<Response<List<Brand>>> getBrandsByCategory(@Query("action") String action,@Query("cid") String cid);

    @GET("/aitao/api/tao/v2/foryou")
    c_2<Response<List<Feature>>> getForYouFeatures();

    @GET("/aitao/api/tao/v2/foryou")
    c_2<Response<SearchResult>> getForYouSearch(@Query("fid") int fid,@Query("page") int page);

    @GET("/aitao/api/tao/v2/search")
    c_2<Response<SearchResult>> searchProducts(@Query("kw") String keyword,@Query("type") int type,@Query("page") int page);

    @GET("/aitao/api/tao/v2/brand")
    c_2<Response<List<Product>>> getBrandProducts(@Query("action") String action,@Query("type") int type,@Query("bid") String bid,@Query("page") int page);

    @GET("/aitao/api/tao/v1/pay_red_packet")
    c_2<Response<String>> payRedPacket(@Query("uid") String uid,@Query("pid") long pid,@Query("oid") String oid);

    @GET("/aitao/api/tao/v1/express")
    c_2<Response<Express>> getExpress(@Query("expcode") String expCode,@Query("expno") String expNo);

    @GET("aitao/api/tao/v1/order")
    c_2<Response<List<Order>>> getOrders(@Query("uid") String uid);

    @GET("/aitao/api/tao/v2/foryou")
    c_2<Response<CoverProduct>> getCoverProduct(@Query("tid") long tid,@Query("page") int page);

    @POST("/aitao/api/tao/v1/cache")
    c_2<Response<Map<String,List<String>>>> postCacheData(@Body String requestBody);

    @GET("/aitao/api/tao/v1/cache")
    c_2<Response<ShareData>> getCacheData(@Query("type") String type);

    @POST("aitao/api/tao/v1/order")
    c_2<Response<String>> createOrder(@Query("uid") String uid,@Body String requestBody);

    @POST("/aitao/api/tao/v2/item")
    c_2<Response<Product>> getItemDetail(@Body String requestBody,@Query("uid") String uid);

    @GET("/aitao/api/tao/v1/main_other")
    c_2<Response<MainOther>> getMainOtherInfo();

    @GET("/aitao/api/tao/v1/pre_recommend")
    c_2<Response<List<Category>>> getCategories(@Query("action") String action);

    @GET("/aitao/api/tao/v1/pre_recommend")
    c_2<Response<List<Product>>> getPreRecommendProductsPage(@Query("action") String action,@Query("page") int page);

    @POST("/aitao/api/tao/v1/mobile")
    c_2<Response<Void>> bindMobile(@Body String requestBody);

    @POST("aitao/api/tao/v1/double")
    c_2<Response<Order>> createDoubleOrder(@Body String requestBody);

    @GET("/aitao/api/tao/v1/searchRecommend")
    c_2<Response<List<Product>>> getSearchRecommendProducts(@Query("page") int page);
}
