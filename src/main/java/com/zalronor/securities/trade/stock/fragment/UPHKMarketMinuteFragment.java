/*
 * Shows an intraday trend chart, spanning one or several days, with a volume chart below it.
 * initView must run first: it creates the request manager and finds the trend view, and each later
 * path checks for or relies on them. initRender clears the view, adds a price chart and a volume
 * chart, then replays the last fetched minute data. setData, setMainIndex and setViceIndex decide
 * when that rebuild is needed. startRefreshData fetches minute data into mMinuteDataList, which
 * both the refresh callback and initRender read.
 */
package com.zalronor.securities.trade.stock.fragment;

import android.support.annotation.NonNull;
import android.view.View;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.stock.chart.TrendChart;
import com.zalronor.securities.trade.stock.chart.VolumeRender;
import com.zalronor.securities.trade.stock.view.UPHKMarketTrendView;
import com.zalronor.securities.trade.util.FormatUtils;
import com.velrodor.sdk.market.data.Trade;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.List;

/**
 * 分时/日内的Fragment
 *
 */
public class UPHKMarketMinuteFragment extends UPHKMarketBaseFragment {

    private UPHKMarketTrendView mTrendView;     // 分时图
    /**
     * Value 1 makes initRender add flag 128 to the price chart; any other value falls back to the
     * category check there.
     */
    private int mMainIndex = 0;        // 主图指标
    private int mViceIndex = 10;        // 副图指标
    private UPHKMarketTrendView.IndexChangeListener mCallback;

    private RequestManager mMonitor;
    /**
     * Stays null until the first successful refresh; initRender passes it on as it is.
     */
    private List<Trade> mMinuteDataList; // 从服务器获取的分时数据
    private int mDayNum = 1;               // 多日分时上获取的天数

    /**
     * dayNum is both the request period and the day count given to updateTrades; callback is
     * handed to the trend view in initView and told of index changes.
     */
    public static UPHKMarketMinuteFragment newInstance(int dayNum, UPHKMarketTrendView.IndexChangeListener callback) {

        UPHKMarketMinuteFragment fragment = new UPHKMarketMinuteFragment();
        fragment.mDayNum = dayNum;
        fragment.mCallback = callback;

        return fragment;
    }

    @Override
    public void setData(QuoteData data) {
        // Save the old category before super.setData replaces mData, so a change can be detected.
        final int oldCategory;
        if (mData != null) {
            // 保存旧值
            oldCategory = mData.category;
        } else {
            // 没有旧数据
            oldCategory = 0;
        }
        super.setData(data);
        // Before initView the view is null, so only mData is stored and the charts are built later
        // in initWithData.
        if (data != null && mTrendView != null) {
            // Only a category change rebuilds the renders, because initRender reads data.category.
            // Other updates only refresh the precision.
            if (data.category != oldCategory) {
                // 值变了，要重新构建
                initRender(data);
            }
            mTrendView.setPrecise(data.precision);
        }
    }

    public int getMainIndex() {
        return mMainIndex;
    }

    /**
     * Rebuilds only on a real change with data present; mCallback is invoked without a check, so
     * newInstance must have been given a listener.
     */
    public void setMainIndex(int mainIndex) {
        final boolean changed = mMainIndex != mainIndex;
        mMainIndex = mainIndex;
        if (changed && mData != null) {
            mCallback.onSelectionChanged(true, mMainIndex);
            initRender(mData);
        }
    }

    public void setViceIndex(int viceIndex) {
        final boolean changed = mViceIndex != viceIndex;
        mViceIndex = viceIndex;
        if (changed && mData != null) {
            // false tells the listener the secondary index changed, where setMainIndex passes
            // true.
            mCallback.onSelectionChanged(false, mViceIndex);
            initRender(mData);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return TradeResources.LayoutRes.up_hk_market_minute_fragment;
    }

    @Override
    public void initView(View rootView) {
        mRootView = rootView;
        // Request id 0 in startRefreshData and stopRefreshData refers to queries on this manager.
        mMonitor = new RequestManager(getContext(), 2000);

        mTrendView = (UPHKMarketTrendView) rootView.findViewById(TradeResources.IdRes.stock_minute_view);
        mTrendView.setCallback(mCallback);
    }

    @Override
    public void initWithData(View rootView, @NonNull QuoteData data) {
        initRender(data);
    }

    private void initRender(@NonNull QuoteData data) {
        if (mTrendView != null) {
            // Clearing first keeps repeated rebuilds from stacking extra charts on the view.
            mTrendView.clearCharts();

            final TrendChart chartRender = new TrendChart(getContext(), mTrendView, 63);

            // Main index 1 adds flag 128 whatever the category; otherwise flag 64 is added only
            // when isSessionTypeB is false, so index 0 with a type B category adds no flag.
            if (mMainIndex == 1) {
                chartRender.addFlag(128);
            } else if (!FormatUtils.isSessionTypeB(data.category)) {
                chartRender.addFlag(64);
            }
            mTrendView.addChart(chartRender);

            final VolumeRender volumeRender = new VolumeRender(getContext(), mTrendView, 13);
            mTrendView.addChart(volumeRender);
            // Replaying the cached list keeps a rebuilt chart from being empty until the next
            // refresh returns.
            mTrendView.updateTrades(data, mDayNum, mMinuteDataList);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mTrendView.release();
    }

    @Override
    public void onActive() {
    }

    @Override
    public void startRefreshData() {
        // No query is sent before initView or before any quote data has been set.
        if (mMonitor != null && mData != null) {
            RequestParams params = new RequestParams(mData.type, mData.code);
            params.setPeriod(mDayNum);
            mMonitor.queryQuote(0, params, new ResultCallback() {
                @Override
                public void onResult(ResponseData responseData) {
                    // A failed response keeps the previous list and chart unchanged.
                    if (responseData.isSuccess()) {
                        mMinuteDataList = responseData.getMinuteData();
                        mTrendView.updateTrades(mData, mDayNum, mMinuteDataList);
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancel(0);
    }

    @Override
    public void setActiveState(boolean state) {
        super.setActiveState(state);
    }
}
