/*
 * Computes three relative-strength series over 6, 12 and 24 bars from the bars' closing prices and
 * draws them as lines in a sub-panel, with an optional legend, centred label, max/min scale and
 * grid. setPeriod rebuilds the points and then calls onRangeChanged, which scans the visible slice
 * for the highest and lowest of the three values. formatValue, drawScale and drawLines all scale
 * by those two bounds, so they reflect the most recent range scan. The visible slice, bar width
 * and display flags come from ChartBase.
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

/**
 * <b>功能：</b>大盘指标中的RSI指标<br>
 */
public class RsiRenderer extends ChartBase {

    /**
     * Holds one RsiValues per input bar, in the same order, so an index into the bar list is also
     * an index here.
     */
    private final ArrayList<RsiValues> points = new ArrayList<>();

    /**
     * Highest and lowest of rsi1, rsi2 and rsi3 across the visible bars, set by onRangeChanged;
     * drawLines maps them to the top and bottom of the panel.
     */
    private double maxValue4;
    private double minValue4;

    /**
     * 构建一个图形绘制引擎
     *
     * @param context    Context对象
     * @param callback   图形与界面间的交互接口
     * @param dataPeriod 绘制RSI指标的数据周期
     */
    public RsiRenderer(Context context, ChartCallback callback, int dataPeriod) {
        super(context, callback, dataPeriod);
    }

    /**
     * 设置K线数据
     *
     * @param period K线类型
     * @param datas K线数据
     */
    @Override
    public void setPeriod(int period, List<Index> datas) {
        super.setPeriod(period, datas);
        // A null list leaves the previous points and bounds untouched. An empty list clears the
        // points, but onRangeChanged then skips its scan, so the old bounds remain.
        if (datas != null) {
            points.clear();
            Index data;
            double preNow = 0;
            double weightedAverage6 = 0;
            double weightedAverage6Abs = 0;
            double weightedAverage12 = 0;
            double weightedAverage12Abs = 0;
            double weightedAverage24 = 0;
            double weightedAverage24Abs = 0;
            for (int i = 0; i < datas.size(); i++) {
                data = datas.get(i);
                // The first bar has no previous close, so it gets a fixed 100 on all three lines
                // and only seeds preNow.
                if (i == 0) {
                    points.add(new RsiValues(100, 100, 100));
                    preNow = data.close;
                } else {
                    // add is the change in close: max keeps only rises, while Math.abs keeps both
                    // rises and falls. For closes of 10 then 11, add is 1, and both averages of
                    // each pair get the same input and the same prior value of 0, so every ratio
                    // is 1 and all three lines read 100.
                    double add = data.close - preNow;
                    double max = Math.max(add, 0);
                    // Each call takes the period, a weight of 1 and its own previous result, so
                    // each of the six running values must be fed back exactly once per bar to stay
                    // in step.
                    weightedAverage6 = StatUtils.weightedAverage(max, 6, 1, weightedAverage6);
                    weightedAverage6Abs = StatUtils.weightedAverage(Math.abs(add), 6, 1, weightedAverage6Abs);
                    weightedAverage12 = StatUtils.weightedAverage(max, 12, 1, weightedAverage12);
                    weightedAverage12Abs = StatUtils.weightedAverage(Math.abs(add), 12, 1, weightedAverage12Abs);
                    weightedAverage24 = StatUtils.weightedAverage(max, 24, 1, weightedAverage24);
                    weightedAverage24Abs = StatUtils.weightedAverage(Math.abs(add), 24, 1, weightedAverage24Abs);
                    // The value is 100 times averaged rises over averaged absolute moves; when the
                    // absolute average is 0, the line is set to 100 instead of dividing by zero.
                    double rsi1 = 100 * (weightedAverage6Abs == 0 ? 1 : weightedAverage6 / weightedAverage6Abs);
                    double rsi2 = 100 * (weightedAverage12Abs == 0 ? 1 : weightedAverage12 / weightedAverage12Abs);
                    double rsi3 = 100 * (weightedAverage24Abs == 0 ? 1 : weightedAverage24 / weightedAverage24Abs);
                    points.add(new RsiValues(rsi1, rsi2, rsi3));
                    preNow = data.close;
                }
            }
            onRangeChanged();
        }
    }

    @Override
    void onRangeChanged() {
        // Max starts at Double.MIN_VALUE, the smallest positive double, and min starts at
        // Double.MAX_VALUE, so the first visible point replaces both. The loop covers
        // getVisibleStart up to, but not including, getVisibleEnd.
        if (!points.isEmpty()) {
            maxValue4 = Double.MIN_VALUE;
            minValue4 = Double.MAX_VALUE;
            int minIndex = getVisibleStart();
            int maxIndex = getVisibleEnd();
            RsiValues dataPoint;
            for (int i = minIndex; i < maxIndex; i++) {
                dataPoint = points.get(i);
                maxValue4 = NumberUtils.max(maxValue4, dataPoint.rsi1, dataPoint.rsi2, dataPoint.rsi3);
                minValue4 = NumberUtils.min(minValue4, dataPoint.rsi1, dataPoint.rsi2, dataPoint.rsi3);
            }
        }
    }

