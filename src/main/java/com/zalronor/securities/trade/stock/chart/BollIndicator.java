/*
 * Computes Bollinger bands over the close prices of the supplied bars and draws them over
 * open-high-low-close bars, with a legend, a title and max/min value labels. setPeriod builds one
 * BollItem per bar and then calls onRangeChanged, which sets maxValue and minValue from the
 * visible window. formatValue, drawValueLabels and drawBollLines all read that range, so setPeriod
 * must run before anything is drawn. Bars before the 20th have no band values, and the range,
 * legend and line code each check count before using mid, upper or lower.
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
 * 布林指标 UB:上轨, BOLL:中轨, LB:下轨
 *
 */
public class BollIndicator extends ChartBase {
    private final ArrayList<BollItem> bollItems = new ArrayList<BollIndicator.BollItem>();

    public BollIndicator(Context context, ChartCallback callback, int callerId) {
        super(context, callback, callerId);
    }

    @Override
    public void setPeriod(int period, List<Index> items) {
        // Passing null items leaves the previously computed items and range untouched.
        super.setPeriod(period, items);
        if (items != null) {
            bollItems.clear();
            // Closes accumulate across the loop, so item i can see every close up to and including
            // bar i.
            ArrayList<Double> closeList = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                Index index = items.get(i);
                closeList.add(index.close);

                BollItem bollItem = new BollItem();
                // Count is the 1-based position of the bar, so the first bar has 1 and the
                // twentieth has 20.
                bollItem.count = closeList.size();
                bollItem.high = index.high;
                bollItem.low = index.low;
                bollItem.open = index.open;
                bollItem.close = index.close;
                // BOLL = MA20, UB = (MA20+2*MD20), LB = (MA20-2*MD20)
                if (bollItem.count >= 20) {
                    bollItem.mid = StatUtils.calculateMean(closeList, i, 20);
                    double sd = StatUtils.calculateStdDev(closeList, bollItem.mid, i, 20);
                    bollItem.upper = bollItem.mid + 2 * sd;
                    bollItem.lower = bollItem.mid - 2 * sd;
                }
                bollItems.add(bollItem);
            }
            onRangeChanged();
        }
    }

    @Override
    void onRangeChanged() {
        if (!bollItems.isEmpty()) {
            // The range starts inverted, so the first visible bar sets both bounds.
            this.maxValue = -Double.MAX_VALUE;
            this.minValue = Double.MAX_VALUE;
            int startIndex = getVisibleStart();
            int endIndex = getVisibleEnd();
            for (int i = startIndex; i < endIndex; i++) {
                BollItem bollItem = bollItems.get(i);
                this.maxValue = Math.max(this.maxValue, bollItem.high);
                this.minValue = Math.min(this.minValue, bollItem.low);
                // Bars without bands are skipped here, so their 0.0 placeholders cannot pull
                // minValue down to zero.
                if (bollItem.count >= 20) {
                    this.maxValue = NumberUtils.max(this.maxValue, bollItem.mid, bollItem.upper, bollItem.lower);
                    this.minValue = NumberUtils.min(this.minValue, bollItem.mid, bollItem.upper, bollItem.lower);
                }
            }
        }
    }

    @Override
    int getDataCount() {
        return bollItems.size();
    }

    @Override
    String formatValue(float y, int height) {
        // Maps a pixel row linearly from maxValue at the top to minValue at the bottom. Example:
        // max 12, min 8, height 400 and y 100 give 12 - 4 * 100 / 400 = 11.
        double value = maxValue - (maxValue - minValue) * y / height;
        return FormatUtils.formatDecimal(value, callback.getPrecise());
    }

    @Override
    public void drawAuxiliary(Canvas canvas, Paint paint, int width, int height) {
        if (isShowMa()) {
            drawLegend(canvas, paint, width);
        }
        if (isShowRange()) {
            drawTitle(canvas, paint, width);
        }
        if (isShowMinMax()) {
            drawValueLabels(canvas, paint, height);
        }
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int width, int height) {
        // The value from indexToX is used by drawBollLines as the horizontal step for each bar.
        float index = indexToX(width);
        if (isShowVerticalGrid()) {
            drawGrid(canvas, paint, width, height);
        }
        drawBollLines(canvas, paint, index, height);
    }

    /**
     * 绘制布林指标图例
     */
    private void drawLegend(Canvas canvas, Paint paint, int width) {
        // The legend follows the bar under the touch point, and nothing is drawn when there is
        // none.
        BollItem item = getItemAtTouch(bollItems, width);
        if (item != null) {
            int defaultSpacing = ChartResources.getTitleItemMargin(context);
            int iconSpacing = ChartResources.getTitleIconGap(context);
            int iconRadius = ChartResources.getTitleIconRadius(context);
            int textMargin = ChartResources.getTrendTextMargin(context);
            // The first color is 0, so the "BOLL(20)" header gets no dot, while the other three
            // entries get the same colors as their band lines.
            int[] colorList = new int[]{0, ChartResources.getMa1Color(context), ChartResources.getMa2Color(context), ChartResources.getMa3Color(context)};
            String[] textList = new String[]{"BOLL(20)",
                    "BOLL:" + ((item.count < 20) ? "--" : FormatUtils.formatDecimal(item.mid, callback.getPrecise())),
                    "UB:" + ((item.count < 20) ? "--" : FormatUtils.formatDecimal(item.upper, callback.getPrecise())),
                    "LB:" + ((item.count < 20) ? "--" : FormatUtils.formatDecimal(item.lower, callback.getPrecise()))};
            // Shrinks the font when not touching and the last label is longer than 11 characters.
            // For example, "LB:12345.678" has 12 characters.
            boolean isSmall = !callback.isTouching() && textList[textList.length - 1].length() > 11;

            if (isSmall) {
                paint.setTextSize(ChartResources.getTitleSmallerTextSize(context));
            } else {
                paint.setTextSize(ChartResources.getTitleTextSize(context));
            }
            float baseline = 0; // 根据文字计算的绘制线
            for (int i = 0; i < colorList.length; i++) {
                if (colorList[i] != 0) {
                    textMargin += iconRadius;
                    paint.setColor(colorList[i]);
                    canvas.drawCircle(textMargin, -callback.getMainViceMargin() / 2, iconRadius, paint);
                }
                String text = textList[i];
                paint.getTextBounds(text, 0, text.length(), SharedRects.sharedRect);
                // The baseline is measured once, from the first label, so every label shares it.
                // It is drawn at a negative y, inside the margin above the chart area.
                if (baseline == 0) {
                    baseline = (callback.getMainViceMargin() - SharedRects.sharedRect.height() + 8) / 2;
                }

                if (colorList[i] != 0) {
                    // After a dot, the cursor moves past the dot's far edge plus the icon gap.
                    // After the text, it moves by the text width plus the item spacing.
                    textMargin += iconRadius + iconSpacing;
                }
                paint.setColor(ChartResources.getBaseTextColor(context));
                canvas.drawText(text, textMargin, -baseline, paint);
                textMargin += SharedRects.sharedRect.width() + defaultSpacing;
            }
        }
    }

    /**
     * 绘制分割线
     */
    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        // Only the two inner dividers are drawn. For a width of 300 they fall at x = 100 and x =
        // 200, and the edges at 0 and 300 are skipped.
        float columnWidth = width / 3.0f;
        paint.setColor(ChartResources.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float mainX = i * columnWidth;
            if (i > 0 && i < 3) {
                canvas.drawLine(mainX, 0, mainX, height, paint);
            }
        }
    }

    private void drawTitle(Canvas canvas, Paint paint, int width) {
        paint.setTextSize(ChartResources.getTitleSmallTextSize(context));
        paint.setColor(ChartResources.getButtonNormalColor(context));

        paint.getTextBounds("BOLL", 0, "BOLL".length(), SharedRects.sharedRect);
        int textMargin = ChartResources.getTrendTextMargin(context);
        // Centres the title horizontally and places its baseline one text height below the top
        // margin.
        canvas.drawText("BOLL", (width - SharedRects.sharedRect.width()) / 2, textMargin + SharedRects.sharedRect.height(), paint);
    }

    private void drawValueLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(ChartResources.getTitleSmallTextSize(context));
        paint.setColor(ChartResources.getBaseTextColor(context));

        // The height of "0" sets the top label's baseline, so the max value sits just inside the
        // top margin and the min value sits just above the bottom margin.
        paint.getTextBounds("0", 0, 1, SharedRects.sharedRect);
        int textMargin = ChartResources.getTrendTextMargin(context);
        canvas.drawText(FormatUtils.formatDecimal(maxValue, callback.getPrecise()), textMargin, textMargin + SharedRects.sharedRect.height(), paint);
        canvas.drawText(FormatUtils.formatDecimal(minValue, callback.getPrecise()), textMargin, height - textMargin, paint);
    }

    private void drawBollLines(Canvas canvas, Paint paint, float width, int height) {
        // Y is computed as (maxValue - value) * scale, so maxValue lands at y = 0 and smaller
        // values lie lower.
        double scale = getScale(height);
        PointF lastPointMa1 = new PointF();
        PointF lastPointMa2 = new PointF();
        PointF lastPointMa3 = new PointF();
        float rectWidth = getBarWidth();
        // Each bar occupies one step: the high-low line is at the midpoint, the open tick runs
        // from the bar width to the midpoint, and the close tick runs from the midpoint to the end
        // of the step.
        float rectMidWidth = (width + rectWidth) / 2;
        paint.setStrokeWidth(2);
        int startIndex = getVisibleStart();
        int endIndex = getVisibleEnd();
        float mainX = 0;
        for (int i = startIndex; i < endIndex; i++) {
            BollItem bollItem = bollItems.get(i);
            float openY = (float) ((maxValue - bollItem.open) * scale);
            float closeY = (float) ((maxValue - bollItem.close) * scale);
            float highY = (float) ((maxValue - bollItem.high) * scale);
            float lowY = (float) ((maxValue - bollItem.low) * scale);
            // The bar color depends on how close compares with open.
            paint.setColor(com.zalronor.securities.trade.util.FormatUtils.getChangeColor(context, bollItem.close, bollItem.open));
            canvas.drawLine(mainX + rectMidWidth, highY, mainX + rectMidWidth, lowY, paint);
            canvas.drawLine(mainX + rectWidth, openY, mainX + rectMidWidth, openY, paint);
            canvas.drawLine(mainX + rectMidWidth, closeY, mainX + width, closeY, paint);

            float maY1 = (float) ((maxValue - bollItem.mid) * scale);
            float maY2 = (float) ((maxValue - bollItem.upper) * scale);
            float maY3 = (float) ((maxValue - bollItem.lower) * scale);

            // Each band segment joins the previous bar's point to this one. Skipping the first
            // visible bar stops a line from starting at the initial (0,0) points. Requiring count
            // above 20 means the previous bar also has band values.
            if (i > startIndex && bollItem.count > 20) {
                paint.setColor(ChartResources.getMa1Color(context));
                canvas.drawLine(lastPointMa1.x, lastPointMa1.y, mainX + rectMidWidth, maY1, paint);
                paint.setColor(ChartResources.getMa2Color(context));
                canvas.drawLine(lastPointMa2.x, lastPointMa2.y, mainX + rectMidWidth, maY2, paint);
                paint.setColor(ChartResources.getMa3Color(context));
                canvas.drawLine(lastPointMa3.x, lastPointMa3.y, mainX + rectMidWidth, maY3, paint);
            }
            // Points are stored on every bar, including ones without a segment, so the next
            // segment starts from the correct place.
            lastPointMa1.set(mainX + rectMidWidth, maY1);
            lastPointMa2.set(mainX + rectMidWidth, maY2);
            lastPointMa3.set(mainX + rectMidWidth, maY3);
            mainX += width;
        }
    }

    /**
     * 布林指数项
     *
     */
    private final class BollItem {
        /**
         * Number of closes seen up to and including this bar. Band fields are set only when it
         * reaches 20.
         */
        int count;
        double mid;
        double upper;
        double lower;

        double high;
        double low;
        double open;
        double close;
    }
}
