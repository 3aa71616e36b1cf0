/*
 * Keyword product search screen that shows a paged recommendation grid until the first search. The
 * search button, the keyboard's search action, the retry area and a tapped suggestion all go
 * through doSearch, which checks the keyword, swaps the recommendation grid for the result grid
 * and calls search. search fetches one page either through a background AsyncTask that downloads
 * and parses JSON itself or through the app's Retrofit JSON API, and both paths end in onResult on
 * the main thread. The paging fields (searchPage, lastKeyword, couponOnly, searchLoading) are
 * shared by these calls, and each grid's scroll listener asks for its next page near the end of
 * the list.
 */
package com.calvomex.aitao.ui;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.adapter.CommProductAdapter;
import com.calvomex.aitao.adapter.SearchAdapter;
import com.calvomex.aitao.api.RetrofitClient;
import com.calvomex.aitao.bean.Product;
import com.calvomex.aitao.bean.Response;
import com.calvomex.aitao.bean.SearchResult;
import com.calvomex.aitao.callback.CompleteCallback;
import com.calvomex.aitao.databinding.SearchBinding;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.utils.AppUtils;
import com.calvomex.aitao.utils.HttpUtils;
import com.calvomex.aitao.utils.ToastUtils;
import com.calvomex.aitao.widget.GridDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchActivity extends BaseFragmentActivity {

    private SearchBinding binding;
    private SearchAdapter searchAdapter;
    private CommProductAdapter productAdapter;
    /**
     * Keyword of the results now in productAdapter; doSearch compares against it to decide whether
     * old results must be cleared.
     */
    private String lastKeyword;
    /**
     * Last visible adapter positions, refreshed on every scroll callback and read when scrolling
     * stops to decide whether to load more; both stay 0 until the first scroll.
     */
    private int lastVisibleSearchPosition;
    private int lastVisibleProductPosition;
    /**
     * Zero-based index of the next search page; search resets it to 0 when the list is empty, and
     * onResult advances it only when a page returns products.
     */
    private int searchPage;
    /**
     * Next recommendation page, starting at 0 and advancing only after a non-empty page.
     */
    private int recommendPage = 0;
    private boolean couponOnly = false;
    /**
     * Set before a request and cleared on its result or error; the scroll listeners check them so
     * a page is not requested again while one is in flight.
     */
    private boolean recommendLoading = false;
    private boolean searchLoading = false;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Records an analytics event for opening the search page.
        MobclickAgent.onEvent(this,"new_click_search_page");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        initViews();
        // Recommendations load at once so the grid has content before any search.
        loadRecommend();

    }

    private void initViews() {
        binding.search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doSearch(false);
            }
        });
        // Two-column recommendation grid in which the adapter's first item takes a full row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: position 0 returns 2 and spans both columns; position 5 returns 1 and
                // fills one column.
                return position == 0 ? 2 : 1;
            }
        });
        binding.recommendRecycleview.setLayoutManager(gridLayoutManager);
        binding.recommendRecycleview.addItemDecoration(new GridDecoration(10, false, true));
        binding.recommendRecycleview.setItemAnimator(new DefaultItemAnimator());
        // A tapped suggestion delivers its keyword as a String, which is written into the input
        // box and searched like typed text, without the coupon filter.
        searchAdapter = new SearchAdapter(this, new CompleteCallback() {

            @Override
            public void onComplete(Object object) {
                applyKeyword((String) object);
            }

            public void applyKeyword(String keyword) {
                binding.content.setText(keyword);
                doSearch(false);
            }
        });
        binding.recommendRecycleview.setAdapter(searchAdapter);
        binding.recommendRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more recommendations when scrolling stops within the last three items,
                // only if none is loading and the grid holds more than 10 items. Example: with 20
                // items, a last visible position of 17 (> 16) starts a load and 16 does not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recommendLoading && lastVisibleSearchPosition > searchAdapter.getItemCount() - 4 && searchAdapter.getItemCount() > 10) {
                    loadRecommend();
                }
                // Image loading pauses while the user drags and resumes when scrolling stops; the
                // settling state leaves it unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.resumeLoading();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ImageLoader.pauseLoading();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleSearchPosition = gridLayoutManager.findLastVisibleItemPosition();
            }
        });
        // Result grid: plain two-column rows with no full-width first item.
        final GridLayoutManager searchGridLayoutManager = new GridLayoutManager(this, 2);
        searchGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.searchRecycleview.setLayoutManager(searchGridLayoutManager);
        binding.searchRecycleview.addItemDecoration(new GridDecoration(10, false));
        binding.searchRecycleview.setItemAnimator(new DefaultItemAnimator());
        productAdapter = new CommProductAdapter(this, null);
        binding.searchRecycleview.setAdapter(productAdapter);
        binding.searchRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Requests the next result page when scrolling stops within the last three items,
                // repeating the current coupon mode; unlike the recommendation grid there is no
                // minimum item count. Example: 40 items and a last visible position of 37 (> 36)
                // start a load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !searchLoading && lastVisibleProductPosition > productAdapter.getItemCount() - 4) {
                    doSearch(couponOnly);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.resumeLoading();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ImageLoader.pauseLoading();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleProductPosition = searchGridLayoutManager.findLastVisibleItemPosition();
            }
        });
        // Returning true consumes the keyboard's search action; any other action falls through to
        // default handling.
        binding.content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(false);
                    return true;
                }
                return false;
            }
        });
        binding.back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The loading layout also serves as the retry target after empty or no-network states; a
        // retry always searches without the coupon filter.
        binding.loadingLayout.setOnCliclListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doSearch(false);
            }
        });
        // Coupon-only mode: the button hides itself, results are cleared so search restarts at
        // page 0, and the current keyword is searched with the filter on.
        binding.couponSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.couponSearch.setVisibility(View.GONE);
                productAdapter.clear();
                doSearch(true);
            }
        });
    }

    /**
     * Every user-started search and every scroll-triggered result page goes through here. An empty
     * keyword stops with a toast and leaves both grids as they are; otherwise the result grid
     * replaces the recommendation grid and header.
     */
    private void doSearch(boolean coupon) {
        String keywords = binding.content.getText().toString();
        if (checkKeyword(keywords)) {
            binding.searchRecycleview.setVisibility(View.VISIBLE);
            binding.recommendRecycleview.setVisibility(View.GONE);
            binding.searchBaseHeader.getRoot().setVisibility(View.GONE);
            // A changed keyword or mode clears old results here, and search() then starts again
            // from the first page, as it does for every cleared list.
            if (!keywords.equals(lastKeyword) || coupon != couponOnly) {
                lastKeyword = keywords;
                productAdapter.clear();
            }
            // The keyboard is dismissed on each call, including scroll-triggered pages.
            AppUtils.hideKeyboard(binding.content);
            search(keywords, coupon);
        }
    }

    /**
     * Returns false for null or zero-length text and shows a short toast; whitespace-only text
     * passes as a keyword.
     */
    private boolean checkKeyword(String keys) {
        if (TextUtils.isEmpty(keys)) {
            ToastUtils.showShortToast("请输入宝贝关键字");
            return false;
        }
        return true;
    }

    /**
     * Shared sink for both search paths, called on the main thread. A non-empty page advances
     * searchPage and is appended; an empty page shows the empty tip only when nothing is listed
     * yet, so reaching the end of results keeps the current list.
     */
    public void onResult(List<Product> products) {
        searchLoading = false;
        if (!AppUtils.isListEmpty(products)) {
            searchPage++;
        }
        if (!AppUtils.isListEmpty(products)) {
            hide();
            productAdapter.addProducts(products);
        } else if (productAdapter.getItemCount() == 0) {
            binding.loadingLayout.setEmptyTip("没有为您找到匹配的宝贝\n\n换个关键词或者缩短搜索词试试~");
            binding.loadingLayout.showEmpty();
        }
    }

    /**
     * Full-screen loading shows only for a first page; later pages load while the current list
     * stays visible.
     */
    public void showLoadingView() {
        if (productAdapter.getItemCount() == 0) {
            binding.loadingLayout.showLoading();
        }
    }

    public void stopLoadingView() {
        binding.loadingLayout.hide();
    }


    /**
     * search calls this only when a failed request leaves the list empty.
     */
    public void showRetry() {
        binding.loadingLayout.showNoNetwork();
    }

    public void hide() {
        binding.loadingLayout.hide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Fetches page searchPage for kw. It records the mode, marks a request in flight and, when the
     * keyword differs or the list is empty, restarts at page 0; type maps the coupon flag to 1 or
     * 0 for the API.
     */
    public void search(String kw, boolean coupon) {
        couponOnly = coupon;
        searchLoading = true;
        if (!kw.equals(lastKeyword) || productAdapter.getItemCount() == 0) {
            searchPage = 0;
            productAdapter.clear();
        }
        if (productAdapter.getItemCount() == 0) {
            showLoadingView();
        }
        int type = coupon ? 1 : 0;
        // After any normal search the coupon button is offered again; in coupon-only mode it stays
        // hidden.
        if (!couponOnly) {
            binding.couponSearch.setVisibility(View.VISIBLE);
        }

        // A config flag picks the path: a local fetch and parse on an AsyncTask, or the API
        // through RxJava with the network call on the io scheduler and callbacks on the main
        // thread.
        if (App.getInstance().config.isSearchUseLocal) {
            new SearchTask(kw, coupon, searchPage).execute();
        } else {
            RetrofitClient.getInstance().createJsonApiService().searchProducts(kw, type, searchPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                @Override
                public void onNext(Object o) {
                    handleSearchResult((Response<SearchResult>) o);
                }

                @Override
                public void onCompleted() {

                }

                // Clears the loading flag so a later scroll can retry; an existing list stays
                // visible and only an empty list switches to the retry view.
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    searchLoading = false;
                    if (productAdapter.getItemCount() == 0) {
                        showRetry();
                    }
                }

                // Passes the response's product list to onResult, so an empty list ends paging the
                // same way as the local path.
                public void handleSearchResult(Response<SearchResult> result) {
                    onResult(result.data.products);
                }
            });
        }

    }


    /**
     * Runs one page request off the main thread. Keyword, coupon flag and page are captured when
     * the task is created, so later changes to the activity fields do not affect a task already
     * started.
     */
    class SearchTask extends AsyncTask<Void, Void, List<Product>> {
        private String keyword;
        private boolean coupon;
        private int page;

        public SearchTask(String kw, boolean coupon, int pageNo) {
            keyword = kw;
            this.coupon = coupon;
            this.page = pageNo;
        }

        @Override
        protected List<Product> doInBackground(Void... params) {
            return loadProducts(params);
        }

        @Override
        protected void onPostExecute(List<Product> result) {
            deliverResult(result);
        }

        protected List<Product> loadProducts(Void... params) {
            return searchALiMaMa(keyword, page, coupon);
        }

        protected void deliverResult(List<Product> searchResult) {
            onResult(searchResult);
        }
    }


    /**
     * Query template whose {kw} and {page} markers are filled by searchALiMaMa; it asks for 40
     * items per page.
     */
    private static final String SEARCH_URL = "http://pub.alimama.com/items/search.json?q={kw}&toPage={page}&queryType=2&startTkRate=0&endTkRate=100&startPrice=1&endPrice=30000&auctionTag=&perPageSize=40&_tb_token_=test&yxjh=-1";

    /**
     * The keyword is URL encoded before it is inserted. The coupon filter is added as extra query
     * parameters.
     */
    public List<Product> searchALiMaMa(String keyword, int page, Boolean isCoupon) {
        // Example: keyword "red shoe" with page 2 gives q=red%20shoe and toPage=2.
        String searchUrl = SEARCH_URL.replace("{kw}", Uri.encode(keyword));
        searchUrl = searchUrl.replace("{page}", String.valueOf(page));
        if (isCoupon) {
            searchUrl += "&dpyhq=1&shopTag=dpyhq";
        }
        // Blocking HTTP GET, so this method has to run off the main thread, as it does inside
        // SearchTask.
        String json = HttpUtils.get(searchUrl);
        return parseJson(json, false);
    }

    /**
     * Builds products from the array at data.pageList; absent numeric fields fall back to 0
     * through the opt getters. An empty body yields an empty list, and if parsing throws midway
     * the products added before the failure are returned.
     */
    public List<Product> parseJson(String json, boolean isSupper) {
        List<Product> mList = new ArrayList<>();
        if (AppUtils.isEmpty(json)) {
            System.out.println("content is empty");
        } else {
            try {
                JSONObject object = new JSONObject(json).getJSONObject("data");
                if (!object.has("pageList") || object.get("pageList") == null) {
                    System.out.println("pageList is empty");
                } else {
                    JSONArray array = object.getJSONArray("pageList");
                    Product product;
                    JSONObject jsonObject;
                    for (int i = 0; i < array.length(); i++) {
                        jsonObject = array.getJSONObject(i);
                        // optLong gives 0 when auctionId is absent.
                        Long id = jsonObject.optLong("auctionId");
                        product = new Product(id);
                        product.productId = id;
                        product.price = (float) jsonObject.optDouble("zkPrice");
                        product.volume = jsonObject.optInt("biz30day");
                        product.coupon = jsonObject.optInt("couponAmount");
                        product.sellerId = jsonObject.optLong("sellerId");
                        String title = jsonObject.optString("title");
                        product.productTitle = AppUtils.stripHtml(title);
                        // Skip products whose title contains "老年"
                        if (product.productTitle.contains("老年")) {
                            continue;
                        }
                        // Picture URLs arrive without a scheme, so https: is prefixed, and a size
                        // suffix is appended to request a 350x350 variant.
                        product.pic = "https:" + jsonObject.optString("pictUrl") + "_350x350q80";
                        // type is tkMktStatus when non-zero; otherwise includeDxjh, with 1 mapped
                        // to 2. Example: tkMktStatus 0 and includeDxjh 1 give 2; tkMktStatus 3
                        // keeps 3.
                        product.type = jsonObject.optInt("tkMktStatus", 0);
                        if (product.type == 0) {
                            product.type = jsonObject.optInt("includeDxjh");
                            if (product.type == 1) {
                                product.type = 2;
                            }
                        }
                        mList.add(product);
                    }
                }
            } catch (Exception e) {

            }
        }
        return mList;
    }

    /**
     * Requests page recommendPage. Success appends a non-empty page and advances the page; an
     * empty page or an error only clears the loading flag, so the next qualifying idle scroll
     * requests the same page again.
     */
    private void loadRecommend() {
        recommendLoading = true;
        RetrofitClient.getInstance().createJsonApiService().getRecommendProducts(recommendPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleRecommend((Response<List<Product>>) o);
            }

            public void handleRecommend(Response<List<Product>> result) {
                recommendLoading = false;
                if (!AppUtils.isListEmpty(result.data)) {
                    recommendPage++;
                    searchAdapter.addProducts(result.data);
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleRecommendError((Throwable) o);
            }

            public void handleRecommendError(Throwable throwable) {
                recommendLoading = false;
                throwable.printStackTrace();
            }

        });
    }


}
