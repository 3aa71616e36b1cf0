/*
 * Shows one region's products under four sort tabs: new, popularity, volume and price. Each tap
 * swaps a new list fragment into the content container. onCreate reads the Region from the intent,
 * logs an analytics event for known region ids, builds the tabs and opens the "new" tab.
 * getFragment picks the fragment and repaints the tabs through changeTextColor. changeTextColor
 * and changeArrowStatus share isUp and cacheUp to track the price sort direction. The first price
 * fragment's OnBooleanListener is kept and is passed the direction on every price tap.
 */
package com.calvomex.tao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.BaseFragmentActivity;
import com.calvomex.tao.bean.Region;
import com.calvomex.tao.fragment.RegionNewFragment;
import com.calvomex.tao.fragment.RegionPopulatyFragment;
import com.calvomex.tao.fragment.RegionPriceFragment;
import com.calvomex.tao.fragment.RegionVolumeFragment;
import com.calvomex.tao.listener.OnBooleanListener;
import com.umeng.analytics.MobclickAgent;

//聚集区
public class RegionActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView mPopulityTextView;
    private TextView mVolumeTextView;
    private ImageView mUpImageView;
    private ImageView mDownImageView;
    private TextView mPriceTextView;
    private TextView mNewTextView;
    /**
     * Read from the "region" intent extra; onEvent, initView and getFragment all dereference it,
     * so the activity needs that extra to start.
     */
    private Region mRegion;
    private int mPinkColor;
    private int mGrayColor;
    //默认是向上的
    private boolean isUp = true;
    /**
     * Listener of the first RegionPriceFragment built here; once set it is never replaced, and
     * later price fragments are not asked for theirs.
     */
    private OnBooleanListener mListener;
    private boolean cacheUp;//用于缓存 是否 是 向上的标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before onEvent, which reads mRegion.rid.
        mRegion = getIntent().getParcelableExtra("region");
        onEvent();
        setContentView(R.layout.activity_region);
        // Colours are loaded before initView because initView calls getFragment, which paints the
        // tabs with them.
        mPinkColor = getResources().getColor(R.color.main_pink);
        mGrayColor = getResources().getColor(R.color.default_text);
        initView();
    }

    /**
     * Region ids "4" to "8" each map to one analytics event; any other rid leaves eventId empty,
     * so nothing is logged.
     */
    private void onEvent() {
        String eventId = "";
        if (mRegion.rid.equals("4")) {
            eventId = "region_new";//新人
        } else if (mRegion.rid.equals("5")) {
            eventId = "region_women";//韩女
        } else if (mRegion.rid.equals("6")) {
            eventId = "region_man";//韩男
        } else if (mRegion.rid.equals("7")) {
            eventId = "region_shoes";//鞋包饰
        } else if (mRegion.rid.equals("8")) {
            eventId = "region_1yuan";//一元抢
        }

        if (!TextUtils.isEmpty(eventId)) {
            MobclickAgent.onEvent(this, eventId);
        }

    }

    private void initView() {
        View findViewById = findViewById(R.id.back);
        findViewById.setVisibility(View.VISIBLE);
        findViewById.setOnClickListener(this);
        findViewById(R.id.popularity).setOnClickListener(this);
        mPopulityTextView = findViewById(R.id.popularity_text);

        findViewById(R.id.volume).setOnClickListener(this);
        mVolumeTextView = findViewById(R.id.volume_text);

        findViewById(R.id.the_new).setOnClickListener(this);
        mNewTextView = findViewById(R.id.the_new_text);

        findViewById(R.id.price).setOnClickListener(this);
        mPriceTextView = findViewById(R.id.price_text);
        mUpImageView = findViewById(R.id.arrow_up);
        mDownImageView = findViewById(R.id.arrow_down);

        setFragmentContainerId(R.id.content_container);
        // Opens on the "new" tab; this getFragment call also greys the price arrows and, through
        // changeTextColor, sets isUp to false before any price tap.
        showFragmentInContainer(R.id.content_container, getFragment(R.id.the_new));

        TextView titleTextView = findViewById(R.id.header_title);
        titleTextView.setText(mRegion.text);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
            return;
        }
        // getFragment returns null for any id other than the four tabs; only the tabs and back
        // have this listener.
        Fragment fragment = getFragment(id);
        setFragmentContainerId(R.id.content_container);
        showFragmentInContainer(R.id.content_container, fragment);
    }

    /**
     * Called only on a price tap, before changeTextColor, so the listener receives the direction
     * after the flip: isUp false becomes true, the up arrow turns pink and onClick(true) is sent.
     */
    private void changeArrowStatus() {
        isUp = !isUp;
        if (isUp) {//向上
            mUpImageView.setImageResource(R.drawable.up_arrow_pink);
            mDownImageView.setImageResource(R.drawable.down_arrow_gray);
        } else {//向下
            mUpImageView.setImageResource(R.drawable.up_arrow_gray);
            mDownImageView.setImageResource(R.drawable.down_arrow_pink);
        }

    }

    /**
     * Builds a new fragment for the tapped tab with the region's rid and repaints the tab labels
     * to match. The pricePressed flag tells changeTextColor whether to keep or restore the arrow
     * direction.
     */
    private Fragment getFragment(int id) {
        Fragment fragment = null;
        if (id == R.id.popularity) {
            changeTextColor(mPinkColor, mGrayColor, mGrayColor, mGrayColor, false);
            fragment = RegionPopulatyFragment.getInstance(mRegion.rid);
        } else if (id == R.id.volume) {
            changeTextColor(mGrayColor, mGrayColor, mPinkColor, mGrayColor, false);
            fragment = RegionVolumeFragment.getInstance(mRegion.rid);
        } else if (id == R.id.the_new) {
            changeTextColor(mGrayColor, mGrayColor, mGrayColor, mPinkColor, false);
            fragment = RegionNewFragment.getInstance(mRegion.rid);
        } else if (id == R.id.price) {
            changeArrowStatus();
            //只在第一次创建时记录排序监听
            if (mListener == null) {
                RegionPriceFragment priceFragment = RegionPriceFragment.getInstance(mRegion.rid);
                mListener = priceFragment.getListener();
                fragment = priceFragment;
            } else {
                fragment = RegionPriceFragment.getInstance(mRegion.rid);
            }
            changeTextColor(mGrayColor, mPinkColor, mGrayColor, mGrayColor, true);
        }
        return fragment;
    }

    /**
     * Arguments are the colours for popularity, price, volume and new, in that order. If price is
     * not pink, both arrows turn grey and cacheUp stores the inverse of isUp. If price is pink,
     * the listener receives isUp. For any non-price tab, isUp is then set to cacheUp, so one other
     * tab followed by price comes back to the same direction. Example: down (false) → volume tap:
     * cacheUp true, isUp true → price tap flips to false, down again.
     */
    private void changeTextColor(int pcolor, int yncolor, int vcolor, int ncolor, boolean pricePressed) {
        mPopulityTextView.setTextColor(pcolor);
        mPriceTextView.setTextColor(yncolor);
        mVolumeTextView.setTextColor(vcolor);
        mNewTextView.setTextColor(ncolor);
        if (yncolor != mPinkColor) {
            mUpImageView.setImageResource(R.drawable.up_arrow_gray);
            mDownImageView.setImageResource(R.drawable.down_arrow_gray);
            cacheUp = !isUp;
        } else if (yncolor == mPinkColor && mListener != null) {
            // Also runs on the first price tap, because getFragment stores mListener before
            // calling this method.
            mListener.onClick(isUp);
        }
        if (!pricePressed) {
            isUp = cacheUp;
        }
    }
}
