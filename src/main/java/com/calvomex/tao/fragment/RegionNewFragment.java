/*
 * Region list requested with sortType=2, reporting page start and end to MobclickAgent as
 * "new_fragment". getInstance keeps one static instance and reuses it while its mRid is the same
 * reference as rid; otherwise it replaces the instance with a fresh one. onDestroy clears the
 * static instance so the next call builds a new one.
 */
package com.calvomex.tao.fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Region最新的fragment
 */
public class RegionNewFragment extends RegionCommonFrgament {

    private static RegionNewFragment INSTANCE = new RegionNewFragment();

    public static RegionNewFragment getInstance(String rid) {
        RegionNewFragment fragment;
        if (INSTANCE == null) {
            INSTANCE = new RegionNewFragment();
        }
        if (INSTANCE.mRid == rid) {
            fragment = INSTANCE;
        } else {
            INSTANCE = new RegionNewFragment();
            INSTANCE.mRid = rid;
            // Each new instance gets a top margin for the grid, set here before onCreateView reads
            // mMarginTop.
            INSTANCE.mMarginTop = true;
            fragment = INSTANCE;
        }
        return fragment;
    }

    public RegionNewFragment() {
        setUrl("http://api.shop.example:8888/aitao/api/v2/region?deviceId=^&rid=*&sortType=2&&sort=0&version=2.0&os=Android");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("new_fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("new_fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        INSTANCE = null;
    }

}
