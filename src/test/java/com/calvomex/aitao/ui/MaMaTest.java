package com.calvomex.aitao.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calvomex.aitao.Host;

import org.junit.Test;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import stubserver.StubServer;

/** The MaMa channels, read from the server's cache, else fetched from the alimama page and uploaded to it. */
public class MaMaTest extends AppScreens {
    private static MaMaCommonActivity baby(String shown) {
        return (MaMaCommonActivity) open(intent(MaMaCommonActivity.class).putExtra("type", "baby").putExtra("title", "母婴专区")
                .putExtra("url", App.getInstance().config.URL_BABY), shown);
    }

    /** The server's reply for a page of the cache (asked as the app asks it), or "" when none comes. */
    private static String cache(String type) {
        try (Scanner in = new Scanner(new URL("http://api.shop.example/aitao/api/tao/v1/cache?type=" + type).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            return "";
        }
    }

    private static boolean cached(String type) {
        return cache(type).contains("\"code\":200");
    }

    @Test
    public void channelIsFetchedOnceThenReadFromServerCache() {
        MaMaCommonActivity baby = baby("超薄透气婴儿纸尿裤L码");
        assertTrue(texts(baby).containsAll(Arrays.asList("母婴专区", "奶粉", "纸尿裤", "婴儿配方奶粉900g")));
        Host.until(() -> cached("baby0") && cached("baby-11")); // the features' and the first tab's pages were uploaded
        assertTrue(cache("baby-11").contains("imgcdn.example/p/1022.png_350x350q80")); // with each scraped picture

        StubServer.failNext("pub.alimama.com", 10); // the source is down: the server's copy is shown
        baby = baby("超薄透气婴儿纸尿裤L码");
        assertTrue(texts(baby).containsAll(Arrays.asList("奶粉", "纸尿裤", "婴儿配方奶粉900g")));
    }

    @Test
    public void goodsHeaderOpensTheNinePicks() {
        Activity nine = open(intent(MaMaNineActivity.class), "9块9");
        assertTrue(texts(nine).containsAll(Arrays.asList("好货精选", "女装", "数码", "20元封顶")));
        nine.findViewById(com.calvomex.aitao.R.id.layout9k9).performClick();
        List<String> cheap = texts(next("不锈钢保温杯500ml"));
        assertTrue(cheap.containsAll(Arrays.asList("9.9优品", "手撕面包早餐整箱")));
        assertFalse(cheap.contains("纯棉宽松短袖T恤")); // 19.9
    }

    @Test
    public void sourceDownWithoutCacheShowsRetryThatLoads() {
        StubServer.failNext("pub.alimama.com", 1);
        MaMaCommonActivity baby = baby("加载失败，开发GG正在努力修复中...");
        tap(baby, "加载失败，开发GG正在努力修复中...");
        waitFor(baby, "婴儿配方奶粉900g");
    }
}
