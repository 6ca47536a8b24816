/*
 * Computes three values for each entry of an index list, over windows of 6, 12 and 24. It draws
 * them as three coloured lines in a sub-chart, with a value legend, max/min axis labels and two
 * vertical grid lines. setPeriod rebuilds the point list and then calls calcRange, so the bounds
 * read by drawBiasLines, drawAxisLabels and formatValue are refreshed together with the points.
 * The draw methods only read the points and the bounds, so they can run any number of times
 * between data updates.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.zalronor.securities.market.TempRects;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.util.MarketIndicators;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Index;

import java.util.ArrayList;
import java.util.List;

/**
 * 相对强弱指标（周期 6、12、24）
 */
public class BiasChart extends ChartBase {

    /**
     * One point per entry of the list given to setPeriod, in the same order, so a position in
     * indexList is also a position in points.
     */
    private final ArrayList<BiasPoint> points = new ArrayList<>();

    /**
     * Largest and smallest of the three series over the range scanned by calcRange; they map to
     * the top and bottom pixel rows of the chart.
     */
    private double maxValue;
    private double minValue;

    public BiasChart(Context context, ChartCallback callback, int dayCount) {
        super(context, callback, dayCount);
    }

    @Override
    public void setPeriod(int period, List<Index> indexList) {
        super.setPeriod(period, indexList);

        // A null list leaves the previous points and range in place.
        if (indexList != null) {
            points.clear();
            double preClose = 0.0;
            // Running averages of gains and of absolute moves for each window, carried from one
            // close to the next and starting at zero, so the first blend has no history.
            double bias6PrePlus = 0.0, bias6PreMinus = 0.0;
            double bias12PrePlus = 0.0, bias12PreMinus = 0.0;
            double bias24PrePlus = 0.0, bias24PreMinus = 0.0;

            for (int i = 0; i < indexList.size(); i++) {
                Index index = indexList.get(i);
                // The first entry has no previous close, so all three values are fixed at 100 and
                // only its close is kept for the next step.
                if (i == 0) {
                    points.add(new BiasPoint(100.0, 100.0, 100.0));
                    preClose = index.close;
                } else {
                    // Close-to-close change; Math.max(number, 0) makes a fall count as 0 on the
                    // plus side, while its full size still goes into the absolute-move average.
                    final double number = index.close - preClose;

                    bias6PrePlus = MarketIndicators.blendAverage(Math.max(number, 0.0), 6, 1, bias6PrePlus);
                    bias6PreMinus = MarketIndicators.blendAverage(Math.abs(number), 6, 1, bias6PreMinus);

                    bias12PrePlus = MarketIndicators.blendAverage(Math.max(number, 0.0), 12, 1, bias12PrePlus);
                    bias12PreMinus = MarketIndicators.blendAverage(Math.abs(number), 12, 1, bias12PreMinus);

                    bias24PrePlus = MarketIndicators.blendAverage(Math.max(number, 0.0), 24, 1, bias24PrePlus);
                    bias24PreMinus = MarketIndicators.blendAverage(Math.abs(number), 24, 1, bias24PreMinus);

                    // Each value is 100 times averaged gains over averaged absolute moves, e.g.
                    // plus 0.3 and minus 0.5 give 60. A zero minus average means no movement yet,
                    // and it gives 100 instead of a division by zero.
                    final double bias6 = 100.0 * (bias6PreMinus == 0.0 ? 1.0 : bias6PrePlus / bias6PreMinus);
                    final double bias12 = 100.0 * (bias12PreMinus == 0.0 ? 1.0 : bias12PrePlus / bias12PreMinus);
                    final double bias24 = 100.0 * (bias24PreMinus == 0.0 ? 1.0 : bias24PrePlus / bias24PreMinus);

                    points.add(new BiasPoint(bias6, bias12, bias24));
                    preClose = index.close;
                }
            }
            // The range is refreshed right after the points, so the drawing code does not scale
            // new points with old bounds.
            calcRange();
        }
    }

