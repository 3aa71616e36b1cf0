/*
 * Region list requested with sortType=3, whose URL carries a '$' placeholder that an
 * OnBooleanListener fills with 1 for true or 0 for false before clearing the list and refreshing.
 * getInstance keeps one static instance, like the sibling fragments, and attaches such a listener
 * to each new instance. getListener builds a fallback listener when none is attached. Page timing
 * goes to MobclickAgent as "price_fragment".
 */
package com.calvomex.tao.fragment;

import android.text.TextUtils;

import com.calvomex.tao.listener.OnBooleanListener;
import com.umeng.analytics.MobclickAgent;

/**
 * Region价格的fragment
 */
public class RegionPriceFragment extends RegionCommonFrgament {

    private OnBooleanListener mListener;
    private static RegionPriceFragment INSTANCE = new RegionPriceFragment();

    public static RegionPriceFragment getInstance(final String rid) {
        RegionPriceFragment fragment;
        if (INSTANCE == null) {
            INSTANCE = new RegionPriceFragment();
        }
        if (INSTANCE.mRid == rid) {
            fragment = INSTANCE;
        } else {
            INSTANCE = new RegionPriceFragment();
            INSTANCE.mRid = rid;
            INSTANCE.mMarginTop = true;
            // The listener reads INSTANCE when it is clicked, so it acts on whichever instance is
            // current at that moment. With a non-empty rid it rebuilds the URL from the template
            // before substituting, which restores the '*' for fetchProduct to fill with mRid; for
            // example, isUp false gives sort=0.
            INSTANCE.mListener = new OnBooleanListener() {

                @Override
                public void onClick(boolean isUp) {
                    String up = "1";
                    if (!isUp) {
                        up = "0";
                    }
                    if (TextUtils.isEmpty(rid)) {
                        INSTANCE.mUrl = INSTANCE.mUrl.replace("$", up);
                    } else {
                        INSTANCE.mUrl = "http://api.shop.example:8888/aitao/api/v2/region?deviceId=^&rid=*&sortType=3&&sort=$&version=2.0&os=Android"
                                .replace("$", up);
                    }
                    INSTANCE.cleanData();
                    INSTANCE.fetchProduct(true);
                }
            };
            fragment = INSTANCE;
        }
        return fragment;
    }

    public RegionPriceFragment() {
        setUrl("http://api.shop.example:8888/aitao/api/v2/region?deviceId=^&rid=*&sortType=3&&sort=$&version=2.0&os=Android");
    }

    public OnBooleanListener getListener() {
        if (mListener == null) {
            mListener = new OnBooleanListener() {

                @Override
                public void onClick(boolean isUp) {
                    String up = "1";
                    if (!isUp) {
                        up = "0";
                    }
                    // Acts on the static INSTANCE, which may be a different object from the one
                    // that created this listener.
                    INSTANCE.mUrl = INSTANCE.mUrl.replace("$", up);
                    INSTANCE.cleanData();
                    INSTANCE.fetchProduct(true);
                }
            };
        }
        return mListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("price_fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("price_fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        INSTANCE = null;
    }

}
