/*
 * Shows a quota gauge: a title, the remaining amount, the net flow and a progress bar for the
 * share that remains. bindData stores the three strings and redraws at once, so the view must
 * already be inflated. onFinishInflate inflates the layout and saves the flow value's original
 * text colours for the neutral case. Amounts are parsed as doubles, so each must be numeric text.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.velrodor.base.network.FormatUtils;

/**
 * 行情列表插件港股通资金视图
 */

public class MarketHSGTFundView extends LinearLayout {
    private String title;
    private String remainAmount;
    private String todayAmount;

    private ProgressBar progressBar;
    private TextView titleView;
    private TextView remainAmountView;
    private TextView inflowTitleView;
    private TextView inflowValueView;
    private TextView remainView;
    private ColorStateList inflowValueDefaultColors;

    public MarketHSGTFundView(Context context) {
        super(context);
    }

    public MarketHSGTFundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketHSGTFundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty or null amounts become "0", so parsing never sees an empty string.
     */
    public void bindData(String title, String todayAmount, String remainAmount) {
        if (TextUtils.isEmpty(todayAmount))
            todayAmount = "0";
        if (TextUtils.isEmpty(remainAmount))
            remainAmount = "0";

        this.title = title;
        this.remainAmount = remainAmount;
        this.todayAmount = todayAmount;

        updateViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater.from(getContext()).inflate(MarketResource.LayoutRes.market_hsgt_index_view, this, true);
        this.progressBar = (ProgressBar) findViewById(MarketResource.IdRes.hsgt_remain_progress);

        this.titleView = (TextView) findViewById(MarketResource.IdRes.hsgt_title);
        this.remainAmountView = (TextView) findViewById(MarketResource.IdRes.hsgt_remain_amount_tv);
        this.inflowTitleView = (TextView) findViewById(MarketResource.IdRes.inflow_title_tv);
        this.inflowValueView = (TextView) findViewById(MarketResource.IdRes.inflow_value_tv);
        // Saved before any colour change, so a zero flow can restore the original colours later.
        this.inflowValueDefaultColors = inflowValueView.getTextColors();
        this.remainView = (TextView) findViewById(MarketResource.IdRes.hsgt_remain_tv);
    }

    private void updateViews() {
        titleView.setText(title);

        String million = getContext().getString(MarketResource.StringRes.million);
        // Non-numeric text throws NumberFormatException here.
        double remain = Double.valueOf(remainAmount);
        double today = Double.valueOf(todayAmount);
        // A zero remaining amount shows a dash instead of a number.
        if (remain == 0) {
            remainAmountView.setText("--");
        } else {
            remainAmountView.setText(FormatUtils.formatMoneyUnit(remain, 2, true) + million);
        }

        // The flow is today's amount minus the remaining one. Example: today 105 and remain 80
        // give 25, shown as inflow in the rise colour. Today 60 and remain 80 give -20, shown
        // under the outflow label in the fall colour.
        double diffValue = today - remain;
        if (diffValue > 0) {
            inflowTitleView.setText(getContext().getString(MarketResource.StringRes.market_inflow));
            inflowValueView.setTextColor(MarketDisplayUtil.getRiseColor(getContext()));
            inflowValueView.setText(MarketDisplayUtil.formatPrice(diffValue, 2) + million);
        } else if (diffValue == 0) {
            inflowTitleView.setText(getContext().getString(MarketResource.StringRes.market_inflow));
            // This branch restores the layout's own colour for the value.
            inflowValueView.setTextColor(inflowValueDefaultColors);
            inflowValueView.setText(String.valueOf(0));
        } else {
            inflowTitleView.setText(getContext().getString(MarketResource.StringRes.market_outflow));
            inflowValueView.setTextColor(MarketDisplayUtil.getFallColor(getContext()));
            inflowValueView.setText(MarketDisplayUtil.formatPrice(diffValue, 2) + million);
        }

        // remain plus the flow equals today, so this tests for a zero today amount; the share is
        // then unknown and the bar is shown full.
        if (remain + diffValue == 0) {
            remainView.setText("--");
            progressBar.setProgress(100);
        } else {
            // This is the share of today's amount still remaining: 80 of 105 gives 76.19%, and the
            // bar gets 76 after truncation.
            double remainPercent = (remain / (remain + diffValue)) * 100;
            remainView.setText(getResources().getString(MarketResource.StringRes.market_remain) + MarketDisplayUtil.formatPrice(remainPercent, 2) + "%");
            progressBar.setProgress((int) remainPercent);
        }
    }
}