    @Override
    void calcRange() {
        // With no points the old range is kept. Starting from the extreme doubles lets the first
        // point set both bounds; if the scanned range is empty they stay at those extremes.
        if (!points.isEmpty()) {
            maxValue = -Double.MAX_VALUE;
            minValue = Double.MAX_VALUE;

            // Scans from getStartIndex() up to, but not including, getVisibleCount(), and folds
            // all three series into one shared range.
            for (int i = getStartIndex(), size = getVisibleCount(); i < size; i++) {
                BiasPoint point = points.get(i);
                maxValue = DoubleUtil.maxOf(maxValue, point.bias6, point.bias12, point.bias24);
                minValue = DoubleUtil.minOf(minValue, point.bias6, point.bias12, point.bias24);
            }
        }
    }

    @Override
    int getDataCount() {
        return points.size();
    }

    @Override
    String formatValue(float y, int height) {
        // Maps a y pixel back to a value: y=0 gives maxValue and y=height gives minValue. With max
        // 80, min 20, height 200 and y 50, the result is 80 − 60×50/200 = 65.
        return FormatUtils.formatDecimal(maxValue - (maxValue - minValue) * y / height, callback.getPrecise());
    }

    @Override
    public void drawLabels(Canvas canvas, Paint paint, int width, int height) {
        if (isShowMaLabels()) {
            drawLegend(canvas, paint, width);
        }

        if (isShowPriceLabels()) {
            drawAxisLabels(canvas, paint, height);
        }
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        float pixelWidth = getPixelWidth(width);

        if (isShowVerticalGrid()) {
            drawGrid(canvas, paint, width, height);
        }

        // The lines are drawn after the grid, so they sit on top of it.
        drawBiasLines(canvas, paint, pixelWidth, height);
    }

