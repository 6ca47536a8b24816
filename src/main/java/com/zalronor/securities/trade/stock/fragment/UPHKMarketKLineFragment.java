/*
 * Shows K-line bars plus selectable main and vice indicators in a UPHKMarketTrendView, fetching
 * data through a RequestManager that keeps one request per tag. The first K-line fetch asks for
 * 500 bars. Each response sets the next request size from getWantNum, and new bars are merged into
 * mKLineDataList before being pushed to the view. Main-indicator data is requested only when
 * mMainIndex is 3, and is cancelled after its first success. initRender rebuilds the chart list
 * whenever a selection changes, and refresh start and stop follow the base class's lifecycle
 * flags.
 */
package com.zalronor.securities.trade.stock.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.zalronor.securities.trade.stock.chart.BollIndicator;
import com.zalronor.securities.trade.stock.chart.CandleChart;
import com.zalronor.securities.trade.stock.chart.KdjChart;
import com.zalronor.securities.trade.stock.chart.MacdChart;
import com.zalronor.securities.trade.stock.chart.RsiRenderer;
import com.zalronor.securities.trade.stock.chart.VolumeRenderer;
import com.zalronor.securities.trade.stock.view.UPHKMarketTrendView;
import com.zalronor.securities.trade.util.QuoteListUtils;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;
import com.velrodor.sdk.market.data.Index;
import com.velrodor.sdk.market.data.Quote;

import java.util.List;

/**
 * K线图的Fragment
 */
public class UPHKMarketKLineFragment extends UPHKMarketBaseFragment {
    /**
     * Tags identify each request inside mMonitor, so each can be cancelled or resized on its own.
     */
    private static final int TAG_KLINE = 0;
    private static final int TAG_MAIN_INDEX = 1;
    private static final int TAG_VICE_INDEX = 2;

    private UPHKMarketTrendView mTrendView;
    /**
     * Created in initView; until then the start methods do nothing.
     */
    private RequestManager mMonitor;
    /**
     * Defaults: main index 2 draws plain candles, vice index 10 falls to the volume chart, and
     * K-line type 1 uses a one-day period in getWantNum.
     */
    private int mMainIndex = 2;
    private int mViceIndex = 10;
    private int mKLineType = 1;
    private Bundle mDisplayArguments;
    private UPHKMarketTrendView.IndexChangeListener mCallback;
    /**
     * K线数据
     */
    private List<Index> mKLineDataList;
    /**
     * 最近一次K线数据的更新时间
     */
    private long mLastKLineDataTime;
    /**
     * 主图指标数据
     */
    private List<Quote> mMainIndexDataList;
    /**
     * 副图数据
     */
    private List<Quote> mViceIndexDataList;

    /**
     * Type and callback are set as fields, not through fragment arguments; mCallback must be
     * non-null before a selection changes.
     */
    public static UPHKMarketKLineFragment newInstance(int type, UPHKMarketTrendView.IndexChangeListener callback) {
        UPHKMarketKLineFragment f = new UPHKMarketKLineFragment();
        f.mKLineType = type;
        f.mCallback = callback;
        return f;
    }

    @Override
    public void setData(QuoteData data) {
        super.setData(data);
        if (mTrendView != null && data != null) {
            mTrendView.setPrecise(data.precision);
        }
    }

    @Override
    public Bundle getDisplayArguments() {
        return mTrendView != null ? mTrendView.getDisplayArguments() : null;
    }

    @Override
    public void setDisplayArguments(Bundle args) {
        mDisplayArguments = args;
        if (mTrendView != null) {
            mTrendView.setDisplayArguments(args);
        }
        // Each arguments change also restarts the K-line fetch.
        updateXRXD();
    }

    /**
     * 激活状态
     */
    @Override
    public void onActive() {
        super.onActive();
        updateXRXD();
    }

