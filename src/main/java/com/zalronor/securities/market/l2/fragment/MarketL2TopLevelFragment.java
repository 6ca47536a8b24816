/*
 * Loads the same quote query as its parent, but with request code 2 in place of 1 and its own
 * column titles. Both the start and pull-down paths go through the local refreshData, so the
 * parent's onResume also loads code 2 here.
 */
package com.zalronor.securities.market.l2.fragment;

import com.zalronor.securities.market.MarketResource;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

public class MarketL2TopLevelFragment extends MarketL2TractorFragment {

    @Override
    public void startRefreshData() {
        refreshData(null);
    }

    @Override
    public void onPullDownToRefresh(final UPPullToRefreshBase refreshView) {
        refreshData(refreshView);
    }

    /**
     * The result goes to the inherited setDataList; the pull-down indicator is closed only when
     * the refresh came from a gesture.
     */
    private void refreshData(final UPPullToRefreshBase refreshView) {
        RequestParams params = new RequestParams();
        params.setCode(2);
        RequestHelper.queryType17(getContext(), params, new ResultCallback() {

            @Override
            public void onResult(ResponseData data) {
                setDataList(data.getL2PoolData(), data.isSuccess());
                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(MarketResource.ArrayRes.market_l2_top_level_list_titles);
    }
}
