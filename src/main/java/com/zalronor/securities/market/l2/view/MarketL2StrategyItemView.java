/*
 * Binds one ranked stock entry into a row layout. onFinishInflate looks up seven text views by id,
 * and bind then fills them from a StockRankItem for a given market. Percent changes and their
 * colours are formatted through MarketDisplayUtil. The status text and colour depend on the item's
 * tag count for that market. bind must run only after inflation, because the view fields are null
 * until onFinishInflate has run.
 */
package com.zalronor.securities.market.l2.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.l2.model.StockRankItem;
import com.zalronor.securities.market.util.MarketDisplayUtil;

public class MarketL2StrategyItemView extends LinearLayout {

    private TextView nameView;

    private TextView codeView;

    private TextView maxChangeView;

    private TextView changeView;

    private TextView dateView;

    private TextView timeView;

    private TextView statusView;

    public MarketL2StrategyItemView(Context context) {
        super(context);
    }

    public MarketL2StrategyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketL2StrategyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(int market, StockRankItem item) {
        Context context = getContext();
        nameView.setText(item.name);
        codeView.setText(item.code);
        // A changeRate of exactly -1 is shown as "--" in the neutral colour. Any other value,
        // including 0, is formatted as a percent (changeRate is passed as both arguments) and
        // coloured by colorForValue.
        if(item.changeRate == -1) {
            maxChangeView.setText("--");
            maxChangeView.setTextColor(MarketDisplayUtil.getEqualColor(context));
        } else {
            maxChangeView.setText(MarketDisplayUtil.formatPercentChange(item.changeRate, item.changeRate));
            maxChangeView.setTextColor(MarketDisplayUtil.colorForValue(context, item.changeRate));
        }
        // Unlike the column above, this text is formatted from changeRatio with change as the
        // second argument, and its colour follows change rather than the ratio.
        changeView.setText(MarketDisplayUtil.formatPercentChange(item.changeRatio, item.change));
        changeView.setTextColor(MarketDisplayUtil.colorForValue(context, item.change));
        dateView.setText(item.date);
        timeView.setText(item.time);
        // Only a tag count of exactly 2 selects the established text and colour. A count of 0, 1
        // or any other value shows the not-established pair.
        int count = item.getTagCount(market);
        int colorResId = count == 2 ? MarketResource.ColorRes.market_l2_strategy_established_color
                : MarketResource.ColorRes.market_l2_strategy_not_established_color;
        int stringResId = count == 2 ? MarketResource.StringRes.market_l2_strategy_status_established
                : MarketResource.StringRes.market_l2_strategy_status_not_established;
        statusView.setTextColor(ContextCompat.getColor(context, colorResId));
        statusView.setText(stringResId);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(MarketResource.IdRes.market_l2_strategy_item_name);
        codeView = (TextView) findViewById(MarketResource.IdRes.market_l2_strategy_item_code);
        maxChangeView = (TextView) findViewById(MarketResource.IdRes.market_l2_strategy_item_max_change);
        changeView = (TextView) findViewById(MarketResource.IdRes.market_l2_strategy_item_change);
        dateView = (TextView) findViewById(MarketResource.IdRes.market_l2_strategy_item_date);
        timeView = (TextView) findViewById(MarketResource.IdRes.market_l2_strategy_item_time);
        statusView = (TextView) findViewById(MarketResource.IdRes.market_l2_strategy_item_status);
    }
}
