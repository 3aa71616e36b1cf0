package com.calvomex.pin;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** What the pin tests share: the server stand-in, and screens opened as the app opens them and closed after each test. */
abstract class PinScreens {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void serve() {
        Host.serve();
        // With animations off, views settle without waiting out their animations; close() sets the
        // scale back to 1.
        Host.animatorDurationScale(0);
    }

    /** The shop's tabs are shared fragment instances: each test closes its screens so that the next one can host them. */
    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // A share result set by one test would otherwise answer the next test's share.
        ShareAction.setResult(null);
        Host.animatorDurationScale(1);
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // Added at the front, so close() destroys screens newest first, the reverse of opening
        // order.
        opened.add(0, c);
        return c.get();
    }

    /** The texts under a view; none while a tab's view is not made yet. */
    static List<String> texts(View view) {
        return view == null ? new ArrayList<>() : Host.texts(view);
    }

    /** The shop's own tab bar (主页 热门 品牌 我的), below its pager. */
    static TabLayout shopTabs(Activity shop) {
        // The tab bar is child 2 of the pager's parent; reordering that layout breaks this lookup.
        return (TabLayout) ((ViewGroup) shop.findViewById(R.id.viewPager).getParent()).getChildAt(2);
    }
}
