/*
 * Keyword product search with the same four sort tabs as the region page; results appear in a
 * RegionCommonFrgament swapped into the content container. A search from the button, the
 * keyboard's search key or a tag tap fades out the tag list. It then builds the "new" fragment,
 * starts the loading animation and fetches the first page. Tab taps later rebuild the fragment for
 * the current text. getFragment fills a sort-specific URL template with the encoded keyword, and
 * changeTextColor and changeArrowStatus share isUp and cacheUp to track the price direction.
 */
package com.calvomex.tao.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.ui.BaseFragmentActivity;
import com.calvomex.tao.fragment.RegionCommonFrgament;
import com.calvomex.tao.fragment.RegionNewFragment;
import com.calvomex.tao.fragment.RegionPopulatyFragment;
import com.calvomex.tao.fragment.RegionPriceFragment;
import com.calvomex.tao.fragment.RegionVolumeFragment;
import com.calvomex.tao.listener.OnBooleanListener;
import com.calvomex.tao.listener.OnItemTagClickListener;
import com.calvomex.tao.listener.OnLoadingListener;
import com.calvomex.tao.utils.CommonUtils;
import com.calvomex.tao.utils.ToastUtils;
import com.calvomex.tao.widget.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

//搜索页面
public class SearchActivity extends BaseFragmentActivity implements View.OnClickListener {


    private EditText mEditText;
    private int mPinkColor;
    private int mGrayColor;
    private boolean isUp = true;
    private ImageView mUpImageView;
    private TextView mPriceTextView;
    private TextView mNewTextView;
    private ImageView mDownImageView;
    private TextView mPopulityTextView;
    private TextView mVolumeTextView;
    private View mTagView;
    private FlowLayout mFlowLayout;

