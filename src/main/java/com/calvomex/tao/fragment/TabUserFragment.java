/*
 * Builds the user tab from a pull-to-zoom scroll view whose header, zoom and content views are
 * inflated in code. The header holds an avatar image, which starts login, and a name. The content
 * rows all route through one onClick to activities, a share dialog, feedback, or Alibaba SDK cart,
 * order and login pages. A successful login fills in the avatar and nickname and sends the user id
 * and nick to NetService. A message dot is driven by the application-wide hasMessage flag, which
 * opening feedback clears.
 */
package com.calvomex.tao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.session.model.User;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.MyCartsPage;
import com.alibaba.sdk.android.trade.page.MyOrdersPage;
import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.AboutUsActivity;
import com.calvomex.tao.activity.FanLiAdviseActivity;
import com.calvomex.tao.activity.FavActivity;
import com.calvomex.tao.activity.ScanQRCodeActivity;
import com.calvomex.tao.activity.SettingActivity;
import com.calvomex.tao.activity.SupperCashBackActivity;
import com.calvomex.tao.activity.TAOApplication;
import com.calvomex.tao.dialog.ShareDialog;
import com.calvomex.tao.manager.ImageLoader;
import com.calvomex.tao.net.NetService;
import com.calvomex.tao.utils.CommonUtils;
import com.calvomex.tao.utils.ToastUtils;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class TabUserFragment extends Fragment implements View.OnClickListener {

    /**
     * One instance is created when the class loads and returned by every getInstance call.
     */
    private static TabUserFragment INSTANCE = new TabUserFragment();
    private ImageView mImageView;
    private TextView mUserNameTextView;
    private PullToZoomScrollViewEx scrollView;
    private View mMessageView;

    public static TabUserFragment getInstance() {
        return INSTANCE;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_user_fragment, container, false);
        // scrollView must be found before loadViewForCode, which attaches the three inflated views
        // to it.
        scrollView = (PullToZoomScrollViewEx) view.findViewById(R.id.scroll_view);
        loadViewForCode();
        return view;
    }

    private void initContentView(View rootView) {
        rootView.findViewById(R.id.order).setOnClickListener(this);
        rootView.findViewById(R.id.cart).setOnClickListener(this);
        rootView.findViewById(R.id.help).setOnClickListener(this);
        rootView.findViewById(R.id.share).setOnClickListener(this);
        rootView.findViewById(R.id.feedback).setOnClickListener(this);
        rootView.findViewById(R.id.setting).setOnClickListener(this);
        rootView.findViewById(R.id.fav).setOnClickListener(this);
        rootView.findViewById(R.id.supper_cashback).setOnClickListener(this);
        rootView.findViewById(R.id.about_us_layout).setOnClickListener(this);
        rootView.findViewById(R.id.fanli).setOnClickListener(this);
        rootView.findViewById(R.id.fanli_user_advise).setOnClickListener(this);

        int screenWidth = CommonUtils.getScreenSize(getActivity()).x;
        // Header keeps a 16:9 shape across the full screen width; for a width of 1080 the height
        // is 9 * 67.5 = 607.5, truncated to 607.
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(screenWidth, (int) (9.0F * (screenWidth / 16.0F)));


        scrollView.setHeaderLayoutParams(localObject);

        // The dot is looked up and shown only when the application reports a message; otherwise
        // mMessageView stays unset.
        if(TAOApplication.getInstance().hasMessage){
            mMessageView = rootView.findViewById(R.id.message_notification);
            mMessageView.setVisibility(View.VISIBLE);
        }
    }

    private void loadViewForCode() {
        // Inflated with no parent because the scroll view, not a container, becomes their parent.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_user_fragment_header, null, false);
        initHeaderView(headView);
        View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_user_fragment_zoom, null, false);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_user_fragment_content, null, false);
        initContentView(contentView);

        // Header, zoom and content are handed to the scroll view only after their listeners and
        // sizes are set.
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
    }

    private void initHeaderView(View rootView) {
        mImageView = rootView.findViewById(R.id.register);
        mImageView.setOnClickListener(this);
        mUserNameTextView = rootView.findViewById(R.id.name);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.supper_cashback:
                openSupperCashbackPage();
                break;
            case R.id.share:
                MobclickAgent.onEvent(getActivity(), "Share");
                share();
                break;
            case R.id.fav:
                MobclickAgent.onEvent(getActivity(), "MyFav");
                startActivity(FavActivity.class);
                break;
            case R.id.feedback:
                // Opening feedback clears the shared flag and hides the dot, so the dot stays
                // hidden when the content view is built again.
                if(TAOApplication.getInstance().hasMessage){
                    mMessageView.setVisibility(View.GONE);
                    TAOApplication.getInstance().hasMessage = false;
                }
                CommonUtils.openFeedback(getActivity());
                break;
            case R.id.cart:
                gotoCar();
                break;
            case R.id.order:
                findOrder();
                break;
            case R.id.fanli:
                gotoScanQRCode();
                break;
            case R.id.fanli_user_advise:
                gotoAdvisePage();
                break;
            case R.id.setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.about_us_layout:
                MobclickAgent.onEvent(getActivity(), "about_us");
                startActivity(AboutUsActivity.class);
                break;
            case R.id.register:
                login();
                break;
        }
    }

    private void gotoAdvisePage() {
        Intent intent = new Intent(getActivity(), FanLiAdviseActivity.class);
        getActivity().startActivity(intent);
    }

    private void gotoScanQRCode() {
        startActivity(ScanQRCodeActivity.class);
    }

    private void openSupperCashbackPage() {
        startActivity(SupperCashBackActivity.class);
    }

    private void share() {
        ShareDialog dialog = new ShareDialog(getActivity());
        dialog.show();
    }

    // 切换到购物车
    private void gotoCar() {
            // Opens the Alibaba SDK cart page; only failure is handled, with a toast on the
            // application context, and a payment success does nothing here.
            TradeService tradeService = AlibabaSDK.getService(TradeService.class);
            MyCartsPage myCartsPage = new MyCartsPage();
            tradeService.show(myCartsPage, null, getActivity(), null, new TradeProcessCallback() {
                @Override
                public void onFailure(int code, String msg) {
                    Toast.makeText(getActivity().getApplicationContext(), R.string.car_failed, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPaySuccess(TradeResult tradeResult) {
                }
            });

    }

    // 查看订单
    private void findOrder() {
            TradeService tradeService = AlibabaSDK.getService(TradeService.class);
            MyOrdersPage myOrdersPage = new MyOrdersPage(0, false);
            // Same flow as the cart: the SDK shows the orders page and only a failure toast is
            // handled.
            tradeService.show(myOrdersPage, null, getActivity(), null, new TradeProcessCallback() {
                @Override
                public void onFailure(int code, String msg) {
                    Toast.makeText(getActivity(), R.string.order_failed, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPaySuccess(TradeResult tradeResult) {
                }
            });
    }

    // 登录
    private void login() {
            LoginService loginService = AlibabaSDK.getService(LoginService.class);
            // The SDK shows its login screen; failure shows a toast and success passes the
            // session's user on.
            loginService.showLogin(getActivity(), new LoginCallback() {
                        @Override
                        public void onFailure(int code, String msg) {
                            ToastUtils.show(R.string.login_failed);
                        }

                        @Override
                        public void onSuccess(Session session) {
                            showUserProfile(session.getUser());
                        }

                    }
            );

    }

    private void showUserProfile(User user) {
        // The avatar goes into the same image that starts login, and the nickname goes into the
        // header name.
        ImageLoader.displayImage(user.avatarUrl, mImageView);
        mUserNameTextView.setText(user.nick);

        // The Taobao user id and nick are sent under the keys tbid and nick; no reply is handled
        // here.
        Map<String, String> params = new HashMap<>();
        params.put("tbid", user.id);
        params.put("nick", user.nick);
        NetService.getInstance().userInfo(params);
    }

    /**
     * Overloads the Fragment method with a class argument and starts the target through the
     * hosting activity.
     */
    private void startActivity(Class<?> clz) {
        Intent intent = new Intent(getActivity(), clz);
        getActivity().startActivity(intent);
    }
}
