/*
 * Fills a fixed table of 14 title and value rows for a quote from string resources instead of
 * loaded data. initView collects the fourteen title and fourteen value views, and initWithData
 * sets the titles and then picks a value array by comparing the quote code. When no branch
 * matches, the values are left as they are. The refresh methods do nothing, since nothing is
 * requested.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.market.MarketBaseFragment;
import com.zalronor.securities.market.R;
import com.velrodor.sdk.quote.QuoteData;

public class MarketStockShjSummaryFragment extends MarketBaseFragment {
    private TextView[] mTvTitles;
    private TextView[] mTvValues;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_summary_shj_fragment;
    }

    @Override
    public void initView(View rootView) {
        mTvTitles = new TextView[]{(TextView) rootView.findViewById(R.id.title_1), (TextView) rootView.findViewById(R.id.title_2),
                (TextView) rootView.findViewById(R.id.title_3), (TextView) rootView.findViewById(R.id.title_4),
                (TextView) rootView.findViewById(R.id.title_5), (TextView) rootView.findViewById(R.id.title_6),
                (TextView) rootView.findViewById(R.id.title_7), (TextView) rootView.findViewById(R.id.title_8),
                (TextView) rootView.findViewById(R.id.title_9), (TextView) rootView.findViewById(R.id.title_10),
                (TextView) rootView.findViewById(R.id.title_11), (TextView) rootView.findViewById(R.id.title_12),
                (TextView) rootView.findViewById(R.id.title_13), (TextView) rootView.findViewById(R.id.title_14)};
        mTvValues = new TextView[]{(TextView) rootView.findViewById(R.id.value_1), (TextView) rootView.findViewById(R.id.value_2),
                (TextView) rootView.findViewById(R.id.value_3), (TextView) rootView.findViewById(R.id.value_4),
                (TextView) rootView.findViewById(R.id.value_5), (TextView) rootView.findViewById(R.id.value_6),
                (TextView) rootView.findViewById(R.id.value_7), (TextView) rootView.findViewById(R.id.value_8),
                (TextView) rootView.findViewById(R.id.value_9), (TextView) rootView.findViewById(R.id.value_10),
                (TextView) rootView.findViewById(R.id.value_11), (TextView) rootView.findViewById(R.id.value_12),
                (TextView) rootView.findViewById(R.id.value_13), (TextView) rootView.findViewById(R.id.value_14)};
    }

    @Override
    public void initWithData(View rootView, @NonNull QuoteData data) {
        // The titles array needs at least 14 entries, one per row in mTvTitles, or this loop
        // throws.
        String[] titles = getResources().getStringArray(R.array.market_stock_summary_shj_titles);
        String[] values = null;
        for (int i = 0; i < mTvTitles.length; i++) {
            mTvTitles[i].setText(titles[i]);
        }

        // Chooses one of three value arrays by code; any other code returns with the titles set
        // and the values left as in the layout.
        if ("".equals(data.code)) {
            values = getResources().getStringArray(R.array.market_stock_summary_shj_values_1);
        } else if ("".equals(data.code)) {
            values = getResources().getStringArray(R.array.market_stock_summary_shj_values_2);
        } else if ("".equals(data.code)) {
            values = getResources().getStringArray(R.array.market_stock_summary_shj_values_3);
        } else {
            return;
        }
        // Row 0 takes the quote name and rows 1 to 13 take values[1] to values[13], so each values
        // array needs at least 14 entries and its first entry is never shown.
        for (int i = 0; i < mTvValues.length; i++) {
            if (i == 0) { // 代码根据实际代码展示
                mTvValues[i].setText(data.name);
            } else {
                mTvValues[i].setText(values[i]);
            }
        }
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }
}
