/*
 * Computes the MACD indicator from a list of bars and draws it as a sub-chart panel with a
 * histogram and two lines. setPeriod builds the 12- and 26-period EMAs of the close, their
 * difference (DIFF), a 9-period EMA of that difference (DEA) and the histogram value, then calls
 * onRangeChanged to find the visible extremes. Those extremes, maxValue3 and minValue3, are shared
 * with formatValue, the axis labels and drawLines, which places value zero as the histogram
 * baseline. The legend, title and axis labels are each drawn only when the matching ChartBase flag
 * is set.
 */
package com.zalronor.securities.trade.stock.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.zalronor.securities.trade.stock.SharedRects;
import com.zalronor.securities.trade.util.NumberUtils;
import com.zalronor.securities.trade.util.StatUtils;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Index;

import java.util.ArrayList;
import java.util.List;

public class MacdChart extends ChartBase {

    /**
     * One entry per input bar, at the same index.
     */
    private final ArrayList<MacdValue> values = new ArrayList<>();

    /**
     * Highest and lowest of MACD, DIFF and DEA across the visible bars.
     */
    private double maxValue3;
    private double minValue3;

    public MacdChart(Context context, ChartCallback callback, int preClose) {
        super(context, callback, preClose);
    }

    @Override
    public void setPeriod(int period, List<com.velrodor.sdk.market.data.Index> data) {
        super.setPeriod(period, data);
        if (data != null) {
            values.clear();
            // Running EMA and DEA state that carries from one bar to the next.
            double ema12 = 0;
            double ema26 = 0;
            double dea = 0;
            for (int i = 0; i < data.size(); i++) {
                Index index = data.get(i);
                if (i == 0) {
                    // Both EMAs are seeded with the first close, so the first DIFF is 0.
                    ema26 = index.close;
                    ema12 = ema26;
                } else {
                    ema12 = StatUtils.calculateEma(index.close, 12, ema12);
                    ema26 = StatUtils.calculateEma(index.close, 26, ema26);
                }
                double dif = ema12 - ema26;
                // DEA starts from 0 and is updated every bar, including the first.
                dea = StatUtils.calculateEma(dif, 9, dea);
                // Example: DIFF 1.5 and DEA 1.0 give a histogram value of 2 * 0.5 = 1.0.
                double macd = 2 * (dif - dea);
                values.add(new MacdValue(macd, dif, dea));
            }
            onRangeChanged();
        }
    }

    @Override
    void onRangeChanged() {
        if (!values.isEmpty()) {
            // Starting from -Double.MAX_VALUE and Double.MAX_VALUE lets any visible value replace
            // the initial extremes.
            maxValue3 = -Double.MAX_VALUE;
            minValue3 = Double.MAX_VALUE;
            int start = getVisibleStart();
            int end = getVisibleEnd();
            for (int i = start; i < end; i++) {
                MacdValue value = values.get(i);
                maxValue3 = NumberUtils.max(maxValue3, value.macdValue, value.diffValue, value.deaValue);
                minValue3 = NumberUtils.min(minValue3, value.macdValue, value.diffValue, value.deaValue);
            }
        }
    }

    @Override
    int getDataCount() {
        return values.size();
    }

    @Override
    String formatValue(float y, int height) {
        // Maps a pixel y linearly, with y = 0 at maxValue3 and y = height at minValue3.
        return FormatUtils.formatDecimal(maxValue3 - (maxValue3 - minValue3) * y / height, callback.getPrecise());
    }

    @Override
    public void drawAuxiliary(Canvas canvas, Paint paint, int touchIndex, int height) {
        if (isShowMa()) {
            drawLegend(canvas, paint, touchIndex);
        }
        if(isShowRange()) {
            drawTitle(canvas, paint, touchIndex);
        }
        if (isShowMinMax()) {
            drawAxisLabels(canvas, paint, height);
        }
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int touchIndex, int height) {
        float width = indexToX(touchIndex);
        if(isShowVerticalGrid()) {
            drawGrid(canvas, paint, touchIndex, height);
        }
        drawLines(canvas, paint, width, height);
    }

