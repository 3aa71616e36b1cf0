/*
 * Runs the app's home screen: a bottom radio-button tab bar swaps the fragment shown in
 * content_container, and header views open search or the shopping cart. Checking a tab runs
 * changeTab, which picks the fragment, swaps the tab icons and text colours, and shows or hides
 * the title bar. The tab icon code shares several pieces of state: mResourceMap, mButtons, the
 * last-selected button with its id, and the static IMAGE_WIDTH. onCreate sizes the icons in
 * initParams before initData draws them, and initData sets the starting selection that later tab
 * changes rely on. Results from other activities go to the social-sharing SSO handler or to the
 * trade SDK.
 */
package com.calvomex.tao.activity;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.MyCartsPage;
import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.BaseFragmentActivity;
import com.calvomex.tao.fragment.TabCategoryFragment;
import com.calvomex.tao.fragment.TabForYouFragment;
import com.calvomex.tao.fragment.TabMainFragment;
import com.calvomex.tao.fragment.TabSupperCashbackFragment;
import com.calvomex.tao.fragment.TabUserFragment;
import com.calvomex.tao.utils.CommonUtils;
import com.calvomex.tao.utils.ShareUtils;
import com.calvomex.tao.utils.ToastUtils;
import com.calvomex.tao.utils.UpdateUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 首页
 */
public class MainActivity extends BaseFragmentActivity {

