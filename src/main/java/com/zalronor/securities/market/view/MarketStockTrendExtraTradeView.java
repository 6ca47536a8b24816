/*
 * Shows an order count and up to two trade rows. Each row has a buy or sell label with a matching
 * color and icon, plus the trade's volume and price. onFinishInflate inflates the child layout
 * into this view and looks up the TextViews, so setData can only be used after inflation. The
 * trade list is sorted in place by ascending volume before rows are filled. tradeType picks the
 * rows: 2 gives sell then sell, 1 gives buy then buy, 3 gives buy then sell chosen by level digits
 * 1 and 2, and any other value gives buy then sell in sorted order.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import lib.stock.base.util.RoundingFormat;
import lib.stock.quote.data.model.trade.TradeItem;

import com.zalronor.securities.res.IdRes;
import com.zalronor.securities.res.LayoutRes;
import com.zalronor.securities.res.DrawableRes;
import com.zalronor.securities.market.view.model.MarketStockTradeData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 走势报价信息
 * <p>
 * 摆盘显示
 *
 */

public class MarketStockTrendExtraTradeView extends ConstraintLayout {
    private TextView orderCount;
    private TextView tradeLabel1;
    private TextView tradeLabel2;
    private TextView tradeCount1;
    private TextView tradeCount2;

    public MarketStockTrendExtraTradeView(Context context) {
        super(context);
    }

    public MarketStockTrendExtraTradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketStockTrendExtraTradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置摆盘数据
     *
     * @param data 摆盘
     */
    public void setData(MarketStockTradeData data) {
        renderTrades(data);
    }

    private void renderTrades(MarketStockTradeData data) {
        // With no trades, the method returns early and every view keeps its previous text.
        if (data.trades == null || data.trades.isEmpty()) {
            return;
        }
        // Sorting changes the caller's list, so index 0 is always the trade with the smallest
        // volume.
        Collections.sort(data.trades, new PriceComparator());
        orderCount.setText(String.valueOf(data.orderCount));

        if (data.tradeType == 2) {
            tradeLabel1.setText("卖出");
            tradeLabel1.setTextColor(0xfff19130);
            setLabelIcon(tradeLabel1, DrawableRes.market_stock_trade_sell);
            tradeCount1.setText(formatTrade(data.trades.get(0)));
        } else {
            // 默认买入
            tradeLabel1.setText("买入");
            tradeLabel1.setTextColor(0xff6394f0);
            setLabelIcon(tradeLabel1, DrawableRes.market_stock_trade_buy);
            if (data.tradeType == 3) {
                // Type 3 picks the trade whose level digit is 1. If none matches, formatTrade
                // turns the null into an empty string.
                tradeCount1.setText(formatTrade(findTradeByDigit(data.trades, 1)));
            } else {
                tradeCount1.setText(formatTrade(data.trades.get(0)));
            }
        }
        // A single trade hides the second label and count. With more trades, they are shown again,
        // since an earlier call may have hidden them.
        if (data.trades.size() > 1) {
            tradeLabel2.setVisibility(VISIBLE);
            tradeCount2.setVisibility(VISIBLE);
            if (data.tradeType == 1) {
                tradeLabel2.setText("买入");
                tradeLabel2.setTextColor(0xff6394f0);
                setLabelIcon(tradeLabel2, DrawableRes.market_stock_trade_buy);
                tradeCount2.setText(formatTrade(data.trades.get(1)));
            } else {
                // 卖出
                tradeLabel2.setText("卖出");
                tradeLabel2.setTextColor(0xfff19130);
                setLabelIcon(tradeLabel2, DrawableRes.market_stock_trade_sell);
                if (data.tradeType == 3) {
                    // Type 3 picks the trade with level digit 2 for the sell row.
                    tradeCount2.setText(formatTrade(findTradeByDigit(data.trades, 2)));
                } else {
                    tradeCount2.setText(formatTrade(data.trades.get(1)));
                }
            }
        } else {
            tradeLabel2.setVisibility(GONE);
            tradeCount2.setVisibility(GONE);
        }
    }

    private String formatTrade(TradeItem trade) {
        if (null == trade) {
            return "";
        } else {
            // The volume is formatted with 0 decimals and the price with 2, joined by '@'.
            return String.format("%s@%s", RoundingFormat.formatNumber(trade.volume, 0), RoundingFormat.formatNumber(trade.price, 2));
        }
    }

    private void setLabelIcon(TextView textView, int resId) {
        // Sets the icon as the left compound drawable at its intrinsic size and clears the other
        // three sides.
        textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null, null, null);
    }

    private TradeItem findTradeByDigit(List<TradeItem> trades, int digit) {
        for (TradeItem trade : trades) {
            // level is a digit character, and subtracting '0' gives its number, so '2' becomes 2.
            if (digit == (trade.level - '0')) {
                return trade;
            }
        }
        return null;
    }

    public class PriceComparator implements Comparator<TradeItem> {
        @Override
        public int compare(TradeItem left, TradeItem right) {
            // Compares volume only, so trades with equal volume keep their relative order under
            // Collections.sort.
            return left.volume > right.volume ? 1 : (left.volume < right.volume ? -1 : 0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(LayoutRes.market_stock_trend_extra_trade_layout, this, true);

        tradeLabel1 = (TextView) findViewById(IdRes.tv_trade_label1);
        tradeLabel2 = (TextView) findViewById(IdRes.tv_trade_label2);
        tradeCount1 = (TextView) findViewById(IdRes.tv_trade_count1);
        tradeCount2 = (TextView) findViewById(IdRes.tv_trade_count2);
        orderCount = (TextView) findViewById(IdRes.tv_trade_order_count);
    }
}
