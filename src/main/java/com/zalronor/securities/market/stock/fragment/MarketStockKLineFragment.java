/*
 * Draws a K-line chart for one quote, with a candlestick main chart and one sub chart chosen by
 * the vice index. K-line bars are fetched through a RequestManager and merged into a cached list.
 * The list is replayed into the trend view whenever the charts are rebuilt. After each response,
 * getWantNum resizes the next request so that only bars newer than the last fetch are asked for.
 * Main-index data is a one-shot request, used only when the main index is 3.
 */
package com.zalronor.securities.market.stock.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.storage.MarketGuideFlags;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.StockListUtil;
import com.zalronor.securities.market.view.MarketStockTrendView;
import com.zalronor.securities.market.view.chart.BiasChart;
import com.zalronor.securities.market.view.chart.BollChart;
import com.zalronor.securities.market.view.chart.CandlestickChart;
import com.zalronor.securities.market.view.chart.KdjView;
import com.zalronor.securities.market.view.chart.MacdView;
import com.zalronor.securities.market.view.chart.VolumeChart;
import com.velrodor.sdk.market.data.Index;
import com.velrodor.sdk.market.data.Quote;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.List;

/**
 * K线功能的Fragment
 */
public class MarketStockKLineFragment extends MarketBaseFragment {

    /**
     * Request tags for the shared RequestManager; cancel and updateType address a request by its
     * tag.
     */
    private static final int TAG_KLINE = 0;
    private static final int TAG_MAIN_INDEX = 1;
    private static final int TAG_VICE_INDEX = 2;

    private RequestManager mMonitor;
    private RequestParams mParam;

    private MarketStockTrendView mTrendView;
    private int mKLineType = 1;
    private int mMainIndex = 2;
    private int mViceIndex = 10;
    /**
     * Elapsed-realtime timestamp of the last successful K-line response, used by getWantNum to
     * size the next fetch.
     */
    private long mLastKLineDataTime;
    private List<Index> mKLineDataList;
    private List<Quote> mMainIndexDataList;
    private List<Quote> mViceIndexDataList;
    private MarketStockTrendView.Callback mCallback;
    private Bundle mDisplayArguments;

    /**
     * mCallback is dereferenced without a null check in setMainIndex and setViceIndex, so
     * instances are expected to come from here with a real callback.
     */
    public static MarketStockKLineFragment newInstance(int type, MarketStockTrendView.Callback callback) {
        MarketStockKLineFragment fragment = new MarketStockKLineFragment();
        fragment.mKLineType = type;
        fragment.mCallback = callback;
        return fragment;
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
        // Returns null before the view exists; setDisplayArguments keeps its arguments in
        // mDisplayArguments so initView can apply them later.
        return mTrendView != null ? mTrendView.getDisplayArguments() : null;
    }

    @Override
    public void setDisplayArguments(Bundle arguments) {
        mDisplayArguments = arguments;
        if (mTrendView != null) {
            mTrendView.setDisplayArguments(arguments);
        }
        // Changed display arguments trigger a new K-line request through updateXRXD.
        updateXRXD();
    }

    @Override
    public void onActive() {
        super.onActive();
        updateXRXD();
    }

    public void setType(int klineType) {
        boolean changed = mKLineType != klineType;
        mKLineType = klineType;

        if (changed) {
            // Dropping the cached bars makes getWantNum return 500, so the new period is loaded in
            // full instead of being merged into bars of the old period.
            mKLineDataList = null;
            startRefreshData();
        }
    }

    public int getMainIndex() {
        return mMainIndex;
    }

    public void setMainIndex(int mainIndex) {
        boolean changed = mMainIndex != mainIndex;
        mMainIndex = mainIndex;

        if (changed) {
            // Rebuilds the charts and requests main-index data, which is only queried when the new
            // main index is 3; otherwise that tag is cancelled.
            mCallback.onBarSelected(true, mainIndex);
            initRender();
            startRefreshIndexData(TAG_MAIN_INDEX);
        }
    }

