/*
 * Opens tao's screens one at a time with the parcelable extras their tabs pass (Region, Category,
 * Product), under TAOApplication and with ShadowTaoWebView installed, then checks what each shows
 * and the toasts it raises. StubServer.useAsProxy is set once for the class, Host.serve before
 * each test, and every screen built through open() is recorded and destroyed after the test.
 * Replies arrive asynchronously, so most checks poll with Host.until on the window's texts or the
 * latest toast. StubServer.failNext makes chosen server paths fail to reach the failure and empty
 * states.
 */
package com.calvomex.tao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.calvomex.aitao.Host;
import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.AboutUsActivity;
import com.calvomex.tao.activity.CategoryActivity;
import com.calvomex.tao.activity.FavActivity;
import com.calvomex.tao.activity.FanLiAdviseActivity;
import com.calvomex.tao.activity.GenderChooseActivity;
import com.calvomex.tao.activity.MainActivity;
import com.calvomex.tao.activity.ProductDetailActivity;
import com.calvomex.tao.activity.RegionActivity;
import com.calvomex.tao.activity.ScanQRCodeActivity;
import com.calvomex.tao.activity.SearchActivity;
import com.calvomex.tao.activity.SettingActivity;
import com.calvomex.tao.activity.SupperCashBackActivity;
import com.calvomex.tao.activity.TAOApplication;
import com.calvomex.tao.bean.Category;
import com.calvomex.tao.bean.Product;
import com.calvomex.tao.bean.Region;
import com.calvomex.tao.db.DBUtils;
import com.calvomex.tao.dialog.OrderTipDialog;
import com.calvomex.tao.dialog.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Tao's screens opened from its tabs, with the extras those pass, under tao's own Application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TAOApplication.class, shadows = ShadowTaoWebView.class)
public class TaoScreensTest {
    /**
     * Filled in opening order by open() and emptied only when the test instance goes, since JUnit
     * makes a new instance per test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The network is there before the Application starts (its init request fetches the categories). */
    @BeforeClass
    public static void network() {
        StubServer.useAsProxy();
    }

