/*
 * Builds per-bar volume points with 5- and 10-bar average volumes from a list of bars and draws
 * them as volume bars, with optional average lines, legend, centred label, top value and grid.
 * setPeriod rebuilds the points and calls onRangeChanged, which stores the largest volume or
 * average in the visible slice. drawBars, drawMaLines, drawVolumeText and formatValue all scale
 * against that maximum, so it has to be refreshed whenever the data or the visible slice changes.
 * The slice, bar width and display flags come from ChartBase.
 */
package com.zalronor.securities.trade.stock.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zalronor.securities.trade.TradeResources.StringRes;
import com.zalronor.securities.trade.stock.SharedRects;
import com.zalronor.securities.trade.util.NumberUtils;
import com.zalronor.securities.trade.util.StatUtils;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Index;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能：</b>大盘指标中的VOL指标<br>
 */
public final class VolumeRenderer extends ChartBase {

    private final ArrayList<VolumePoint> points = new ArrayList<>();

    /**
     * Largest of volume, ma5 and ma10 over the visible bars; bar and line heights are fractions of
     * it, so it maps to the panel top.
     */
    private long maxVolume;

    /**
     * 构建一个图形绘制引擎
     *
     * @param context    Context对象
     * @param callback   图形与界面间的交互接口
     * @param dataPeriod 绘制VOL指标的数据周期
     */
    public VolumeRenderer(Context context, ChartCallback callback, int dataPeriod) {
        super(context, callback, dataPeriod);
    }

