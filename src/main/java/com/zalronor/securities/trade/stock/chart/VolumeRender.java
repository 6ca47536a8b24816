/*
 * Turns tick data into one volume bar per order and draws those bars with optional grid lines and
 * labels. updateTicks flattens every order of every trade into mEntries, in order, and tracks the
 * largest order volume in mMaxVolume. Drawing and axis formatting scale against that maximum, so
 * updateTicks must run before drawing. drawBars colours each bar by comparing its price with the
 * previous order's price; the first order of each trade compares with that trade's preClose.
 * drawAuxiliary adds, depending on the display flags, volume and amount titles for the touched
 * entry, a centred "VOL" label and the maximum-volume label.
 */
package com.zalronor.securities.trade.stock.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalronor.securities.trade.stock.SharedRects;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Trade;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交量图形渲染
 */
public final class VolumeRender extends ChartBase {
    /**
     * One entry per order, in tick order; drawBars places each entry at its list index times the
     * grid size.
     */
    private final ArrayList<VolumeEntry> mEntries = new ArrayList<>();
    /**
     * Largest single-order volume over all entries, or 0 when there are no orders; it is the top
     * of the vertical scale.
     */
    private long mMaxVolume; // 最大成交量

    public VolumeRender(Context context, ChartCallback callback, int type) {
        super(context, callback, type);
    }

    @Override
    public void updateTicks(int code, List<Trade> ticks, int totalNum) {
        super.updateTicks(code, ticks, totalNum);
        // A null list keeps the previous entries and maximum, while an empty list clears both.
        if (ticks != null) {
            mMaxVolume = 0L;
            mEntries.clear();
            VolumeEntry entry;
            for (Trade trade : ticks) {
                // Trades without orders add no entries, so they take no horizontal slot.
                if (trade.orders != null && trade.orders.length > 0) {
                    // Marks the first order of each trade, so drawBars restarts its colour
                    // baseline at that trade's preClose.
                    boolean first = true;
                    for (Trade.Order order : trade.orders) {
                        entry = createEntry(order, trade.preClose, first);
                        mMaxVolume = Math.max(mMaxVolume, order.volume);
                        mEntries.add(entry);
                        first = false;
                    }
                }
            }
        }
    }

    private VolumeEntry createEntry(Trade.Order order, double tradePrice, boolean first) {
        VolumeEntry entry = new VolumeEntry();
        entry.first = first;
        entry.price = order.price;
        entry.volume = order.volume;
        entry.amount = order.amount;
        // The tradePrice argument receives the trade's preClose; drawBars uses it only as the
        // colour baseline for a first entry.
        entry.tradePrice = tradePrice;
        return entry;
    }

    @Override
    String formatValue(float yIndex, int num) {
        // Maps an axis row to a volume, falling linearly from the maximum at yIndex 0 to 0 at
        // yIndex == num; with a maximum of 1000 and num 4, yIndex 1 gives 1000 * 0.75 = 750.
        return FormatUtils.formatMoneyUnit(mMaxVolume * (1 - yIndex * 1f / num));
    }

    @Override
    public void drawAuxiliary(Canvas canvas, Paint paint, int width, int height) {
        if (isShowMa()) {
            drawDealTitles(canvas, paint, width);
        }
        if (isShowRange()) {
            drawVolLabel(canvas, paint, width);
        }
        if (isShowMinMax()) {
            drawMaxLabel(canvas, paint);
        }
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int width, int height) {
        // The horizontal step between consecutive bars, as computed by indexToX for width - 1.
        float gridSize = indexToX(width - 1);
        if (isShowVerticalGrid()) {
            drawGridLines(canvas, paint, width, height);
        }
        drawBars(canvas, paint, gridSize, height);
    }

    private void drawDealTitles(Canvas canvas, Paint paint, int width) {
        // When getItemAtTouch returns null, no title is drawn.
        VolumeEntry entry = getItemAtTouch(mEntries, width);
        if (entry != null) {
            int itemSpacing = ChartResources.getTitleItemMargin(context);
            int startX = ChartResources.getTrendTextMargin(context);
            String[] prices = new String[]{FormatUtils.formatMoneyUnit((double) entry.volume), FormatUtils.formatMoneyUnit(entry.amount)};
            paint.setTextSize(ChartResources.getTitleTextSize(context));
            paint.setColor(ChartResources.getBaseTextColor(context));

            int marginTrend = 0;
            for (int i = 0; i < prices.length; i++) {
                String text;
                if (i == 0) {
                    text = context.getString(com.zalronor.securities.trade.TradeResources.StringRes.market_stock_deal_vol_title, prices[i]);
                } else {
                    text = context.getString(com.zalronor.securities.trade.TradeResources.StringRes.market_stock_deal_amount_title, prices[i]);
                }
                paint.getTextBounds(text, 0, text.length(), SharedRects.sharedRect);
                // 加8像素，微调文字位置
                if (marginTrend == 0) {
                    marginTrend = (callback.getMainViceMargin() - SharedRects.sharedRect.height() + 8) / 2;
                }
                canvas.drawText(text, startX, -marginTrend, paint);

                // The next title starts after this text's measured width plus the item spacing.
                startX += SharedRects.sharedRect.width() + itemSpacing;
            }
        }
    }

