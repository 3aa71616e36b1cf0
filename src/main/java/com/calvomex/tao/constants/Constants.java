/*
 * Shared constants: storage keys, status codes, a currency sign and the request URLs of the shop
 * API. Each URL is built once at class load by appending VERSION. Each URL also carries marker
 * texts in its query values (deviceId=^, cid=*, kw=*, rid=*, sort=$, type={type}), and these must
 * be replaced with real values before a request is sent.
 */
package com.calvomex.tao.constants;

public class Constants {

    public static final String EMPTY = "";

    public static final String MONEY = "￥";

    public static final String FILE_NAME_AI_TAO = "aitao";

    public static final String KEY_PRODUCT = "product";

    public static final String KEY_BANNER_LINK = "banner_link";

    public static final String KEY_REGION = "region";

    public static final String KEY_CATEGORY = "category";

    public static final String KEY_IS_SHOW = "is_show";

    public static final int CODE_SUCCESS = 200;

    public static final String KEY_RID = "rid";

    public static final int CODE_FAILED = -1;

    public static final int COUNT = 20;

    public static final String CODE = "code";

    /**
     * Folded into every URL below at class initialization, so changing it changes the version
     * query value of all of them.
     */
    public static final String VERSION = "2.0";

    /**
     * The init, main and region URLs name port 8888 on the host, while the others use the scheme's
     * default port.
     */
    public static final String INIT_URL = "http://www.shop-api.example:8888/aitao/api/v2/init?deviceId=^&version="+VERSION+"&os=Android";

    public static final String MAIN_URL = "http://www.shop-api.example:8888/aitao/api/v2/main?deviceId=^&version="+VERSION+"&os=Android";

    public static final String CATEGORY_URL = "http://www.shop-api.example/aitao/api/v2/cate_recommend?deviceId=^&version="+VERSION+"&os=Android";

    /**
     * The five category URLs differ only in sortType and sort: POPU 0/0, VOLUME 1/0, NEW 2/0,
     * PRICE_DOWN 3/0, PRICE_UP 3/1. The search URLs below follow the same pattern, with kw in
     * place of cid.
     */
    public static final String CATEGORY_POPU_URL = "http://www.shop-api.example/aitao/api/v2/category?deviceId=^&cid=*&sortType=0&sort=0&version="+VERSION+"&os=Android";

    public static final String CATEGORY_VOLUME_URL = "http://www.shop-api.example/aitao/api/v2/category?deviceId=^&cid=*&sortType=1&sort=0&version="+VERSION+"&os=Android";

    public static final String CATEGORY_PRICE_DOWN_URL = "http://www.shop-api.example/aitao/api/v2/category?deviceId=^&cid=*&sortType=3&sort=0&version="+VERSION+"&os=Android";

    public static final String CATEGORY_PRICE_UP_URL = "http://www.shop-api.example/aitao/api/v2/category?deviceId=^&cid=*&sortType=3&sort=1&version="+VERSION+"&os=Android";

    public static final String CATEGORY_NEW_URL = "http://www.shop-api.example/aitao/api/v2/category?deviceId=^&cid=*&sortType=2&sort=0&version="+VERSION+"&os=Android";

    public static final String SEARCH_POPU_URL = "http://www.shop-api.example/aitao/api/v2/search?deviceId=^&kw=*&sortType=0&sort=0&version="+VERSION+"&os=Android";

    public static final String SEARCH_VOLUME_URL = "http://www.shop-api.example/aitao/api/v2/search?deviceId=^&kw=*&sortType=1&sort=0&version="+VERSION+"&os=Android";

    public static final String SEARCH_PRICE_DOWN_URL = "http://www.shop-api.example/aitao/api/v2/search?deviceId=^&kw=*&sortType=3&sort=0&version="+VERSION+"&os=Android";

    public static final String SEARCH_PRICE_UP_URL = "http://www.shop-api.example/aitao/api/v2/search?deviceId=^&kw=*&sortType=3&sort=1&version="+VERSION+"&os=Android";

    public static final String SEARCH_NEW_URL = "http://www.shop-api.example/aitao/api/v2/search?deviceId=^&kw=*&sortType=2&sort=0&version="+VERSION+"&os=Android";

    public static final String REGION_POOPULAITY_URL = "http://www.shop-api.example:8888/aitao/api/v2/region?deviceId=^&rid=*&sortType=0&&sort=0&version="+VERSION+"&os=Android";

    public static final String REGION_VOLUME_URL = "http://www.shop-api.example:8888/aitao/api/v2/region?deviceId=^&rid=*&sortType=1&&sort=0&version="+VERSION+"&os=Android";

    /**
     * Unlike the other region URLs, this one fixes sortType at 3 but leaves sort as the $ marker,
     * so the caller supplies the sort value. The category and search sets use two separate
     * constants for this instead.
     */
    public static final String REGION_PRICE_URL = "http://www.shop-api.example:8888/aitao/api/v2/region?deviceId=^&rid=*&sortType=3&&sort=$&version="+VERSION+"&os=Android";

    public static final String REGION_NEW_URL = "http://www.shop-api.example:8888/aitao/api/v2/region?deviceId=^&rid=*&sortType=2&&sort=0&version="+VERSION+"&os=Android";

    public static final String FEEDBACK_URL = "http://www.shop-api.example/aitao/api/v2/feedback?deviceId=^&version="+VERSION+"&os=Android";

    public static final String FORYOU_URL = "http://www.shop-api.example/aitao/api/v2/foryou?deviceId=^&version="+VERSION+"&os=Android";

    /**
     * Besides deviceId, this URL has a {type} marker written in braces, a different style from the
     * single-character markers used elsewhere.
     */
    public static final String SUPPER_URL = "http://www.shop-api.example/aitao/api/v2/supper_product?deviceId=^&version="+VERSION+"&type={type}&os=Android";

    public static final String USERINFO_URL = "http://www.shop-api.example/aitao/api/v2/userinfo?deviceId=^&version="+VERSION+"&os=Android";

    public static final String ORDER_URL = "http://www.shop-api.example/aitao/api/v2/order?deviceId=^&version="+VERSION+"&os=Android";
}
