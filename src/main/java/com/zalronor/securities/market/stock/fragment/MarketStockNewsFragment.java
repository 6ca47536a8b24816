/*
 * Lists news items for the current quote's code in a RecyclerView, fetched by news type through
 * NewsRequester with the logged-in user's id. newInstance sets the news type, and saved instance
 * state carries it across recreation. startRefreshData needs mData and decides which of the list,
 * empty, error and loading views is visible. The error view's retry runs the same request again.
 */
package com.zalronor.securities.market.stock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.R;
import com.zalronor.securities.market.adapter.MarketStockNewsAdapter;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.velrodor.sdk.news.NewsRequester;
import com.velrodor.sdk.news.callback.NewsListCallback;
import com.velrodor.sdk.news.model.NewsListResponse;

public class MarketStockNewsFragment extends MarketBaseFragment {
    private int mNewsType;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private UPHKEmptyView mErrorView;
    private View mLoadingView;
    private MarketStockNewsAdapter mAdapter;

    public static MarketStockNewsFragment newInstance(int newsType) {
        MarketStockNewsFragment fragment = new MarketStockNewsFragment();
        // Stored in a field, not in arguments, so onSaveInstanceState and onCreate must carry it
        // when the fragment is recreated; a fragment made by the plain constructor keeps type 0.
        fragment.mNewsType = newsType;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the type before initView builds the adapter with it.
        if (savedInstanceState != null) {
            mNewsType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_news_fragment;
    }

    @Override
    public void initView(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list_view);
        mEmptyView = rootView.findViewById(R.id.empty_view);
        mErrorView = (UPHKEmptyView) rootView.findViewById(R.id.error_view);
        mLoadingView = rootView.findViewById(R.id.loading_view);
        mAdapter = new MarketStockNewsAdapter(getContext(), mNewsType);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext());
        mRecyclerView.addItemDecoration(itemDecoration);

        mErrorView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);

                startRefreshData();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", mNewsType);
    }

    @Override
    public void startRefreshData() {
        if (mData != null) {
            // A new UserManager is built on each call, so the login state is read at request time.
            UserManager userManager = new UserManager(getContext());
            UserInfo userInfo = userManager.getLoginResult();
            // A logged-out user sends an empty customer number.
            String customerNo = userInfo != null ? userInfo.userId : "";

            NewsRequester.requestNewsList(getContext(), customerNo, mNewsType, mData.code, new NewsListCallback() {
                @Override
                public void onResponse(NewsListResponse response) {
                    mLoadingView.setVisibility(View.GONE);
                    // A null response counts as a failure.
                    if (response != null && response.isSuccess()) {
                        mErrorView.setVisibility(View.GONE);
                        // A successful response with a null or empty list shows the empty view,
                        // not the error view.
                        if (response.getNewsList() != null && response.getNewsList().size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            mAdapter.setNewsListData(response.getNewsList());
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showErrorView();
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {

    }

    private void showErrorView() {
        // A list or empty state from an earlier load stays visible when a later refresh fails;
        // only a screen showing neither falls back to the error view.
        if (mEmptyView.getVisibility() != View.VISIBLE && mRecyclerView.getVisibility() != View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }
}
