/*
 * Builds a per-period volume chart. setPeriod turns a list of Index records into Bar entries that
 * carry the volume and the 5- and 10-entry moving averages. calcRange then finds the largest of
 * those values from getStartIndex up to getVisibleCount. drawSeries and drawLabels are the
 * ChartBase hooks; they read the bars and maxVolume to draw grid lines, one rectangle per bar, the
 * two average lines, a legend for the selected entry and the top label. Every vertical position is
 * scaled by maxVolume, so the bars must be built and calcRange run before drawing for heights to
 * match the current data.
 */
package com.zalronor.securities.market.view.chart;

import static com.zalronor.securities.market.TempRects.tempRect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zalronor.securities.market.MarketResource.StringRes;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketIndicators;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Index;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易量图表
 *
 */

public final class VolumeChart extends ChartBase {
    /**
     * One entry per Index from the last setPeriod call, in the same order, so a position in this
     * list matches a position in the source data.
     */
    private final ArrayList<Bar> bars = new ArrayList<>();

    /**
     * Largest volume or moving average among the bars scanned by calcRange. It is the value mapped
     * to the top of the chart and the number drawMaxLabel shows.
     */
    private long maxVolume;

    public VolumeChart(Context context, ChartCallback callback, int chartFlag) {
        super(context, callback, chartFlag);
    }

    @Override
    public void setPeriod(int period, List<Index> indices) {
        super.setPeriod(period, indices);
        // A null list leaves the previous bars and range untouched. An empty list clears the bars,
        // and calcRange then keeps the old maxVolume because it skips empty data.
        if (indices != null) {
            bars.clear();

            // Running list of volumes up to and including the current entry, passed to createBar
            // so each average uses only data at or before that bar.
            ArrayList<Double> doubleValues = new ArrayList<>();
            for (int i = 0; i < indices.size(); i++) {
                final Index index = indices.get(i);
                doubleValues.add((double) index.volume);

                Bar bar;
                // The first entry has no predecessor, so its own open is passed as the base close.
                // Later entries pass the preceding entry's close.
                if (i == 0) {
                    bar = createBar(index, index.open, doubleValues);
                } else {
                    Index previousIndex = indices.get(i - 1);
                    bar = createBar(index, previousIndex.close, doubleValues);
                }

                bars.add(bar);
            }
            calcRange();
        }
    }

    @Override
    void calcRange() {
        if (!bars.isEmpty()) {
            // Reset before scanning so that a smaller or quieter range can lower the maximum.
            maxVolume = 0;

            int startIndex = getStartIndex();
            int stopIndex = getVisibleCount();
            // Clamp the range to the list so a start or visible count past either end cannot index
            // outside the bars.
            if (startIndex < 0) {
                startIndex = 0;
            }
            if (stopIndex > bars.size()) {
                stopIndex = bars.size();
            }

            for (int i = startIndex; i < stopIndex; i++) {
                Bar bar = bars.get(i);
                // The averages are included so the average lines stay inside the chart height. The
                // double result is truncated back to a long.
                maxVolume = (long) DoubleUtil.maxOf(maxVolume, bar.volume, bar.ma5, bar.ma10);
            }
        }
    }

    @Override
    int getDataCount() {
        return bars.size();
    }

    /**
     * Builds one Bar from the entry and the volumes seen so far. The list's last element is this
     * entry's volume, so count is the entry's 1-based position. For example, at the 7th entry
     * count is 7, ma5 is computed at index 6 with period 5, and ma10 stays 0 until count reaches
     * 10.
     */
    private Bar createBar(Index index, double baseClose, List<Double> list) {
        Bar bar = new Bar();
        bar.count = list.size();
        if (bar.count >= 5) {
            bar.ma5 = (long) MarketIndicators.movingAverage(list, bar.count - 1, 5);
        }
        if (bar.count >= 10) {
            bar.ma10 = (long) MarketIndicators.movingAverage(list, bar.count - 1, 10);
        }
        bar.volume = index.volume;
        // close holds the entry's open and previousClose holds its close; drawVolumeBars compares
        // these two to choose the bar colour.
        bar.close = index.open;
        bar.previousClose = index.close;
        bar.baseClose = baseClose;

        return bar;
    }

    @Override
    String formatValue(float value, int height) {
        // Maps a vertical pixel offset to a volume: offset 0 (the top) gives maxVolume and an
        // offset equal to height gives 0. For example, maxVolume 1,000,000, height 200 and value
        // 50 give 750,000.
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

        drawVolumeBars(canvas, paint, itemWidth, height);

        if (isShowMovingAverage()) {
            drawMaLines(canvas, paint, itemWidth, height);
        }
    }