    public void setType(int type) {
        boolean isChanged = (mKLineType != type);
        mKLineType = type;
        if (isChanged) {
            // Dropping the cached bars makes getWantNum ask for a full 500 on the refetch.
            mKLineDataList = null;
            startRefreshData();
        }
    }

    public int getMainIndex() {
        return mMainIndex;
    }

    public void setMainIndex(int mainIndex) {
        boolean isChanged = (mMainIndex != mainIndex);
        mMainIndex = mainIndex;
        if (isChanged) {
            // The listener hears of the change before the charts are rebuilt;
            // startRefreshIndexData then either fetches main-index data (index 3) or cancels it.
            mCallback.onSelectionChanged(true, mainIndex);
            initRender();
            startRefreshIndexData(TAG_MAIN_INDEX);
        }
    }

    public void setViceIndex(int viceIndex) {
        boolean isChanged = (mViceIndex != viceIndex);
        mViceIndex = viceIndex;
        if (isChanged) {
            mCallback.onSelectionChanged(false, viceIndex);
            // A vice change only rebuilds the charts and fetches nothing.
            initRender();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return com.zalronor.securities.trade.TradeResources.LayoutRes.up_hk_market_stock_kline_fragment;
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new RequestManager(getContext(), 2000);

        mTrendView = (UPHKMarketTrendView) rootView.findViewById(com.zalronor.securities.trade.TradeResources.IdRes.stock_kline_view);
        mTrendView.setIsKLine(true);
        mTrendView.setCallback(mCallback);
        mTrendView.setDisplayArguments(mDisplayArguments);
        initRender();
    }

    private void initRender() {
        if (mTrendView != null) {
            mTrendView.clearCharts();
            // The candle chart is always added first, followed by exactly one vice chart.
            CandleChart candleChart = new CandleChart(getContext(), mTrendView, 287);
            mTrendView.addChart(candleChart);
            // 主图
            if (mMainIndex == 3) {
                candleChart.addFlag(768);
                // Cached main-index data is pushed at once, so the overlay draws before any new
                // response arrives.
                mTrendView.updateQuotes(mData, true, mMainIndexDataList);
            } else {
                candleChart.addFlag(256);
            }

            // 副图
            if (mViceIndex == 11) {
                mTrendView.addChart(new MacdChart(getContext(), mTrendView, 13));
            } else if (mViceIndex == 12) {
                mTrendView.addChart(new KdjChart(getContext(), mTrendView, 13));
            } else if (mViceIndex == 13) {
                mTrendView.addChart(new RsiRenderer(getContext(), mTrendView, 13));
            } else if (mViceIndex == 14) {
                mTrendView.addChart(new BollIndicator(getContext(), mTrendView, 13));
            } else {
                mTrendView.addChart(new VolumeRenderer(getContext(), mTrendView, 269));
            }

            // Pushes the cached bars, so the rebuilt charts draw without waiting for a fetch.
            mTrendView.updateIndexes(mData, mKLineType, mKLineDataList);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mTrendView.release();
    }

    @Override
    public void startRefreshData() {
        startRefreshKLineData();
        startRefreshIndexData(TAG_MAIN_INDEX);
    }

    @Override
    public void stopRefreshData() {
        stopRefreshKLineData();
        stopRefreshIndexData(TAG_MAIN_INDEX);
    }

    /**
     * 开始K线数据刷新
     */
    private void startRefreshKLineData() {
        if (mMonitor != null) {
            if (mData != null) {
                RequestParams params = new RequestParams(mData.type, mData.code);
                params.setCode(mKLineType);
                // The request size comes from getWantNum: 500 with no cached bars, otherwise a
                // count based on elapsed time.
                params.setPageSize(getWantNum(mKLineDataList, mLastKLineDataTime, false));
                mMonitor.queryKLine(TAG_KLINE, params, new ResultCallback() {

                    @Override
                    public void onResult(ResponseData responseData) {
                        if (responseData.isSuccess()) {
                            // A failed response leaves the bars and timestamp unchanged.
                            mLastKLineDataTime = SystemClock.elapsedRealtime();
                            mKLineDataList = QuoteListUtils.mergeQuoteLists(mKLineDataList, responseData.getKLineData());
                            mTrendView.updateIndexes(mData, mKLineType, mKLineDataList);
                        }
                        // Runs after every response, so following polls ask only for bars that may
                        // have appeared since the last success.
                        mMonitor.updateType(TAG_KLINE, getWantNum(mKLineDataList, mLastKLineDataTime, false));
                    }
                });
            }
        }
    }

    private void stopRefreshKLineData() {
        mMonitor.cancel(TAG_KLINE);
    }

    /**
     * 开始指标数据刷新
     */
    private void startRefreshIndexData(final int tag) {
        if (mMonitor != null) {
            if (mData != null) {
                boolean bStart = true;
                // Only the main tag with main index 3 fetches; every other case cancels that tag.
                if (tag != TAG_MAIN_INDEX || mMainIndex != 3) {
                    bStart = false;
                }
                if (!bStart) {
                    stopRefreshIndexData(tag);
                } else {
                    RequestParams params = new RequestParams(mData.type, mData.code);
                    params.setCode(1);
                    params.setPageSize(500);
                    mMonitor.queryIndex(tag, params, new ResultCallback() {
                        @Override
                        public void onResult(ResponseData responseData) {
                            boolean isMain = true;
                            if (responseData.isSuccess()) {
                                if (tag == TAG_MAIN_INDEX) {
                                    mMainIndexDataList = responseData.getIndexData();
                                    mTrendView.updateQuotes(mData, isMain, mMainIndexDataList);
                                } else {
                                    isMain = false;
                                    mViceIndexDataList = responseData.getIndexData();
                                    mTrendView.updateQuotes(mData, isMain, mViceIndexDataList);
                                }
                                // Cancelled after the first success, so indicator data loads once
                                // per start; a failed response leaves the request registered.
                                stopRefreshIndexData(tag);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 停止刷新指标数据
     *
     * @param tag 标志
     */
    private void stopRefreshIndexData(int tag) {
        mMonitor.cancel(tag);
    }

    /**
     * 获取需要请求的k线数量
     *
     * @param quoteList  k线数据
     * @param lastMillis 最近更新的时间
     * @param force      是否强制重载
     * @return 需要请求的k线数量
     */
    private int getWantNum(List quoteList, long lastMillis, boolean force) {
        int num;
        // Empty or missing bars, or force, ask for 500.
        if (quoteList == null || quoteList.isEmpty() || force) {
            num = 500;
        } else {
            long diff = SystemClock.elapsedRealtime() - lastMillis;
            // Within a minute of the last success, one bar is enough to update the latest one.
            if (diff < 60000L) {
                num = 1;
            } else {
                long value;
                if (mKLineType == 4) {
                    value = 60000L;
                } else if (mKLineType == 5) {
                    value = 5 * 60000L;
                } else if (mKLineType == 6) {
                    value = 15 * 60000L;
                } else if (mKLineType == 7) {
                    value = 30 * 60000L;
                } else if (mKLineType == 8) {
                    value = 60 * 60000L;
                } else if (mKLineType == 1) {
                    value = 24 * 60 * 60000L;
                } else {
                    // Types without a listed period always ask for one bar.
                    num = 1;
                    return num;
                }
                // Ceiling of elapsed time over the bar period, capped at 500: type 5 with 12
                // minutes elapsed gives (720000 + 299999) / 300000 = 3.
                num = (int) ((diff + value - 1) / value);
                num = Math.min(num, 500);
            }
        }
        return num;
    }

    /**
     * 更新除权除息数据
     */
    public void updateXRXD() {
        // Ex-rights updates are handled by refetching K-line data, which getWantNum sizes.
        startRefreshKLineData();
    }
}
