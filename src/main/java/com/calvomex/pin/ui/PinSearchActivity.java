/*
 * Searches pin products by keyword and shows them in a two-column grid that loads the next page as
 * the user nears the bottom. search() serves the search button, the retry tap on the loading view
 * and the scroll listener. It reads the current text, starts again from page 1 when the keyword
 * has changed, and appends each returned page to the adapter. mPage, mKw, mLoading and
 * mLastVisibleItem are shared between the scroll listener and the request callbacks. Image loading
 * pauses while the list is dragged and resumes when it comes to rest.
 */
package com.calvomex.pin.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.aitao.R;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.databinding.PinActivitySearchBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.ui.BaseFragmentActivity;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.aitao.widget.GridDecoration;
import com.calvomex.pin.adapter.PinCommAdapter;
import com.calvomex.pin.bean.PinProduct;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PinSearchActivity extends BaseFragmentActivity {

    // 实例
    private static PinSearchActivity INSTANCE = new PinSearchActivity();

    private PinActivitySearchBinding mDataBinding;

    /**
     * Next page to request; it starts at 1 and advances only after a non-empty page, so a failed
     * or empty request asks for the same page next time.
     */
    private int mPage = 1;
    /**
     * Keyword of the results now in the adapter; a different keyword resets paging and clears the
     * list.
     */
    private String mKw = "";

    /**
     * Position of the last visible grid cell, updated on every scroll and reset to 0 for a new
     * keyword.
     */
    private int mLastVisibleItem;
    /**
     * True while a request is running; it stops the scroll listener from starting a second page
     * request at the same time.
     */
    private boolean mLoading;
    private PinCommAdapter mAdapter;

    /**
     * 静态方法供外部调用
     * @return 返回实例
     */
    public static PinSearchActivity getInstance() {
        return INSTANCE;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.pin_activity_search);
        initView();
    }

    private void initView() {
        mDataBinding.loading.setOnCliclListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                search();
            }
        });



        mDataBinding.loading.setEmptyTip("没有找到宝贝，减少搜索关键字更容易找到哦");

        mAdapter = new PinCommAdapter(this);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mDataBinding.recycleView.setLayoutManager(gridLayoutManager);
        mDataBinding.recycleView.addItemDecoration(new GridDecoration(10, false, false));
        mDataBinding.recycleView.setItemAnimator(new DefaultItemAnimator());
        mDataBinding.recycleView.setAdapter(mAdapter);

        mDataBinding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Checked only when scrolling stops. With 20 items loaded, stopping with cell
                    // 17 or later visible (17 > 20 - 4) loads the next page, unless a request is
                    // already running.
                    int totalItemCount = mAdapter.getItemCount();
                    // 滑动到接近底部时加载下一页
                    if (!mLoading && mLastVisibleItem > (totalItemCount - 4)) {
                        search();
                    }
                }
                // Image loading pauses while the list is dragged and resumes when it stops; the
                // settling state of a fling changes neither.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.resumeLoading();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ImageLoader.pauseLoading();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The value is stored for the idle check; the layout manager is final so this
                // listener can use it.
                mLastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }

        });

        mDataBinding.search.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                search();
            }
        });

        mDataBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
    }

    private void search(){
        // Read from the field on every call, so a scroll-triggered load after the text is edited
        // starts a fresh search for the new text.
        String kw = mDataBinding.content.getText().toString();
        // Empty input only shows a toast; nothing is reset or requested.
        if (AppUtils.isEmpty(kw)) {
            ToastUtils.showShortToast("请输入关键字");
            return;
        }

        if (!mKw.equals(kw)) {
            mKw = kw;
            mPage = 1;
            mLastVisibleItem = 0;
            mAdapter.clearProducts();
        }

        // The full-screen loading view appears only when the list is empty; later pages load while
        // the current results stay visible.
        if (mAdapter.getItemCount() == 0){
            mDataBinding.loading.showLoading();
        }
        AppUtils.hideKeyboard(mDataBinding.content);
        // Set before the request and cleared in both callbacks, so a failure does not block later
        // paging.
        mLoading = true;
        RetrofitClient.getInstance()
            .createPinApiService()
            .searchPinProducts(kw, mPage, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Response<List<PinProduct>>>() {
                @Override public void call(Response<List<PinProduct>> response) {
                    mLoading = false;
                    // Any empty page, even after earlier results, shows the empty view with the
                    // hint.
                    if (AppUtils.isEmpty(response.data)) {
                        mDataBinding.loading.showEmpty();
                    } else {
                        mDataBinding.loading.hide();
                        // The page number advances before the items are appended, ready for the
                        // next scroll-triggered request.
                        ++mPage;
                        mAdapter.addProducts(response.data, false);
                    }
                }
            }, new Action1<Throwable>() {
                @Override public void call(Throwable throwable) {
                    mLoading = false;
                    // On failure the loading view is hidden and a toast is shown; paging state is
                    // left as it was, so the next try asks for the same page.
                    mDataBinding.loading.hide();
                    throwable.printStackTrace();
                    ToastUtils.showShortToast("搜索失败，请重试");
                }
            });
    }
}
