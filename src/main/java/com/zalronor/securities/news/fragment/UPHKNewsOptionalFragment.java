/*
 * Shows a pull-to-refresh news feed for the user's watchlisted stocks, loaded in two steps: first
 * a list of news ids, then the news items for at most 20 of those ids per request.
 * refreshOptionalView picks the screen state (login prompt, empty-watchlist prompt, or a load). It
 * runs again when the watchlist changes or a login-state broadcast arrives. Pull-down repeats the
 * id request so an unchanged feed only shows a short "none" float, while pull-up fetches the next
 * slice of the held id list. The show* methods switch which panels are visible, and mNewsIdListRsp
 * and mRequestFailed carry state between requests and reloads.
 */
package com.zalronor.securities.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.news.NewsResource;
import com.zalronor.securities.news.adapter.UPHKNewsOptionalAdapter;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.OptionalItem;
import com.zalronor.securities.user.sdk.model.TradeAccount;
import com.zalronor.securities.user.sdk.optional.MyStockManager;
import com.zalronor.securities.user.sdk.optional.callback.OptionalDataChangeListener;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.velrodor.sdk.news.NewsRequester;
import com.velrodor.sdk.news.callback.NewsIdListCallback;
import com.velrodor.sdk.news.callback.NewsListCallback;
import com.velrodor.sdk.news.cache.NewsCacheManager;
import com.velrodor.sdk.news.model.NewsIdListResponse;
import com.velrodor.sdk.news.model.NewsItem;
import com.velrodor.sdk.news.model.NewsListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler.Callback serves the delayed float-hide message, OnClickListener the login, add and error
 * views, OptionalDataChangeListener watchlist changes, and OnRefreshListener both pull directions.
 */