    private void drawLegend(Canvas canvas, Paint paint, int x) {
        // The legend shows the point under the given x position; nothing is drawn when getItemAt
        // finds none.
        BiasPoint point = getItemAt(points, x);
        if (point == null) {
            return;
        }

        final int titleItemGap = TrendStyle.getTitleItemMargin(context);
        final int titleIconGap = TrendStyle.getTitleIconMargin(context);
        final int titleIconRadius = TrendStyle.getTitleIconRadius(context);

        int xPos = TrendStyle.getTextMargin(context);
        // The first slot is transparent with empty text, so it draws no circle and only adds
        // titleItemGap. The other three pair the colours used by drawBiasLines with each value
        // formatted to the callback's precision.
        final int[] titleColors = new int[] {
                Color.TRANSPARENT,
                TrendStyle.getMa1Color(context),
                TrendStyle.getMa2Color(context),
                TrendStyle.getMa3Color(context)
        };
        final String[] titleTexts = new String[] {
                "",
                "" + FormatUtils.formatDecimal(point.bias6, callback.getPrecise()),
                "" + FormatUtils.formatDecimal(point.bias12, callback.getPrecise()),
                "" + FormatUtils.formatDecimal(point.bias24, callback.getPrecise())
        };
        paint.setTextSize(TrendStyle.getTitleTextSize(context));
        float baseY = 0;
        for (int i = 0, len = titleColors.length; i < len; i++) {
            if (titleColors[i] != Color.TRANSPARENT) {
                xPos += titleIconRadius;
                paint.setColor(titleColors[i]);
                // Circles and text are drawn at negative y, in the margin above the chart origin
                // that getMainViceMargin sizes.
                canvas.drawCircle(xPos, -callback.getMainViceMargin() / 2, titleIconRadius, paint);
            }

            String text = titleTexts[i];
            paint.getTextBounds(text, 0, text.length(), TempRects.tempRect);
            // baseY is set from the first measured text and then reused, so all entries share one
            // baseline; it is recomputed only while it is still zero.
            if (baseY == 0) {
                baseY = (callback.getMainViceMargin() - TempRects.tempRect.height() + 8) / 2;
            }
            if (titleColors[i] != Color.TRANSPARENT) {
                xPos += titleIconRadius + titleIconGap;
            }
            paint.setColor(TrendStyle.getBaseTextColor(context));
            canvas.drawText(text, xPos, -baseY, paint);
            // Moves past this text's measured width plus the item gap, so entries run left to
            // right without overlapping.
            xPos += TempRects.tempRect.width() + titleItemGap;
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        // Splits the width into thirds and draws only at i=1 and i=2, giving two inner lines; for
        // width 300 they fall at 100 and 200, and the edges stay bare.
        final float lineGap = width / 3f;

        float xPos;
        paint.setColor(TrendStyle.getAxisLineColor(context));
        paint.setStrokeWidth(1f);
        for (int i = 0; i < 4; i++) {
            xPos = i * lineGap;
            if (i > 0 && i < 3) {
                canvas.drawLine(xPos, 0, xPos, height, paint);
            }
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(TrendStyle.getAxisTextSize(context));
        paint.setColor(TrendStyle.getBaseTextColor(context));

        // The height of "0" places the max label just below the top inset, while the min label
        // sits textMargin above the bottom.
        final String baseText = "0";
        paint.getTextBounds(baseText, 0, baseText.length(), TempRects.tempRect);

        final int textMargin = TrendStyle.getTextMargin(context);
        int baseXPos = textMargin;
        canvas.drawText(FormatUtils.formatDecimal(maxValue, callback.getPrecise()), baseXPos, baseXPos + TempRects.tempRect.height(), paint);
        canvas.drawText(FormatUtils.formatDecimal(minValue, callback.getPrecise()), baseXPos, height - baseXPos, paint);
    }

    private void drawBiasLines(Canvas canvas, Paint paint, float width, int height) {
        // Pixels per unit of value; it is zero when the range is flat, which puts every line at
        // y=0 instead of dividing by zero. With max 80, min 20 and height 120 the step is 2, so a
        // value of 50 lands at y=60.
        final double valueStep = maxValue == minValue ? 0 : height / (maxValue - minValue);
        final PointF prePoint1 = new PointF();
        final PointF prePoint2 = new PointF();
        final PointF prePoint3 = new PointF();
        // The first x is (getDayWidth() + width) / 2, and each later point moves right by one
        // pixel width.
        float nowX = (getDayWidth() + width) / 2;
        paint.setStrokeWidth(2f);

        final int start = getStartIndex();
        for (int i = start, size = getVisibleCount(); i < size; i++) {
            final BiasPoint point = points.get(i);
            final float y1 = (float) ((maxValue - point.bias6) * valueStep);
            final float y2 = (float) ((maxValue - point.bias12) * valueStep);
            final float y3 = (float) ((maxValue - point.bias24) * valueStep);

            // The first visible point only seeds the previous positions, so segments start from
            // the second point.
            if (i > start) {
                paint.setColor(TrendStyle.getMa1Color(context));
                canvas.drawLine(prePoint1.x, prePoint1.y, nowX, y1, paint);

                paint.setColor(TrendStyle.getMa2Color(context));
                canvas.drawLine(prePoint2.x, prePoint2.y, nowX, y2, paint);

                paint.setColor(TrendStyle.getMa3Color(context));
                canvas.drawLine(prePoint3.x, prePoint3.y, nowX, y3, paint);
            }
            prePoint1.set(nowX, y1);
            prePoint2.set(nowX, y2);
            prePoint3.set(nowX, y3);

            nowX += width;
        }
    }

    /**
     * The three values computed for one entry, written once in the constructor.
     */
    private final class BiasPoint {

        double bias6;
        double bias12;
        double bias24;

        BiasPoint(double b6, double b12, double b24) {
            bias6 = b6;
            bias12 = b12;
            bias24 = b24;
        }
    }
}
