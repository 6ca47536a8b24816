/*
 * Derives MACD, DIFF and DEA series from the close prices of a list of Index bars. It draws them
 * as a histogram around a zero line plus two polylines, with an optional legend, min/max labels
 * and vertical grid. setPeriod rebuilds all points and calls calcRange, whose visible max and min
 * fields then drive drawLines, drawAxisLabels and formatValue, so drawing depends on setPeriod
 * having run. Each point depends on the previous bar's averages, so points are built in bar order.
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

public class MacdView extends ChartBase {

    /**
     * One entry per Index given to setPeriod, in the same order.
     */
    private final ArrayList<MacdPoint> mPoints = new ArrayList<>();
    /**
     * Visible maximum and minimum over all three series, set by calcRange.
     */
    private double mMaxValue, mMinValue;

    public MacdView(Context context, ChartCallback callback, int instanceId) {
        super(context, callback, instanceId);
    }

    @Override
    public void setPeriod(int period, List<Index> values) {
        super.setPeriod(period, values);
        if(values != null) {
            mPoints.clear();
            // short2 is the current short average and short1 the previous one; long1 and dea1
            // carry the previous long average and DEA between iterations.
            double short1 = 0, short2 = 0, long1 = 0.0, dea1 = 0.0;
            for(int i = 0; i < values.size(); ++i) {
                Index index = values.get(i);
                if(i == 0) {
                    // Both averages are seeded with the first close, so DIFF is 0 on the first
                    // bar.
                    short1 = short2 = long1 = index.close;
                } else {
                    // Each new average takes the close, a period of 12 or 26, and the previous
                    // average.
                    short2 = MarketIndicators.exponentialMovingAverage(index.close, 12, short1);
                    long1 = MarketIndicators.exponentialMovingAverage(index.close, 26, long1);
                }
                double diff = short2 - long1;
                // dea1 starts at 0, so the first DEA is computed from DIFF 0 and a zero seed;
                // unlike the averages, DEA is computed on every bar, including the first.
                double dea = MarketIndicators.exponentialMovingAverage(diff, 9, dea1);
                // The histogram value is twice the gap between DIFF and DEA; DIFF 0.5 and DEA 0.3
                // give 0.4.
                double macd = 2.0 * (diff - dea);
                mPoints.add(new MacdPoint(macd, diff, dea));
                short1 = short2;
                dea1 = dea;
            }

            calcRange();
        }
    }

    @Override
    void calcRange() {
        if(!mPoints.isEmpty()) {
            // Seeded with the most negative double so that an all-negative window still produces
            // its real maximum.
            mMaxValue = -Double.MAX_VALUE;
            mMinValue = Double.MAX_VALUE;
            for(int i = getStartIndex(), e = getVisibleCount(); i < e; ++i) {
                MacdPoint macdPoint = mPoints.get(i);
                mMaxValue = DoubleUtil.maxOf(mMaxValue, macdPoint.macd, macdPoint.diff, macdPoint.dea);
                mMinValue = DoubleUtil.minOf(mMinValue, macdPoint.macd, macdPoint.diff, macdPoint.dea);
            }
        }
    }

    @Override
    int getDataCount() {
        return mPoints.size();
    }

    @Override
    String formatValue(float y, int height) {
        // Linear map from y = 0 at mMaxValue to y = height at mMinValue; max 2, min −2, height 200
        // and y 150 give −1.
        double value = mMaxValue - (mMaxValue - mMinValue) * y / height;
        return FormatUtils.formatDecimal(value, callback.getPrecise());
    }

    @Override
    public void drawLabels(Canvas canvas, Paint paint, int x, int baseline) {
        if(isShowMaLabels()) {
            drawLegend(canvas, paint, x);
        }
        if(isShowPriceLabels()) {
            drawAxisLabels(canvas, paint, baseline);
        }
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        float dayWidth = getPixelWidth(width);
        if(isShowVerticalGrid()) {
            drawGrid(canvas, paint, width, height);
        }
        drawLines(canvas, paint, dayWidth, height);
    }

    private void drawLegend(Canvas canvas, Paint paint, int x) {
        // Legend values come from the entry under horizontal position x; nothing is drawn when
        // there is none.
        MacdPoint point = getItemAt(mPoints, x);
        if(point != null) {
            final int itemMargin = TrendStyle.getTitleItemMargin(context);
            final int iconMargin = TrendStyle.getTitleIconMargin(context);
            final int iconRadius = TrendStyle.getTitleIconRadius(context);
            final int textMargin = TrendStyle.getTextMargin(context);

            int textX = textMargin;
            float textY = 0;
            int[] colors = {TrendStyle.getMacdColor(context), TrendStyle.getDiffColor(context), TrendStyle.getDeaColor(context)};
            // The DEA text carries no label prefix, only its formatted value.
            String[] texts = {"MACD:" + FormatUtils.formatDecimal(point.macd, callback.getPrecise()),
                    "DIFF:" + FormatUtils.formatDecimal(point.diff, callback.getPrecise()),
                    "" + FormatUtils.formatDecimal(point.dea, callback.getPrecise())};

            paint.setTextSize(TrendStyle.getTitleTextSize(context));

            for(int i = 0; i < colors.length; ++i) {
                textX += iconRadius;
                paint.setColor(colors[i]);
                // Each of the three items gets a colour icon, drawn at negative y halfway into the
                // margin band above the series.
                canvas.drawCircle(textX, -callback.getMainViceMargin() / 2, iconRadius, paint);

                String text = texts[i];
                paint.getTextBounds(text, 0, text.length(), TempRects.tempRect);
                // The baseline offset is taken once from the first item's text bounds and shared
                // by all three items.
                if(textY == 0.0f) {
                    textY = (callback.getMainViceMargin() - TempRects.tempRect.height()) / 2;
                }
                textX += iconRadius + iconMargin;
                paint.setColor(TrendStyle.getBaseTextColor(context));
                canvas.drawText(text, textX, -textY, paint);
                textX += TempRects.tempRect.width() + itemMargin;
            }
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        // Thirds of the width; only the two inner dividers are drawn.
        float sectionWidth = width / 3.0f;

        paint.setColor(TrendStyle.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for(int i = 0; i < 4; ++i) {
            float x = i * sectionWidth;
            if(i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int baseline) {
        paint.setTextSize(TrendStyle.getAxisTextSize(context));
        paint.setColor(TrendStyle.getBaseTextColor(context));
        // The height of "0" sets the top label's baseline; the bottom label sits textMargin above
        // baseline.
        paint.getTextBounds("0", 0, 1, TempRects.tempRect);
        final int textMargin = TrendStyle.getTextMargin(context);
        String maxText = FormatUtils.formatDecimal(mMaxValue, callback.getPrecise());
        String minText = FormatUtils.formatDecimal(mMinValue, callback.getPrecise());
        canvas.drawText(maxText, textMargin, textMargin + TempRects.tempRect.height(), paint);
        canvas.drawText(minText, textMargin, baseline - textMargin, paint);
    }

    private void drawLines(Canvas canvas, Paint paint, float dayWidth, int height) {
        double range = mMaxValue - mMinValue;
        // A flat range would divide by zero, so factor drops to 0 and every value maps to the zero
        // row.
        final double factor = range == 0 ? 0 : height / range;
        PointF diffPoint = new PointF();
        PointF deaPoint = new PointF();
        // zeroY is the row of value 0; max 2, min −2 and height 200 give factor 50 and zeroY 100,
        // so a value of 1 lands at 100 − 50 = 50.
        float zeroY = (float) (mMaxValue * factor);
        float x = (getDayWidth() + dayWidth) / 2;
        paint.setStrokeWidth(2);
        for(int i = getStartIndex(), e = getVisibleCount(); i < e; ++i) {
            MacdPoint macdPoint = mPoints.get(i);
            float macdY = (float) (macdPoint.macd * factor);
            float diffY = (float) (macdPoint.diff * factor);
            float deaY = (float) (macdPoint.dea * factor);
            // Positive bars use the rise colour; zero and negative bars use the fall colour.
            if(macdPoint.macd > 0.0) {
                paint.setColor(MarketDisplayUtil.getRiseColor(context));
            } else {
                paint.setColor(MarketDisplayUtil.getFallColor(context));
            }
            // Each bar runs from the zero row to the value's row. The start is clamped to height
            // because a window whose minimum is above zero puts zeroY below the area.
            canvas.drawLine(x, Math.min(zeroY, height), x, zeroY - macdY, paint);
            // DIFF and DEA segments join the previous entry's point, so the first visible entry
            // only records its points.
            if(i > getStartIndex()) {
                paint.setColor(TrendStyle.getDiffColor(context));
                canvas.drawLine(diffPoint.x, diffPoint.y, x, zeroY - diffY, paint);

                paint.setColor(TrendStyle.getDeaColor(context));
                canvas.drawLine(deaPoint.x, deaPoint.y, x, zeroY - deaY, paint);
            }
            diffPoint.set(x, zeroY - diffY);
            deaPoint.set(x, zeroY - deaY);
            x += dayWidth;
        }
    }

    /**
     * Holds the MACD histogram value, DIFF and DEA of one bar.
     */
    private final class MacdPoint {
        double macd;
        double diff;
        double dea;

        /*package*/ MacdPoint(double macd, double diff, double dea) {
            this.macd = macd;
            this.diff = diff;
            this.dea = dea;
        }
    }
}
