/*
 * Hosts the app's five-tab home screen once a remote config has been fetched into the shared App
 * instance. onCreate sizes the tab icons from the screen width, starts the config request, and
 * separately starts a brand-category request. A valid config response hides the loading view and
 * calls setupTabs, which fills three lookup tables keyed by tab button id, shows the main fragment
 * and only then registers the tab listener. Tab changes swap the fragment and title, and
 * updateTabSelection moves the selected icon and colour using currentTabButton and currentTabId. A
 * double back press within two seconds ends the process.
 */
package com.calvomex.aitao.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Category;
import com.calvomex.aitao.bean.Config;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.ActivityMainBinding;
import com.calvomex.aitao.ui.fragment.BrandFragment;
import com.calvomex.aitao.ui.fragment.MainFragment;
import com.calvomex.aitao.ui.fragment.PerferenceFragment;
import com.calvomex.aitao.ui.fragment.TabGuangFragment;
import com.calvomex.aitao.ui.fragment.UserCenterFragment;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.StorageUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseFragmentActivity {

    private ActivityMainBinding binding;

    /**
     * Placeholder size in pixels; initIconSize replaces it from the screen width before any icon
     * is drawn.
     */
    private int iconSize = 56;
    /**
     * Each entry holds two drawable ids, index 0 for the unselected icon and index 1 for the
     * selected one.
     */
    private SparseArray<int[]> tabIcons = new SparseArray<>();
    private Map<Integer, RadioButton> tabButtons = new HashMap<>();
    private SparseArray<String> tabTitles = new SparseArray<>();

    /**
     * Null until setupTabs runs after a valid config, so tab selection logic must not run before
     * that.
     */
    private RadioButton currentTabButton;
    private int currentTabId;
    private long lastBackPressTime = 0;
    /**
     * Counts config attempts since the last valid response; it reaches 5 only after five failed or
     * invalid responses in a row.
     */
    private int retryCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        initIconSize();
        // Runs asynchronously; the tab bar stays unbuilt until it succeeds.
        loadConfig();
        binding.layoutTitle.search.setVisibility(View.VISIBLE);
        binding.layoutTitle.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search is ignored until a config has been stored.
                if (App.getInstance().config != null) {
                    Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                    startActivity(intent);
                }
            }
        });

        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadConfig();
            }
        });
        // Independent of the config request and may finish in either order.
        loadCategories();
    }

    private void loadConfig() {
        // after repeated failures the retry view shows an apology text
        if (retryCount >= 5) {
            binding.loadingLayout.setRetryText("亲，开发GG正在努力修复中，请稍后再试...");
        }
        binding.loadingLayout.setBackgroundColor(Color.WHITE);
        binding.loadingLayout.showLoading();
        // The request runs on an IO thread and its result is delivered on the main thread so the
        // callbacks can touch views; mode is sent as its string form.
        RetrofitClient.getInstance().createJsonApiService().initConfig(AppUtils.getChannel(), App.getInstance().uid, String.valueOf(App.getInstance().mode)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<Config>>() {
            @Override
            public void call(Response<Config> configResponse) {
                // Incremented for every response and cleared below only when the response is
                // usable, so only bad responses accumulate.
                retryCount++;
                // A response counts as usable only with code 200, non-null data and a non-empty
                // feature list; for example code 200 with an empty feature list still shows the
                // retry view.
                if (configResponse.code == 200 && configResponse.data != null && !AppUtils.isEmpty(configResponse.data.features)) {
                    retryCount = 0;
                    App.getInstance().config = configResponse.data;
                    App.getInstance().cachePages = configResponse.data.cachePages;
                    // Only mode 1 is applied and persisted; any other mode leaves the stored App
                    // mode unchanged.
                    if (configResponse.data.mode == 1) {
                        App.getInstance().mode = 1;
                        StorageUtils.put("mode", configResponse.data.mode);
                    }
                    binding.loadingLayout.hide();
                    setupTabs();
                    App.getInstance().downloadLauncher();
                } else {
                    binding.loadingLayout.showNoNetwork();
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                binding.loadingLayout.showNoNetwork();
                retryCount++;
            }
        });
    }

    /**
     * Registers the five tabs in the three tables; for example R.id.brand maps to its gray and red
     * icons, the brand button and its title.
     */
    private void setupTabs() {
        int[] values = new int[]{R.mipmap.icon_main_normal, R.mipmap.icon_main_pressed};
        tabIcons.put(R.id.main, values);
        tabButtons.put(R.id.main, binding.main);
        tabTitles.put(R.id.main, getString(R.string.app_name));

        values = new int[]{R.mipmap.tab_coutique_gray,
                R.mipmap.tab_coutique_pink};
        tabIcons.put(R.id.play, values);
        tabButtons.put(R.id.play, binding.play);
        tabTitles.put(R.id.play, "逛逛");

        values = new int[]{R.mipmap.icon_perference_normal, R.mipmap.icon_perference_pressed};
        tabIcons.put(R.id.preference, values);
        tabButtons.put(R.id.preference, binding.preference);
        tabTitles.put(R.id.preference, "心选");

        values = new int[]{R.mipmap.icon_brand_gray, R.mipmap.icon_brand_red};
        tabIcons.put(R.id.brand, values);
        tabButtons.put(R.id.brand, binding.brand);
        tabTitles.put(R.id.brand, "品牌");

        values = new int[]{R.mipmap.tab_user_normal, R.mipmap.tab_user_pressed};
        tabIcons.put(R.id.user_center, values);
        tabButtons.put(R.id.user_center, binding.userCenter);
        tabTitles.put(R.id.user_center, "我的");

        // The container id is set before the first fragment is shown into it.
        setFragmentContainerId(R.id.content_container);
        showFragmentInContainer(R.id.content_container, MainFragment.getInstance());
        binding.layoutTitle.appTitle.setText(tabTitles.get(R.id.main));
        currentTabButton = tabButtons.get(R.id.main);
        // The main tab starts selected, so it gets the highlight colour and becomes the current
        // tab for later swaps.
        currentTabButton.setTextColor(getResources().getColor(R.color.main_color));
        currentTabId = R.id.main;

        updateTabIcons();

        // Registered last so that onTabSelected always finds filled tables and a non-null current
        // button.
        binding.tabbar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabSelected(checkedId);
            }
        });
    }

    /**
     * Iteration order of the HashMap does not matter because each button's icon is set
     * independently.
     */
    private void updateTabIcons() {
        Set<Map.Entry<Integer, RadioButton>> entries = tabButtons.entrySet();
        for (Map.Entry<Integer, RadioButton> entry : entries) {
            Drawable drawable;
            Rect rect = new Rect(0, 0, iconSize, iconSize);
            int lastSelectedResId;
            // the main tab starts selected, all others use the normal icon
            if ((entry.getKey()) == R.id.main) {
                lastSelectedResId = tabIcons.get(entry.getKey())[1];
            } else {
                lastSelectedResId = tabIcons.get(entry.getKey())[0];
            }
            drawable = getResources().getDrawable(lastSelectedResId);
            // setCompoundDrawables draws nothing without bounds, so every icon is given an
            // explicit iconSize square.
            drawable.setBounds(rect);
            entry.getValue().setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Shows the fragment first, then moves the icon highlight, then updates the title text.
     */
    private void onTabSelected(int checkedId) {
        Fragment fragment = createFragment(checkedId);
        showFragmentInContainer(R.id.content_container, fragment);
        updateTabSelection(checkedId);
        binding.layoutTitle.appTitle.setText(tabTitles.get(checkedId));

        // The user-center tab hides the shared title bar; every other tab shows it again.
        if (checkedId == R.id.user_center) {
            findViewById(R.id.layout_title).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
        }
    }

    private void updateTabSelection(int checkedId) {
        RadioButton radioButton = tabButtons.get(checkedId);
        // Re-selecting the current button changes nothing.
        if (radioButton != currentTabButton) {
            Rect rect = new Rect(0, 0, iconSize, iconSize);
            Drawable drawable;
            // The previous tab is reverted to its unselected icon and default text colour before
            // the new tab is highlighted.
            int lastSelectedResId = tabIcons.get(currentTabId)[0];
            drawable = getResources().getDrawable(lastSelectedResId);
            drawable.setBounds(rect);
            currentTabButton.setCompoundDrawables(null, drawable, null, null);

            int selectedResId = tabIcons.get(checkedId)[1];
            Rect rect1 = new Rect(0, 0, iconSize, iconSize);
            drawable = getResources().getDrawable(selectedResId);
            drawable.setBounds(rect1);
            radioButton.setCompoundDrawables(null, drawable, null, null);
            radioButton.setTextColor(getResources().getColor(R.color.main_color));
            currentTabButton.setTextColor(getResources().getColor(R.color.default_text_color));
            // The current fields are updated last because the revert above reads the old tab id.
            currentTabButton = radioButton;
            currentTabId = checkedId;
        }
    }

    private void initIconSize() {
        Point screenSize = AppUtils.getScreenSize(getApplicationContext());
        // Icon side is 5.2% of the screen width, truncated; for example a 1080 px width gives
        // 56.16, stored as 56.
        iconSize = (int) (screenSize.x * 0.052f);
        App.getInstance().isStartMainActivity = true;
    }

    /**
     * Logs an analytics event per known tab id and returns that tab's fragment from its
     * getInstance; an unknown id falls back to the main fragment without logging.
     */
    private Fragment createFragment(int index) {
        Fragment fragment;

        if (index == R.id.main) {
            MobclickAgent.onEvent(this, "new_main_page");
            fragment = MainFragment.getInstance();
        } else if (index == R.id.play) {
            MobclickAgent.onEvent(this, "new_play_page");
            fragment = TabGuangFragment.getInstance();
        } else if (index == R.id.preference) {
            MobclickAgent.onEvent(this, "new_preference_page");
            fragment = PerferenceFragment.getInstance();
        } else if (index == R.id.brand) {
            MobclickAgent.onEvent(this, "new_brand_page");
            fragment = BrandFragment.getInstance();
        } else if (index == R.id.user_center) {
            MobclickAgent.onEvent(this, "new_user_center_page");
            fragment = UserCenterFragment.getInstance();
        } else {
            fragment = MainFragment.getInstance();
        }
        return fragment;
    }

    /**
     * Appends the returned categories to App's brandHotCats; null or empty data is ignored and
     * errors are only printed.
     */
    private void loadCategories() {
        RetrofitClient.getInstance().createJsonApiService().getCategories("dapai_cate").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<List<Category>>>() {
            @Override
            public void call(Response<List<Category>> listResponse) {
                if (!AppUtils.isEmpty(listResponse.data)) {
                    App.getInstance().brandHotCats.addAll(listResponse.data);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Checked on every resume, so RedPacketActivity opens each time the activity returns while
        // the flag is set and the config activity type is 101.
        if (App.getInstance().config != null && App.getInstance().config.activity != null && App.getInstance().showCommentRedPacket && App.getInstance().config.activity.type == 101) {
            Intent intent = new Intent(this, RedPacketActivity.class);
            intent.putExtra("type", App.getInstance().config.activity.type);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // a second back press within two seconds exits the app
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // lastBackPressTime starts at 0, so the first press always shows the toast; for
            // example a second press 1500 ms later exits, while one 2500 ms later shows the toast
            // again and restarts the window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showShortToast("再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // The back key is consumed in both cases, so the default back handling never runs
            // here.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so share or login flows it started can
        // complete.
        UMShareAPI.get(this).onActivityResult( requestCode, resultCode, data);
    }
}