    @Override
    int getDataCount() {
        return points.size();
    }

    @Override
    String formatValue(float position, int option) {
        // Maps a position along a span of option units linearly, from maxValue4 at 0 down to
        // minValue4 at option. With bounds 80 and 20, position 30 and option 120 give 80 - 60 * 30
        // / 120 = 65, formatted to the callback's precision.
        double value = maxValue4 - (maxValue4 - minValue4) * position / option;
        return FormatUtils.formatDecimal(value, callback.getPrecise());
    }

    @Override
    public void drawAuxiliary(Canvas canvas, Paint paint, int touchX, int panelHeight) {
        if (isShowMa()) {
            drawValues(canvas, paint, touchX);
        }
        if (isShowRange()) {
            drawLabel(canvas, paint, touchX);
        }
        if (isShowMinMax()) {
            drawScale(canvas, paint, panelHeight);
        }
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int panelWidth, int panelHeight) {
        // The step between bars; drawLines uses it to place the first point and to advance along
        // x.
        float firstBarX = indexToX(panelWidth);
        if (isShowVerticalGrid()) {
            drawGrid(canvas, paint, panelWidth, panelHeight);
        }
        drawLines(canvas, paint, firstBarX, panelHeight);
    }

    /**
     * 绘制RSI的数据值
     *
     * @param canvas   {@link Canvas} 对象
     * @param paint    {@link Paint} 对象
     * @param touchX 触摸坐标
     */
    private void drawValues(Canvas canvas, Paint paint, int touchX) {
        // getItemAtTouch picks the point under touchX; when there is none, no legend is drawn.
        RsiValues point = getItemAtTouch(points, touchX);
        if (point != null) {
            int itemMargin = ChartResources.getTitleItemMargin(context);
            int iconGap = ChartResources.getTitleIconGap(context);
            int iconRadius = ChartResources.getTitleIconRadius(context);
            int left = ChartResources.getTrendTextMargin(context);
            // icons and texts are read by the same index. A 0 icon means no dot, so the title has
            // none, and the three values take the first three MA colours, matching the line
            // colours in drawLines.
            int[] icons = new int[]{0,
                    ChartResources.getMa1Color(context),
                    ChartResources.getMa2Color(context),
                    ChartResources.getMa3Color(context)};
            String[] texts = new String[]{"RSI(6,12,24)",
                    "RSI1:" + FormatUtils.formatDecimal(point.rsi1, callback.getPrecise()),
                    "RSI2:" + FormatUtils.formatDecimal(point.rsi2, callback.getPrecise()),
                    "RSI3:" + FormatUtils.formatDecimal(point.rsi3, callback.getPrecise())};

            // baseline is set once from the first text's bounds and reused, so all entries share
            // one row. With a margin of 40 and a text height of 20 it is (40 - 20 + 8) / 2 = 14,
            // and the text is drawn at y = -14, above the panel origin.
            float baseline = 0;
            paint.setTextSize(ChartResources.getTitleTextSize(context));
            for (int i = 0; i < texts.length; i++) {
                if (icons[i] != 0) {
                    // left moves by the radius to the dot centre, then past the dot by the radius
                    // plus the icon gap, then past the text by its width plus the item margin.
                    left += iconRadius;
                    paint.setColor(icons[i]);
                    canvas.drawCircle(left, -callback.getMainViceMargin() / 2, iconRadius, paint);
                }
                String text = texts[i];
                paint.getTextBounds(text, 0, text.length(), SharedRects.sharedRect);
                if (baseline == 0) {
                    baseline = (callback.getMainViceMargin() - SharedRects.sharedRect.height() + 8) / 2;
                }
                if (icons[i] != 0) {
                    left += iconRadius + iconGap;
                }
                paint.setColor(ChartResources.getBaseTextColor(context));
                canvas.drawText(text, left, -baseline, paint);
                left += SharedRects.sharedRect.width() + itemMargin;
            }
        }
    }

