/*
 * Shows the stock linked to the current quote across the A/H pair in a clickable row, with its
 * price, change, change ratio and an A/H premium. initView makes a one-off summary request. If the
 * static rate mParit is still zero, initView also loads it through StorageFacade. startRefreshData
 * polls the same summary on tag 0 until stopRefreshData cancels it. Both request paths feed
 * updateBaseValues, which stores the counterpart in mAhItem and sets isA. updatePremium then
 * combines the counterpart's price, mData's price and mParit, and clicking the row opens the
 * counterpart.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.StorageFacade;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Summary;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestManager;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;

import java.util.List;

/**
 * 港股A/H 关联股
 */
public class MarketStockAHRelatedFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Created in initView; stopRefreshData cancels tag 0 on it without a null check, so initView
     * has to run before any stop.
     */
    private RequestManager mMonitor;
    private TextView mTvStockAhType;
    private TextView mTvStockAhPrice;
    private TextView mTvStockAhChangevalue;
    private TextView mTvStockAhChangeratio;
    private TextView mTvStockAhPremium;

    /**
     * Decimal places handed to MarketDisplayUtil for the counterpart's price and change; nothing
     * in this class changes it.
     */
    private int mPrecise = 3;

    /**
     * Static, so every instance shares one loaded rate and a new fragment skips the load once it
     * is nonzero; zero means not loaded yet and makes updatePremium show "--".
     */
    private static float mParit = 0;
    /**
     * Set true when the summary carries hShare (and no aShare), false when it carries aShare;
     * updatePremium reads mAhItem's price as the A-side price when true and mData's price when
     * false.
     */
    private boolean isA;
    /**
     * Counterpart detail last displayed; onClick ignores taps and updatePremium does nothing while
     * it is null.
     */
    private Summary.Detail mAhItem;

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_ah_related_fragment;
    }

    @Override
    public void initView(View view) {
        mMonitor = new RequestManager(getContext(), 2000);
        mTvStockAhType = (TextView) view.findViewById(MarketResource.IdRes.tv_stock_ah_type);
        mTvStockAhPrice = (TextView) view.findViewById(MarketResource.IdRes.tv_stock_ah_price);
        mTvStockAhChangevalue = (TextView) view.findViewById(MarketResource.IdRes.tv_stock_ah_changevalue);
        mTvStockAhChangeratio = (TextView) view.findViewById(MarketResource.IdRes.tv_stock_ah_changeratio);
        mTvStockAhPremium = (TextView) view.findViewById(MarketResource.IdRes.tv_stock_ah_premium);
        // The whole root row is the tap target that opens the counterpart through onClick.
        mRootView.setOnClickListener(this);
        // One-off fetch so the row can fill in before polling starts; this path ignores an empty
        // result instead of stopping anything.
        getRelatedAHStock();
        // The rate is requested only while the shared static is still zero, so a nonzero value
        // loaded by any earlier instance is reused.
        if (mParit == 0) {
            startRmbCentralParit();
        }
    }

    @Override
    public void startRefreshData() {
        // Does nothing until initView has built the poller and a quote is set in mData.
        if (mMonitor != null && mData != null) {
            RequestParams params = new RequestParams(mData.type, mData.code);
            // Tag 0 is the handle stopRefreshData and the empty-result branch use to cancel this
            // poll.
            mMonitor.monitorAHSummary(0, params, new ResultCallback() {
                @Override
                public void onResult(ResponseData responseData) {
                    if (responseData.isSuccess()) {
                        List<Summary> result = responseData.getAHStockData();
                        if (result != null && !result.isEmpty()) {
                            // The first non-empty reply reveals the row if it is GONE.
                            if (mRootView.getVisibility() == View.GONE) {
                                mRootView.setVisibility(View.VISIBLE);
                            }
                            // Only the first summary in the list is shown.
                            updateBaseValues(result.get(0));
                        } else {
                            // A null or empty list means no linked stock, so polling stops and
                            // setActiveState(false) is called; a failed response changes nothing
                            // and polling goes on.
                            mMonitor.cancel(0);
                            setActiveState(false);
                        }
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
    public void onClick(View view) {
        // Taps before any counterpart has arrived do nothing.
        if (mAhItem != null) {
            final QuoteData quote = new QuoteData();
            quote.code = mAhItem.code;
            // The detail's market becomes the quote type used for navigation.
            quote.type = mAhItem.market;
            MarketNavigator.launchStock(getContext(), quote);
        }
    }

    /**
     * 更新行情数据
     */
    private void updateBaseValues(@NonNull Summary data) {
        // Replies can arrive after the fragment is detached, and getString needs an attached
        // fragment.
        if (!isAdded()) {
            return;
        }
        // aShare is checked first; if both details are null the view and mAhItem stay as they
        // were.
        if (data.aShare != null) {
            isA = false;
            updateAHValues(data.aShare);
            mTvStockAhType.setText(getString(MarketResource.StringRes.market_h_stock_text));
        } else if (data.hShare != null) {
            isA = true;
            updateAHValues(data.hShare);
            mTvStockAhType.setText(getString(MarketResource.StringRes.market_a_stock_text));
        }
    }

    /**
     * 更新A/H值
     */
    private void updateAHValues(Summary.Detail value) {
        mAhItem = value;

        // One colour from the sign of the change ratio is applied to price, change and ratio; the
        // premium gets its own colour in updatePremium.
        final int textColor = MarketDisplayUtil.colorForValue(getContext(), value.changeRatio);
        mTvStockAhPrice.setTextColor(textColor);
        mTvStockAhChangevalue.setTextColor(textColor);
        mTvStockAhChangeratio.setTextColor(textColor);

        //最新价
        mTvStockAhPrice.setText(MarketDisplayUtil.formatPrice(value.nowPrice, mPrecise));
        //涨跌额
        mTvStockAhChangevalue.setText(MarketDisplayUtil.formatValueSigned(value.change, mPrecise, value.nowPrice));
        //涨跌幅
        mTvStockAhChangeratio.setText(FormatUtils.formatPercent(value.changeRatio, true));

        // Any exception from the premium step is swallowed, so the price fields set above remain
        // shown.
        try {
            updatePremium();
        } catch (Exception e) {
        }
    }

    private void updatePremium() {

        // Both prices are needed; this also covers the rate callback firing before any summary
        // arrives.
        if (mAhItem == null || mData == null) {
            return;
        }
        double aValue = isA ? mAhItem.nowPrice : mData.nowPrice;
        double hValue = isA ? mData.nowPrice : mAhItem.nowPrice;
        int textColor;
        // A zero price on either side or an unloaded rate shows "--" in the neutral colour, which
        // also keeps aValue from being a divisor of zero.
        if (0 == aValue || 0 == hValue || 0 == mParit) {
            mTvStockAhPremium.setText("--");
            textColor = MarketDisplayUtil.getEqualColor(getContext());
        } else {
            // Premium of the rate-converted H value over the A value in percent: hValue 10, mParit
            // 0.9, aValue 8 gives (9 - 8) / 8 * 100 = 12.5.
            double percent = ((hValue * mParit - aValue) / aValue) * 100;

            // Only a positive premium gets a "+" prefixed here; zero gets none, and the colour
            // follows the sign.
            mTvStockAhPremium.setText((percent > 0 ? "+" : "") + MarketDisplayUtil.formatPrice(percent, 2) + "%");
            textColor = MarketDisplayUtil.colorForValue(getContext(), percent);
        }
        mTvStockAhPremium.setTextColor(textColor);

    }


    /**
     * 获取关联股行情
     */
    private void getRelatedAHStock() {
        // mData must already be set, for example through setDataWithNotRefresh, or no request is
        // made.
        if (mData != null) {
            RequestParams params = new RequestParams(mData.type, mData.code);

            RequestHelper.requestAHSummary(getContext(), params, new ResultCallback() {
                @Override
                public void onResult(ResponseData responseData) {
                    if (responseData.isSuccess()) {
                        List<Summary> result = responseData.getAHStockData();
                        if (result != null && !result.isEmpty()) {
                            if (mRootView.getVisibility() == View.GONE) {
                                mRootView.setVisibility(View.VISIBLE);
                            }
                            updateBaseValues(result.get(0));
                        }
                    }
                }
            });
        }
    }


    /**
     * 获取人民币中间价
     */
    private void startRmbCentralParit() {
        // The callback stores the rate in the shared static, then recomputes the premium on the UI
        // thread if the fragment is still attached; exceptions in that step are ignored.
        StorageFacade.addCacheEntry(getContext(), new DataCallback() {
            @Override
            public void onData(DataResult result) {
                mParit = (Float) result.getData();

                try {
                    if (MarketStockAHRelatedFragment.this.isAdded()) {
                        MarketStockAHRelatedFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updatePremium();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Replaces the quote without starting a request; a null argument leaves mData unchanged.
     */
    public void setDataWithNotRefresh(QuoteData data) {
        if (data != null) {
            mData = data;
        }
    }

}
