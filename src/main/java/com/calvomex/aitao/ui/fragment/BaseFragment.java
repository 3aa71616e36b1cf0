/*
 * Turns ViewPager visibility hints into a one-time lazyLoad and paired onVisibilityChanged
 * callbacks for subclasses. A hint that arrives before any view exists is only stored by super,
 * and onViewCreated replays it once it records rootView. resetState runs in onCreate and
 * onDestroy, so each create-to-destroy span starts with lazy loading pending, not visible, no
 * saved view and reuse on.
 */
package com.calvomex.aitao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 支持ViewPager的基Fragment类
 */
public abstract class BaseFragment extends Fragment {

    private static final String TAG = BaseFragment.class.getSimpleName();

    private boolean reuseView;//是否重用View

    /**
     * Becomes false after the first lazyLoad and turns true again only in resetState.
     */
    private boolean firstLoad;//fragment的懒加载只发生一次
    private boolean visible;

    /**
     * Null means no view yet. onViewCreated sets it once, and onDestroyView does not clear it.
     */
    private View rootView;

    protected void setReuseView(boolean isReuse) {
        this.reuseView = isReuse;
    }

    protected void onVisibilityChanged(boolean isVisible) {
    }

    protected void lazyLoad() {
    }

    protected boolean isVisibleState() {
        return visible;
    }

    /**
     * rootView创建后，根据可见性触发懒加载和可见性回调
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
        if (firstLoad && isVisibleToUser) {
            lazyLoad();
            firstLoad = false;
        }
        if (isVisibleToUser) {
            onVisibilityChanged(true);
            visible = true;
            return;
        }
        // Reports hidden only after a reported visible, so repeated false hints give one callback.
        // Each true hint fires onVisibilityChanged(true) again.
        if (visible) {
            visible = false;
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetState();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = view;
            //如果setUserVisibleHint()在rootView创建前调用时，那么
            //就等到rootView创建完后才回调onVisibilityChanged(true)
            if (getUserVisibleHint()) {
                if (firstLoad) {
                    lazyLoad();
                    firstLoad = false;
                }
                onVisibilityChanged(true);
                visible = true;
            }
        }
        // With reuse on, which is the default, super receives the first saved view instead of a
        // newly created one.
        if (reuseView) {
            view = rootView;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
    }

    private void resetState() {
        firstLoad = true;
        visible = false;
        rootView = null;
        //默认重用View
        reuseView = true;
    }
}