    /**
     * 绘制网格
     *
     * @param canvas     {@link Canvas} 对象
     * @param paint      {@link Paint} 对象
     * @param panelWidth 绘制区域的宽
     * @param panelHeight 绘制区域的高
     */
    private void drawGrid(Canvas canvas, Paint paint, int panelWidth, int panelHeight) {
        // Splits the width into thirds and draws only the two inner lines; a width of 300 puts
        // them at x = 100 and x = 200.
        float gridWidth = panelWidth / 3.0F;
        paint.setColor(ChartResources.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float x = i * gridWidth;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, panelHeight, paint);
            }
        }
    }

    /**
     * 绘制指标提示标签
     *
     * @param canvas     {@link Canvas} 对象
     * @param paint      {@link Paint} 对象
     * @param panelWidth 绘制区域的宽
     */
    private void drawLabel(Canvas canvas, Paint paint, int panelWidth) {
        paint.setTextSize(ChartResources.getTitleSmallTextSize(context));
        paint.setColor(ChartResources.getButtonNormalColor(context));
        String text = "RSI";
        paint.getTextBounds(text, 0, text.length(), SharedRects.sharedRect);
        int margin = ChartResources.getTrendTextMargin(context);
        // Centres the label horizontally on the passed width and puts its baseline one text height
        // below the top margin.
        int left = (panelWidth - SharedRects.sharedRect.width()) / 2;
        canvas.drawText(text, left, margin + SharedRects.sharedRect.height(), paint);
    }

    /**
     * 绘制坐标轴左侧的最大值与最小值文字
     *
     * @param canvas      {@link Canvas} 对象
     * @param paint       {@link Paint} 对象
     * @param panelHeight 绘制区域的高
     */
    private void drawScale(Canvas canvas, Paint paint, int panelHeight) {
        paint.setTextSize(ChartResources.getTitleSmallTextSize(context));
        paint.setColor(ChartResources.getBaseTextColor(context));
        // The height of "0" sets the top baseline so the maximum stays inside the panel; the
        // minimum sits one margin above the bottom.
        paint.getTextBounds("0", 0, 1, SharedRects.sharedRect);
        int margin = ChartResources.getTrendTextMargin(context);
        String text = FormatUtils.formatDecimal(maxValue4, callback.getPrecise());
        canvas.drawText(text, margin, SharedRects.sharedRect.height() + margin, paint);
        text = FormatUtils.formatDecimal(minValue4, callback.getPrecise());
        canvas.drawText(text, margin, panelHeight - margin, paint);
    }

    /**
     * 绘制RSI线
     *
     * @param canvas      {@link Canvas} 对象
     * @param paint       {@link Paint} 对象
     * @param offsetX     每根K线占用的宽度
     * @param panelHeight 绘制的区域高
     */
    private void drawLines(Canvas canvas, Paint paint, float offsetX, int panelHeight) {
        // Pixels per unit of value. y = (maxValue4 - v) * yScale puts the maximum at the top and
        // the minimum at panelHeight: with a height of 200 and bounds of 80 and 20, a value of 50
        // lands at y = 100. Equal bounds give a scale of 0, so every point then sits at y = 0.
        double yScale = maxValue4 == minValue4 ? 0 : panelHeight / (maxValue4 - minValue4);

        PointF max1Points = new PointF();
        PointF max2Points = new PointF();
        PointF min1Points = new PointF();

        // x starts at the middle of the first bar body, halfway between the bar spacing and the
        // step, and moves one step per bar.
        float i = (getBarWidth() + offsetX) / 2;

        paint.setStrokeWidth(2);

        int minIndex = getVisibleStart();
        int maxIndex = getVisibleEnd();

        RsiValues dataPoint;
        for (int index = minIndex; index < maxIndex; index++) {
            dataPoint = points.get(index);
            float rsi1 = (float) ((maxValue4 - dataPoint.rsi1) * yScale);
            float rsi2 = (float) ((maxValue4 - dataPoint.rsi2) * yScale);
            float rsi3 = (float) ((maxValue4 - dataPoint.rsi3) * yScale);

            // A segment needs a previous point, so the first visible bar only records its
            // position; each later bar draws from the stored point to its own, one line per
            // series.
            if (index > minIndex) {
                paint.setColor(ChartResources.getMa1Color(context));
                canvas.drawLine(max1Points.x, max1Points.y, i, rsi1, paint);
                paint.setColor(ChartResources.getMa2Color(context));
                canvas.drawLine(max2Points.x, max2Points.y, i, rsi2, paint);
                paint.setColor(ChartResources.getMa3Color(context));
                canvas.drawLine(min1Points.x, min1Points.y, i, rsi3, paint);
            }

            max1Points.set(i, rsi1);
            max2Points.set(i, rsi2);
            min1Points.set(i, rsi3);

            i += offsetX;
        }
    }

    /**
     * RSI的数据模型
     */
    private final class RsiValues {
        /**
         * The 6-, 12- and 24-bar values built in setPeriod, in that order.
         */
        double rsi1;
        double rsi2;
        double rsi3;

        RsiValues(double rsi1, double rsi2, double rsi3) {
            this.rsi1 = rsi1;
            this.rsi2 = rsi2;
            this.rsi3 = rsi3;
        }
    }
}
