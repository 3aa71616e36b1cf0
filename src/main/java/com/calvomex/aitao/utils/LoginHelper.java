/*
 * Runs the account login SDK, then posts the session profile to the app's server and stores the
 * returned user record in the App singleton and in local storage. startLogin shows the login UI.
 * On success it builds a User from the session and passes it to syncUserInfo, which sends it as
 * JSON on an IO thread and handles the reply on the Android main thread. The caller's
 * CompleteCallback fires only after a successful sync. Login or sync failures show a toast and
 * never call it.
 */
package com.calvomex.aitao.utils;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.User;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.ui.App;
import com.umeng.analytics.MobclickAgent;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class LoginHelper {

    /**
     * Same as startLogin with the sync progress toasts enabled.
     */
    public void login(final CompleteCallback<User> listener) {
        startLogin(listener, true);
    }

    /**
     * 开始登录
     *
     * @param listener  登录成功的回调
     * @param selfStart 是否显示同步提示
     */
    public void startLogin(final CompleteCallback<User> listener, final boolean selfStart) {
        // Logs an analytics event before the login UI opens, so every attempt is counted whether
        // or not it succeeds.
        MobclickAgent.onEvent(App.getInstance(), "new_login");
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                // The callback's int argument is unused; the profile comes from the singleton's
                // current session.
                Session session = AlibcLogin.getInstance().getSession();
                User user = new User();
                user.name = session.nick;
                user.profile = session.avatarUrl;
                user.uid = session.userid;
                user.deviceId = AppUtils.getDeviceId2();
                user.openId = session.openId;
                // The request is asynchronous and syncUserInfo returns at once, so this toast
                // appears before the sync result toast.
                syncUserInfo(user, listener, selfStart);
                if (selfStart)
                    ToastUtils.showShortToast("同步用户数据中...");
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtils.showShortToast("登录失败");
            }
        });
    }

    /**
     * toast carries selfStart; it gates only the toasts here, not the state updates or the
     * callback.
     */
    private void syncUserInfo(User user, final CompleteCallback<User> listener, final boolean toast) {
        RetrofitClient.getInstance().createJsonApiService().fetchUserInfo(JSON.toJSONString(user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                           @Override
                           public void call(Object o) {
                               Response<User> response = (Response<User>) o;
                               // Only code 200 with a non-null body counts as success. uid and
                               // mobile are written to storage and to App fields before the
                               // listener runs, so the listener sees the updated global state.
                               if (response.code == 200 && response.data != null) {
                                   App.getInstance().user = response.data;
                                   StorageUtils.put("uid", response.data.uid);
                                   StorageUtils.put("mobile", response.data.mobile);
                                   App.getInstance().uid = response.data.uid;
                                   App.getInstance().mobile = response.data.mobile;
                                   listener.onComplete(response.data);
                                   if (toast)
                                       ToastUtils.showShortToast("用户信息同步完成");
                               } else if (toast) {
                                   ToastUtils.showShortToast("同步用户信息异常，请重试" + response.code);
                               }
                           }
                       }
                        , new Action1() {
                               @Override
                               public void call(Object o) {
                                   // Network and parse errors arrive here, and the listener is not
                                   // called.
                                   Throwable throwable = (Throwable) o;
                                   throwable.printStackTrace();
                                   if (toast)
                                       ToastUtils.showShortToast("同步用户信息异常，请重试");
                               }
                           }
                );
    }

    /**
     * On success the listener receives 0L; on failure it is never called.
     */
    public void logout(final CompleteCallback<Long> listener) {
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                ToastUtils.showShortToast("退出成功");
                listener.onComplete(0L);
                ToastUtils.showLongToast("切换淘宝账号请在淘宝应用内切换哦");
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtils.showShortToast("退出失败，请重试");
            }
        });
    }
}