    /**
     * Draws a legend row for the bar at index: the volume title, an empty spacer, then the 5 and
     * 10 averages, each preceded by a coloured dot. A null result from getItemAt skips drawing.
     */
    private void drawLegend(Canvas canvas, Paint paint, int index) {
        Bar bar = getItemAt(bars, index);
        if (bar != null) {
            int margin = TrendStyle.getTitleItemMargin(context);
            int iconMargin = TrendStyle.getTitleIconMargin(context);
            int iconRadius = TrendStyle.getTitleIconRadius(context);
            int baseline = TrendStyle.getTextMargin(context);

            // A zero colour marks an item drawn without a dot.
            int[] itemColors = {0, 0, TrendStyle.getMa1Color(context), TrendStyle.getMa2Color(context)};
            // The averages read "--" until enough entries exist, matching createBar leaving them
            // at 0.
            String[] itemTexts = {
                    context.getString(StringRes.market_stock_deal_vol_title, FormatUtils.formatMoneyUnit((double) bar.volume)),
                    "",
                    "5:" + (bar.count < 5 ? "--" : FormatUtils.formatMoneyUnit((double) bar.ma5)),
                    "10:" + (bar.count < 10 ? "--" : FormatUtils.formatMoneyUnit((double) bar.ma10))
            };

            paint.setTextSize(TrendStyle.getTitleTextSize(context));
            float centerY = 0;
            for (int i = 0; i < itemColors.length; i++) {
                if (itemColors[i] != 0) {
                    baseline += iconRadius;
                    paint.setColor(itemColors[i]);
                    // The dot is centred half the main/vice margin above y 0, in the band above
                    // this chart's area.
                    canvas.drawCircle(baseline, -callback.getMainViceMargin() / 2, iconRadius, paint);
                }
                final String text = itemTexts[i];
                paint.getTextBounds(text, 0, text.length(), tempRect);
                // The vertical text offset is computed once, from the first text's bounds, so all
                // items share one baseline.
                if (centerY == 0) {
                    centerY = (callback.getMainViceMargin() - tempRect.height() + 8) / 2;
                }
                if (itemColors[i] != 0) {
                    baseline += iconRadius + iconMargin;
                }
                paint.setColor(TrendStyle.getBaseTextColor(context));
                canvas.drawText(text, baseline, -centerY, paint);

                // The empty spacer item advances by a fixed 18 pixels instead of the item margin.
                if (i == 1) {
                    baseline += tempRect.width() + 18;
                } else {
                    baseline += tempRect.width() + margin;
                }
            }
        }
    }

    /**
     * Splits the width into three columns and draws only the two interior dividers. The loop's
     * first and last positions are the chart edges and are skipped.
     */
    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        float colWidth = width / 3.0f;

        paint.setColor(TrendStyle.getAxisLineColor(context));
        paint.setStrokeWidth(1.0f);

        float startX = 0;
        for (int j = 0; j < 3 + 1; j++) {
            startX = j * colWidth;
            if (j > 0 && j < 3) {
                canvas.drawLine(startX, 0, startX, height, paint);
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

    private void drawVolumeBars(Canvas canvas, Paint paint, float itemWidth, int height) {
        RectF rectF = new RectF();

        // getDayWidth is the gap left at the start of each slot; the bar fills the rest of
        // itemWidth.
        float margin = getDayWidth();
        float startX = 0.0f;
        float endX = itemWidth - margin;
        float lineWidth = (endX - startX) / 2;
        // The stroke is half the bar width, capped at 2 pixels.
        paint.setStrokeWidth(lineWidth < 2 ? lineWidth : 2);

        int startItem = getStartIndex();
        int endItem = getVisibleCount();

        for (int i = startItem; i < endItem; i++) {
            final Bar bar = bars.get(i);
            // Zero-volume bars draw nothing but still advance startX, so later bars keep their
            // slots.
            if (bar.volume > 0) {
                float bottomY = height;
                // Height is proportional to volume over maxVolume. For example, volume 250 with
                // maxVolume 1000 and height 200 gives a bar from y 150 to 200.
                float topY = bottomY - height * bar.volume / (float) maxVolume;
                // A filled fall-coloured bar is drawn when close exceeds previousClose, or when
                // they are equal and previousClose is below baseClose. Otherwise an outlined
                // rise-coloured bar is drawn, and the style is put back to FILL afterwards.
                if (bar.close > bar.previousClose || (bar.close == bar.previousClose && bar.previousClose < bar.baseClose)) {
                    paint.setColor(MarketDisplayUtil.getFallColor(context));
                    rectF.set(startX + margin, topY, startX + itemWidth, bottomY);
                    canvas.drawRect(rectF, paint);
                } else {
                    paint.setColor(MarketDisplayUtil.getRiseColor(context));
                    paint.setStyle(Paint.Style.STROKE);
                    rectF.set(startX + margin, topY, startX + itemWidth, bottomY);
                    canvas.drawRect(rectF, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }
            startX += itemWidth;
        }
    }

    private void drawMaLines(Canvas canvas, Paint paint, float itemWidth, int height) {
        final PointF ma5 = new PointF(), ma10 = new PointF();

        float margin = getDayWidth();
        // Points sit at the horizontal centre of the drawn bar, halfway between the gap and the
        // end of the slot.
        float startX = (itemWidth + margin) / 2;
        float endX = itemWidth - margin;
        // The stroke is the bar width, capped at 2 pixels.
        float lineWidth = endX;
        paint.setStrokeWidth(lineWidth < 2 ? lineWidth : 2);

        int startItem = getStartIndex();
        int endItem = getVisibleCount();

        for (int i = startItem; i < endItem; i++) {
            final Bar bar = bars.get(i);
            float ma5Y = height * bar.ma5 / (float) maxVolume;
            float ma10Y = height * bar.ma10 / (float) maxVolume;

            // Each segment joins the previous bar's point to this one, so the first visible bar
            // only records its point.
            if (i > startItem) {
                // A segment is drawn into a bar only when its count exceeds the period. For
                // example, the ma5 line first appears between the 5th and 6th entries.
                if (bar.count > 5) {
                    paint.setColor(TrendStyle.getMa1Color(context));
                    canvas.drawLine(ma5.x, ma5.y, startX, height - ma5Y, paint);
                }
                if (bar.count > 10) {
                    paint.setColor(TrendStyle.getMa2Color(context));
                    canvas.drawLine(ma10.x, ma10.y, startX, height - ma10Y, paint);
                }
            }

            ma5.set(startX, height - ma5Y);
            ma10.set(startX, height - ma10Y);
            startX += itemWidth;
        }
    }

    /**
     * Drawing data for one entry. The averages are stored as truncated longs and stay 0 below
     * their period.
     */
    private final class Bar {
        double close;

        double previousClose;

        double baseClose;

        int count;

        long volume;

        long ma5;

        long ma10;
    }
}