    /**
     * 设置K线数据
     *
     * @param period K线类型
     * @param datas K线数据集
     */
    @Override
    public void setPeriod(int period, List<Index> datas) {
        super.setPeriod(period, datas);
        // A null list keeps the old points. An empty list clears them but leaves maxVolume as it
        // was, because onRangeChanged skips an empty list.
        if (datas != null) {
            points.clear();
            Index data;
            VolumePoint line;
            // values collects every volume up to the current bar, so each createPoint call sees
            // the whole history and averages the last part of it.
            ArrayList<Double> values = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                data = datas.get(i);
                values.add(Double.valueOf(data.volume));
                // The first bar has no previous close, so its own open is used as the reference
                // for colouring a flat bar.
                if (i == 0) {
                    line = createPoint(data, data.open, values);
                } else {
                    line = createPoint(data, datas.get(i - 1).close, values);
                }
                points.add(line);
            }
            onRangeChanged();
        }
    }

    @Override
    void onRangeChanged() {
        if (!points.isEmpty()) {
            // Resetting to 0 means a slice whose volumes are all zero keeps a maximum of 0.
            maxVolume = 0;    // 最大值
            int minIndex = getVisibleStart();
            int maxIndex = getVisibleEnd();
            // Clamping keeps the loop inside the list even when the visible bounds reach past
            // either end.
            if (minIndex < 0) {
                minIndex = 0;
            }
            if (maxIndex > points.size()) {
                maxIndex = points.size();
            }
            VolumePoint point;
            for (int i = minIndex; i < maxIndex; i++) {
                point = points.get(i);
                // NumberUtils.max returns a double here, and the result is truncated back to a
                // long.
                maxVolume = (long) NumberUtils.max(maxVolume, point.volume, point.ma5, point.ma10);
            }
        }
    }

    @Override
    int getDataCount() {
        return points.size();
    }

    /**
     * 生成一个K线数据
     *
     * @param data   Index对象，包含了一段时间的（日、周、月）的数据
     * @param volume 前一根K线的收盘价，首根K线为其开盘价
     * @param values 截至当前K线的成交量序列
     * @return VolumePoint对象
     */
    private VolumePoint createPoint(Index data, double volume, List<Double> values) {
        VolumePoint result = new VolumePoint();
        // sampleCount is the number of bars up to and including this one. ma5 and ma10 stay 0
        // until 5 or 10 bars exist, and the legend and lines test sampleCount rather than the
        // averages. Each mean is requested for a window of the given length at the newest index
        // and then truncated to a long. The parameter named volume ends up in prevClose.
        result.sampleCount = values.size();
        if (result.sampleCount >= 5) {
            result.ma5 = (long) StatUtils.calculateMean(values, result.sampleCount - 1, 5);
        }
        if (result.sampleCount >= 10) {
            result.ma10 = (long) StatUtils.calculateMean(values, result.sampleCount - 1, 10);
        }
        result.volume = data.volume;
        result.open = data.open;
        result.close = data.close;
        result.prevClose = volume;
        return result;
    }

    @Override
    String formatValue(float y, int panelHeight) {
        // Maps a y position to a volume, from maxVolume at the top to 0 at panelHeight. With
        // maxVolume 1,000,000, y = 50 and a height of 200, it returns the text for 750,000 in
        // money units.
        return FormatUtils.formatMoneyUnit(maxVolume * (1 - y / panelHeight));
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
            drawVolumeText(canvas, paint);
        }
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int panelWidth, int panelHeight) {
        // The step per bar, shared by the bar pass and the line pass so that each line point sits
        // over the middle of its bar body.
        float firstBarX = indexToX(panelWidth - 1);
        if (isShowVerticalGrid()) {
            drawGrid(canvas, paint, panelWidth, panelHeight);
        }
        drawBars(canvas, paint, firstBarX, panelHeight);
        if (isShowMaLines()) {
            drawMaLines(canvas, paint, firstBarX, panelHeight);
        }
    }

    /**
     * 绘制VOL的数据值
     *
     * @param canvas   {@link Canvas} 对象
     * @param paint    {@link Paint} 对象
     * @param touchX 触摸坐标
     */
    private void drawValues(Canvas canvas, Paint paint, int touchX) {
        VolumePoint point = getItemAtTouch(points, touchX);
        if (point != null) {
            int itemMargin = ChartResources.getTitleItemMargin(context);
            int iconGap = ChartResources.getTitleIconGap(context);
            int iconRadius = ChartResources.getTitleIconRadius(context);
            int left = ChartResources.getTrendTextMargin(context);
            // icons and texts share indexes. The volume title and the "MA" label have no dot, and
            // the 5 and 10 entries use the first two MA colours, matching drawMaLines. "--"
            // replaces an average until enough bars exist.
            int[] icons = new int[]{0, 0, ChartResources.getMa1Color(context),
                    ChartResources.getMa2Color(context)};
            String[] texts = new String[]{context.getString(StringRes.market_stock_deal_vol_title,
                    FormatUtils.formatMoneyUnit(point.volume)),
                    "MA", "5:" + (point.sampleCount < 5 ? "--" : FormatUtils.formatMoneyUnit(point.ma5)),
                    "10:" + (point.sampleCount < 10 ? "--" : FormatUtils.formatMoneyUnit(point.ma10))};
            float baseline = 0;
            paint.setTextSize(ChartResources.getTitleTextSize(context));
            for (int i = 0; i < texts.length; i++) {
                if (icons[i] != 0) {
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
                // After the "MA" label, a fixed 18-pixel gap is used instead of the item margin.
                if (i == 1) {
                    left += SharedRects.sharedRect.width() + 18;
                } else {
                    left += SharedRects.sharedRect.width() + itemMargin;
                }
            }
        }
    }

    /**
     * 绘制网格
     *
     * @param canvas      {@link Canvas} 对象
     * @param paint {@link Paint} 对象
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
     * @param canvas      {@link Canvas} 对象
     * @param paint {@link Paint} 对象
     * @param panelWidth 绘制区域的宽
     */
    private void drawLabel(Canvas canvas, Paint paint, int panelWidth) {
        paint.setTextSize(ChartResources.getTitleSmallTextSize(context));
        paint.setColor(ChartResources.getButtonNormalColor(context));
        String vol = "VOL";
        paint.getTextBounds(vol, 0, vol.length(), SharedRects.sharedRect);
        int margin = ChartResources.getTrendTextMargin(context);
        int left = (panelWidth - SharedRects.sharedRect.width()) / 2;
        canvas.drawText(vol, left, margin + SharedRects.sharedRect.height(), paint);
    }

    /**
     * 绘制坐标轴左上角的数据范围文字
     *
     * @param canvas      {@link Canvas} 对象
     * @param paint {@link Paint} 对象
     */
    private void drawVolumeText(Canvas canvas, Paint paint) {
        // Only the maximum is labelled, at the top left; the bottom of the panel stands for zero
        // volume.
        String text = FormatUtils.formatMoneyUnit(maxVolume);
        paint.setTextSize(ChartResources.getTitleSmallTextSize(context));
        paint.setColor(ChartResources.getBaseTextColor(context));
        paint.getTextBounds(text, 0, text.length(), SharedRects.sharedRect);
        int margin = ChartResources.getTrendTextMargin(context);
        canvas.drawText(text, margin, margin + SharedRects.sharedRect.height(), paint);
    }

    /**
     * 绘制量柱
     *
     * @param canvas      {@link Canvas} 对象
     * @param paint       {@link Paint} 对象
     * @param offsetX     每根量柱占用的宽度
     * @param panelHeight 绘制区域的高
     */
    private void drawBars(Canvas canvas, Paint paint, float offsetX, int panelHeight) {
        VolumePoint point;

        RectF rectF = new RectF();
        float i = 0;
        float barSpacing = getBarWidth();
        // The outline stroke is half the bar body width, capped at 2; the negated test also gives
        // 2 when the value is NaN.
        float bodyWeight = (offsetX - barSpacing) / 2;
        if (!(bodyWeight < 2)) {
            bodyWeight = 2;
        }
        paint.setStrokeWidth(bodyWeight);

        int minIndex = getVisibleStart();
        int maxIndex = getVisibleEnd();
        for (int index = minIndex; index < maxIndex; index++) {
            point = points.get(index);
            // Skipping zero volumes also avoids dividing by a maximum of 0 when the whole visible
            // slice has no volume.
            if (point.volume > 0) {//如果值不为0时才绘制
                // Height is volume as a share of maxVolume; with a height of 200, a volume of 300
                // and a maximum of 1200, the bar is 50 pixels tall and its top is at y = 150.
                float volume = (float) (panelHeight * point.volume) / maxVolume;
                // A bar counts as falling when it closed below its open, or closed at its open but
                // below the previous close. Falling bars are filled; the others are drawn as
                // outlines, and the style is reset to FILL afterwards.
                if (point.open > point.close || (point.open == point.close && point.close < point.prevClose)) {
                    paint.setColor(com.zalronor.securities.trade.util.FormatUtils.getFallColor(context));
                    // Each bar spans from the bar spacing to the end of its step, leaving the gap
                    // on its left.
                    rectF.set(i + barSpacing, panelHeight - volume, i + offsetX, panelHeight);
                    canvas.drawRect(rectF, paint);
                } else {
                    paint.setColor(com.zalronor.securities.trade.util.FormatUtils.getRiseColor(context));
                    paint.setStyle(Paint.Style.STROKE);
                    rectF.set(i + barSpacing, panelHeight - volume, i + offsetX, panelHeight);
                    canvas.drawRect(rectF, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }
            i += offsetX;
        }
    }

    /**
     * 绘制MA线
     *
     * @param canvas      {@link Canvas} 对象
     * @param paint       {@link Paint} 对象
     * @param offsetX     每根量柱占用的宽度
     * @param panelHeight 绘制区域的高
     */
    private void drawMaLines(Canvas canvas, Paint paint, float offsetX, int panelHeight) {
        PointF max1Points = new PointF();
        PointF max2Points = new PointF();

        float barSpacing = getBarWidth();
        float i = (offsetX + barSpacing) / 2;
        // Line width is the full body width, capped at 2.
        float bodyWeight = offsetX - barSpacing;
        if (!(bodyWeight < 2)) {
            bodyWeight = 2;
        }
        paint.setStrokeWidth(bodyWeight);

        int minIndex = getVisibleStart();
        int maxIndex = getVisibleEnd();

        VolumePoint dataPoint;
        for (int index = minIndex; index < maxIndex; index++) {
            dataPoint = points.get(index);
            // Average heights use the same scale as the bars and are measured up from panelHeight.
            float ma5volume = (float) (panelHeight * dataPoint.ma5) / maxVolume;
            float ma10volume = (float) (panelHeight * dataPoint.ma10) / maxVolume;

            if (index > minIndex) {
                // Both ends of a segment must hold an average: ma5 first exists at sampleCount 5,
                // so the first ma5 segment is drawn at sampleCount 6, and the ma10 segments
                // likewise start at 11. Positions are still recorded for every bar.
                if (dataPoint.sampleCount > 5) {
                    paint.setColor(ChartResources.getMa1Color(context));
                    canvas.drawLine(max1Points.x, max1Points.y, i, panelHeight - ma5volume, paint);
                }
                if (dataPoint.sampleCount > 10) {
                    paint.setColor(ChartResources.getMa2Color(context));
                    canvas.drawLine(max2Points.x, max2Points.y, i, panelHeight - ma10volume, paint);
                }
            }

            max1Points.set(i, panelHeight - ma5volume);
            max2Points.set(i, panelHeight - ma10volume);

            i += offsetX;
        }
    }

    /**
     * VOL的数据模型
     */
    private final class VolumePoint {

        /**
         * open and close decide whether a bar is drawn as rising or falling; prevClose settles the
         * case where they are equal.
         */
        long volume;
        int sampleCount;
        long ma5;
        long ma10;
        double open;
        double close;
        double prevClose;
    }
}
