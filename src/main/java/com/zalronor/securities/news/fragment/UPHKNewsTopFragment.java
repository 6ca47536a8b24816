/*
 * Shows a pull-to-refresh news list for one list type, filled first from a local cache and then
 * from a network request. initView shows the loading view and asks NewsCacheManager for stored
 * items. The cached result comes back through mHandler as MSG_QUERY_NEWS_DB, is shown if it holds
 * anything, and then always triggers a fresh request. Every network result goes through the
 * callback in getBriefList, which updates mAdapter, writes up to 20 items back to the cache on
 * top-of-list loads, shows the float bar and switches among the loading, error, empty and list
 * views. Pull down, pull up and reload all call getBriefList.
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

import com.zalronor.securities.news.R;
import com.zalronor.securities.news.adapter.UPHKNewsTopAdapter;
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

public class UPHKNewsTopFragment extends UPHKNewsBaseFragment implements Handler.Callback, View.OnClickListener,
        UPPullToRefreshBase.OnRefreshListener {
    /**
     * Hides the float bar. It is sent 1500 ms after the bar is shown.
     */
    private static final int MSG_HIDE_FLOAT_LAYOUT = 0;
    /**
     * Carries the cached NewsListResponse in msg.obj, so the cache result is handled on mHandler's
     * thread.
     */
    private static final int MSG_QUERY_NEWS_DB = 1;

    /**
     * Read from the "news_type" argument or saved state; it is sent with every request and used as
     * the cache key.
     */
    private int mListType = 0;
    /**
     * Sent as bannerVersion on pull-down and pull-up requests.
     */
    private String mBannerVersion = "-1";
    //是否加载失败
    private boolean mRequestFailed;

    private UPPullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private UPHKNewsTopAdapter mAdapter;

    private TextView mFloatText;
    private View mFloatContentView;
    private View mLoadingView;
    private UPHKEmptyView mErrorView;
    private UPHKEmptyView mEmptyView;

    /**
     * Created in initView with this fragment as its callback, so handleMessage receives both
     * message kinds.
     */
    private Handler mHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the type after re-creation, since setArguments is not the only source of it.
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_hk_fragment_news_top, container);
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
    public void initView(View view) {
        mPullToRefreshRecyclerView = view.findViewById(R.id.up_news_pull_to_refresh_view);
        mFloatText = view.findViewById(R.id.up_news_float_text_tv);
        mFloatContentView = view.findViewById(R.id.up_news_update_float_content_view);
        mLoadingView = view.findViewById(R.id.up_news_progress_bar);
        mErrorView = view.findViewById(R.id.up_news_error_view);
        mErrorView.setButtonClickListener(this);

        mEmptyView = view.findViewById(R.id.up_news_empty_view);
        // The pull-to-refresh view shows this empty view itself when the list has no items.
        mPullToRefreshRecyclerView.setEmptyView(mEmptyView);
        mPullToRefreshRecyclerView.setOnRefreshListener(this);

        mAdapter = new UPHKNewsTopAdapter(getContext());
        // BOTH enables pull down, which reloads the top, and pull up, which loads older items.
        mPullToRefreshRecyclerView.setMode(UPPullToRefreshBase.Mode.BOTH);
        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext());
        itemDecoration.setDividerColor(getResources().getColor(R.color.up_base_ui_divider_color));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(itemDecoration);

        mHandler = new Handler(this);

        // Loading stays visible until the cache result or a network result picks another view.
        showLoadingView();
        getDataFromDB();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops pending hide and cache messages so none of them runs against a torn-down view.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {
        mFloatContentView.setVisibility(View.GONE);
    }

    @Override
    public void reload() {
        // The loading view replaces only the error view; a visible list stays on screen.
        if (mErrorView.getVisibility() == View.VISIBLE) {
            showLoadingView();
        }
        // Retries only after a failed request, as a fresh top-of-list load of 20 items.
        if (mRequestFailed) {
            getBriefList(mListType, "-1", 0, 20, "-1");
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        getBriefList(mListType, "-1", 0, 20, mBannerVersion);
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
        // The id of the last shown item is the cursor for the next page; with an empty list "-1"
        // is sent, which the callback treats as a fresh load.
        String newsId = "-1";
        List<NewsItem> newsDetails = mAdapter.getNewsListData();
        if (newsDetails != null && !newsDetails.isEmpty()) {
            newsId = newsDetails.get(newsDetails.size() - 1).newsId;
        }
        getBriefList(mListType, newsId, 1, 20, mBannerVersion);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive after the fragment is detached are ignored.
        if (isAdded()) {
            switch (msg.what) {
                case MSG_HIDE_FLOAT_LAYOUT:
                    mFloatContentView.setVisibility(View.GONE);
                    break;
                case MSG_QUERY_NEWS_DB:
                    dealQueryNewsDB(msg);
                    break;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == mErrorView) {
            reload();
        }
    }


    /**
     * 从本地数据库获取新闻列表
     */
    private void getDataFromDB() {
        // The callback posts the response to mHandler instead of touching views directly.
        NewsCacheManager.getInstance(getContext()).loadCache(mListType, new NewsCacheManager.CacheCallback() {
            @Override
            public void onCacheLoaded(NewsListResponse response) {
                mHandler.obtainMessage(MSG_QUERY_NEWS_DB, response).sendToTarget();
            }
        });
    }

    /**
     * 获取新闻简要列表
     */
    private void getBriefList(final int kind, String newsId, final int requestType, int newsLimit, String bannerVersion) {
        // Requests go out with an empty userId when no login result exists.
        UserInfo userInfo = new UserManager(getContext()).getLoginResult();
        final String lastNewsId = newsId; //用于展示浮层时,判断那些新闻是新的
        String userId = userInfo != null ? userInfo.userId : "";
        NewsRequester.requestBriefList(getContext(), userId, kind, newsId, requestType, newsLimit, bannerVersion, new NewsListCallback() {
            @Override
            public void onResult(NewsListResponse newsListResponse) {
                if (newsListResponse != null && newsListResponse.isSuccess()) {
                    mRequestFailed = false;
                    int count = 0;
                    if (newsListResponse.getNewsList() != null && !newsListResponse.getNewsList().isEmpty()) {
                        showRecyclerView();
                        List<NewsItem> resultList = newsListResponse.getNewsList();
                        count = resultList == null ? 0 : resultList.size();
                        // A "-1" cursor marks a top-of-list load, so the result replaces the
                        // adapter data. Before that, count becomes the index in the new list of
                        // the previously first item, that is, how many items are new. Example: old
                        // first item B, new list [A, B, C] gives 1. If B is not found, count stays
                        // at the list size, 3. If the adapter was empty, count stays the full
                        // result size.
                        if (TextUtils.equals(lastNewsId, "-1")) {
                            List<NewsItem> detailList = mAdapter.getNewsListData();
                            if (detailList != null && !detailList.isEmpty()) {
                                String newsId = detailList.get(0).newsId;
                                if (resultList != null && !resultList.isEmpty()) {
                                    int position = 0;
                                    for (int i = 0; i < resultList.size(); i++) {
                                        NewsItem info = resultList.get(i);
                                        if (TextUtils.equals(info.newsId, newsId)) {
                                            position = i;
                                            break;
                                        }
                                        position = count;
                                    }
                                    count = position;
                                } else {
                                    count = 0;
                                }
                            }
                            mAdapter.setNewsListData(resultList);
                        } else {
                            // Paged results are merged with requestType, which tells the adapter
                            // what kind of request they came from.
                            mAdapter.addNewsListData(resultList, requestType);
                        }
                        if (requestType == 0) {
                            List<NewsItem> newsList = mAdapter.getNewsListData();
                            if (newsList != null && !newsList.isEmpty()) {
                                // Only the first 20 items are written to the cache, even after
                                // several pages were loaded.
                                int cacheCount = newsList.size() >= 20 ? 20 : newsList.size();
                                List<NewsItem> cacheList = new ArrayList<>(cacheCount);
                                for (int i = 0; i < cacheCount; i++) {
                                    cacheList.add(newsList.get(i));
                                }
                                NewsCacheManager.getInstance(getContext()).saveCache(mListType, cacheList, false);
                            }
                        }
                    } else {
                        // An empty page on pull up only shows a toast; the empty view appears only
                        // if the list is not already showing, so earlier items stay.
                        if (requestType == 1 && isAdded()) {
                            Toast.makeText(getContext(), getString(R.string.up_news_none_data_tip), Toast.LENGTH_SHORT).show();
                        }
                        if (mPullToRefreshRecyclerView.getVisibility() != View.VISIBLE) {
                            showEmptyView();
                        }
                    }

                    // The float bar appears after every successful top-of-list load, with count 0
                    // when nothing is new.
                    if (requestType == 0) {
                        showFloatLayout(count);
                    }
                } else {
                    // The flag lets reload retry; the error view appears only when nothing else is
                    // shown.
                    mRequestFailed = true;
                    showErrorView();
                    if (getContext() != null) {
                        Toast.makeText(getContext(), R.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
                    }
                }
                // Ends the pull animation after success and failure alike.
                if (mPullToRefreshRecyclerView.isRefreshing()) {
                    mPullToRefreshRecyclerView.onRefreshComplete();
                }
            }
        });
    }

    private void showFloatLayout(int count) {
        if (isAdded()) {
            if (count > 0) {
                // Builds the text as front string + count + behind string, for example front + "5"
                // + behind.
                mFloatText.setText(getString(R.string.up_news_float_text_front)
                        + count + getString(R.string.up_news_float_text_behind));
            } else {
                mFloatText.setText(getString(R.string.up_news_float_text_none));
            }

            mFloatContentView.setVisibility(View.VISIBLE);
            // Each call queues another hide message; a queued one can hide a bar shown later.
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_FLOAT_LAYOUT, 1500);
        }
    }

    /**
     * The cache result is shown if it has banners or news, but only its news list goes into the
     * adapter. The network request is then sent whether or not the cache had data.
     */
    private void dealQueryNewsDB(Message msg) {
        if (msg.obj != null) {
            NewsListResponse response = (NewsListResponse) msg.obj;
            if ((response.getBannerList() != null && !response.getBannerList().isEmpty())
                    || (response.getNewsList() != null && !response.getNewsList().isEmpty())) {
                showRecyclerView();
                mAdapter.setNewsListData(response.getNewsList());
            }
        }
        getBriefList(mListType, "-1", 0, 20, "-1");
    }

    private void showErrorView() {
        // Keeps cached or earlier content on screen when a later request fails.
        if (mEmptyView.getVisibility() != View.VISIBLE && mPullToRefreshRecyclerView.getVisibility() != View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list view must be visible too, because the empty view is shown through it.
     */
    private void showEmptyView() {
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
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