    /**
     * Icon edge length in pixels; initParams overwrites it from the screen width, so the starting
     * 56 only stands until then.
     */
    private static int IMAGE_WIDTH = 56;
    private RadioGroup mRadioGroup = null;
    /**
     * Keyed by tab button id; each array holds the normal drawable at index 0 and the pressed
     * drawable at index 1, and every icon lookup depends on that order.
     */
    private Map<Integer, int[]> mResourceMap = new HashMap<Integer, int[]>(4);
    private Map<Integer, RadioButton> mButtons = new HashMap<Integer, RadioButton>(4);
    /**
     * Together with mLastSelectedButtonResId, lets changeIconStatus put the previous tab back to
     * its normal icon and colour; initData seeds both with the main tab.
     */
    private RadioButton mLastSelectedButton = null;
    private int mLastSelectedButtonResId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tao_activity_main);
        // initParams must come before initData, because setDefaultSelect sizes the icons with
        // IMAGE_WIDTH.
        initParams();
        initView();
        initData();
        // 版本检测
        UpdateUtils.checkUpdate(getApplicationContext());

        ShareUtils.init(this);
        // When the application has a pending message, the tip toast is posted 5000 ms later on
        // this thread's Handler rather than shown during startup.
        if (TAOApplication.getInstance().hasMessage) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(R.string.tip_meaage, Toast.LENGTH_LONG);
                }
            }, 5000);
        }
    }

    private void initParams() {
        Point sz = CommonUtils.getScreenSize(getApplicationContext());
        int width = sz.x;
        // Icons take 5.2% of the screen width; for example, 1080 * 0.052 = 56.16, which truncates
        // to 56.
        IMAGE_WIDTH = (int) (width * 0.052f);
    }

    private void initData() {
        int[] value = {R.drawable.tab_9k9_normal, R.drawable.tab_9k9_pressed};
        mResourceMap.put(R.id.main, value);
        value = new int[]{R.drawable.tab_jpj_normal, R.drawable.tab_jpj_pressed};
        mResourceMap.put(R.id.boutique_radiobutton, value);
        value = new int[]{R.drawable.fanli_normal, R.drawable.fanli_pressed};
        mResourceMap.put(R.id.supper_cashback, value);
        value = new int[]{R.drawable.tab_hot_normal, R.drawable.tab_hot_pressed};
        mResourceMap.put(R.id.bestsellers_radiobutton, value);
        value = new int[]{R.drawable.tab_user_normal, R.drawable.tab_user_pressed};
        mResourceMap.put(R.id.user_center_radiobutton, value);

        // Buttons are stored under the same ids as mResourceMap, because changeIconStatus looks up
        // both maps with the one checkedId.
        RadioButton mainButton = (RadioButton) findViewById(R.id.main);
        mButtons.put(R.id.main, mainButton);

        RadioButton bestButton = (RadioButton) findViewById(R.id.bestsellers_radiobutton);
        mButtons.put(R.id.bestsellers_radiobutton, bestButton);

        RadioButton superButton = (RadioButton) findViewById(R.id.supper_cashback);
        mButtons.put(R.id.supper_cashback, superButton);

        RadioButton bou = (RadioButton) findViewById(R.id.boutique_radiobutton);
        mButtons.put(R.id.boutique_radiobutton, bou);

        RadioButton button = (RadioButton) findViewById(R.id.user_center_radiobutton);
        mButtons.put(R.id.user_center_radiobutton, button);
        // The first fragment is shown directly, since no radio-group check change fires at
        // startup.
        setFragmentContainerId(R.id.content_container);
        showFragmentInContainer(R.id.content_container, TabMainFragment.getInstance());

        // The main tab starts highlighted: pink text here and the pressed icon in
        // setDefaultSelect.
        mLastSelectedButton = mButtons.get(R.id.main);
        mLastSelectedButton.setTextColor(getResources().getColor(R.color.main_pink));
        mLastSelectedButtonResId = R.id.main;
        setDefaultSelect();

    }

    /**
     * 初始化tab的选中状态
     */
    private void setDefaultSelect() {
        Set<Entry<Integer, RadioButton>> set = mButtons.entrySet();
        for (Entry<Integer, RadioButton> e : set) {
            Rect localRect = new Rect(0, 0, IMAGE_WIDTH, IMAGE_WIDTH);
            // HashMap iteration order does not matter here, because each button is drawn on its
            // own: main gets index 1 (pressed), every other tab index 0 (normal).
            int resId = R.id.main == e.getKey() ? mResourceMap.get(e.getKey())[1] : mResourceMap.get(e.getKey())[0];
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(localRect);
            // The drawable goes in the top slot, so the icon sits above the label;
            // setCompoundDrawables uses the bounds set just before it.
            e.getValue().setCompoundDrawables(null, drawable, null, null);
        }

    }

    private void initView() {
        mRadioGroup = (RadioGroup) findViewById(R.id.tabbar);
        // Every check change in the tab bar goes through changeTab, so fragment switching and icon
        // updates stay in step.
        mRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeTab(checkedId);
            }
        });
        findViewById(R.id.search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSearchActivity();
            }
        });
        findViewById(R.id.search_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSearchActivity();
            }
        });
        findViewById(R.id.cart).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCart();
            }
        });
    }

    private void gotoSearchActivity() {
        Intent i = new Intent(this, SearchActivity.class);
        startActivity(i);
    }

    private void changeTab(int checkedId) {
        Fragment fragment = getFragment(checkedId);
        showFragmentInContainer(R.id.content_container, fragment);
        changeIconStatus(checkedId);
        // Only the user-center tab hides the title bar; every other tab makes it visible again.
        if (checkedId == R.id.user_center_radiobutton) {
            findViewById(R.id.layout_title).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
        }
    }

    private void changeIconStatus(int checkedId) {
        RadioButton rb = mButtons.get(checkedId);
        // Re-checking the tab that is already selected leaves the icons and colours untouched.
        if (rb != mLastSelectedButton) {
            Rect localRect = new Rect(0, 0, IMAGE_WIDTH, IMAGE_WIDTH);
            // The previous tab goes back to its normal drawable (index 0), found through the saved
            // id.
            int resId = mResourceMap.get(mLastSelectedButtonResId)[0];
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(localRect);
            mLastSelectedButton.setCompoundDrawables(null, drawable, null, null);
            // The newly checked tab gets its pressed drawable (index 1) at the same IMAGE_WIDTH
            // square.
            resId = mResourceMap.get(checkedId)[1];
            Rect localRects = new Rect(0, 0, IMAGE_WIDTH, IMAGE_WIDTH);
            drawable = getResources().getDrawable(resId);
            drawable.setBounds(localRects);
            rb.setCompoundDrawables(null, drawable, null, null);

            rb.setTextColor(getResources().getColor(R.color.main_pink));
            mLastSelectedButton.setTextColor(getResources().getColor(R.color.default_text));
            // The selection state is updated only after both buttons are redrawn, so the next
            // change reverts this tab.
            mLastSelectedButton = rb;
            mLastSelectedButtonResId = checkedId;
        }

    }

    private Fragment getFragment(int index) {
        // Each tab id maps to the getInstance() result of its fragment class; an id outside these
        // five yields null.
        return (index == R.id.main) ? TabMainFragment.getInstance() :
                (index == R.id.bestsellers_radiobutton) ? TabCategoryFragment.getInstance() :
                        (index == R.id.boutique_radiobutton) ? TabForYouFragment.getInstance() :
                                (index == R.id.user_center_radiobutton) ? TabUserFragment.getInstance() :
                                        (index == R.id.supper_cashback) ? TabSupperCashbackFragment.getInstance() :
                                                null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired with the MobclickAgent.onPause call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        // The SSO handler registered for this request code gets the result first; when none is
        // registered, the trade SDK's CallbackContext receives it and any exception it throws is
        // discarded.
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        } else {
            try {
                CallbackContext.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
            }
        }
    }


    private void gotoCart() {
        // Logs a "cart" analytics event, then opens the trade service's cart page; failures show a
        // toast, and a successful payment triggers nothing here.
        MobclickAgent.onEvent(MainActivity.this, "cart");
        TradeService tradeService = AlibabaSDK.getService(TradeService.class);
        MyCartsPage myCardsPage = new MyCartsPage();
        tradeService.show(myCardsPage, null, this, null, new TradeProcessCallback() {
            @Override
            public void onPaySuccess(TradeResult tradeResult) {

            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtils.show(R.string.car_failed);
            }
        });
    }
}
