/*
 * Region list requested with sortType=0, reporting page timing to MobclickAgent as
 * "populaty_fragment". getInstance shares one static instance and returns it while its mRid is the
 * same reference as rid; otherwise it builds a new one with that rid. onDestroy nulls the
 * instance.
 */
package com.calvomex.tao.fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Region最流行的fragment
 */
public class RegionPopulatyFragment extends RegionCommonFrgament {

    private static RegionPopulatyFragment INSTANCE = new RegionPopulatyFragment();

    public static RegionPopulatyFragment getInstance(String rid) {
        RegionPopulatyFragment fragment;
        if (INSTANCE == null) {
            INSTANCE = new RegionPopulatyFragment();
        }
        if (INSTANCE.mRid == rid) {
            fragment = INSTANCE;
        } else {
            INSTANCE = new RegionPopulatyFragment();
            INSTANCE.mRid = rid;
            // mRid and mMarginTop are set before the fragment creates its view, which is when they
            // are read.
            INSTANCE.mMarginTop = true;
            fragment = INSTANCE;
        }
        return fragment;
    }

    public RegionPopulatyFragment() {
        setUrl("http://api.shop.example:8888/aitao/api/v2/region?deviceId=^&rid=*&sortType=0&&sort=0&version=2.0&os=Android");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("populaty_fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("populaty_fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        INSTANCE = null;
    }
}