    /**
     * Draws a dot and a formatted value for each of the three series, for the bar under
     * touchIndex, above the panel at negative y.
     */
    private void drawLegend(Canvas canvas, Paint paint, int touchIndex) {
        MacdValue item = getItemAtTouch(values, touchIndex);
        if (item != null) {
            int margin = ChartResources.getTitleItemMargin(context);
            int iconToText = ChartResources.getTitleIconGap(context);
            int iconSize = ChartResources.getTitleIconRadius(context);
            int xMargin = ChartResources.getTrendTextMargin(context);
            int[] colors = {ChartResources.getMacdColor(context), ChartResources.getDiffColor(context), ChartResources.getDeaColor(context)};
            String[] titles = {"MACD:" + FormatUtils.formatDecimal(item.macdValue, callback.getPrecise()),
                    "DIFF:" + FormatUtils.formatDecimal(item.diffValue, callback.getPrecise()),
                    "DEA:" + FormatUtils.formatDecimal(item.deaValue, callback.getPrecise())};
            int x = xMargin;
            float y = 0;
            paint.setTextSize(ChartResources.getTitleTextSize(context));
            for (int i = 0; i < colors.length; i++) {
                x += iconSize;
                paint.setColor(colors[i]);
                canvas.drawCircle(x, -callback.getMainViceMargin() / 2, iconSize, paint);
                String title = titles[i];
                paint.getTextBounds(title, 0, title.length(), SharedRects.sharedRect);
                if (y == 0) {
                    // The text offset is taken from the first title and reused for the others.
                    y = (callback.getMainViceMargin() - SharedRects.sharedRect.height()) / 2;
                }
                x += iconSize + iconToText;
                paint.setColor(ChartResources.getBaseTextColor(context));
                canvas.drawText(title, x, -y, paint);

                x += SharedRects.sharedRect.width() + margin;
            }
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int touchIndex, int height) {
        // Draws the two interior lines at one third and two thirds of the given width.
        float width = touchIndex / 3f;

        paint.setColor(ChartResources.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float x = i * width;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    private void drawTitle(Canvas canvas, Paint paint, int touchIndex) {
        String title = "MACD";
        paint.setTextSize(ChartResources.getTitleSmallTextSize(context));
        paint.setColor(ChartResources.getButtonNormalColor(context));
        paint.getTextBounds(title, 0, title.length(), SharedRects.sharedRect);
        int xMargin = ChartResources.getTrendTextMargin(context);
        // Centres the title within the given width, one margin plus one text height from the top.
        canvas.drawText(title, (touchIndex - SharedRects.sharedRect.width()) / 2,
                xMargin + SharedRects.sharedRect.height(), paint);
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getTitleSmallTextSize(context));
        paint.setColor(ChartResources.getBaseTextColor(context));
        paint.getTextBounds("0", 0, 1, SharedRects.sharedRect);
        int xMargin = ChartResources.getTrendTextMargin(context);
        // Puts the maximum label at the top and the minimum label at the bottom edge.
        canvas.drawText(FormatUtils.formatDecimal(maxValue3, callback.getPrecise()), xMargin,
                SharedRects.sharedRect.height() + xMargin, paint);

        canvas.drawText(FormatUtils.formatDecimal(minValue3, callback.getPrecise()), xMargin,
                height - xMargin, paint);
    }

    private void drawLines(Canvas canvas, Paint paint, float width, int height) {
        // A flat range gives a ratio of 0, so every value lands on the baseline instead of
        // dividing by zero.
        double ratio = maxValue3 == minValue3 ? 0 : height / (maxValue3 - minValue3);
        PointF point2 = new PointF();
        PointF point3 = new PointF();
        float y1;
        float y2;
        float y3;
        // baseline of the histogram bars
        float y1Start = (float) (maxValue3 * ratio);
        float x = (getBarWidth() + width) / 2;

        paint.setStrokeWidth(2);
        int start = getVisibleStart();
        int end = getVisibleEnd();
        for (int i = start; i < end; i++) {
            MacdValue value = values.get(i);
            y1 = (float) (value.macdValue * ratio);
            y2 = (float) (value.diffValue * ratio);
            y3 = (float) (value.deaValue * ratio);
            // Zero and negative bars both use the fall colour.
            if (value.macdValue > 0) {
                paint.setColor(com.zalronor.securities.trade.util.FormatUtils.getRiseColor(context));
            } else{
                paint.setColor(com.zalronor.securities.trade.util.FormatUtils.getFallColor(context));
            }
            // Each bar runs from the baseline to its value, upward for positive values and
            // downward for negative ones. A baseline below the panel is held at its bottom edge.
            canvas.drawLine(x, Math.min(y1Start, height), x, y1Start - y1, paint);

            // DIFF and DEA segments join the previous bar's point to this one, so the first
            // visible bar only records its points.
            if (i > start) {
                paint.setColor(ChartResources.getDiffColor(context));
                canvas.drawLine(point2.x, point2.y, x, y1Start - y2, paint);

                paint.setColor(ChartResources.getDeaColor(context));
                canvas.drawLine(point3.x, point3.y, x, y1Start - y3, paint);
            }

            point2.set(x, y1Start - y2);
            point3.set(x, y1Start - y3);

            // Advances one bar step; the first x is half of the bar width plus the step.
            x += width;
        }
    }

    /**
     * Holds the histogram, DIFF and DEA values for one bar.
     */
    private final class MacdValue {
        double macdValue;
        double diffValue;
        double deaValue;

        MacdValue(double macdValue, double diffValue, double deaValue) {
            this.macdValue = macdValue;
            this.diffValue = diffValue;
            this.deaValue = deaValue;
        }
    }
}
