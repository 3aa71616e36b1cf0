/*
 * Turns server JSON into the app's beans: launcher settings, nested categories, banners, regions
 * with their products, single products and orders. Keys are read with opt getters, which give "",
 * 0 or the stated default when a key is absent. A missing array yields an empty list.
 */
package com.calvomex.tao.utils;

import com.calvomex.tao.activity.TAOApplication;
import com.calvomex.tao.bean.Banner;
import com.calvomex.tao.bean.Category;
import com.calvomex.tao.bean.Launcher;
import com.calvomex.tao.bean.Order;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.bean.Region;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务器返回的JSON解析
 */
public class JsonUtils {

    public static Launcher parseLauncher(JSONObject response) {
        // Returns null, not an empty Launcher, when the response has no launcher object, so
        // callers must check for null.
        JSONObject object = response.optJSONObject("launcher");
        if (object == null) {
            return null;
        }
        Launcher launcher = new Launcher();
        launcher.isUpdate = object.optBoolean("isUpdate");
        launcher.startTime = object.optString("startTime");
        launcher.endTime = object.optString("endTime");
        launcher.image = object.optString("image");
        return launcher;
    }

    public static List<Category> parseCategory(JSONObject response) {
        return parseCategory(response.optJSONArray("category"));
    }

    private static List<Category> parseCategory(JSONArray array) {
        List<Category> list = new ArrayList<>();
        // The null check inside the loop condition turns a missing array into an empty list
        // instead of an exception.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            Category category = new Category();
            category.cid = object.optInt("cid");
            category.text = object.optString("text");
            category.icon = object.optString("icon");
            // Recurses into each node's children; a leaf without subCategory gets an empty list,
            // never null, so one level of two categories yields two nodes that each hold an empty
            // list.
            category.subCategory = parseCategory(object.optJSONArray("subCategory"));
            list.add(category);
        }
        return list;
    }

    /**
     * 分享的标题和内容，保存在TAOApplication
     */
    public static void parseAndSaveShareContent(JSONObject share) {
        // share must be non-null; if title or content is absent, the saved value is overwritten
        // with "".
        TAOApplication.getInstance().title = share.optString("title");
        TAOApplication.getInstance().content = share.optString("content");
    }

    public static List<Banner> parseBanner(JSONArray array) {
        List<Banner> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            Banner banner = new Banner();
            banner.imgUrl = object.optString("imgUrl");
            banner.link = object.optString("link");
            list.add(banner);
        }
        return list;
    }

    public static List<Region> parseRegion(JSONArray array) {
        List<Region> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            Region region = new Region();
            region.rid = object.optString("rid");
            region.text = object.optString("text");
            region.imgUrl = object.optString("imgUrl");
            region.products = parseProducts(object.optJSONArray("products"));
            list.add(region);
        }
        return list;
    }

    public static List<Product> parseProducts(JSONArray array) {
        List<Product> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(parseProduct(array.optJSONObject(i)));
        }
        return list;
    }

    public static Product parseProduct(JSONObject object) {
        Product product = new Product();
        product.mProductId = object.optString("productId");
        product.mOpenIid = object.optString("openIid");
        // The price is read with optDouble, defaulting to 0, and then narrowed to float, so a
        // price of 12.5 becomes 12.5f and an absent price becomes 0f.
        product.mPrice = (float) object.optDouble("price", 0);
        product.mPromotionPrice = (float) object.optDouble("promotionPrice", 0);
        product.mTitle = object.optString("title");
        product.mImageUrl = object.optString("imageUrl");
        product.mVolume = object.optInt("volume");
        product.cid = object.optInt("cid");
        product.coupon = (float) object.optDouble("coupon", 0);
        // Unlike the other strings, an absent taokeLink stays null rather than "", so callers can
        // tell a missing link from an empty one.
        product.taokeLink = object.optString("taokeLink", null);
        product.commission = (float) object.optDouble("commission", 0);
        return product;
    }

    public static List<Order> parseOrder(JSONArray array) {
        List<Order> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            Order order = new Order();
            order.id = object.optString("id");
            order.productId = object.optString("productId");
            // status is kept as the raw integer from the server, and an absent status gives 0.
            order.status = object.optInt("status");
            order.award = (float) object.optDouble("award", 0);
            order.commission = (float) object.optDouble("commission", 0);
            JSONObject productObject = object.optJSONObject("product");
            // An order without its product still lists; the product's fields stay empty.
            order.product = parseProduct(productObject != null ? productObject : new JSONObject());
            // time and shortTime are copied as strings without being parsed.
            order.time = object.optString("time");
            order.shortTime = object.optString("shortTime");
            // Both QR URLs are copied as given, and absent ones become "".
            order.x200qrUrl = object.optString("x200qrUrl");
            order.x400qrUrl = object.optString("x400qrUrl");
            list.add(order);
        }
        return list;
    }
}
