/*
 * Shows an intraday price chart with a volume-distribution chart, and for some markets and
 * categories a trade panel beside it. newInstance fixes the day count and callback. initView
 * builds the views and registers a broadcast receiver. initWithData or setData renders the charts
 * and may create the StockTradeTabHelper. Minute data comes from one tagged RequestManager query
 * sized by the day count. Panel visibility lives in a static flag shared by all instances, and
 * onActive re-applies it to this instance.
 */
package com.zalronor.securities.market.stock.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.market.L2LoginManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.stock.controller.StockIndexPanel;
import com.zalronor.securities.market.stock.controller.StockTradeTabHelper;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.view.MarketStockTrendView;
import com.zalronor.securities.market.view.chart.PriceTrendChart;
import com.zalronor.securities.market.view.chart.VolumeDistributionChart;
import com.velrodor.sdk.market.data.Trade;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.List;

/**
 * 分时图Fragment
 */
public class MarketStockMinuteFragment extends MarketBaseFragment implements View.OnClickListener {

    private RequestManager mMonitor;
    private MarketStockTrendView mTrendView;
    /**
     * Assigned in initView and used by setData to create the trade panel when data arrives after
     * the fragment has started.
     */
    private View mRootView;
    /**
     * Created at most once, and only under the conditions in initTradeHost; many methods skip
     * panel work while it is null.
     */
    private StockTradeTabHelper mTradeHost;
    private View mExpandContentView;
    private ImageView mExpandView;
    private RelativeLayout mQkModeLayout;
    private TextView mQkModeTv;

    private List<Trade> mMinuteDataList;

    private MarketStockTrendView.Callback mCallback;
    private int mMainIndex = 0;
    private int mViceIndex = 10;
    /**
     * Number of days of minute data; it sizes the request and, when above 1, prevents the trade
     * panel from being created.
     */
    private int mDayNum = 1;
    private BroadcastReceiver mReceiver;

    /**
     * Static, so hiding or showing the panel in one instance carries over to others when they call
     * onActive.
     */
    private static boolean sGlobalTradeShow = true;
    /**
     * Static and read in initView, so setLandscape must be called before the view is built to
     * affect the mode switch.
     */
    private static boolean mIsLandscape;

    public static MarketStockMinuteFragment newInstance(int type, MarketStockTrendView.Callback callback) {
        MarketStockMinuteFragment fragment = new MarketStockMinuteFragment();
        fragment.mDayNum = type;
        fragment.mCallback = callback;
        return fragment;
    }

    public static void setLandscape(boolean isLandscape) {
        mIsLandscape = isLandscape;
    }

    /**
     * The old category is read before super.setData replaces mData. A changed category re-renders
     * because the chart flags depend on it.
     */
    @Override
    public void setData(QuoteData data) {
        int oldCategory = mData != null ? mData.category : 0;
        super.setData(data);
        if (data != null) {
            if (mTrendView != null) {
                if (data.category != oldCategory) {
                    initRender(data);
                }

                // Precision is pushed on every update, even when the category is unchanged and no
                // re-render happens.
                mTrendView.setPrecise(data.precision);
            }

            // An existing panel just takes the new data. Otherwise one is created only once the
            // fragment is started, since the root view is needed to set up its tabs.
            if (mTradeHost != null) {
                mTradeHost.setData(data);
            } else {
                if (mIsStarted) {
                    initTradeHost(mRootView, data);
                }
            }
        }
    }

    public int getMainIndex() {
        return mMainIndex;
    }

    public void setMainIndex(int mainIndex) {
        boolean changed = mMainIndex != mainIndex;
        mMainIndex = mainIndex;

        // With no data yet, only the field changes, and the later initRender from initWithData
        // uses the new index.
        if (changed && mData != null) {
            mCallback.onBarSelected(true, mainIndex);
            initRender(mData);
        }
    }