public class UPHKNewsOptionalFragment extends UPHKNewsBaseFragment implements Handler.Callback, View.OnClickListener, OptionalDataChangeListener,
        UPPullToRefreshBase.OnRefreshListener {

    /**
     * The only message code handleMessage acts on; showFloatLayout posts it 1.5 s after showing
     * the float.
     */
    private static final int MSG_HIDE_FLOAT_LAYOUT = 0;

    private Handler mHandler;
    private UPPullToRefreshRecyclerView mPullToRefreshView;
    private UPHKNewsOptionalAdapter mAdapter;
    private View mFloatContentView;
    private TextView mFloatText;

    private View mLoginView;
    private View mLoadingView;
    private UPHKEmptyView mErrorView;
    private View mEmptyView;
    private View mNoOptionalView;

    /**
     * Last successful id reply with a non-empty id list. Pull-up pages through its ids and
     * pull-down sends its last id; refreshOptionalView resets it to null, after which pull-down
     * sends "-1" and pull-up only ends the refresh.
     */
    private NewsIdListResponse mNewsIdListRsp;
    private UserManager mUserManager;
    /**
     * Type passed to both news requests and used as the cache key; read from the arguments and
     * from saved state under "news_type", and 0 when neither has it.
     */
    private int mNewsType = 0;

    private BroadcastReceiver mReceiver;
    /**
     * Set when an id request fails and cleared when one succeeds, so reload can retry even while
     * the error view is hidden behind an existing list.
     */
    private boolean mRequestFailed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mNewsType = savedInstanceState.getInt("news_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, NewsResource.layout.up_hk_fragment_news_optional, container);
    }

    @Override
    public void setArguments(Bundle args) {

        super.setArguments(args);
        if (args != null) {
            mNewsType = args.getInt("news_type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putInt("news_type", mNewsType);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister calls in onDetach; callbacks may arrive before the view
        // exists, which is why onOptionalDataChange checks mRootView.
        MyStockManager.registerCallback(context, this);
        registerReceiver(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MyStockManager.unregisterCallback(getContext(), this);
        unregisterReceiver(getContext());
    }

    @Override
    public void initView(View rootView) {

        mUserManager = new UserManager(getContext());
        // Delayed messages posted here reach handleMessage on the looper of the thread that runs
        // initView.
        mHandler = new Handler(this);

        mPullToRefreshView = rootView.findViewById(NewsResource.id.up_news_pull_to_refresh_view);
        mFloatContentView = rootView.findViewById(NewsResource.id.up_news_update_float_content_view);
        mFloatText = rootView.findViewById(NewsResource.id.up_news_float_text_tv);

        mLoadingView = rootView.findViewById(NewsResource.id.up_news_progress_bar);
        mErrorView = rootView.findViewById(NewsResource.id.up_news_error_view);
        mErrorView.setButtonClickListener(this);
        mEmptyView = rootView.findViewById(NewsResource.id.up_news_empty_view);
        // showEmptyView makes both this empty view and the pull-to-refresh container visible.
        mPullToRefreshView.setEmptyView(mEmptyView);
        mLoginView = rootView.findViewById(NewsResource.id.up_news_login_layout);
        mNoOptionalView = rootView.findViewById(NewsResource.id.up_news_no_optional_layout);
        rootView.findViewById(NewsResource.id.up_news_add_optional).setOnClickListener(this);

        mLoginView.setOnClickListener(this);
        mErrorView.setOnClickListener(this);

        mAdapter = new UPHKNewsOptionalAdapter(getContext());
        // BOTH enables pull-down, which reaches onPullDownToRefresh, and pull-up, which reaches
        // onPullUpToRefresh.
        mPullToRefreshView.setMode(UPPullToRefreshBase.Mode.BOTH);

        RecyclerView recyclerView = mPullToRefreshView.getRefreshableView();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        UPDividerItemDecoration decoration = new UPDividerItemDecoration(getContext());
        recyclerView.addItemDecoration(decoration);
        mPullToRefreshView.setOnRefreshListener(this);

        // Picks the first screen state as soon as the views are wired.
        refreshOptionalView();
    }

    private void refreshOptionalView() {

        // Dropping the held id reply stops pull-up paging through a stale id list until a new id
        // reply arrives.
        mNewsIdListRsp = null;
        // The session check comes first, so a logged-out user sees the login prompt even if a
        // watchlist is stored.
        if (!mUserManager.hasCachedSession()) {
            showLoginView();
        } else if (MyStockManager.getStocks(getContext()) == null || MyStockManager.getStocks(getContext()).isEmpty()) {
            showNoOptionalView();
        } else {
            List<NewsItem> newsList = mAdapter.getNewsListData();
            // The loading panel replaces the content only when nothing is listed, so a refresh
            // over existing items keeps them on screen.
            if (newsList == null || newsList.isEmpty()) {
                showLoadingView();
            }
            // Always requests from begin id "-1" in direction 0 with count 500 and lastNewsId
            // "-1", so the "no new news" branch is not taken on a normal load.
            getNewsIdList(mNewsType, "-1", 0, 500, "-1");
        }
    }

    private void registerReceiver(Context context) {

        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();
                // The mRootView check keeps the receiver from touching views before initView; the
                // cache for this type is cleared before reloading for the new login state.
                if ("BEINIU.ACTION_LOGIN_STATE_CHANGE".equals(action) && mRootView != null) {
                    NewsCacheManager.getInstance(context).clearCache(mNewsType);
                    refreshOptionalView();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("BEINIU.ACTION_LOGIN_STATE_CHANGE");
        // Registered on the context given to onAttach; onDetach unregisters through getContext().
        context.registerReceiver(mReceiver, filter);
    }

    private void unregisterReceiver(Context context) {

        // The null check makes a second unregister a no-op, and clearing the field lets a later
        // attach register a fresh receiver.
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

        // Hides the float at once; a hide message already posted still arrives later and sets GONE
        // again.
        mFloatContentView.setVisibility(View.GONE);
    }

    @Override
    public void reload() {
        // This also runs when the error view is clicked.
        // Repeats the id request when the error view is shown or the last id request failed.
        if (mErrorView.getVisibility() == View.VISIBLE) {
             showLoadingView();
             getNewsIdList(mNewsType, "-1", 0, 500, "-1");
        } else if (mRequestFailed) {
            getNewsIdList(mNewsType, "-1", 0, 500, "-1");
        }
    }

    @Override
    public void onClick(View v) {

        // The login and error views are matched by reference, the add button by id because no
        // field holds it.
        if (v == mLoginView) {
            DeepLinkRouter.openLogin(getContext());
        } else if (v.getId() == NewsResource.id.up_news_add_optional) {
            DeepLinkRouter.openMarketSearch(getContext());
        } else if (v == mErrorView) {
            reload();
        }
    }

    @Override
    public void onOptionalDataChange(List<OptionalItem> list) {

        if (mRootView != null) {
            refreshOptionalView();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            // Returning true below marks every message as handled, including unknown codes.
            case MSG_HIDE_FLOAT_LAYOUT: {
                mFloatContentView.setVisibility(View.GONE);
                break;
            }
        }

        return true;
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {

        // Sending the held last id lets an unchanged feed be detected: if the reply's last id is
        // also, for example, "x9", the callback shows the "none" float and leaves the list as it
        // is.
        getNewsIdList(mNewsType, "-1", 0, 500, mNewsIdListRsp != null ? mNewsIdListRsp.getLastNewsId() : "-1");
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

        // How many items the adapter holds is the offset into the held id list for the next slice.
        List<NewsItem> newsList = mAdapter.getNewsListData();
        int newsSize = newsList == null ? 0 : newsList.size();
        if (mNewsIdListRsp != null && mNewsIdListRsp.isSuccessful()) {
            List<String> idList = mNewsIdListRsp.getNewsIdList();
            int idSize = idList == null ? 0 : idList.size();
            String[] idArray = null;
            if (newsSize < idSize) {
                // The slice is capped at 20: with 55 ids and 40 items held, loadSize is min(20,
                // 15) = 15, taking ids at indices 40 to 54.
                int loadSize = idSize - newsSize > 20 ? 20 : idSize - newsSize;
                idArray = new String[loadSize];
                for (int i = newsSize; i < newsSize + loadSize; i++) {
                    idArray[i - newsSize] = idList.get(i);
                }
            }
            // With no ids left, idArray stays null, and getNewsList then shows the "no data" toast
            // and ends the refresh; type 1 means append.
            getNewsList(mNewsType, idArray, 1, "-1");
        } else {
            // Without a successful held id reply there is nothing to page, so only the refresh
            // indicator is ended.
            refreshView.onRefreshComplete();
        }
    }

    private void getNewsIdList(final int newsType, final String beginId, final int direction, final int count, final String lastNewsId) {

        TradeAccount tradeSession = mUserManager.getTradeSession();
        // Without a trade session an empty account number is sent.
        String accountNo = tradeSession != null ? tradeSession.tradeAccount : "";
        NewsRequester.requestNewsIdList(getContext(), accountNo, newsType, beginId, direction, count, lastNewsId, new NewsIdListCallback() {

            @Override
            public void onResponse(NewsIdListResponse rsp) {

                if (rsp != null && rsp.isSuccessful()) {
                    mRequestFailed = false;
                    // 最新新闻ID未变化时，提示没有新的新闻
                    if (TextUtils.equals(rsp.getLastNewsId(), lastNewsId)) {
                        showFloatLayout(0);
                    } else {
                        List<String> newsIdList = rsp.getNewsIdList();
                        if (newsIdList != null && !newsIdList.isEmpty()) {
                            // Only a non-empty id list replaces the held reply; an empty one
                            // leaves mNewsIdListRsp unchanged and shows the empty panel.
                            mNewsIdListRsp = rsp;
                            // The first page takes at most 20 ids: a list of 55 yields indices 0
                            // to 19, a list of 7 yields all 7.
                            int num = newsIdList.size() > 20 ? 20 : newsIdList.size();
                            String[] idArray = new String[num];
                            for (int i = 0; i < num; i++) {
                                idArray[i] = newsIdList.get(i);
                            }
                            // Type 0 makes getNewsList replace the adapter contents, count the new
                            // items and cache the top of the list.
                            getNewsList(newsType, idArray, 0, "-1");
                            // Stock info from the id reply goes to the adapter together with the
                            // item request for this page.
                            mAdapter.setStockInfoList(rsp.getStockInfoList());
                        } else {
                            mAdapter.setNewsListData(null);
                            showEmptyView();
                        }
                    }
                } else {
                    // showErrorView has no effect while the list or empty panel is visible, so a
                    // failed refresh over shown items only sets the flag.
                    mRequestFailed = true;
                    showErrorView();
                }

                // The refresh indicator is ended on every path, including the unchanged-feed
                // float.
                if (mPullToRefreshView.isRefreshing()) {
                    mPullToRefreshView.onRefreshComplete();
                }
            }
        });
    }

    private void getNewsList(final int newsType, final String[] newsIdArray, final int type, final String lastNewsId) {

        // Only an append with no ids stops here; the type 0 caller always passes at least one id.
        if (type == 1 && (newsIdArray == null || newsIdArray.length == 0)) {
            Toast.makeText(getContext(), getString(NewsResource.string.up_news_none_data_tip), Toast.LENGTH_SHORT).show();
            if (mPullToRefreshView.isRefreshing()) {
                mPullToRefreshView.onRefreshComplete();
            }
        } else {
            TradeAccount tradeSession = mUserManager.getTradeSession();
            String accountNo = tradeSession != null ? tradeSession.tradeAccount : "";
            NewsRequester.requestNewsList(getContext(), accountNo, newsType, newsIdArray, lastNewsId, new NewsListCallback() {

                @Override
                public void onResponse(final NewsListResponse rsp) {

                    int newNewsNum = 0;
                    if (rsp != null && rsp.isSuccessful()) {
                        if (rsp.getNewsList() == null) {
                            // The toast is for appends only, and isAdded guards getString, which
                            // needs an attached fragment.
                            if (type == 1 && isAdded()) {
                                Toast.makeText(getContext(), getString(NewsResource.string.up_news_none_data_tip), Toast.LENGTH_SHORT).show();
                            }

                            // The empty panel appears only if the list is not already shown, so
                            // existing items stay visible.
                            if (mPullToRefreshView.getVisibility() != View.VISIBLE) {
                                showEmptyView();
                            }
                        } else {
                            showRecyclerView();
                            List<NewsItem> newsList = rsp.getNewsList();
                            newNewsNum = newsList == null ? 0 : newsList.size();
                            // On a replace, newNewsNum counts items above the previous top item:
                            // old top "n5" and a new list n1, n2, n5 give 2. If the old top is
                            // absent, the whole new list counts; with no old list, the new list
                            // size is kept.
                            if (type == 0) {
                                List<NewsItem> oldList = mAdapter.getNewsListData();
                                if (oldList != null && !oldList.isEmpty()) {
                                    // 统计原首条新闻之前的新增新闻条数
                                    String topNewsId = oldList.get(0).id;
                                    newNewsNum = 0;
                                    if (newsList != null && !newsList.isEmpty()) {
                                        for (int i = 0; i < newsList.size(); i++) {
                                            NewsItem item = newsList.get(i);
                                            if (TextUtils.equals(item.id, topNewsId)) {
                                                break;
                                            }
                                            newNewsNum++;
                                        }
                                    }
                                }
                                mAdapter.setNewsListData(newsList);
                            } else {
                                // Appends pass the type through to the adapter.
                                mAdapter.addNewsListData(newsList, type);
                            }

                            // After a replace, at most the first 20 adapter items are copied into
                            // a new list and saved to the cache for this type.
                            if (type == 0) {
                                List<NewsItem> newList = mAdapter.getNewsListData();
                                if (newList != null && !newList.isEmpty()) {
                                    final int size = newList.size() >= 20 ? 20 : newList.size();
                                    newList = new ArrayList<>(size);
                                    for (int i = 0; i < size; i++) {
                                        newList.add(mAdapter.getNewsListData().get(i));
                                    }
                                    NewsCacheManager.getInstance(getContext()).saveNewsList(mNewsType, newList, false);
                                }
                            }
                        }

                        // The float only reports replace loads; appends show no count.
                        if (type == 0) {
                            showFloatLayout(newNewsNum);
                        }
                    } else {
                        // A failed item request does not set mRequestFailed; only the id request
                        // does.
                        showErrorView();
                    }

                    if (mPullToRefreshView.isRefreshing()) {
                        mPullToRefreshView.onRefreshComplete();
                    }
                }
            });
        }
    }

    private void showFloatLayout(int newsNum) {

        // isAdded guards getString, since replies can arrive after the fragment is detached.
        if (isAdded()) {
            if (newsNum > 0) {
                // For 3 new items the text is the front string, then "3", then the behind string.
                mFloatText.setText(getString(NewsResource.string.up_news_float_text_front) + newsNum + getString(NewsResource.string.up_news_float_text_behind));
            } else {
                mFloatText.setText(getString(NewsResource.string.up_news_float_text_none));
            }

            mFloatContentView.setVisibility(View.VISIBLE);
            // MSG_HIDE_FLOAT_LAYOUT hides the float again after 1.5 s. stopRefreshData hides it at
            // once.
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_FLOAT_LAYOUT, 1500L);
        }
    }

    private void showLoginView() {

        // Clearing the adapter keeps old items from reappearing if a later load fails.
        mAdapter.setNewsListData(null);
        mLoginView.setVisibility(View.VISIBLE);
        mNoOptionalView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mPullToRefreshView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showNoOptionalView() {

        mAdapter.setNewsListData(null);
        mNoOptionalView.setVisibility(View.VISIBLE);
        mLoginView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mPullToRefreshView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showErrorView() {

        // An error replaces only the loading or prompt panels; when the list or empty panel is
        // visible it leaves the screen as it is.
        if (mEmptyView.getVisibility() != View.VISIBLE && mPullToRefreshView.getVisibility() != View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            mNoOptionalView.setVisibility(View.GONE);
            mLoginView.setVisibility(View.GONE);
        }
    }

    private void showEmptyView() {

        mNoOptionalView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);

        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        // The container stays visible with the empty view, so pull-down remains available to
        // retry.
        mPullToRefreshView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView(){

        mNoOptionalView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);

        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mPullToRefreshView.setVisibility(View.GONE);
        // Every other panel is hidden so only the spinner shows during a first load or an error
        // retry.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void showRecyclerView(){

        mNoOptionalView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);

        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // The list container is shown and its empty view hidden, since a non-null item list has
        // arrived.
        mPullToRefreshView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

}
