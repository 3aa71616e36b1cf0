package com.calvomex.aitao.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.fragment.PerferenceFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;


/** The picks tab 心选, its hot header and the picked lists it opens. */
public class PicksTest extends AppScreens {
    @Test
    public void picksTabOpensThePickedLists() {
        main.findViewById(R.id.preference).performClick();
        // the picked products and, asked alongside them, the hot header
        Host.until(() -> page(main.getSupportFragmentManager()).containsAll(Arrays.asList("德国进口全脂纯牛奶24盒", "热销榜",
                "不锈钢保温杯500ml", "高腰A字半身裙", "蓝牙降噪耳机")));

        PerferenceFragment.getInstance().getView().findViewById(R.id.baby_layout).performClick();
        List<String> baby = texts(next("超薄透气婴儿纸尿裤L码"));
        assertTrue(baby.containsAll(Arrays.asList("今日推荐", "婴儿配方奶粉900g", "宝宝高铁营养米粉")));
        assertFalse(baby.contains("蓝牙降噪耳机"));

        tap(main, "更多 >");
        Activity hot = next("20000毫安快充充电宝");
        assertTrue(texts(hot).containsAll(Arrays.asList("热销爆款", "手撕面包早餐整箱")));
        // the end of the first ten brings the second page, each product once
        RecyclerView list = hot.findViewById(R.id.recycleview);
        drag(list);
        Host.until(() -> list.getAdapter().getItemCount() == 14);

        // the home page's "more" of the imports
        List<String> imports = texts(open(intent(ChooseActivity.class).putExtra("title", "进口优选").putExtra("action", "jinkou"), "不锈钢保温杯500ml"));
        assertTrue(imports.containsAll(Arrays.asList("进口优选", "西班牙进口特级初榨橄榄油1L", "德国进口全脂纯牛奶24盒")));
        assertFalse(imports.contains("经典休闲帆布鞋")); // a big-brand pick
    }

    @Test
    public void failedPicksShowRetryThatLoads() {
        StubServer.failNext("v1/preference", 1);
        StubServer.failNext("v1/hot", 1); // no header either: the list is empty
        main.findViewById(R.id.preference).performClick();
        waitFor(main.getSupportFragmentManager(), "网络不给力，点击重试");
        retry(shown(main.getSupportFragmentManager()));
        waitFor(main.getSupportFragmentManager(), "德国进口全脂纯牛奶24盒");
    }
}