    public void setViceIndex(int viceIndex) {
        boolean changed = mViceIndex != viceIndex;
        mViceIndex = viceIndex;

        if (changed && mData != null) {
            mCallback.onBarSelected(false, viceIndex);
            initRender(mData);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_stock_minute_fragment;
    }

    @Override
    public void initView(View rootView) {
        mRootView = rootView;
        mMonitor = new RequestManager(getContext(), 2000);
        mQkModeLayout = (RelativeLayout) rootView.findViewById(MarketResource.IdRes.stock_qk_mode_layout);
        mQkModeTv = (TextView) rootView.findViewById(MarketResource.IdRes.stock_qk_mode_tv);
        mQkModeTv.setOnClickListener(this);
        // The label matches the current main index: 0 shows the traditional-mode text and 1 shows
        // the qk-mode text.
        if (mMainIndex == 0) {
            mQkModeTv.setText(MarketResource.StringRes.market_stock_index_trad_mode);
        } else if (mMainIndex == 1) {
            mQkModeTv.setText(MarketResource.StringRes.market_stock_index_qk_mode);
        }
        // The mode switch is visible only in landscape.
        if (mQkModeLayout != null && mIsLandscape) {
            mQkModeLayout.setVisibility(View.VISIBLE);
        } else {
            mQkModeLayout.setVisibility(View.GONE);
        }

        mTrendView = (MarketStockTrendView) rootView.findViewById(MarketResource.IdRes.stock_minute_view);
        mTrendView.setCallback(mCallback);

        mExpandContentView = rootView.findViewById(MarketResource.IdRes.stock_trade_expand_content);

        // The expand control sits lower in full-screen mode; the margin is chosen once, when the
        // view is built.
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mExpandContentView.getLayoutParams();
        lp.topMargin = mTrendView.isFullScreen() ? getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trade_expand_landscape_margin_top) :
                getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trade_expand_margin_top);

        mExpandView = (ImageView) rootView.findViewById(MarketResource.IdRes.stock_trade_expand_view);
        mExpandContentView.setOnClickListener(this);