    private void drawGridLines(Canvas canvas, Paint paint, int width, int height) {
        if (priceTable != null) {
            paint.setColor(ChartResources.getAxisLineColor(context));
            paint.setStrokeWidth(1f);
            // Evenly spaced lines with the line at x = 0 skipped. For example, spacing 4 and
            // width 400 give lines at 100, 200 and 300.
            if (spacing > 1) {
                float spaceWidth = width * 1f / spacing;
                float x = 0;
                for (int i = 0; i < spacing; i++) {
                    if (i > 0) {
                        canvas.drawLine(x, 0, x, height, paint);
                    }
                    x = x + spaceWidth;
                }
            } else {
                // Places lines at the cumulative boundaries of the priceTable segments, each (end
                // - start) * gridSize wide, and skips the outer two: segments {0,60},{60,120} with
                // gridSize 2 draw only at x = 120.
                float startX = 0;
                float gridSize = indexToX(width);
                int gridCount = priceTable.length + 1;
                for (int i = 0; i < gridCount; i++) {
                    if (i > 0 && i < gridCount - 1) {
                        canvas.drawLine(startX, 0, startX, height, paint);
                    }
                    if (i < priceTable.length) {
                        startX = startX + (float) (priceTable[i][1] - priceTable[i][0]) * gridSize;
                    }
                }
            }
        }
    }

    private void drawVolLabel(Canvas canvas, Paint paint, int width) {
        String vol = "VOL";
        paint.setTextSize(ChartResources.getTitleSmallTextSize(context));
        paint.setColor(ChartResources.getButtonNormalColor(context));
        paint.getTextBounds(vol, 0, vol.length(), SharedRects.sharedRect);
        int marginTrend = ChartResources.getTrendTextMargin(context);
        // Centres "VOL" horizontally with its top at the trend text margin.
        canvas.drawText(vol, (width - SharedRects.sharedRect.width()) / 2, marginTrend + SharedRects.sharedRect.height(), paint);
    }

    private void drawMaxLabel(Canvas canvas, Paint paint) {
        // Prints the scale maximum at the top-left corner.
        String text = FormatUtils.formatMoneyUnit((double) mMaxVolume);
        paint.setTextSize(ChartResources.getTitleSmallTextSize(context));
        paint.setColor(ChartResources.getBaseTextColor(context));
        paint.getTextBounds(text, 0, text.length(), SharedRects.sharedRect);
        int marginTrend = ChartResources.getTrendTextMargin(context);
        canvas.drawText(text, marginTrend, marginTrend + SharedRects.sharedRect.height(), paint);
    }

    private void drawBars(Canvas canvas, Paint paint, float gridSize, int height) {
        paint.setStrokeWidth(2);
        double dateStartPrice = 0;
        float startDrawX = 0;
        for (int i = 0; i < mEntries.size(); i++) {
            VolumeEntry entry = mEntries.get(i);
            if (entry.first) {
                dateStartPrice = entry.tradePrice;
            }
            // Colour comes from this order's price against the baseline; the baseline then becomes
            // this price, so later orders of the same trade compare with their predecessor.
            paint.setColor(com.zalronor.securities.trade.util.FormatUtils.getChangeColor(context, entry.price, dateStartPrice));
            dateStartPrice = entry.price;
            // Bar height is proportional to volume / maximum: height 100, volume 250 and maximum
            // 1000 give stopY 75, a bar from y 75 to 100.
            float stopY = height - (float) (height * entry.volume) / mMaxVolume;
            canvas.drawLine(startDrawX, stopY, startDrawX, height, paint);
            startDrawX = startDrawX + gridSize;
        }
    }

    private final class VolumeEntry {
        boolean first;
        double price;
        long volume;
        double amount;
        double tradePrice;
    }
}