    @Before
    public void serve() {
        // Runs before each test, after the class-level proxy setup.
        Host.serve();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its first requests are
        // already sent when open returns.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The list fragments are single instances for the whole process: the screens are left as a user leaves them. */
    @After
    public void leave() {
        // Every screen a test opened, including ones opened inside assertions, is paused, stopped
        // and destroyed in the order it was opened.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private static List<String> texts(Activity activity) {
        // Reads the texts under the activity's own decor view.
        return Host.texts(activity.getWindow().getDecorView());
    }

    private static void until(Activity activity, String... texts) {
        // Passes once every given text is shown, in any order.
        Host.until(() -> texts(activity).containsAll(java.util.Arrays.asList(texts)));
    }

    private static void toast(String text) {
        // Polls instead of asserting at once, because the toast is raised only when a reply comes
        // back.
        Host.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether a comes before b on the screen. */
    private static boolean before(Activity activity, String a, String b) {
        // indexOf finds the first occurrence; if b is missing it gives -1, so [x, a, b] yields 1 <
        // 2 true while [a] alone yields 0 < -1 false.
        List<String> shown = texts(activity);
        return shown.contains(a) && shown.indexOf(a) < shown.indexOf(b);
    }

    @Test
    public void searchByTagSortsByPriceAndTellsEmpty() {
        SearchActivity search = open(SearchActivity.class, null);
        // An empty keyword is refused at once with a toast, before any request.
        search.findViewById(R.id.search_view).performClick();
        assertEquals(search.getString(R.string.input_search_kw), ShadowToast.getTextOfLatestToast());
        ((ViewGroup) search.findViewById(R.id.tag)).getChildAt(1).performClick(); // T恤, newest first
        until(search, "运动速干短袖T恤", "纯棉宽松短袖T恤");
        // The tag's results come newest first, per the comment on the tag tap.
        assertTrue(before(search, "运动速干短袖T恤", "纯棉宽松短袖T恤"));
        search.findViewById(R.id.search_price).performClick(); // high to low first
        // The first price tap sorts high to low, which here keeps 运动速干短袖T恤 ahead.
        Host.until(() -> before(search, "运动速干短袖T恤", "纯棉宽松短袖T恤"));
        search.findViewById(R.id.search_price).performClick();
        // A second tap on the same button reverses the order.
        Host.until(() -> before(search, "纯棉宽松短袖T恤", "运动速干短袖T恤"));
        ((EditText) search.findViewById(R.id.search)).setText("不存在的东西");
        search.findViewById(R.id.search_view).performClick();
        // A keyword with no match shows the empty message and the earlier results are cleared from
        // the screen.
        until(search, "暂时没有找到商品，告诉我们你想要的吧");
        assertFalse(texts(search).contains("纯棉宽松短袖T恤"));
    }

    @Test
    public void regionSortsByPriceBothWaysAndToastsAFailure() {
        Region region = new Region();
        region.rid = "4";
        region.text = "韩版女装";
        // Only rid and text are set; the region's title must appear along with its products.
        RegionActivity screen = open(RegionActivity.class, new Intent().putExtra("region", region));
        until(screen, "韩版女装", "复古水洗牛仔外套", "冰丝垂感阔腿裤");
        screen.findViewById(R.id.price).performClick();
        // Each price tap flips the sort, so two taps check both directions on different product
        // pairs.
        Host.until(() -> before(screen, "复古水洗牛仔外套", "法式碎花雪纺连衣裙"));
        screen.findViewById(R.id.price).performClick();
        Host.until(() -> before(screen, "纯棉宽松短袖T恤", "冰丝垂感阔腿裤"));
        // The region path is made to fail before the volume sort, whose reload must end in the
        // load_failed toast.
        StubServer.failNext("api/v2/region", 2);
        screen.findViewById(R.id.volume).performClick();
        toast(screen.getString(R.string.load_failed));
    }

    @Test
    public void categoryListsItsFirstSubcategory() {
        // The Application fetches the categories asynchronously at startup, so the first category
        // can only be taken once the list exists.
        Host.until(() -> TAOApplication.getInstance().categories != null);
        Category women = TAOApplication.getInstance().categories.get(0);
        CategoryActivity screen = open(CategoryActivity.class, new Intent().putExtra("category", women));
        // The screen shows the first subcategory's products and nothing from other categories.
        until(screen, "女装", "复古水洗牛仔外套", "高腰A字半身裙", "法式碎花雪纺连衣裙");
        assertFalse(texts(screen).contains("纯棉宽松短袖T恤"));
    }

    @Test
    public void productDetailKeepsFavouritesBuysAndShares() {
        Product product = new Product();
        // Both ids are set to the same value, and taokeLink is filled so share is offered.
        product.mProductId = product.mOpenIid = "1001";
        product.mTitle = "法式碎花雪纺连衣裙";
        product.taokeLink = "https://s.click.taobao.com/t?e=1001";
        ProductDetailActivity screen = open(ProductDetailActivity.class, new Intent().putExtra("product", product));
        screen.findViewById(R.id.fav).performClick();
        // The main looper's clock is advanced by 500 ms so delayed work posted by the favourite
        // tap runs before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(screen.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
        // The favourite is written to the database asynchronously; FavActivity is opened only once
        // the row exists.
        Host.until(() -> DBUtils.getInstance().getFavProducts().size() == 1);
        until(open(FavActivity.class, null), "我的收藏", "法式碎花雪纺连衣裙");
        screen.findViewById(R.id.buy).performClick();
        // The buy tap stores a trade callback, which the test then calls by hand to report a
        // payment success.
        AlibabaSDK.lastCallback.onPaySuccess(new TradeResult());
        assertEquals(screen.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.add_car).performClick();
        // The same callback path reports the cart failure with code -1, mapped to add_car_failed.
        AlibabaSDK.lastCallback.onFailure(-1, "no cart");
        assertEquals(screen.getString(R.string.add_car_failed), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // without a taoke link there is nothing to share
        product.taokeLink = null;
        // The same product object, now without a link, is sent to a new screen, which hides share.
        assertEquals(View.GONE, open(ProductDetailActivity.class, new Intent().putExtra("product", product)).findViewById(R.id.share).getVisibility());
    }

    @Test
    public void rebateOrdersAskForTheAdviceOnceAndShowEmptyOnFailure() {
        SupperCashBackActivity screen = open(SupperCashBackActivity.class, null);
        until(screen, "法式碎花雪纺连衣裙", "邀请好友最多可返利6.5元");
        View order = ((ViewGroup) screen.findViewById(android.R.id.list)).getChildAt(0);
        // The first tap on an order shows the tip dialog instead of sharing.
        order.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof OrderTipDialog);
        tip.findViewById(R.id.fanli_advise).performClick();
        Intent advice = shadowOf(screen).getNextStartedActivity();
        assertEquals(FanLiAdviseActivity.class.getName(), advice.getComponent().getClassName());
        // Opening the advice screen is what the second tap depends on: after it, the same row goes
        // straight to the share dialog.
        open(FanLiAdviseActivity.class, advice);
        order.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // With the order path failing, a new rebate screen shows its empty message, not an error.
        StubServer.failNext("api/v2/order", 2);
        until(open(SupperCashBackActivity.class, null), "还没有返利订单");
    }

    @Test
    public void settingsCleanTheImageCache() {
        SettingActivity screen = open(SettingActivity.class, null);
        // The cache size label is filled in asynchronously, so its prefix is awaited before
        // cleaning.
        Host.until(() -> ((TextView) screen.findViewById(R.id.cache)).getText().toString().startsWith("清除缓存("));
        screen.findViewById(R.id.clean_cache).performClick();
        toast(screen.getString(R.string.clean_finish));
        // After cleaning, the label is recomputed and shows a zero size.
        until(screen, "清除缓存(0B)");
        screen.findViewById(R.id.about_us).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void genderChoiceIsKeptAndOpensTheTabs() {
        GenderChooseActivity screen = open(GenderChooseActivity.class, null);
        screen.findViewById(R.id.layout_man).performClick();
        // The in-memory gender is set during the tap, while the database write lands later and is
        // polled.
        assertEquals(1, TAOApplication.getInstance().gender);
        Host.until(() -> DBUtils.getInstance().getGender() == 1);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The screen starts the tab shell and finishes itself, so back does not return to the
        // choice.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void scanningAFriendsOrderRebatesOnce() {
        ScanQRCodeActivity screen = open(ScanQRCodeActivity.class, null);
        // No camera exists under Robolectric, so the failure toast appears as the screen opens.
        assertEquals(screen.getString(R.string.open_camera_failed), ShadowToast.getTextOfLatestToast()); // no camera here
        String code = "http://www.shop-api.example/aitao/api/v2/recommend?oid=O1001";
        // Scan results are delivered by calling the callback directly with a URL carrying the
        // order id.
        screen.onScanQRCodeSuccess(code);
        toast("你已经成功帮好友返利1.3元，你也快来试试吧~");
        // Scanning the same code again gets the already-rebated toast instead of a second rebate.
        screen.onScanQRCodeSuccess(code);
        toast(screen.getString(R.string.has_fanlied));
        // A bare order id that is not a URL is rejected at once with scan_qr_failed.
        screen.onScanQRCodeSuccess("O1001");
        assertEquals(screen.getString(R.string.scan_qr_failed), ShadowToast.getTextOfLatestToast());
    }
}