        // Paired with the unregister in onDestroy.
        registerReceiver();
    }

    @Override
    public void initWithData(View rootView, @NonNull QuoteData data) {
        initRender(data);
        initTradeHost(rootView, data);
    }

    private void initRender(@NonNull final QuoteData data) {
        if (mTrendView != null) {
            mTrendView.clearItems();

            PriceTrendChart priceTrendChart = new PriceTrendChart(getContext(), mTrendView, 63);
            // Main index 1 takes priority. Otherwise the second flag is added only for categories
            // that are not block categories.
            if (mMainIndex == 1) {
                priceTrendChart.addFlag(128);
            } else if (!MarketDisplayUtil.isBlockCategory(data.category)) {
                priceTrendChart.addFlag(64);
            }
            mTrendView.addItem(priceTrendChart);

            mTrendView.addItem(new VolumeDistributionChart(getContext(), mTrendView, 9));

            // Replays any cached minute list into the new charts; it is null before the first
            // response.
            mTrendView.updateMinuteData(data, mDayNum, mMinuteDataList);
        }
    }

    private void initTradeHost(View rootView, @NonNull final QuoteData data) {
        // The panel is created only once and only for single-day charts. It also needs an index
        // category, a Hong Kong market with valid L2 login, or category 17, 9, 13, 14 or 16.
        if (mTradeHost == null && mDayNum <= 1 &&
                (MarketDisplayUtil.isIndexCategory(data.category) ||
                        (MarketDisplayUtil.isHongKongMarket(data.type) && L2LoginManager.isL2Valid()) ||
                        data.category == 17 ||
                        data.category == 9 ||
                        data.category == 13 ||
                        data.category == 14 ||
                        data.category == 16
                )) {

            mTradeHost = new StockTradeTabHelper(this);
            mTradeHost.setupTabs(rootView, data.type);
            // The new panel takes this fragment's active state first, then data, then the shared
            // visibility flag.
            mTradeHost.setFragmentsActive(mIsActiveState);
            mTradeHost.setData(data);

            if (mExpandContentView != null) {
                mExpandContentView.setVisibility(View.VISIBLE);
            }
            setTradeVisible(sGlobalTradeShow);
        }
    }

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast is ignored until data, the panel and the views all exist. It only
                // has an effect for Hong Kong market quotes.
                if (intent != null && mData != null && mTradeHost != null && mExpandView != null && mTrendView != null) {
                    if (MarketDisplayUtil.isHongKongMarket(mData.type)) {
                        if ("up.market.ACTION_L2_VALID".equals(intent.getAction())) {
                            mTradeHost.setContentVisible(true);
                            mExpandView.setVisibility(View.VISIBLE);
                            // A valid L2 login shows the panel and expand icon and reserves right
                            // padding for the panel. The invalid action undoes all three.
                            mTrendView.setPaddingRight(getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trend_view_padding));
                        } else if ("up.market.ACTION_L2_INVALID".equals(intent.getAction())) {
                            mTradeHost.setContentVisible(false);
                            mExpandView.setVisibility(View.GONE);
                            mTrendView.setPaddingRight(0);
                        }
                    }
                }

            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("up.market.ACTION_L2_VALID");
        intentFilter.addAction("up.market.ACTION_L2_INVALID");
        // Registered on the fragment's context; the receiver is kept in mReceiver so onDestroy can
        // unregister the same object.
        getContext().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        mTrendView.releaseBitmap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketResource.IdRes.stock_trade_expand_content) {
            // Flips the panel relative to its current state and stores the result in the shared
            // flag, so other instances follow on their next onActive.
            sGlobalTradeShow = !mTradeHost.isContentVisible();
            setTradeVisible(sGlobalTradeShow);
            // Clears the crosshair, because the chart width changes when the panel's padding is
            // added or removed.
            mTrendView.setCrossState(false);
        } else if (v.getId() == MarketResource.IdRes.stock_qk_mode_tv) {
            // Toggles the main index between 0 and 1 and mirrors it into
            // StockIndexPanel.klineMainIndex. Any other main index leaves the click without
            // effect.
            if (mMainIndex == 0) {
                setMainIndex(1);
                StockIndexPanel.klineMainIndex = 1;
                mQkModeTv.setText(MarketResource.StringRes.market_stock_index_qk_mode);
            } else if (mMainIndex == 1) {
                setMainIndex(0);
                StockIndexPanel.klineMainIndex = 0;
                mQkModeTv.setText(MarketResource.StringRes.market_stock_index_trad_mode);
            }
        }
    }

    @Override
    public void startRefreshData() {
        if (mMonitor != null && mData != null) {
            final RequestParams params = new RequestParams(mData.type, mData.code);
            // The page size carries the day count, so a 5-day chart asks for 5.
            params.setPageSize(mDayNum);

            mMonitor.queryMinute(0, params, new ResultCallback() {
                @Override
                public void onResult(ResponseData data) {
                    if (data.isSuccess()) {
                        // Each success replaces the whole cached list instead of merging it, then
                        // repaints with the current day count.
                        mMinuteDataList = data.getMinuteData();
                        mTrendView.updateMinuteData(mData, mDayNum, mMinuteDataList);
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        // Tag 0 is the only request this fragment makes; it assumes initView has created mMonitor.
        mMonitor.cancel(0);
    }

    @Override
    public void setActiveState(boolean active) {
        // The active state is forwarded to the panel's fragments when a panel exists.
        super.setActiveState(active);
        if (mTradeHost != null) {
            mTradeHost.setFragmentsActive(active);
        }
    }

    // 恢复交易面板的显示状态
    @Override
    public void onActive() {
        // Restores the selected tab, then re-applies the shared visibility only if another
        // instance changed it since this panel was last shown.
        if (mTradeHost != null) {
            mTradeHost.restoreSelectedTab();

            if (sGlobalTradeShow != mTradeHost.isContentVisible()) {
                setTradeVisible(sGlobalTradeShow);
            }
        }
    }

    /**
     * Requires a non-null mTradeHost. The panel's fragments are set active or inactive together
     * with its visibility.
     */
    private void setTradeVisible(boolean visible) {
        mTradeHost.setContentVisible(visible);
        mTradeHost.setFragmentsActive(visible);
        mExpandView.setImageResource(visible ? MarketResource.DrawableRes.market_minute_shrink : MarketResource.DrawableRes.market_minute_expand);
        mTrendView.setPaddingRight(visible ? getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trend_view_padding) : 0);
        // The mode switch gets the same right padding as the chart, so both stay clear of the
        // panel.
        mQkModeLayout.setPadding(0, 0, visible ? getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trend_view_padding) : 0, 0);
    }
}
