/*
 * Shows a stock's five-level order book as rows of price and volume, with sell levels in one
 * container and buy levels in another. initView inflates one row per title from the sell and buy
 * string arrays. updateContentView then fills each row from the matching price and volume arrays
 * of QuoteData.series. Prices are coloured against a reference price, and no network refresh is
 * involved.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.util.MarketUtil;
import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.quote.QuoteData;

/**
 * 五档行情Fragment
 */
public class MarketStockFiveFragment extends MarketBaseFragment {
    /**
     * Both containers are also used as identity keys: initContentView and updateContentView
     * compare the passed group with mSellContent to pick the sell or buy arrays.
     */
    private LinearLayout mSellContent;
    private LinearLayout mBuyContent;

    @Override
    public void setData(QuoteData data) {
        super.setData(data);
        // Data that arrives before the root view exists is only stored by super.setData and is
        // painted later through initWithData.
        if (data != null && mRootView != null) {
            updateView(data);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketResource.LayoutRes.market_stock_five_fragment;
    }

    @Override
    public void initView(View rootView) {
        mSellContent = (LinearLayout) rootView.findViewById(MarketResource.IdRes.stock_trade_sell);
        mBuyContent = (LinearLayout) rootView.findViewById(MarketResource.IdRes.stock_trade_buy);

        // mSellContent must already be assigned before these calls, because initContentView
        // decides sell versus buy by comparing the group with it.
        initContentView(mSellContent);
        initContentView(mBuyContent);
    }

    private void initContentView(ViewGroup content) {
        String[] titles;
        if (content == mSellContent) {
            titles = getResources().getStringArray(MarketResource.ArrayRes.market_stock_five_sell_titles);
        } else {
            titles = getResources().getStringArray(MarketResource.ArrayRes.market_stock_five_buy_titles);
        }

        // Each title adds one row, so the string arrays fix the number of rows, and
        // updateContentView later walks exactly these children.
        int titlesLength = titles.length;
        for (int i = 0; i < titlesLength; i++) {
            String title = titles[i];
            View v = LayoutInflater.from(getContext()).inflate(MarketResource.LayoutRes.market_stock_five_item, content, false);
            ((TextView) v.findViewById(MarketResource.IdRes.stock_trade_title)).setText(title);
            content.addView(v);
        }
    }


    @Override
    public void initWithData(View rootView, @NonNull QuoteData data) {
        updateView(data);
    }

    @Override
    public void startRefreshData() {
        // 五档不需要网络请求
    }

    @Override
    public void stopRefreshData() {
        // 五档不需要网络请求
    }


    private void updateView(@NonNull QuoteData data) {
        // When series is null, nothing is touched and the rows keep their previous text.
        if (data.series != null) {
            updateContentView(mSellContent, data);
            updateContentView(mBuyContent, data);
        }
    }


    private void updateContentView(ViewGroup content, @NonNull QuoteData data) {
        double[] prices;
        long[] volumes;

        if (content == mSellContent) {
            prices = data.series.sellPrices;
            volumes = data.series.sellVolumes;
        } else {
            prices = data.series.buyPrices;
            volumes = data.series.buyVolumes;
        }

        int childCount = content.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = content.getChildAt(i);
            TextView priceView = (TextView) itemView.findViewById(MarketResource.IdRes.stock_trade_price);
            TextView volView = (TextView) itemView.findViewById(MarketResource.IdRes.stock_trade_vol);

            // 卖盘倒序显示
            int index;
            // With 5 rows, sell row i=0 reads index 4 and row i=4 reads index 0, so the sell block
            // lists levels from highest index down; buy rows keep array order.
            if (content == mSellContent) {
                index = childCount - 1 - i;
            } else {
                index = i;
            }


            // A null array, an array shorter than the row count, or a zero price shows "--" in the
            // neutral colour, and the length check keeps the index in range.
            if (prices == null || index >= prices.length || prices[index] == 0) {
                priceView.setText("--");
                priceView.setTextColor(MarketDisplayUtil.getEqualColor(getContext()));
            } else {
                // Prices are always shown with three decimal places, whatever the quote's
                // precision field says.
                priceView.setText(FormatUtils.formatDecimal(prices[index], 3));

                // The reference price for coloring is avgPrice when type is 8 or category is 13,
                // and prevClose otherwise.
                if (data.type == 8 || data.category == 13) {
                    priceView.setTextColor(MarketDisplayUtil.colorForChange(getContext(), prices[index], data.avgPrice));
                } else {
                    priceView.setTextColor(MarketDisplayUtil.colorForChange(getContext(), prices[index], data.prevClose));
                }
            }

            // A missing or zero volume shows "0", not the "--" used for prices.
            if (volumes == null || index >= volumes.length || volumes[index] == 0) {
                volView.setText("0");
            } else {
                volView.setText(MarketUtil.formatCount(volumes[index]));
            }
        }
    }
}
