/*
 * Shows a pull-to-refresh list of news items and banners for one list type. Setup shows a spinner
 * and reads the cached list. The cache result goes through the handler, is shown if it has
 * content, and is always followed by a network request for the first 20 items. Pull-down repeats
 * that request with the stored banner version, and pull-up asks for the 20 items after the last
 * shown id. Each first-page success writes the top items back to the cache and briefly shows a bar
 * with the new-item count, while the loading, error, empty and list views are switched to fit the
 * result.
 */
package com.zalronor.securities.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.news.NewsResource;
import com.zalronor.securities.news.adapter.UPHKNewsDepthAdapter;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.velrodor.sdk.news.NewsRequester;
import com.velrodor.sdk.news.callback.NewsListCallback;
import com.velrodor.sdk.news.cache.NewsCacheManager;
import com.velrodor.sdk.news.model.NewsListResponse;
import com.velrodor.sdk.news.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class UPHKNewsDepthFragment extends UPHKNewsBaseFragment implements Handler.Callback, View.OnClickListener, UPPullToRefreshBase.OnRefreshListener {

    /**
     * Handler codes: hide the float bar after its delay, and hand a cache query result to the
     * handler's thread.
     */
    private static final int MSG_HIDE_FLOAT_LAYOUT = 0;
    private static final int MSG_QUERY_NEWS_DB = 1;

    private UPPullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private TextView mFloatText;
    private View mFloatContentView;

    private View mLoadingView;
    private UPHKEmptyView mErrorView;
    private UPHKEmptyView mEmptyView;

    /**
     * List type used for the cache, the server request and the adapter. It is set from the
     * arguments or from saved state and must be set before initView builds the adapter.
     */
    private int mListType = 0;

    private UPHKNewsDepthAdapter mAdapter;

    private Handler mHandler;
    /**
     * Set when the last request failed; reload sends a new request only while it is true.
     */
    private boolean mRequestFailed;
    /**
     * Banner version from the last response that had content, sent on pull refreshes; the initial
     * and reload requests send "-1" instead.
     */
    private String mBannerVersion = "";

    //===============================生命周期相关===================================
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the saved type is used; it is stored under the same "news_type" key as
        // the arguments.
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, NewsResource.layout.up_hk_fragment_news_depth, container);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mListType = args.getInt("news_type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", mListType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending hide and cache messages are removed so none runs after the view is torn down;
        // mRootView is kept for reuse.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void startRefreshData() {
        if (mAdapter != null) {
            mAdapter.onStart();
        }
    }

    @Override
    public void stopRefreshData() {
        if (mAdapter != null) {
            mAdapter.onStop();
        }
        // Hides the float bar right away so it is not left showing while refresh is stopped.
        mFloatContentView.setVisibility(View.GONE);
    }

    @Override
    public void reload() {
        // The spinner replaces only the error view; a list already on screen stays visible during
        // the retry.
        if (mErrorView.getVisibility() == View.VISIBLE) {
            showLoadingView();
        }
        // A new first-page request is sent only after a failure, with banner version "-1" as in
        // the initial load.
        if (mRequestFailed) {
            getBriefList(mListType, "-1", 0, 20, "-1");
        }
    }

    //==============================初始化===========================================
    @Override
    public void initView(View rootView) {
        mPullToRefreshRecyclerView = rootView.findViewById(NewsResource.id.up_news_pull_to_refresh_view);

        mFloatText = rootView.findViewById(NewsResource.id.up_news_float_text_tv);
        mFloatContentView = rootView.findViewById(NewsResource.id.up_news_update_float_content_view);
        mLoadingView = rootView.findViewById(NewsResource.id.up_news_progress_bar);
        mErrorView = rootView.findViewById(NewsResource.id.up_news_error_view);
        mErrorView.setButtonClickListener(this);
        mEmptyView = rootView.findViewById(NewsResource.id.up_news_empty_view);

        mPullToRefreshRecyclerView.setEmptyView(mEmptyView);
        mPullToRefreshRecyclerView.setOnRefreshListener(this);

        // The adapter gets mListType as an int at construction, so later changes to the field do
        // not reach it.
        mAdapter = new UPHKNewsDepthAdapter(getContext(), mListType);
        // BOTH enables pull-down and pull-up, which map to onPullDownToRefresh and
        // onPullUpToRefresh.
        mPullToRefreshRecyclerView.setMode(UPPullToRefreshBase.Mode.BOTH);

        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();

        UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext());
        itemDecoration.setDividerColor(getResources().getColor(NewsResource.color.up_base_ui_divider_color));

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(itemDecoration);

        // Created before getDataFromDB so the cache callback always has a handler. It delivers
        // messages on the thread running initView.
        mHandler = new Handler(this);

        // Start order: spinner, cache read, then the network request sent from dealQueryNewsDB.
        showLoadingView();
        getDataFromDB();
    }


    //================================事件处理==========================================
    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive after the fragment is detached are consumed without touching views.
        if (!isAdded()) {
            return true;
        }
        switch (msg.what) {
            case MSG_HIDE_FLOAT_LAYOUT:
                mFloatContentView.setVisibility(View.GONE);
                break;
            case MSG_QUERY_NEWS_DB:
                dealQueryNewsDB(msg);
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == mErrorView) {
            reload();
        }
    }


    private void getDataFromDB() {
        NewsCacheManager.getInstance(getContext()).queryCache(mListType, new NewsCacheManager.LoadCallback() {
            @Override
            public void onLoaded(final NewsListResponse data) {
                // View work is routed through mHandler instead of being done here; dealQueryNewsDB
                // accepts a null result.
                mHandler.obtainMessage(MSG_QUERY_NEWS_DB, data).sendToTarget();
            }
        });
    }

    /**
     * Fetches count items of type. newsId "-1" with loadType 0 asks for the first page and
     * replaces the list; a real id with loadType 1 asks for items after it and appends them. The
     * user id is sent when logged in, otherwise an empty string.
     */
    private void getBriefList(int type, String newsId, final int loadType, int count, String bannerVersion) {
        String uid = "";
        UserInfo userInfo = new UserManager(getContext()).getLoginResult();
        if (userInfo != null) {
            uid = userInfo.userId;
        }
        NewsRequester.requestBriefList(getContext(), uid, type, newsId, loadType, count, bannerVersion, new NewsListCallback() {
            @Override
            public void onResult(NewsListResponse data) {
                // A null or unsuccessful response marks failure. showErrorView replaces only the
                // spinner, so a list or empty view already shown stays.
                if (data == null || !data.isSuccess()) {
                    mRequestFailed = true;
                    showErrorView();
                    if (getContext() != null) {
                        Toast.makeText(getContext(), NewsResource.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mRequestFailed = false;
                    int newCount = 0;
                    // With neither news nor banners, a load-more shows a no-more-data toast. The
                    // empty view appears only if the list container is not yet visible.
                    if ((data.getNewsList() == null|| data.getNewsList().isEmpty())
                            && (data.getBanners() == null || data.getBanners().isEmpty())) {
                        if (loadType == 1 && isAdded()) {
                            Toast.makeText(getContext(), getString(NewsResource.string.up_news_none_data_tip), Toast.LENGTH_SHORT).show();
                        }
                        if (mPullToRefreshRecyclerView.getVisibility() != View.VISIBLE) {
                            showEmptyView();
                        }
                    } else {
                        showRecyclerView();
                        // The banner version and the banner cache are updated only when the
                        // response has content.
                        mBannerVersion = data.getVersion();
                        if (data.getBanners() != null) {
                            mAdapter.setNewsBannerData(data.getBanners());
                            NewsCacheManager.getInstance(getContext()).saveCache(mListType, data.getBanners(), true);
                        }
                        List<NewsItem> newsItems = data.getNewsList();
                        // newCount starts as the response size and is narrowed below when a
                        // refresh overlaps the list already shown.
                        newCount = newsItems == null ? 0 : newsItems.size();
                        // On a first-page refresh, newCount becomes the index of the old first
                        // item in the response. With old first id X and response ids A, B, X,
                        // newCount is 2. If X is absent it stays the response size; if the
                        // response has no news it is 0.
                        if (TextUtils.equals(newsId, "-1")) {
                            List<NewsItem> oldItems = mAdapter.getNewsListData();
                            if (oldItems != null && !oldItems.isEmpty()) {
                                // count the new items placed above the previous first item
                                String oldFirstItemId = oldItems.get(0).id;
                                if (newsItems != null && !newsItems.isEmpty()) {
                                    for (int i = 0; i < newsItems.size(); i++) {
                                        if (TextUtils.equals(newsItems.get(i).id, oldFirstItemId)) {
                                            newCount = i;
                                            break;
                                        }
                                    }
                                } else {
                                    newCount = 0;
                                }
                            }
                            // Replaces the whole list; pull-up pages are appended in the branch
                            // below.
                            mAdapter.setNewsListData(newsItems);
                        } else {
                            mAdapter.addNewsListData(newsItems, loadType);
                        }
                        // After a first-page load, at most the first 20 shown items are cached.
                        // With 35 items, positions 0 to 19 are saved; with 8, all 8.
                        if (loadType == 0) {
                            List<NewsItem> dbItems = mAdapter.getNewsListData();
                            if (dbItems != null && !dbItems.isEmpty()) {
                                int dbSize = dbItems.size() >= 20 ? 20 : dbItems.size();
                                List<NewsItem> saveItems = new ArrayList<>(dbSize);
                                for (int i = 0; i < dbSize; i++) {
                                    saveItems.add(dbItems.get(i));
                                }
                                NewsCacheManager.getInstance(getContext()).saveCache(mListType, saveItems, false);
                            }
                        }
                    }
                    // The float bar follows every successful first-page response, showing the
                    // no-update text when newCount is 0.
                    if (loadType == 0) {
                        showFloatLayout(newCount);
                    }
                }
                // Ends the pull animation after both success and failure.
                if (mPullToRefreshRecyclerView.isRefreshing()) {
                    mPullToRefreshRecyclerView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Pull-down fetches the first page again, sending the stored banner version.
        getBriefList(mListType, "-1", 0, 20, mBannerVersion);
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
        List<NewsItem> newsItems = mAdapter.getNewsListData();
        // Pull-up asks for the 20 items after the last shown id, or "-1" when the list is empty.
        String lastId = newsItems == null || newsItems.isEmpty() ? "-1" : newsItems.get(newsItems.size() - 1).id;
        getBriefList(mListType, lastId, 1, 20, mBannerVersion);
    }

    /**
     * Does nothing once detached. A positive count is shown between two string parts, zero or less
     * shows the no-update text, and a hide is queued 1500 ms later.
     */
    private void showFloatLayout(int count) {
        if (isAdded()) {
            if (count > 0) {
                mFloatText.setText(getString(NewsResource.string.up_news_float_text_front) + count + getString(NewsResource.string.up_news_float_text_behind));
            } else {
                mFloatText.setText(getString(NewsResource.string.up_news_float_text_none));
            }
            mFloatContentView.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_FLOAT_LAYOUT, 1500);
        }
    }

    /**
     * Shows cached banners and news if either is non-empty. It then always requests the first
     * page, so the network refresh runs even when the cache was empty or null.
     */
    private void dealQueryNewsDB(Message msg) {
        if (msg.obj != null) {
            NewsListResponse data = (NewsListResponse) msg.obj;
            if ((data.getBanners() != null && !data.getBanners().isEmpty())
                    || (data.getNewsList() != null && !data.getNewsList().isEmpty())) {
                showRecyclerView();
                mAdapter.setNewsBannerData(data.getBanners());
                mAdapter.setNewsListData(data.getNewsList());
            }
        }
        // Banner version "-1" is sent here rather than mBannerVersion, which is still empty at
        // this point.
        getBriefList(mListType, "-1", 0, 20, "-1");
    }

    //=========================展示页面视图相关====================================
    private void showErrorView() {
        // The error view replaces only the spinner; if the list or empty view is showing, a
        // failure leaves it in place.
        if (mEmptyView.getVisibility() != View.VISIBLE && mPullToRefreshRecyclerView.getVisibility() != View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyView() {
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        // The list container stays visible with the empty view, so a later empty response skips
        // the empty-view switch in getBriefList.
        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mPullToRefreshRecyclerView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void showRecyclerView() {
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }
}