    public void setViceIndex(int viceIndex) {
        boolean changed = mViceIndex != viceIndex;
        mViceIndex = viceIndex;

        if (changed) {
            // Only the sub chart changes here, so no new data request is made.
            mCallback.onBarSelected(false, viceIndex);
            initRender();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_stock_kline_fragment;
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new RequestManager(getContext(), 2000);

        mTrendView = (MarketStockTrendView) rootView.findViewById(MarketResource.IdRes.stock_kline_view);
        mTrendView.setIsKLine(true);
        mTrendView.setCallback(mCallback);
        mTrendView.setDisplayArguments(mDisplayArguments);
        initRender();
    }

    // 根据主副指标重建图形
    private void initRender() {
        if (mTrendView != null) {
            // Charts are rebuilt from scratch on each call, so earlier items never pile up when
            // the indexes change.
            mTrendView.clearItems();

            CandlestickChart candlestickChart = new CandlestickChart(getContext(), mTrendView, 287);
            mTrendView.addItem(candlestickChart);

            // Main index 3 gets a different flag and immediately receives any cached main-index
            // list, so the overlay is not empty while a new request runs.
            if (mMainIndex == 3) {
                candlestickChart.addFlag(768);
                mTrendView.updateExtraData(mData, true, mMainIndexDataList);
            } else {
                candlestickChart.addFlag(256);
            }

            // Vice indexes 11 to 14 pick MACD, KDJ, Bias and Boll; any other value falls back to
            // the volume chart.
            if (mViceIndex == 11) {
                mTrendView.addItem(new MacdView(getContext(), mTrendView, 9));
            } else if (mViceIndex == 12) {
                mTrendView.addItem(new KdjView(getContext(), mTrendView, 13));
            } else if (mViceIndex == 13) {
                mTrendView.addItem(new BiasChart(getContext(), mTrendView, 13));
            } else if (mViceIndex == 14) {
                mTrendView.addItem(new BollChart(getContext(), mTrendView, 13));
            } else {
                mTrendView.addItem(new VolumeChart(getContext(), mTrendView, 265));
            }

            // Replays the cached bars so the rebuilt charts show data at once; the list may be
            // null before the first response.
            mTrendView.updateTickData(mData, mKLineType, mKLineDataList);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Assumes initView has run, because mTrendView is dereferenced without a check.
        mTrendView.releaseBitmap();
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

    private void startRefreshKLineData() {
        if (mMonitor != null && mData != null) {
            final RequestParams params = new RequestParams(mData.type, mData.code);

            // Auto refresh is requested only for index categories, and only once the XRXD guide
            // flag is set for this context.
            final boolean needAutoRefresh = MarketDisplayUtil.isIndexCategory(mData.category) && MarketGuideFlags.isXrxdExplained(getContext());
            // 是否需要更新全部数据
            boolean updateAll = false;

            // If the auto-refresh setting differs from the last successful request, updateAll
            // forces a full 500-bar page so the cache is rebuilt. With no earlier success, mParam
            // is null and the list decides instead.
            if (mParam != null && mParam.isCacheEnabled() != needAutoRefresh) {
                updateAll = true;
            }

            params.setAutoRefresh(needAutoRefresh);
            params.setCode(mKLineType);
            params.setPageSize(getWantNum(mKLineDataList, mLastKLineDataTime, updateAll));

            mMonitor.queryKLine(TAG_KLINE, params, new ResultCallback() {
                @Override
                public void onResult(ResponseData data) {
                    if (data.isSuccess()) {
                        // mParam is replaced only on success, so the updateAll comparison always
                        // uses the last request that actually returned data.
                        mParam = params;
                        mLastKLineDataTime = SystemClock.elapsedRealtime();
                        // New bars are merged into the cached list instead of replacing it, which
                        // lets small follow-up pages extend the series.
                        mKLineDataList = StockListUtil.mergeQuotes(mKLineDataList, data.getKLineData());

                        mTrendView.updateTickData(mData, mKLineType, mKLineDataList);
                    }

                    // Runs on failure too. After a success the timestamp was just set, so this is
                    // usually 1; after a failure with no cache it stays 500.
                    int wantIndexCount = getWantNum(mKLineDataList, mLastKLineDataTime, false);
                    mMonitor.updateType(TAG_KLINE, wantIndexCount);
                }
            });
        }
    }

    private void stopRefreshKLineData() {
        mMonitor.cancel(TAG_KLINE);
    }

    private void startRefreshIndexData(final int tag) {
        if (mMonitor != null && mData != null) {
            // Only main index 3 has index data to fetch; every other tag or index just cancels any
            // pending request for that tag.
            if (tag == TAG_MAIN_INDEX && mMainIndex == 3) {
                RequestParams params = new RequestParams(mData.type, mData.code);
                params.setCode(1);
                params.setPageSize(500);

                mMonitor.queryIndex(tag, params, new ResultCallback() {
                    @Override
                    public void onResult(ResponseData data) {
                        if (data.isSuccess()) {
                            if (tag == TAG_MAIN_INDEX) {
                                mMainIndexDataList = data.getIndexData();
                                mTrendView.updateExtraData(mData, true, mMainIndexDataList);
                            } else {
                                mViceIndexDataList = data.getIndexData();
                                mTrendView.updateExtraData(mData, false, mViceIndexDataList);
                            }

                            // Cancelling after the first success makes the index request one-shot,
                            // unlike the K-line request, which keeps being resized.
                            stopRefreshIndexData(tag);
                        }
                    }
                });
            } else {
                stopRefreshIndexData(tag);
            }
        }
    }

    private void stopRefreshIndexData(int tag) {
        mMonitor.cancel(tag);
    }

    private int getWantNum(List<Index> list, long lastTime, boolean updateAll) {
        // An empty cache or a forced reset asks for the 500-bar maximum.
        if (list == null || list.isEmpty() || updateAll) {
            return 500;
        }

        long now = SystemClock.elapsedRealtime();
        long duration = now - lastTime;
        long oneMinute = 60 * 1000L;

        // Within one minute of the last fetch, only the newest bar is requested.
        if (duration < oneMinute) {
            return 1;
        }


        long minutes;
        // Types 4 to 8 and 1 map to bar lengths of 1, 5, 15, 30, 60 minutes and one day, and other
        // types ask for 1 bar. Example: type 5 with 12 minutes elapsed gives ceil(720000 / 300000)
        // = 3 bars, and type 1 after 2.5 days gives 3 bars.
        switch (mKLineType) {
            case 4: {
                minutes = oneMinute;
                break;
            }
            case 5: {
                minutes = oneMinute * 5;
                break;
            }
            case 6: {
                minutes = oneMinute * 15;
                break;
            }
            case 7: {
                minutes = oneMinute * 30;
                break;
            }
            case 8: {
                minutes = oneMinute * 60;
                break;
            }
            case 1: {
                minutes = oneMinute * 60 * 24;
                break;
            }
            default:
                return 1;
        }

        // 最多拉取500条
        return Math.min((int) ((duration + minutes - 1) / minutes), 500);
    }

    /**
     * Re-requests K-line data so a changed XRXD or auto-refresh setting is fetched again; it is
     * called from setDisplayArguments and onActive.
     */
    public void updateXRXD() {
        startRefreshKLineData();
    }
}
