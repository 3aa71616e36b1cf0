// Stand-in for the app's own server, which can't be had: a small HTTP server on this machine. The app reaches it
// through the JVM proxy setting (useAsProxy), so the URLs in the code stay as they are and every plain-http request
// arrives here with its absolute URL; it is answered by host and path from the data file stubserver/data.json (read
// from the class path; requests change the loaded copy, reset() reloads it):
// ApiService (.../api/tao/v1|v2/...), PinApiService (.../pin/api/pin/v1/...), tao's NetService (.../api/v2/...),
// alimama's item JSON (pub.alimama.com) and pictures (image hosts). Replies of the two Retrofit services use the
// Response {code, msg, data} envelope, 200 on success.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.time.Instant;
import java.time.LocalDate;
import java.util.*;
import java.util.regex.*;

import javax.imageio.ImageIO;

public final class StubServer {
    /** Items per page of the app's lists. */
    private static final int PAGE = 10;
    private static HttpServer server;
    /** The data file as loaded; users, orders, red packets, caches... change it. */
    private static JSONObject db;
    /** Part of host + path -> how many more requests to it are answered with HTTP 500. */
    private static final Map<String, Integer> failures = new HashMap<>();
    private static byte[] png;

    /** Starts the server once, on 127.0.0.1 and a free port, and returns the port. */
    public static synchronized int start() {
        if (server == null) {
            reset();
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", StubServer::handle);
                // Started from a daemon thread: its dispatcher thread inherits that and doesn't keep the JVM alive.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return server.getAddress().getPort();
    }

    /** Starts the server and makes it the JVM's HTTP proxy, so that every http URL of the app reaches it. */
    public static void useAsProxy() {
        int port = start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Reloads the data file, forgetting what earlier requests changed, and clears failNext. */
    public static synchronized void reset() {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        if (in == null) throw new IllegalStateException("stubserver/data.json is not on the class path");
        db = JSON.parseObject(text(in), Feature.OrderedField);
        failures.clear();
    }

    /** The next {@code times} requests whose host + path contains {@code pathPart} are answered with HTTP 500. */
    public static synchronized void failNext(String pathPart, int times) {
        failures.put(pathPart, times);
    }

    private static void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost()
                : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":.*", "");
        // CommonParamsInterceptor drops "aitao/" when a proxy is set; other callers keep it, some with a doubled slash.
        String path = uri.getRawPath().replace("/aitao/", "/").replaceAll("/+", "/");
        int status = 200;
        Object reply;
        try {
            String text = text(ex.getRequestBody());
            synchronized (StubServer.class) {
                if (failing(host + path)) {
                    status = 500;
                    reply = reply(500, "failing on purpose", null);
                } else if ((reply = route(host, path, query(uri.getRawQuery()), text.isEmpty() ? null : body(text))) == null) {
                    status = 404;
                    reply = reply(404, "no such page: " + host + path, null);
                }
            }
        } catch (Exception e) {
            status = 500;
            reply = reply(500, e.toString(), null);
        }
        boolean image = reply instanceof byte[];
        byte[] out = image ? (byte[]) reply
                : JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", image ? "image/png" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Whether this request is one to fail, counting it. */
    private static boolean failing(String where) {
        for (Map.Entry<String, Integer> e : failures.entrySet()) {
            if (e.getValue() > 0 && where.contains(e.getKey())) {
                e.setValue(e.getValue() - 1);
                return true;
            }
        }
        return false;
    }

    private static Object route(String host, String path, Map<String, String> q, Object body) throws IOException {
        JSONObject b = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        int i;
        if (host.endsWith("alimama.com")) return alimama(path, q);
        if ((i = path.indexOf("/api/tao/")) >= 0) return aitao(path.substring(i + 9), q, body, b);
        if ((i = path.indexOf("/api/pin/v1/")) >= 0) return pin(path.substring(i + 12), q, body != null, b);
        if ((i = path.indexOf("/api/v2/")) >= 0) return tao(path.substring(i + 8), q, b);
        return host.startsWith("img") || path.matches(".*\\.(png|jpe?g|gif|webp).*") ? png() : null;
    }

    // ---- ApiService ----

    private static Object aitao(String path, Map<String, String> q, Object body, JSONObject b) {
        JSONArray all = db.getJSONArray("products");
        String uid = b.containsKey("uid") ? b.getString("uid") : q.get("uid");
        switch (path) {
            case "v2/init": return ok(config());
            case "v1/main_other": return ok(expand(db.get("mainOther")));
            case "v1/nine": return ok(expand(db.get("nine")));
            case "v1/recommend": return ok(page(list(all, "recommend"), q, 0));
            case "v1/searchRecommend": return ok(page(search(all, "productTitle", "", true), q, 0));
            case "v1/preference": return ok(page(list(all, "preference"), q, 0));
            case "v1/banner": return ok(page(list(all, "banner" + q.get("type")), q, 0));
            case "v1/feature": return ok(page(list(all, tag("f", q.get("fid")), tag("c", q.get("cid"))), q, 0));
            case "v1/rank": return ok("cat".equals(q.get("action")) ? db.getJSONObject("rankFeatures").get(q.get("type"))
                    : page(list(all, "rank" + q.get("type"), tag("f", q.get("fid"))), q, 0));
            case "v1/topic": return ok(page(list(all, "t" + q.get("topicId")), q, 1));
            case "v1/women": return ok("cat".equals(q.get("action")) ? db.get("womenFeatures")
                    : page(list(all, "women", tag("f", q.get("fid"))), q, 1));
            case "v1/guang": return ok(q.containsKey("fid") ? page(list(all, tag("f", q.get("fid"))), q, 0) : db.get("guangFeatures"));
            case "v1/pre_recommend": return ok("dapai_cate".equals(q.get("action")) ? db.get("dapaiCate")
                    : page(list(all, q.get("action"), tag("c", q.get("cid"))), q, 1));
            case "v1/dapai": return ok(page(list(all, q.get("action")), q, 1));
            case "v1/hot": return ok(page(list(all, q.get("cid")), q, 0));
            case "v1/ad": return ok(page(list(all, tag("c", q.get("cid"))), q, 1));
            case "v1/mall": return ok(list(all, "mall"));
            case "v2/foryou": return foryou(all, q);
            case "v2/brand": return ok(q.containsKey("bid") ? page(list(all, "b" + q.get("bid")), q, 1)
                    : q.containsKey("cid") ? brands(list(db.getJSONArray("brands"), tag("c", q.get("cid"))))
                    : page(brands(db.getJSONArray("brands")), q, 0));
            case "v2/search": return ok(obj("products", page(search(all, "productTitle", q.get("kw"), "1".equals(q.get("type"))), q, 0)));
            case "v2/item": return item(b);
            case "v1/kouling": {
                JSONObject p = product(b.getLongValue("productId"));
                return p != null || b.getLongValue("productId") > 0 ? ok(detail(p != null ? p : b)) : fail("商品不存在");
            }
            case "v1/token":
                for (Object p : all) {
                    if (detail((JSONObject) p).getString("kouling").equals(q.get("token"))) return ok(detail((JSONObject) p));
                }
                return fail("口令无效");
            case "v1/coupon": return coupon(product(body != null ? b.getLongValue("productId") : num(q.get("pid"), 0)));
            case "v1/userinfo": return userinfo(b);
            case "v1/mobile": return mobile(b);
            case "v1/sign": return sign(b);
            case "v1/open_red_packet": return redPacket(b, false);
            case "v1/pay_red_packet": return body != null ? redPacket(b, true) : payOrders(q);
            case "v1/order": return body != null ? claimOrders(uid, body) : ok(where(db.getJSONArray("orders"), "uid", uid));
            case "v1/order_detail": { // one order by its number, for the order recovery
                JSONObject order = first(where(db.getJSONArray("orders"), "tradeParentId", q.get("oid")));
                return order != null ? ok(order) : fail("订单不存在");
            }
            case "v1/double": return doubleRedPacket(b);
            case "v1/exchange": return exchange(b);
            case "v1/express": {
                JSONObject e = first(where(db.getJSONArray("express"), "LogisticCode", q.get("expno")));
                return e == null ? fail("暂无物流信息") : ok(copy(e).fluentPut("expcode", q.get("expcode"))); // the company asked for
            }
            case "v1/cache": // ShareData pages of the MaMa channels, kept by type + page
                if (body == null) {
                    Object data = db.getJSONObject("cache").get(q.get("type"));
                    return data == null ? fail("没有缓存") : ok(data);
                }
                db.getJSONObject("cache").put(b.getString("type") + b.getString("page"), b);
                JSONArray pages = array(db.getJSONObject("cachePages"), b.getString("type"));
                if (!pages.contains(b.getString("page"))) pages.add(b.getString("page"));
                return ok(db.get("cachePages"));
            case "v1/constellation": // the day's lucky number of a sign
                return ok(obj("type", q.get("type"), "date", today(), "luckNum", 1 + Math.floorMod((q.get("type") + today()).hashCode(), 9)));
            default: return null;
        }
    }

    private static JSONObject config() {
        JSONObject c = (JSONObject) expand(db.get("config"));
        // the "10 products" block changes every todaysMinutes; remainTime is the time of its next change
        long period = db.getLongValue("todaysMinutes") * 60000;
        c.put("remainTime", (now() / period + 1) * period);
        c.put("cachePages", db.get("cachePages"));
        JSONObject brand = first(where(db.getJSONArray("brands"), "activityId", c.getString("brand")));
        c.put("brand", brand == null ? null : brands(Collections.singletonList(brand)).get(0));
        return c;
    }

    private static Object foryou(JSONArray all, Map<String, String> q) {
        if (q.containsKey("tid")) {
            JSONObject zone = first(where(db.getJSONArray("zones"), "tid", q.get("tid")));
            if (zone == null) return fail("专题不存在");
            zone = (JSONObject) expand(zone);
            zone.put("products", page(zone.getJSONArray("products"), q, 0));
            return ok(zone);
        }
        if (q.containsKey("cid")) return ok(page(list(all, tag("c", q.get("cid"))), q, 0));
        if (!q.containsKey("fid")) return ok(db.get("foryouFeatures"));
        // the first page of a feature also carries its zone categories and brands
        String fid = q.get("fid");
        boolean first = num(q.get("page"), 0) == 0;
        JSONObject feature = first(where(db.getJSONArray("foryouFeatures"), "type", fid));
        return ok(obj("products", page(list(all, tag("f", fid)), q, 0),
                "categories", first && feature != null ? feature.get("categories") : null,
                "brands", first ? brands(list(db.getJSONArray("brands"), tag("f", fid))) : null));
    }

    /** Brands with their items and count, made from the products of the brand. */
    private static List<JSONObject> brands(List<?> from) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : from) {
            JSONObject brand = copy((JSONObject) o);
            JSONArray items = new JSONArray();
            for (JSONObject p : list(db.getJSONArray("products"), "b" + brand.getString("activityId"))) {
                items.add(fields(p, "pic", "title=productTitle", "price", "coupon", "discount"));
            }
            brand.put("items", items);
            brand.put("count", items.size());
            out.add(brand);
        }
        return out;
    }

    /** A product of the data, or one the app uploads (then kept apart), with its links and kouling. */
    private static Object item(JSONObject b) {
        JSONObject p = product(b.getLongValue("productId"));
        if (p == null && b.getLongValue("productId") <= 0) return fail("商品不存在");
        if (p == null) array(db, "uploads").add(p = copy(b)); // known to the detail, in no list
        return ok(detail(p));
    }

    private static JSONObject detail(JSONObject p) {
        JSONObject d = copy(p);
        String id = d.getString("productId");
        if (empty(d.getString("tkUrl"))) d.put("tkUrl", "https://item.taobao.com/item.htm?id=" + id);
        if (d.getIntValue("coupon") > 0 && empty(d.getString("couponUrl"))) {
            d.put("couponUrl", "https://uland.taobao.com/coupon/edetail?itemId=" + id);
        }
        d.put("kouling", "￥" + Long.toString(d.getLongValue("productId"), 36).toUpperCase() + "￥");
        return d;
    }

    private static Object coupon(JSONObject p) {
        if (p == null) return fail("商品不存在");
        if (p.getIntValue("coupon") <= 0) return fail("该商品暂无优惠券");
        return ok(fields(detail(p), "couponUrl", "tkUrl", "title=productTitle", "pic", "price", "coupon", "tkl=kouling"));
    }

    // ---- users, red packets, orders ----

    private static JSONObject user(String uid) {
        return first(where(db.getJSONArray("users"), "uid", uid));
    }

    /** The user as the app reads it: sign tells whether the user signed in today. */
    private static JSONObject userOut(JSONObject u) {
        JSONObject out = copy(u);
        out.put("sign", today().equals(u.getString("signDay")));
        return out;
    }

    private static Object userinfo(JSONObject b) {
        String uid = b.getString("uid");
        if (empty(uid)) return fail("缺少用户id");
        JSONObject u = user(uid);
        if (u == null) {
            JSONArray users = db.getJSONArray("users");
            users.add(u = obj("uid", uid, "code", next(users, "code", 100001), "score", 0, "totalMoney", 0));
        }
        putGiven(u, b, "name", "profile", "deviceId", "openId");
        return ok(userOut(u));
    }

    private static Object mobile(JSONObject b) {
        JSONObject u = user(b.getString("uid"));
        String mobile = b.getString("mobile");
        if (u == null) return fail("请先登录");
        if (mobile == null || !mobile.matches("\\d{11}")) return fail("手机号不正确");
        u.put("mobile", mobile);
        return ok(null);
    }

    /** Type 0: the daily sign-in, adding the score; type 2: entering the invite code of another user. */
    private static Object sign(JSONObject b) {
        JSONObject u = user(b.getString("uid"));
        if (u == null) return reply(-101, "用户不存在", null);
        int score = b.getIntValue("score");
        if (b.getIntValue("type") == 2) {
            String code = b.getString("code");
            JSONObject inviter = first(where(db.getJSONArray("users"), "code", code));
            if (u.getString("code").equals(code)) return reply(-100, "不能自己邀请自己", null);
            if (inviter == null) return reply(-101, "邀请码不存在", null);
            if (!empty(u.getString("parentCode"))) return reply(-102, "已经填写过邀请码", null);
            // the rules the app shows: 100 coins to the inviter, 20 to the new user and 3 more red packets; each
            // invite gives the inviter one doubling of an order red packet
            u.put("parentCode", code);
            add(inviter, "score", 100);
            add(inviter, "doubleChances", 1);
            add(u, "chances", 3);
            score = 20;
        } else if (b.getIntValue("type") == 0) {
            if (today().equals(u.getString("signDay"))) return reply(-102, "今天已经签到了", null);
            u.put("signDay", today());
        }
        add(u, "score", score);
        return ok(userOut(u));
    }

    /**
     * Opens a red packet and adds its amount to the user: without oid the daily packet of its type (extra ones
     * from invites); with oid and paid, the packet after buying those orders, once; with oid and not paid, the
     * order's own red packet from the 7th day after receipt, once.
     */
    private static Object redPacket(JSONObject b, boolean paid) {
        JSONObject u = user(b.getString("uid"));
        if (u == null) return fail("请先登录");
        if (empty(b.getString("mobile")) && empty(u.getString("mobile"))) return reply(-111, "请先绑定支付宝手机号", null);
        String oid = b.getString("oid");
        double amount;
        if (paid) {
            List<JSONObject> orders = new ArrayList<>();
            for (String id : String.valueOf(oid).split(",")) {
                JSONObject o = order(u, id);
                if (o == null) return fail("订单不存在");
                if (o.getBooleanValue("payRedOpened")) return fail("该订单的红包已经领取过了");
                orders.add(o);
            }
            for (JSONObject o : orders) {
                o.put("payRedOpened", true);
            }
            amount = draw(u);
        } else if (!empty(oid)) {
            JSONObject o = order(u, oid);
            if (o == null) return fail("订单不存在");
            long received = o.getLongValue("receiveTime");
            if (!u.getBooleanValue("orderRedUnlocked")) return fail("订单红包领取权限未开通，请联系客服开通");
            if (o.getIntValue("receivedRedMoney") != 0) return fail("该订单的红包已经领取过了");
            if (received == 0 || now() < received + 7 * 24 * 3600000L) return fail("确认收货后第7天才能领取红包");
            amount = o.getDoubleValue("redMoney");
            o.put("receivedRedMoney", Math.round(amount * 100)); // in fen
        } else {
            String key = b.getString("type") + "@" + today();
            JSONArray opened = array(u, "opened");
            if (opened.contains(key) && u.getIntValue("chances") <= 0) return fail("今天已经领取过红包了，明天再来吧");
            if (opened.contains(key)) {
                add(u, "chances", -1);
            } else {
                opened.add(key);
            }
            amount = draw(u);
        }
        add(u, "totalMoney", amount);
        return ok(money(amount));
    }

    /** The next amount of the data's red packet amounts, in turn for each user. */
    private static double draw(JSONObject u) {
        JSONArray amounts = db.getJSONObject("redPacket").getJSONArray("amounts");
        int n = u.getIntValue("draws");
        u.put("draws", n + 1);
        return amounts.getDoubleValue(n % amounts.size());
    }

    private static JSONObject order(JSONObject u, String oid) {
        for (JSONObject o : where(db.getJSONArray("orders"), "tradeParentId", oid)) {
            if (u.getString("uid").equals(o.getString("uid"))) return o;
        }
        return null;
    }

    /** Registers the orders paid in the trade page (comma-separated oid) with their red packet money. */
    private static Object payOrders(Map<String, String> q) {
        JSONObject u = user(q.get("uid"));
        JSONObject p = product(num(q.get("pid"), 0));
        if (u == null) return fail("请先登录");
        if (p == null) return fail("商品不存在");
        JSONArray orders = db.getJSONArray("orders");
        double pay = Math.max(p.getDoubleValue("price") - p.getIntValue("coupon"), 0.01);
        int n = 0;
        for (String oid : String.valueOf(q.get("oid")).split(",")) {
            if (oid.isEmpty() || !where(orders, "tradeParentId", oid).isEmpty()) continue;
            JSONObject o = fields(p, "numIid=productId", "itemTitle=productTitle", "price", "sellerShopTitle=shopName");
            o.putAll(obj("tradeParentId", oid, "tradeId", oid, "tkStatus", 12, "itemNum", 1, "payPrice", pay, "uid", u.getString("uid"),
                    "createTime", now(), "receiveTime", 0, "receivedRedMoney", 0,
                    "redMoney", money(Math.max(0.01, pay * db.getJSONObject("redPacket").getDoubleValue("orderRate")))));
            orders.add(o);
            n++;
        }
        return ok(String.valueOf(n));
    }

    /** Order recovery: the listed orders that nobody has claimed yet become the user's. */
    private static Object claimOrders(String uid, Object body) {
        if (user(uid) == null) return fail("请先登录");
        int n = 0;
        for (Object x : body instanceof JSONArray ? (JSONArray) body : new JSONArray()) {
            for (JSONObject o : where(db.getJSONArray("orders"), "tradeParentId", ((JSONObject) x).getString("tradeParentId"))) {
                if (empty(o.getString("uid"))) {
                    o.put("uid", uid);
                    n++;
                }
            }
        }
        return ok(String.valueOf(n));
    }

    private static Object doubleRedPacket(JSONObject b) {
        JSONObject u = user(b.getString("uid"));
        JSONObject o = u == null ? null : order(u, b.getString("oid"));
        if (o == null) return fail("订单不存在");
        if (o.getBooleanValue("doubled") || o.getIntValue("receivedRedMoney") != 0) return fail("每个订单红包仅能翻倍一次");
        if (u.getIntValue("doubleChances") <= 0) return fail("成功邀请一名好友可使红包翻倍哦");
        add(u, "doubleChances", -1);
        o.put("redMoney", money(o.getDoubleValue("redMoney") * 2));
        o.put("doubled", true);
        return ok(o);
    }

    /** Exchanges a points-mall product for the user's coins. */
    private static Object exchange(JSONObject b) {
        JSONObject u = user(b.getString("uid"));
        JSONObject p = product(b.getLongValue("pid"));
        if (u == null) return fail("请先登录");
        if (!list(db.getJSONArray("products"), "mall").contains(p)) return fail("商品不存在");
        int cost = p.getIntValue("score") * Math.max(b.getIntValue("count"), 1);
        if (u.getIntValue("score") < cost) return fail("幸运币不足");
        add(u, "score", -cost);
        array(db, "exchanges").add(b);
        return ok(u.getString("score"));
    }

    // ---- PinApiService ----

    private static Object pin(String path, Map<String, String> q, boolean post, JSONObject b) {
        JSONObject pin = db.getJSONObject("pin");
        JSONArray all = pin.getJSONArray("products");
        JSONArray users = pin.getJSONArray("users");
        String uid = q.get("uid");
        switch (path) {
            case "main": return ok(q.containsKey("action") ? pin.get("mainFeatures") : page(list(all, tag("f", q.get("cid"))), q, 1));
            case "brand": return ok(q.containsKey("action") ? pin.get("brandFeatures") : page(list(all, tag("f", q.get("fid"))), q, 1));
            case "hot": return ok(list(all, "hot"));
            case "search": return ok(page(search(all, "title", q.get("kw"), false), q, 1));
            case "item": {
                JSONObject p = first(where(all, "pid", q.get("pid")));
                if (p == null) return fail("商品不存在");
                p = copy(p);
                if (empty(p.getString("shortUrl"))) p.put("shortUrl", "https://mobile.yangkeduo.com/goods.html?goods_id=" + p.get("pid"));
                return ok(p);
            }
            case "profile":
                if (post) return pinProfile(users, b);
                // a GET reads the user, as apply does
            case "apply": {
                JSONObject u = first(where(users, "uid", uid));
                return u == null ? fail("用户不存在") : ok(u);
            }
            case "team": return ok(where(users, "parentId", uid));
            case "order": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject u : "me".equals(q.get("action")) ? where(users, "uid", uid) : where(users, "parentId", uid)) {
                    out.addAll(where(pin.getJSONArray("orders"), "uid", u.getString("uid")));
                }
                return ok(out);
            }
            default: return null;
        }
    }

    /** Creates or updates a pin user (uid = the phone); a parentCode binds the user to its master once. */
    private static Object pinProfile(JSONArray users, JSONObject b) {
        String uid = b.getString("uid");
        String code = b.getString("parentCode");
        JSONObject parent = empty(code) ? null : first(where(users, "recommendCode", code));
        JSONObject u = first(where(users, "uid", uid));
        if (empty(uid)) return fail("手机号不能为空");
        if (!empty(code) && parent == null) return fail("邀请码不存在");
        if (!empty(code) && parent == u) return fail("不能填写自己的邀请码");
        if (!empty(code) && u != null && !empty(u.getString("parentCode"))) return fail("已经填写过师傅的邀请码了");
        if (u == null) {
            users.add(u = obj("uid", uid, "registerTime", b.getLongValue("registerTime"), "recommendCode",
                    String.valueOf(next(users, "recommendCode", 800001)), "hadRebateMoney", 0, "remainMoney", 0,
                    "expectMonthMoney", 0, "expectTodayMoney", 0));
        }
        putGiven(u, b, "os", "nickName", "pid");
        if (parent != null) u.putAll(obj("parentCode", code, "parentId", parent.getString("uid")));
        return ok(u);
    }

    // ---- tao's NetService (plain JSON, no envelope; lists under "items", whole and sorted) ----

    private static Object tao(String path, Map<String, String> q, JSONObject b) {
        JSONObject tao = db.getJSONObject("tao");
        JSONArray all = db.getJSONArray("products");
        String device = String.valueOf(q.get("deviceId"));
        JSONArray out = new JSONArray();
        switch (path) {
            case "init": return obj("code", 200, "launcher", tao.get("launcher"), "category", tao.get("category"), "share", tao.get("share"));
            case "main":
                for (Object o : tao.getJSONArray("regions")) {
                    List<JSONObject> ps = pick(all, (JSONObject) o, null);
                    JSONObject region = fields((JSONObject) o, "rid", "text", "imgUrl");
                    region.put("products", taoProducts(ps.subList(0, Math.min(3, ps.size()))));
                    out.add(region);
                }
                return obj("code", 200, "banner", tao.get("banner"), "region", out, "recommend", taoProducts(list(all, "recommend")));
            case "search": return items(sort(search(all, "productTitle", q.get("kw"), false), q));
            case "category": return items(sort(list(all, tag("c", q.get("cid"))), q));
            case "region": {
                JSONObject region = first(where(tao.getJSONArray("regions"), "rid", q.get("rid")));
                return items(region == null ? new ArrayList<>() : sort(pick(all, region, null), q));
            }
            case "cate_recommend": return items(list(all, "hot_list"));
            case "foryou": return items(list(all, "preference"));
            case "supper_product": return items(list(all, "supper" + q.get("type")));
            case "inner/supper_taoke": // action=delete: the product leaves the super-cashback lists
                for (Object p : all) {
                    if (((JSONObject) p).getString("productId").equals(q.get("productId"))) {
                        ((JSONObject) p).getJSONArray("tags").removeAll(Arrays.asList("supper0", "supper1"));
                    }
                }
                return obj("code", 200);
            case "userinfo":
                if (!tao.getJSONObject("users").containsKey(device)) tao.getJSONObject("users").put(device, new JSONObject(true));
                tao.getJSONObject("users").getJSONObject(device).putAll(b);
                return obj("code", 200);
            case "feedback":
                b.put("deviceId", device);
                array(tao, "feedback").add(b);
                return obj("code", 200);
            case "order":
                for (Object o : tao.getJSONArray("orders")) {
                    JSONObject order = copy((JSONObject) o);
                    JSONObject p = product(order.getLongValue("productId"));
                    if (!empty(order.getString("deviceId")) && !order.getString("deviceId").equals(device)) continue;
                    order.put("product", p == null ? null : taoProducts(Collections.singletonList(p)).get(0));
                    out.add(order);
                }
                return obj("code", 200, "items", out);
            case "recommend": { // a friend scanned an order's QR code: 1, 2, 3 helpers give 20%, 50%, 100% of its commission
                JSONObject order = first(where(tao.getJSONArray("orders"), "id", q.get("oid")));
                if (order == null) return obj("code", 40004);
                JSONArray helpers = array(order, "helpers");
                if (helpers.contains(device)) return obj("code", 40003);
                helpers.add(device);
                double rate = new double[]{0.2, 0.5, 1.0}[Math.min(helpers.size(), 3) - 1];
                order.put("award", Math.round(order.getDoubleValue("commission") * rate * 100) / 100.0);
                return obj("code", 200, "award", order.get("award"));
            }
            default: return null;
        }
    }

    private static JSONObject items(List<JSONObject> products) {
        return obj("code", 200, "items", taoProducts(products));
    }

    /** Products in the fields tao reads. */
    private static List<JSONObject> taoProducts(List<JSONObject> products) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : products) {
            JSONObject t = fields(detail(p), "productId", "openIid=productId", "price", "title=productTitle", "imageUrl=pic",
                    "volume", "coupon", "taokeLink=tkUrl", "commission");
            t.put("promotionPrice", Math.max(p.getDoubleValue("price") - p.getIntValue("coupon"), 0.01));
            out.add(t);
        }
        return out;
    }

    /** sortType 1 sales, 2 newest, 3 price (sort=1 high to low, else low to high); otherwise as listed. */
    private static List<JSONObject> sort(List<JSONObject> products, Map<String, String> q) {
        int type = (int) num(q.get("sortType"), 0);
        String key = new String[]{null, "volume", "productId", "price"}[Math.max(0, Math.min(type, 3))];
        int sign = type == 3 && !"1".equals(q.get("sort")) ? 1 : -1;
        if (key != null) products.sort((x, y) -> sign * Double.compare(x.getDoubleValue(key), y.getDoubleValue(key)));
        return products;
    }

    // ---- pub.alimama.com ----

    private static Object alimama(String path, Map<String, String> q) {
        JSONArray all = db.getJSONArray("products");
        List<JSONObject> found;
        JSONArray navigator = null;
        if (path.endsWith("/items/search.json")) {
            String kw = q.containsKey("q") ? q.get("q") : "";
            Matcher id = Pattern.compile("[?&]id=(\\d+)").matcher(kw); // a search for an item's URL
            boolean byId = id.find();
            JSONObject p = byId ? product(Long.parseLong(id.group(1))) : null;
            found = !byId ? search(all, "productTitle", kw, "1".equals(q.get("dpyhq")))
                    : p == null ? new ArrayList<>() : Collections.singletonList(p);
        } else if (path.startsWith("/items/channel/")) {
            JSONObject channel = db.getJSONObject("channels").getJSONObject(path.substring(15).replace(".json", ""));
            if (channel == null) return null;
            found = pick(all, channel, tag("f", q.get("catIds")));
            Object features = channel.get("features");
            JSONArray subIds = new JSONArray();
            for (Object f : features instanceof String ? db.getJSONArray((String) features) : (JSONArray) features) {
                subIds.add(fields((JSONObject) f, "name=text", "id=type"));
            }
            navigator = new JSONArray();
            navigator.add(obj("subIds", subIds));
        } else {
            return null;
        }
        int size = (int) num(q.get("perPageSize"), 40);
        int from = (int) Math.max(num(q.get("toPage"), 1) - 1, 0) * size;
        JSONArray pageList = new JSONArray();
        for (JSONObject p : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            JSONObject item = fields(p, "auctionId=productId", "zkPrice=price", "biz30day=volume", "title=productTitle",
                    "sellerId", "couponAmount=coupon", "shopTitle=shopName", "tkRate", "tkCommonRate=commission");
            item.putAll(obj("pictUrl", String.valueOf(p.get("pic")).replaceFirst("^https?:", ""), "eventRate", 0,
                    "tkMktStatus", p.getBooleanValue("yx") ? 1 : 0, "includeDxjh", p.getBooleanValue("dx") ? 1 : 0,
                    "tkSpecialCampaignIdRateMap", new JSONObject()));
            pageList.add(item);
        }
        return obj("data", obj("pageList", pageList, "navigator", navigator));
    }

    // ---- data helpers ----

    /** Elements (products, brands...) that carry every given tag; a null tag is no condition. */
    private static List<JSONObject> list(JSONArray from, String... tags) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : from) {
            JSONArray has = ((JSONObject) o).getJSONArray("tags");
            boolean all = true;
            for (String tag : tags) {
                all &= tag == null || has != null && has.contains(tag);
            }
            if (all) out.add((JSONObject) o);
        }
        return out;
    }

    /** The products of a channel or region: its tag, the extra tag, at most its maxPrice. */
    private static List<JSONObject> pick(JSONArray all, JSONObject def, String tag) {
        List<JSONObject> out = list(all, def.getString("tag"), tag);
        if (def.containsKey("maxPrice")) out.removeIf(p -> p.getDoubleValue("price") > def.getDoubleValue("maxPrice"));
        return out;
    }

    /** Products whose title contains the keyword (any case), with a coupon if couponOnly. */
    private static List<JSONObject> search(JSONArray from, String field, String kw, boolean couponOnly) {
        List<JSONObject> out = new ArrayList<>();
        String word = kw == null ? "" : kw.trim().toLowerCase();
        for (Object o : from) {
            JSONObject p = (JSONObject) o;
            if (String.valueOf(p.get(field)).toLowerCase().contains(word) && (!couponOnly || p.getIntValue("coupon") > 0)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The tag of an id parameter, or null (no condition) when it is absent or not above 0 (all). */
    private static String tag(String prefix, String id) {
        return num(id, 0) > 0 ? prefix + id : null;
    }

    /** The "page" of a list; pages count from {@code first} (0 or 1), and a page below it is the first one. */
    private static <T> List<T> page(List<T> all, Map<String, String> q, int first) {
        int from = (int) Math.max(num(q.get("page"), first) - first, 0) * PAGE;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    private static List<JSONObject> where(JSONArray from, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : from) {
            if (value != null && value.equals(((JSONObject) o).getString(key))) out.add((JSONObject) o);
        }
        return out;
    }

    private static JSONObject first(List<JSONObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static JSONObject product(long id) {
        JSONObject p = first(where(db.getJSONArray("products"), "productId", String.valueOf(id)));
        return p != null ? p : first(where(array(db, "uploads"), "productId", String.valueOf(id)));
    }

    /** A copy of a part of the data in which every number in an array, a product id, is that product. */
    private static Object expand(Object o) {
        if (o instanceof JSONObject) {
            JSONObject out = new JSONObject(true);
            for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
                out.put(e.getKey(), expand(e.getValue()));
            }
            return out;
        } else if (o instanceof JSONArray) {
            JSONArray out = new JSONArray();
            for (Object x : (JSONArray) o) {
                out.add(x instanceof Number ? product(((Number) x).longValue()) : expand(x));
            }
            return out;
        }
        return o;
    }

    /** Some fields of an object, each "name" or "name=its name in the object". */
    private static JSONObject fields(JSONObject from, String... names) {
        JSONObject out = new JSONObject(true);
        for (String name : names) {
            String[] to = name.split("=");
            out.put(to[0], from.get(to[to.length - 1]));
        }
        return out;
    }

    /** Copies the given fields of a request body that it has. */
    private static void putGiven(JSONObject to, JSONObject from, String... keys) {
        for (String key : keys) {
            if (from.get(key) != null) to.put(key, from.get(key));
        }
    }

    private static JSONObject copy(JSONObject o) {
        return (JSONObject) o.clone();
    }

    private static JSONArray array(JSONObject o, String key) {
        if (!(o.get(key) instanceof JSONArray)) o.put(key, new JSONArray());
        return o.getJSONArray(key);
    }

    /** Adds to a number of the data, in cents at most. */
    private static void add(JSONObject o, String key, double n) {
        double v = Math.round((o.getDoubleValue(key) + n) * 100) / 100.0;
        o.put(key, v == (long) v ? (Object) (long) v : v);
    }

    /** One more than the largest code so far, at least {@code start}. */
    private static long next(JSONArray from, String key, long start) {
        long max = start - 1;
        for (Object o : from) {
            max = Math.max(max, ((JSONObject) o).getLongValue(key));
        }
        return max + 1;
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JSONObject ok(Object data) {
        return reply(200, "success", data);
    }

    private static JSONObject fail(String msg) {
        return reply(-1, msg, null);
    }

    private static JSONObject reply(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The machine's time, also when a test host fakes the app's clock. */
    private static long now() {
        return Instant.now().toEpochMilli();
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static long num(String s, long otherwise) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    /**
     * A request body: JsonConverterFactory sends the caller's JSON text as a JSON string literal (and the exchange
     * sends it URL-encoded too), so strings are unwrapped until the JSON inside.
     */
    private static Object body(String text) throws IOException {
        Object value = JSON.parse(text, Feature.OrderedField);
        for (int i = 0; i < 3 && value instanceof String; i++) {
            String s = ((String) value).trim();
            value = JSON.parse(s.startsWith("%") ? URLDecoder.decode(s, "UTF-8") : s, Feature.OrderedField);
        }
        return value;
    }

    /** A small grey PNG, the picture of every image URL. */
    private static byte[] png() throws IOException {
        if (png == null) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int[] grey = new int[256];
            Arrays.fill(grey, 0xEEEEEE);
            image.setRGB(0, 0, 16, 16, grey, 0, 16);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    private static String text(InputStream in) {
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
