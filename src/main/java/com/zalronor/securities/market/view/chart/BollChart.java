/*
 * Computes 20-bar Bollinger bands from a list of Index bars and draws them as three lines over
 * OHLC bars, with a title row and min/max price labels. setPeriod turns the bars into BollPoint
 * entries and then calls calcRange, which sets maxPrice and minPrice over the visible slice.
 * drawSeries and drawLabels read those bounds to map prices to y, so setPeriod has to run before
 * drawing. The visible slice runs from getStartIndex up to getVisibleCount of ChartBase.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.zalronor.securities.market.TempRects;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketIndicators;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Index;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标BOLL
 */
public class BollChart extends ChartBase {

    /**
     * Holds one entry per input bar in the same order; it is rebuilt from scratch on each
     * setPeriod call with non-null data.
     */
    private final ArrayList<BollPoint> points = new ArrayList<>();

    public BollChart(Context context, ChartCallback callback, int size) {
        super(context, callback, size);
    }

    @Override
    public void setPeriod(int period, List<Index> dataList) {
        super.setPeriod(period, dataList);
        if (dataList != null) {
            points.clear();
            // Closes grow by one per bar, so at bar i the list holds i + 1 closes and the 20-bar
            // window ends at i.
            ArrayList<Double> closes = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                Index data = dataList.get(i);
                closes.add(data.close);
                BollPoint point = new BollPoint();
                point.count = closes.size();
                point.high = data.high;
                point.low = data.low;
                point.open = data.open;
                point.close = data.close;
                // The first 19 bars leave mid, upper and lower at 0.0, and count is what marks
                // them as unset. Example: mid 10.00 with a standard deviation of 0.25 gives upper
                // 10.50 and lower 9.50.
                if (point.count >= 20) {
                    point.mid = MarketIndicators.movingAverage(closes, i, 20);
                    double stdDev = MarketIndicators.standardDeviation(closes, point.mid, i, 20);
                    point.upper = point.mid + stdDev * 2;
                    point.lower = point.mid - stdDev * 2;
                }
                points.add(point);
            }
            calcRange();
        }
    }

    @Override
    void calcRange() {
        // With no points the previous bounds are kept.
        if (points.isEmpty()) {
            return;
        }

        // Starting from the opposite extremes lets the first visible bar set both bounds.
        maxPrice = -Double.MAX_VALUE;
        minPrice = Double.MAX_VALUE;

        final int start = getStartIndex();
        final int end = getVisibleCount();
        for (int i = start; i < end; i++) {
            BollPoint point = points.get(i);
            maxPrice = Math.max(maxPrice, point.high);
            minPrice = Math.min(minPrice, point.low);
            // Band values are folded in only once they are defined, so the 0.0 placeholders of
            // early bars cannot drag minPrice down to zero.
            if (point.count >= 20) {
                maxPrice = DoubleUtil.maxOf(maxPrice, point.mid, point.upper, point.lower);
                minPrice = DoubleUtil.minOf(minPrice, point.mid, point.upper, point.lower);
            }
        }
    }

    @Override
    int getDataCount() {
        return points.size();
    }

    @Override
    String formatValue(float y, int height) {
        // Maps a y pixel linearly from maxPrice at the top to minPrice at height. Example: max 12,
        // min 10, height 200 and y 50 give 12 - 2 * 50 / 200 = 11.5.
        final double range = maxPrice - minPrice;
        final double value = maxPrice - range * y / height;
        return FormatUtils.formatDecimal(value, callback.getPrecise());
    }

    @Override
    public void drawLabels(Canvas canvas, Paint paint, int width, int height) {
        if(isShowMaLabels()) {
            drawTitle(canvas, paint, width);
        }
        if(isShowPriceLabels()) {
            drawPriceAxis(canvas, paint, height);
        }
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        final float pixels = getPixelWidth(width);
        if(isShowVerticalGrid()) {
            drawGrid(canvas, paint, width, height);
        }
        drawBollBands(canvas, paint, pixels, height);
    }

    private void drawTitle(Canvas canvas, Paint paint, int width) {
        BollPoint point = getItemAt(points, width);
        // With no point from getItemAt the title row is skipped.
        if (point == null) {
            return;
        }

        final int itemMargin = TrendStyle.getTitleItemMargin(context);
        final int iconMargin = TrendStyle.getTitleIconMargin(context);
        final int iconRadius = TrendStyle.getTitleIconRadius(context);
        int x = TrendStyle.getTextMargin(context);
        // A color of 0 means no icon, so the "BOLL(20)" caption gets none, while mid, upper and
        // lower get the same three MA colors as their lines.
        final int[] colors = new int[] {
                0,
                TrendStyle.getMa1Color(context),
                TrendStyle.getMa2Color(context),
                TrendStyle.getMa3Color(context)
        };

        final String[] texts = new String[] {
                "BOLL(20)",
                "BOLL:" + (point.count < 20 ? "--" : FormatUtils.formatDecimal(point.mid, callback.getPrecise())),
                "" + (point.count < 20 ? "--" : FormatUtils.formatDecimal(point.upper, callback.getPrecise())),
                "" + (point.count < 20 ? "--" : FormatUtils.formatDecimal(point.lower, callback.getPrecise()))
        };
        // Only outside full screen, a lower-band text longer than 11 characters switches every
        // title text to the small size.
        boolean shouldSmallText = false;
        if(!callback.isFullScreen()) {
            if (texts[texts.length - 1].length() > 11) {
                shouldSmallText = true;
            }
        }
        float baseY = 0;
        if(shouldSmallText) {
            paint.setTextSize(TrendStyle.getTitleSmallTextSize(context));
        } else {
            paint.setTextSize(TrendStyle.getTitleTextSize(context));
        }
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] != 0) {
                x += iconRadius;
                paint.setColor(colors[i]);
                // Icons and text sit at negative y, above the canvas origin, in the margin between
                // the main and vice charts; each circle is centred at half that margin.
                canvas.drawCircle(x, -callback.getMainViceMargin() / 2, iconRadius, paint);
            }
            String text = texts[i];
            paint.getTextBounds(text, 0, text.length(), TempRects.tempRect);
            // baseY is measured from the first text only and reused for the whole row. Example: a
            // margin of 40 and a text height of 20 give (40 - 20 + 8) / 2 = 14, a baseline at y =
            // -14.
            if (baseY == 0) {
                baseY = (callback.getMainViceMargin() - TempRects.tempRect.height() + 8) / 2;
            }
            if (colors[i] != 0) {
                x += iconRadius + iconMargin;
            }
            paint.setColor(TrendStyle.getBaseTextColor(context));
            canvas.drawText(text, x, -baseY, paint);
            // For an entry with an icon, x has already moved iconRadius to the circle centre and
            // then iconRadius + iconMargin past it; here it moves past the text and the item gap.
            x += TempRects.tempRect.width() + itemMargin;
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        // Splitting the width into thirds and drawing only i = 1 and 2 gives two inner vertical
        // lines and none at the edges.
        final float dx = width / 3.0f;
        paint.setColor(TrendStyle.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float x = i * dx;
            if(i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    private void drawPriceAxis(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(TrendStyle.getAxisTextSize(context));
        paint.setColor(TrendStyle.getBaseTextColor(context));
        // The height of "0" sets the top label's baseline so its text sits textMargin below the
        // top; the bottom label's baseline sits textMargin above height.
        paint.getTextBounds("0", 0, 1, TempRects.tempRect);
        final int textMargin = TrendStyle.getTextMargin(context);
        final float x = textMargin;
        canvas.drawText(FormatUtils.formatDecimal(maxPrice, callback.getPrecise()), x, TempRects.tempRect.height() + textMargin, paint);
        canvas.drawText(FormatUtils.formatDecimal(minPrice, callback.getPrecise()), x, height - textMargin, paint);
    }
    
    private void drawBollBands(Canvas canvas, Paint paint, float pixels, int height) {
        // This factor turns a price distance below maxPrice into a y offset, used as (maxPrice -
        // price) * pixelsOfValue for every value drawn.
        final double pixelsOfValue = pixelToValue(height);
        
        PointF ptAvgPrice = new PointF();
        PointF ptUpper = new PointF();
        PointF ptLower = new PointF();
        final float dayWidth = getDayWidth();
        float startX = 0;
        // Each slot is pixels wide, and the bar lies between dayWidth and pixels with dayOffset at
        // their midpoint. Example: pixels 10 and dayWidth 2 put the high-low line at 6, the open
        // tick from 2 to 6 and the close tick from 6 to 10.
        final float dayOffset = (pixels + dayWidth) / 2;
        paint.setStrokeWidth(2);
        final int start = getStartIndex();
        final int end = getVisibleCount();
        for (int i = start; i < end; i++) {
            BollPoint point = points.get(i);

            final float ptOpenPrice = (float) ((maxPrice - point.open) * pixelsOfValue);
            final float ptClosePrice = (float) ((maxPrice - point.close) * pixelsOfValue);
            final float ptHighPrice = (float) ((maxPrice - point.high) * pixelsOfValue);
            final float ptLowPrice = (float) ((maxPrice - point.low) * pixelsOfValue);

            paint.setColor(MarketDisplayUtil.colorForChange(context, point.close, point.open));
            canvas.drawLine(startX + dayOffset, ptHighPrice, startX + dayOffset, ptLowPrice, paint);
            canvas.drawLine(startX + dayWidth, ptOpenPrice, startX + dayOffset, ptOpenPrice, paint);
            canvas.drawLine(startX + dayOffset, ptClosePrice, startX + pixels, ptClosePrice, paint);

            final float ptAvgPrice2 = (float) ((maxPrice - point.mid) * pixelsOfValue);
            final float ptUpper2 = (float) ((maxPrice - point.upper) * pixelsOfValue);
            final float ptLower2 = (float) ((maxPrice - point.lower) * pixelsOfValue);

            // Band segments join the previous bar's stored point to this bar. None is drawn for
            // the first visible bar, and only bars with count above 20 draw one.
            if (i > start && point.count > 20) {
                paint.setColor(TrendStyle.getMa1Color(context));
                canvas.drawLine(ptAvgPrice.x, ptAvgPrice.y, startX + dayOffset, ptAvgPrice2, paint);
                paint.setColor(TrendStyle.getMa2Color(context));
                canvas.drawLine(ptUpper.x, ptUpper.y, startX + dayOffset, ptUpper2, paint);
                paint.setColor(TrendStyle.getMa3Color(context));
                canvas.drawLine(ptLower.x, ptLower.y, startX + dayOffset, ptLower2, paint);
            }

            // The stored points are updated for every bar, whether or not it drew a segment, so
            // the next segment always starts at the bar just before it.
            ptAvgPrice.set(startX + dayOffset, ptAvgPrice2);
            ptUpper.set(startX + dayOffset, ptUpper2);
            ptLower.set(startX + dayOffset, ptLower2);
            startX += pixels;
        }
    }

    /**
     * Record for one bar. count is the number of closes up to and including this bar, and mid,
     * upper and lower are meaningful only when count is at least 20.
     */
    private final class BollPoint {
        double high;
        double low;
        double open;
        double close;
        int count;
        double mid;
        double upper;
        double lower;
    }
}
