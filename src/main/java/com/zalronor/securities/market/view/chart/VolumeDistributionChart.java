/*
 * Builds a trade-volume chart from a trade session. setTradeSession flattens the orders of each
 * Trade, in order, into Level entries and records the largest order volume. drawSeries draws
 * optional divider lines, either per day or per trade-time segment, then one vertical line per
 * level. Each line is coloured by its price against the preceding level, or, for a trade's first
 * order, against the trade's previous close. drawLabels draws the volume and amount of the
 * selected level and the maximum-volume label.
 */
package com.zalronor.securities.market.view.chart;

import static com.zalronor.securities.market.TempRects.tempRect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalronor.securities.market.MarketResource.StringRes;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Trade;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交分布图
 *
 */
public final class VolumeDistributionChart extends ChartBase {
    /**
     * Flattened orders across all trades. isFirst marks where a trade's orders begin, so drawBars
     * can reset its reference price there.
     */
    private final ArrayList<Level> levels = new ArrayList<>();

    /**
     * Largest single order volume, mapped to the top of the chart.
     */
    private long maxVolume;

    public VolumeDistributionChart(Context context, ChartCallback callback, int chartFlag) {
        super(context, callback, chartFlag);
    }

    @Override
    public void setTradeSession(int session, List<Trade> trades, int dayCount) {
        super.setTradeSession(session, trades, dayCount);
        // Null trades keep the previous levels. Trades with null or empty orders add nothing.
        if (trades != null) {
            maxVolume = 0;
            levels.clear();
            for (Trade trade : trades) {
                if (trade.orders != null && trade.orders.length > 0) {
                    boolean isFirst = true;
                    for (Trade.Order order : trade.orders) {
                        Level level = createLevel(order, trade.preClose, isFirst);
                        maxVolume = Math.max(maxVolume, order.volume);
                        levels.add(level);
                        // Only the first order of each trade is flagged.
                        isFirst = false;
                    }
                }
            }
        }
    }

    private Level createLevel(Trade.Order order, double previousClose, boolean isFirst) {
        Level level = new Level();
        level.isFirst = isFirst;
        level.price = order.price;
        level.volume = order.volume;
        level.amount = order.amount;
        level.previousPrice = previousClose;

        return level;
    }

    @Override
    String formatValue(float value, int height) {
        // Same mapping as the volume chart: offset 0 (the top) yields maxVolume and an offset
        // equal to height yields 0.
        return FormatUtils.formatMoneyUnit(maxVolume * (1.0F - value / height));
    }

    @Override
    public void drawLabels(Canvas canvas, Paint paint, int selectedIndex, int height) {
        if (isShowMaLabels()) {
            drawLegend(canvas, paint, selectedIndex);
        }
        if (isShowPriceLabels()) {
            drawMaxLabel(canvas, paint);
        }
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getPixelWidth(width - 1);

        if (isShowVerticalGrid()) {
            drawGrid(canvas, paint, width, height);
        }

        drawBars(canvas, paint, itemWidth, height);
    }

    /**
     * Draws the volume and amount titles for the level at index, side by side. Nothing is drawn
     * when getItemAt returns null.
     */
    private void drawLegend(Canvas canvas, Paint paint, int index) {
        Level level = getItemAt(levels, index);
        if (level != null) {
            int margin = TrendStyle.getTitleItemMargin(context);
            int baseline = TrendStyle.getTextMargin(context);

            String[] itemTexts = {
                    FormatUtils.formatMoneyUnit((double) level.volume),
                    FormatUtils.formatMoneyUnit(level.amount)
            };

            paint.setTextSize(TrendStyle.getTitleTextSize(context));
            paint.setColor(TrendStyle.getBaseTextColor(context));
            float centerY = 0;
            for (int i = 0; i < itemTexts.length; i++) {
                String text;
                if (i == 0) {
                    text = context.getString(StringRes.market_stock_deal_vol_title, itemTexts[i]);
                } else {
                    text = context.getString(StringRes.market_stock_deal_amount_title, itemTexts[i]);
                }
                paint.getTextBounds(text, 0, text.length(), tempRect);
                // The vertical offset is computed once, from the first text, so both titles share
                // a baseline.
                if (centerY == 0) {
                    centerY = (callback.getMainViceMargin() - tempRect.height() + 8) / 2;
                }
                canvas.drawText(text, baseline, -centerY, paint);

                baseline += tempRect.width() + margin;
            }
        }
    }

    /**
     * Nothing is drawn until tradeTimes is set. With several days the width is split evenly and a
     * line marks each day boundary; for example, 3 days on 300 px give lines at 100 and 200.
     * Otherwise x advances by each tradeTimes pair's span times the unit width, and lines go
     * between segments but not at the edges.
     */
    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        if (tradeTimes != null) {
            paint.setColor(TrendStyle.getAxisLineColor(context));
            paint.setStrokeWidth(1.0f);
            if (dayCount > 1) {
                float itemWidth = width / (float) dayCount;
                float startX = 0;
                for (int i = 0; i < dayCount; i++) {
                    if (i > 0) {
                        canvas.drawLine(startX, 0, startX, height, paint);
                    }
                    startX += itemWidth;
                }
            } else {
                float itemWidth = getPixelWidth(width);
                // One more than the segment count, so the loop also reaches the right edge. The
                // length check below keeps the index inside the array.
                int tradeTimeCount = tradeTimes.length + 1;
                float startX = 0;
                for (int i = 0; i < tradeTimeCount; i++) {
                    if (i > 0 && i < tradeTimeCount - 1) {
                        canvas.drawLine(startX, 0, startX, height, paint);
                    }
                    if (i < tradeTimes.length) {
                        startX += (tradeTimes[i][1] - tradeTimes[i][0]) * itemWidth;
                    }
                }
            }
        }
    }

    private void drawMaxLabel(Canvas canvas, Paint paint) {
        String text = FormatUtils.formatMoneyUnit((double) maxVolume);

        paint.setTextSize(TrendStyle.getAxisTextSize(context));
        paint.setColor(TrendStyle.getBaseTextColor(context));
        paint.getTextBounds(text, 0, text.length(), tempRect);
        int v = TrendStyle.getTextMargin(context);
        canvas.drawText(text, v, v + tempRect.height(), paint);
    }

    private void drawBars(Canvas canvas, Paint paint, float itemWidth, int height) {
        float startX = 0.0f;
        paint.setStrokeWidth(2);

        // Reference price carried between levels. It is reset to the trade's previous close at
        // each first order and then set to each level's price, so each colour shows the change
        // from the preceding order.
        double previousPrice = 0;
        for (int i = 0; i < levels.size(); i++) {
            final Level level = levels.get(i);
            if (level.isFirst) {
                previousPrice = level.previousPrice;
            }

            paint.setColor(MarketDisplayUtil.colorForChange(context, level.price, previousPrice));
            previousPrice = level.price;

            float bottomY = height;
            // For example, volume 300, maxVolume 1200 and height 200 give a line from y 150 to
            // 200.
            float topY = bottomY - level.volume * height / (float) maxVolume;
            canvas.drawLine(startX, topY, startX, bottomY, paint);
            startX += itemWidth;
        }
    }

    /**
     * One order's price, volume and amount, plus the trade's previous close, which drawBars reads
     * only when isFirst is set.
     */
    private final class Level {
        boolean isFirst;

        double price;

        long volume;

        double amount;

        double previousPrice;
    }
}
