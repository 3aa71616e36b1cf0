/*
 * Region list requested with sortType=1, reporting page timing to MobclickAgent as
 * "volume_fragment". getInstance hands out one static instance while its mRid is the same
 * reference as rid, and otherwise creates a replacement with the new rid and a top margin.
 */
package com.calvomex.tao.fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Region销量的fragment
 */
public class RegionVolumeFragment extends RegionCommonFrgament {

    /**
     * Created when the class is initialized and nulled in onDestroy, after which getInstance
     * creates a new one.
     */
    private static RegionVolumeFragment INSTANCE = new RegionVolumeFragment();

    public static RegionVolumeFragment getInstance(String rid) {
        RegionVolumeFragment fragment;
        if (INSTANCE == null) {
            INSTANCE = new RegionVolumeFragment();
        }
        if (INSTANCE.mRid == rid) {
            fragment = INSTANCE;
        } else {
            INSTANCE = new RegionVolumeFragment();
            INSTANCE.mRid = rid;
            INSTANCE.mMarginTop = true;
            fragment = INSTANCE;
        }
        return fragment;
    }

    public RegionVolumeFragment() {
        setUrl("http://api.shop.example:8888/aitao/api/v2/region?deviceId=^&rid=*&sortType=1&&sort=0&version=2.0&os=Android");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("volume_fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("volume_fragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        INSTANCE = null;
    }
}