    /**
     * Listener of the first price fragment built here; once set it is never replaced.
     */
    private OnBooleanListener mListener;
    private boolean cacheUp;
    private ImageView mLoadingImageView;
    private View mLoadingView;
    /**
     * True while the loading view is shown; read through isShowLoading().
     */
    private boolean isShowLoading = false;
    private AnimationDrawable mAnimationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tao_activity_search);
        mPinkColor = getResources().getColor(R.color.main_pink);
        mGrayColor = getResources().getColor(R.color.default_text);

        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        mTagView = findViewById(R.id.tip_tag);
        //搜索
        findViewById(R.id.search_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFlowLayout();
                search();
            }
        });
        mEditText = findViewById(R.id.search);
        //设置回车搜索
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search; returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });


        mFlowLayout = (FlowLayout) findViewById(R.id.tag);
        //点击标签直接搜索
        mFlowLayout.setListener(new OnItemTagClickListener() {
            @Override
            public void onItemClick(String text) {
                mEditText.setText(text);
                // Moves the cursor to the end of the tag text placed in the box.
                mEditText.setSelection(text.length());
                search();
            }
        });

        findViewById(R.id.search_popularity).setOnClickListener(this);
        mPopulityTextView = findViewById(R.id.search_popularity_text);

        findViewById(R.id.search_volume).setOnClickListener(this);
        mVolumeTextView = findViewById(R.id.search_volume_text);

        findViewById(R.id.search_the_new).setOnClickListener(this);
        mNewTextView = findViewById(R.id.search_the_new_text);

        findViewById(R.id.search_price).setOnClickListener(this);
        mPriceTextView = findViewById(R.id.search_price_text);
        mUpImageView = findViewById(R.id.search_arrow_up);
        mDownImageView = findViewById(R.id.search_arrow_down);

        // No fragment is shown until the first search; only the "new" label is pre-coloured as
        // selected.
        setFragmentContainerId(R.id.content_container);

        mNewTextView.setTextColor(mPinkColor);//默认最新是选中的颜色

        initLoadingAnim();//加载搜索动画
    }


    private void search() {
        if (mFlowLayout.getVisibility() == View.VISIBLE) {
            dismissFlowLayout();
        }
        String kw = mEditText.getText().toString();
        // Empty text only shows a hint; nothing is logged, the keyboard stays up and no fragment
        // is built.
        if (TextUtils.isEmpty(kw)) {
            ToastUtils.show(R.string.input_search_kw);
            return;
        }
        MobclickAgent.onEvent(this, "search");
        CommonUtils.hideSoftKeyboard(mEditText);
        // Every new search starts on the "new" sort, whatever tab was selected before; getFragment
        // also clears the fragment's old data.
        RegionCommonFrgament fragment = getFragment(R.id.search_the_new, kw);
        fragment.setOnLoadingListener(mOnLoadingListener);
        // The activity starts the loading view itself just before the first fetch; stopAnim runs
        // only through the listener's onEnd.
        mOnLoadingListener.onStart();
        fragment.fetchProduct(true);
        setFragmentContainerId(R.id.content_container);
        showFragmentInContainer(R.id.content_container, fragment);
    }

    private RegionCommonFrgament getFragment(int id, String kw) {
        // Single-argument URLEncoder.encode uses the platform default charset; a space, for
        // example, becomes "+".
        String ikw = URLEncoder.encode(kw);
        // Each template holds "*" where the encoded keyword goes. sortType 0 is popularity, 1
        // volume, 2 new and 3 price, and for price the sort value picks the direction.
        String url = "";
        RegionCommonFrgament fragment = null;
        if (id == R.id.search_popularity) {
            url = "http://shop.example/aitao/api/v2/search?deviceId=^&kw=*&sortType=0&sort=0&version=2.0&os=Android";

            changeTextColor(mPinkColor, mGrayColor, mGrayColor, mGrayColor, false);
            fragment = RegionPopulatyFragment.getInstance(null);//搜索不传rid
        } else if (id == R.id.search_volume) {
            url = "http://shop.example/aitao/api/v2/search?deviceId=^&kw=*&sortType=1&sort=0&version=2.0&os=Android";

            changeTextColor(mGrayColor, mGrayColor, mPinkColor, mGrayColor, false);
            fragment = RegionVolumeFragment.getInstance(null);//搜索不传rid
        } else if (id == R.id.search_the_new) {
            url = "http://shop.example/aitao/api/v2/search?deviceId=^&kw=*&sortType=2&sort=0&version=2.0&os=Android";

            changeTextColor(mGrayColor, mGrayColor, mGrayColor, mPinkColor, false);
            fragment = RegionNewFragment.getInstance(null);//搜索不传rid
        } else if (id == R.id.search_price) {
            // The URL is chosen before changeArrowStatus flips isUp. With isUp false the request
            // uses sort=1 and the arrow then turns up; with isUp true it uses sort=0 and the arrow
            // turns down.
            if (!isUp) {//默认的是传0向上排的
                url = "http://shop.example/aitao/api/v2/search?deviceId=^&kw=*&sortType=3&sort=1&version=2.0&os=Android";
            } else {
                url = "http://shop.example/aitao/api/v2/search?deviceId=^&kw=*&sortType=3&sort=0&version=2.0&os=Android";
            }
            //价格是向上还是向下排
            changeArrowStatus();
            //只在第一次创建时记录排序监听
            if (mListener == null) {
                RegionPriceFragment priceFragment = RegionPriceFragment.getInstance(null);//搜索不传rid
                mListener = priceFragment.getListener();
                fragment = priceFragment;
            } else {
                fragment = RegionPriceFragment.getInstance(null);//搜索不传rid
            }
            //单独处理
            url = url.replace("*", ikw);
            fragment.setUrl(url);
            changeTextColor(mGrayColor, mPinkColor, mGrayColor, mGrayColor, true);
        }
        // Puts the keyword in for the three non-price tabs; on the price tab the "*" is already
        // replaced, so the URL stays the same.
        if (fragment != null) {
            url = url.replace("*", ikw);
            fragment.setUrl(url);
        }
        fragment.cleanData();//清空旧数据
        return fragment;
    }

    /**
     * Runs only on a price tap and reverses isUp each time, lighting the matching arrow pink and
     * the other grey.
     */
    private void changeArrowStatus() {
        isUp = !isUp;
        if (isUp) {//向上
            mUpImageView.setImageResource(R.drawable.up_arrow_pink);
            mDownImageView.setImageResource(R.drawable.down_arrow_gray);
        } else {
            mUpImageView.setImageResource(R.drawable.up_arrow_gray);
            mDownImageView.setImageResource(R.drawable.down_arrow_pink);
        }
    }

    /**
     * Arguments are the colours for popularity, price, volume and new, in that order. A non-price
     * tab stores the inverse of isUp in cacheUp and then sets isUp from it, so one other tab
     * followed by price comes back to the same direction. Trace for a first search: isUp true →
     * cacheUp false → isUp false. The first price tap then builds a sort=1 URL and flips isUp to
     * true.
     */
    private void changeTextColor(int pcolor, int yncolor, int vcolor, int ncolor, boolean pricePressed) {
        mPopulityTextView.setTextColor(pcolor);
        mPriceTextView.setTextColor(yncolor);
        mVolumeTextView.setTextColor(vcolor);
        mNewTextView.setTextColor(ncolor);
        //价格变向上或向下
        if (yncolor != mPinkColor) {//箭头要变灰色
            mUpImageView.setImageResource(R.drawable.up_arrow_gray);
            mDownImageView.setImageResource(R.drawable.down_arrow_gray);
            cacheUp = !isUp;
        } else if (yncolor == mPinkColor && mListener != null) {//点击是否排序
            // Also runs on the first price tap, since getFragment stores mListener before calling
            // this method.
            mListener.onClick(isUp);
        }
        if (!pricePressed) {//不是点击的价格，那就用缓存的上下箭头
            isUp = cacheUp;
        }

    }

    //渐隐标签布局
    private void dismissFlowLayout() {
        if (mFlowLayout != null) {
            // Only alpha goes from 1 to 0 over 500 ms; the tip_tag view is hidden and divider1
            // made invisible only after the fade ends.
            final ObjectAnimator alpha = ObjectAnimator.ofFloat(mFlowLayout, "alpha", 1f, 0f);
            alpha.setDuration(500);
            alpha.start();
            alpha.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mFlowLayout != null) {
                        mTagView.setVisibility(View.GONE);
                    }
                    findViewById(R.id.divider1).setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

    }

    @Override
    protected void onResume() {
        // Analytics session tracking, paired with onPause.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
            return;
        }
        // Tab taps with an empty box do nothing. Unlike search(), a tab tap swaps in the rebuilt
        // fragment without setting the loading listener or calling fetchProduct here.
        String kw = mEditText.getText().toString();
        if (TextUtils.isEmpty(kw)) {
            return;
        }
        RegionCommonFrgament fragment = getFragment(id, kw);
        setFragmentContainerId(R.id.content_container);
        showFragmentInContainer(R.id.content_container, fragment);
    }

    //获取页面加载动画
    private void initLoadingAnim() {
        mLoadingView = findViewById(R.id.loading);
        mLoadingImageView = findViewById(R.id.loading_imageview);
        // The frame animation is kept in a field so startAnim and stopAnim drive the same
        // instance.
        mAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading);
        mLoadingImageView.setBackgroundDrawable(mAnimationDrawable);//动画帧图
    }

    //开始动画
    private void startAnim() {
        isShowLoading = true;
        mLoadingView.setVisibility(View.VISIBLE);
        mAnimationDrawable.start();
    }

    //停止动画
    private void stopAnim() {
        isShowLoading = false;
        //停止动画
        mAnimationDrawable.stop();
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Created when the activity is constructed, before onCreate; its callbacks use mLoadingView
     * and mAnimationDrawable, so they must come after initLoadingAnim.
     */
    private OnLoadingListener mOnLoadingListener = new OnLoadingListener() {
        @Override
        public void onStart() {
            startAnim();
        }

        @Override
        public void onEnd() {
            stopAnim();
        }
    };

    /**
     * Lets other code check whether the search loading view is currently shown.
     */
    public boolean isShowLoading() {
        return isShowLoading;
    }
}
