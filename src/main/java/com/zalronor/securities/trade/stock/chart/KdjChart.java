/*
 * Computes the KDJ stochastic indicator from a list of bars and draws it as a sub-chart panel.
 * setPeriod rebuilds one K, D and J value per bar and then calls onRangeChanged, which finds the
 * visible minimum and maximum that every drawing and formatting method uses for vertical scaling.
 * drawAuxiliary draws the legend, title and axis labels, each behind its own ChartBase flag, and
 * drawMain draws the optional grid and the three lines. Both draw methods read maxValue2 and
 * minValue2, so they rely on onRangeChanged having run for the current data and viewport.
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

public class KdjChart extends ChartBase {

    /**
     * One entry per input bar, at the same index, so visible indices from ChartBase address it
     * directly.
     */
    private final ArrayList<KdjValue> values = new ArrayList<>();

    /**
     * Highest and lowest of K, D and J across the visible bars, set by onRangeChanged.
     */
    private double maxValue2;
    private double minValue2;

    public KdjChart(Context context, ChartCallback callback, int preClose) {
        super(context, callback, preClose);
    }

    @Override
    public void setPeriod(int period, List<com.velrodor.sdk.market.data.Index> data) {
        super.setPeriod(period, data);
        // A null list leaves the previous values and range in place.
        if (data != null) {
            values.clear();
            // Running D and K values that carry from one bar to the next; both start at zero.
            double stochastics = 0;
            double kValue = 0;
            for (int i = 0; i < data.size(); i++) {
                Index index = data.get(i);
                if (i == 0) {
                    // The first bar has no earlier bar to smooth from, so it is stored as all
                    // zeros.
                    values.add(new KdjValue(0, 0, 0));
                } else {
                    // lowest low / highest high over the last 9 bars
                    int start = Math.max(i + 1 - 9, 0);

                    double min = Double.MAX_VALUE;
                    double max = Double.MIN_VALUE;
                    for (int j = start; j <= i; j++) {
                        Index index1 = data.get(j);
                        min = Math.min(min, index1.low);
                        max = Math.max(max, index1.high);
                    }

                    // RSV places the close within the window's low–high range. Example: low 10,
                    // high 20, close 15 gives (15 - 10) / 10 * 100 = 50. A flat window, where min
                    // equals max, gives 0 instead of dividing by zero.
                    double rsv = min != max ? ((index.close - min) / (max - min) * 100) : 0;
                    // K is updated from the new RSV and the previous K through
                    // StatUtils.weightedAverage with arguments 3 and 1. D is then updated from the
                    // new K in the same way.
                    kValue = StatUtils.weightedAverage(rsv, 3, 1, kValue);
                    stochastics = StatUtils.weightedAverage(kValue, 3, 1, stochastics);
                    // Example: K = 60 and D = 50 give J = 180 - 100 = 80.
                    double jValue = 3 * kValue - 2 * stochastics;
                    values.add(new KdjValue(kValue, stochastics, jValue));
                }
            }
            // Recomputes the visible range so that it matches the rebuilt values.
            onRangeChanged();
        }
    }

    @Override
    void onRangeChanged() {
        // Scans only the visible index range [start, end) and takes the extremes over all three
        // series together.
        if (!values.isEmpty()) {
            maxValue2 = Double.MIN_VALUE;
            minValue2 = Double.MAX_VALUE;
            int start = getVisibleStart();
            int end = getVisibleEnd();
            for (int i = start; i < end; i++) {
                KdjValue value = values.get(i);
                maxValue2 = NumberUtils.max(maxValue2, value.kValue, value.dValue, value.jValue);
                minValue2 = NumberUtils.min(minValue2, value.kValue, value.dValue, value.jValue);
            }
        }
    }

    @Override
    int getDataCount() {
        return values.size();
    }

    @Override
    String formatValue(float y, int height) {
        // Maps a pixel y linearly onto the value range, where y = 0 is maxValue2 and y = height is
        // minValue2. Example: max 100, min 0, height 200 and y = 50 give 100 - 100 * 50 / 200 =
        // 75.
        return FormatUtils.formatDecimal(maxValue2 - (maxValue2 - minValue2) * y / height, callback.getPrecise());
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
        // The result of indexToX is used as the horizontal step between consecutive bars in
        // drawLines.
        float width = indexToX(touchIndex);
        if(isShowVerticalGrid()) {
            drawGrid(canvas, paint, touchIndex, height);
        }
        drawLines(canvas, paint, width, height);
    }

    /**
     * Draws the legend for the bar under touchIndex, or nothing when getItemAtTouch returns null.
     * It is drawn at negative y, inside the margin above the panel.
     */
    private void drawLegend(Canvas canvas, Paint paint, int touchIndex) {
        KdjValue item = getItemAtTouch(values, touchIndex);
        if (item != null) {
            int margin = ChartResources.getTitleItemMargin(context);
            int iconToText = ChartResources.getTitleIconGap(context);
            int iconSize = ChartResources.getTitleIconRadius(context);
            int xMargin = ChartResources.getTrendTextMargin(context);
            // The zero colour on the first entry marks the plain "KDJ(9,3,3)" label, which gets no
            // dot and no icon spacing.
            int[] colors = {0, ChartResources.getMa1Color(context), ChartResources.getMa2Color(context), ChartResources.getMa3Color(context)};
            String[] titles = {"KDJ(9,3,3)", "K:" + FormatUtils.formatDecimal(item.kValue, callback.getPrecise()),
                    "D:" + FormatUtils.formatDecimal(item.dValue, callback.getPrecise()),
                    "J:" + FormatUtils.formatDecimal(item.jValue, callback.getPrecise())};
            int x = xMargin;
            float y = 0;
            paint.setTextSize(ChartResources.getTitleTextSize(context));
            for (int i = 0; i < colors.length; i++) {
                if (colors[i] != 0) {
                    x += iconSize;
                    paint.setColor(colors[i]);
                    canvas.drawCircle(x, -callback.getMainViceMargin() / 2, iconSize, paint);
                }
                String title = titles[i];
                // SharedRects.sharedRect is shared scratch space, so it is read right after each
                // getTextBounds call.
                paint.getTextBounds(title, 0, title.length(), SharedRects.sharedRect);
                // The vertical text offset is computed once, from the first title's bounds, and
                // reused for every item.
                if (y == 0) {
                    y = (callback.getMainViceMargin() - SharedRects.sharedRect.height() + 8) / 2;
                }
                if (colors[i] != 0) {
                    x += iconSize + iconToText;
                }
                paint.setColor(ChartResources.getBaseTextColor(context));
                canvas.drawText(title, x, -y, paint);

                // Advances past the measured text so that the next dot or label starts after this
                // one.
                x += SharedRects.sharedRect.width() + margin;
            }
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int touchIndex, int height) {
        // Splits the width into thirds and draws only the two inner lines. Example: 300 gives
        // lines at x = 100 and x = 200.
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
        String title = "KDJ";
        paint.setTextSize(ChartResources.getTitleSmallTextSize(context));
        paint.setColor(ChartResources.getButtonNormalColor(context));
        paint.getTextBounds(title, 0, title.length(), SharedRects.sharedRect);
        int xMargin = ChartResources.getTrendTextMargin(context);
        // Centres the title horizontally within the given width and places its baseline one margin
        // plus one text height below the top.
        canvas.drawText(title, (touchIndex - SharedRects.sharedRect.width()) / 2,
                xMargin + SharedRects.sharedRect.height(), paint);
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getTitleSmallTextSize(context));
        paint.setColor(ChartResources.getBaseTextColor(context));
        // Measures "0" only to get a text height for placing the top label's baseline.
        paint.getTextBounds("0", 0, 1, SharedRects.sharedRect);
        int xMargin = ChartResources.getTrendTextMargin(context);
        canvas.drawText(FormatUtils.formatDecimal(maxValue2, callback.getPrecise()), xMargin,
                SharedRects.sharedRect.height() + xMargin, paint);

        canvas.drawText(FormatUtils.formatDecimal(minValue2, callback.getPrecise()), xMargin,
                height - xMargin, paint);
    }

    private void drawLines(Canvas canvas, Paint paint, float width, int height) {
        // Pixels per value unit, so that maxValue2 maps to y = 0 and minValue2 maps to y = height.
        double ratio = height / (maxValue2 - minValue2);
        PointF point1 = new PointF();
        PointF point2 = new PointF();
        PointF point3 = new PointF();
        float y1;
        float y2;
        float y3;
        // The first point sits at half of the bar width plus the step, and each later bar moves
        // one step to the right.
        float x = (getBarWidth() + width) / 2;

        paint.setStrokeWidth(2);
        int start = getVisibleStart();
        int end = getVisibleEnd();
        for (int i = start; i < end; i++) {
            KdjValue value = values.get(i);
            y1 = (float) ((maxValue2 - value.kValue) * ratio);
            y2 = (float) ((maxValue2 - value.dValue) * ratio);
            y3 = (float) ((maxValue2 - value.jValue) * ratio);

            // Each segment joins the previous bar's point to this one, so the first visible bar
            // only records its points.
            if (i > start) {
                paint.setColor(ChartResources.getMa1Color(context));
                canvas.drawLine(point1.x, point1.y, x, y1, paint);

                paint.setColor(ChartResources.getMa2Color(context));
                canvas.drawLine(point2.x, point2.y, x, y2, paint);

                paint.setColor(ChartResources.getMa3Color(context));
                canvas.drawLine(point3.x, point3.y, x, y3, paint);
            }

            point1.set(x, y1);
            point2.set(x, y2);
            point3.set(x, y3);

            x += width;
        }
    }

    /**
     * Holds the K, D and J values for one bar.
     */
    private final class KdjValue {
        double kValue;
        double dValue;
        double jValue;

        KdjValue(double kValue, double dValue, double jValue) {
            this.kValue = kValue;
            this.dValue = dValue;
            this.jValue = jValue;
        }
    }
}
