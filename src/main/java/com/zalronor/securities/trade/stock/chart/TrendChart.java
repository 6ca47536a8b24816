/*
 * Builds and draws a time-share price chart. updateTicks flattens each Trade's orders into Sample
 * points, tracks the price span and, when cost lines are shown, two EMAs, then centres that span
 * on the previous close. The draw methods, formatValue and getDetailItems all read this shared
 * state: points, maxValue and minValue, prevClose, the two ratios, and labels built from
 * priceTable or the tick dates. updateTicks must run before any of them, since they map prices to
 * y using the span it sets. Each Trade's first order starts a new line segment, so lines are not
 * joined across trades.
 */
package com.zalronor.securities.trade.stock.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.stock.SharedRects;
import com.zalronor.securities.trade.stock.view.UPHKMarketTrendExtraView;
import com.zalronor.securities.trade.util.NumberUtils;
import com.zalronor.securities.trade.util.StatUtils;
import com.zalronor.securities.trade.util.FormatUtils;
import com.velrodor.sdk.market.data.Trade;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时线框架
 */
public final class TrendChart extends ChartBase {

    /**
     * One Sample per order across all ticks, kept in order; a sample's x position is its index
     * times the cell width the draw methods use.
     */
    private final ArrayList<Sample> points = new ArrayList<>();
    /**
     * Axis labels: one per tick date when spacing > 1, otherwise priceTable.length + 1 session
     * labels, of which drawTimeLabels uses only the first and last.
     */
    private final ArrayList<String> labels = new ArrayList<>();

    /**
     * Overwritten by every tick in turn, so the last tick's preClose becomes the centre of the
     * vertical span and the 0% reference.
     */
    private double prevClose = 0;
    /**
     * Percent change at maxValue and minValue relative to prevClose; updateTicks leaves both
     * unchanged when prevClose is 0.
     */
    private double maxRatio;
    private double minRatio;

    private final double origin = 0;

    public TrendChart(Context context, ChartCallback callback, int mask) {
        super(context, callback, mask);
    }

    @Override
    public void updateTicks(int trendType, List<Trade> ticks, int offset) {
        super.updateTicks(trendType, ticks, offset);
        updateLabels(ticks);

        // Sentinels, so the first price seen replaces both bounds; the check after the loop uses
        // them to detect that no order was seen.
        maxValue = -Double.MAX_VALUE;
        minValue = Double.MAX_VALUE;

        points.clear();
        if (ticks != null) {
            for (Trade tick : ticks) {
                // Assigned even for ticks whose orders are null, which are then skipped.
                prevClose = tick.preClose;
                if (tick.orders == null) {
                    continue;
                }

                // Only the first order of each tick starts a segment, so lines break between
                // ticks; the EMAs also restart with each tick.
                boolean newSegment = true;
                double qk = 0;
                double duo = 0;
                for (int j = 0; j < tick.orders.length; j++) {
                    Trade.Order od = tick.orders[j];
                    Sample point = createPoint(od, prevClose, newSegment);
                    point.time = tick.date;

                    maxValue = Math.max(maxValue, od.price);
                    minValue = Math.min(minValue, od.price);
                    // An avgPrice of 0 counts as absent: it neither widens the span nor is drawn
                    // by drawAvgLine.
                    if (od.avgPrice != 0) {
                        maxValue = Math.max(maxValue, od.avgPrice);
                        minValue = Math.min(minValue, od.avgPrice);
                    }
                    if (isShowCostLines()) {
                        // Each tick's EMAs are seeded with its first price and then updated with
                        // periods 60 and 30; both feed the span so the lines stay inside the
                        // chart.
                        if (j == 0) {
                            qk = od.price;
                            duo = od.price;
                        } else {
                            qk = StatUtils.calculateEma(od.price, 60, qk);
                            duo = StatUtils.calculateEma(od.price, 30, duo);
                        }
                        point.ma60 = qk;
                        point.ma30 = duo;
                        maxValue = NumberUtils.max(maxValue, qk, duo);
                        minValue = NumberUtils.min(minValue, qk, duo);
                    }
                    points.add(point);
                    newSegment = false;
                }
            }
        }

        // No order was seen, so the span collapses onto prevClose before the symmetric widening
        // below.
        if (maxValue == -Double.MAX_VALUE || minValue == Double.MAX_VALUE) {
            maxValue = minValue = prevClose;
        }
        // Makes the span symmetric about prevClose so the previous close lands on the vertical
        // midline. Example: prevClose 10, max 10.3, min 9.8 gives range 0.3, hence max 10.3 and
        // min 9.7.
        double range = Math.max(Math.abs(maxValue - prevClose), Math.abs(prevClose - minValue));
        maxValue = prevClose + range;
        minValue = prevClose - range;
        // A flat span, such as no data or every price equal to prevClose, would leave maxValue -
        // minValue at zero, which the draw methods divide by; it is widened by a fixed offset on
        // each side instead.
        if (NumberUtils.isEqual(maxValue, minValue, callback.getPrecise())) {
            maxValue = prevClose + 0.05000000074505806;
            minValue = prevClose - 0.05000000074505806;
        }
        // A zero previous close would divide by zero, so the ratios then keep their earlier
        // values.
        if (prevClose != 0) {
            maxRatio = (maxValue - prevClose) / prevClose;
            minRatio = (minValue - prevClose) / prevClose;
        }
    }

    /**
     * Copies one order into a Sample; the order's time goes into code, while the caller sets the
     * tick date into time.
     */
    private Sample createPoint(Trade.Order od, double prevClose, boolean newSegment) {
        Sample point = new Sample();
        point.newSegment = newSegment;
        point.code = od.time;
        point.volume = od.volume;
        point.price = od.price;
        point.avgPrice = od.avgPrice;
        point.prevClose = prevClose;
        return point;
    }

    /**
     * Returns without touching labels when priceTable is null, so the previous labels stay in
     * place.
     */
    private void updateLabels(List<Trade> ticks) {
        if (priceTable == null) {
            return;
        }

        // With spacing > 1 there is one date label per tick, rebuilt on every update. Otherwise
        // the session labels are rebuilt from priceTable on every update.
        if (spacing > 1) {
            labels.clear();
            if (ticks != null) {
                for (Trade tick : ticks) {
                    labels.add(FormatUtils.formatShortDate(tick.date));
                }
            }
        } else {
            // Builds priceTable.length + 1 labels: the first row's start, then each boundary as
            // the previous end, "/", and the next start, then the last row's end. For rows A and B
            // this gives A0, A1/B0, B1 after formatMinuteTime. The builder carries a row's end
            // until the next row's start is appended.
            labels.clear();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < priceTable.length; i++) {
                if (i == 0) {
                    labels.add(FormatUtils.formatMinuteTime(priceTable[i][0]));
                } else {
                    sb.append("/").append(FormatUtils.formatMinuteTime(priceTable[i][0]));
                    labels.add(sb.toString());
                    sb.setLength(0);
                }
                if (i == priceTable.length - 1) {
                    labels.add(FormatUtils.formatMinuteTime(priceTable[i][1]));
                } else {
                    sb.append(FormatUtils.formatMinuteTime(priceTable[i][1]));
                }
            }
        }
    }

    /**
     * Builds the rows of the touch detail view for the sample under x; when none is found, an
     * empty Sample makes every row zero.
     */
    @Override
    public List<UPHKMarketTrendExtraView.TrendItem> getDetailItems(int x) {
        Sample pt = getItemAtTouch(points, x);
        if (pt == null) {
            pt = new Sample();
        }

        double zd = pt.price - pt.prevClose;
        // The change ratio falls back to 0 when prevClose is 0 instead of dividing by zero.
        double zdRatio = pt.prevClose == 0 ? 0 : zd / pt.prevClose;
        int color = FormatUtils.getChangeColor(context, zd);

        List<UPHKMarketTrendExtraView.TrendItem> items = new ArrayList<>();

        // With spacing > 1 the tick date is shown before the order time.
        if (spacing > 1) {
            items.add(new UPHKMarketTrendExtraView.TrendItem(null, FormatUtils.formatShortDate(pt.time) + " " + FormatUtils.formatMinuteTime(pt.code), 0));
        } else {
            items.add(new UPHKMarketTrendExtraView.TrendItem(null, FormatUtils.formatMinuteTime(pt.code), 0));
        }
        items.add(new UPHKMarketTrendExtraView.TrendItem(context.getString(TradeResources.StringRes.market_stock_extra_now_price), com.velrodor.base.network.FormatUtils.formatDecimal(pt.price, callback.getPrecise()), FormatUtils.getChangeColor(context, pt.price, pt.prevClose)));
        items.add(new UPHKMarketTrendExtraView.TrendItem(context.getString(TradeResources.StringRes.market_stock_extra_change_ratio), com.velrodor.base.network.FormatUtils.formatPercent(zdRatio, true), color));
        items.add(new UPHKMarketTrendExtraView.TrendItem(context.getString(TradeResources.StringRes.market_stock_extra_change_value), com.velrodor.base.network.FormatUtils.formatDecimal(zd, callback.getPrecise(), true), color));
        items.add(new UPHKMarketTrendExtraView.TrendItem(context.getString(TradeResources.StringRes.market_stock_extra_now_vol), com.velrodor.base.network.FormatUtils.formatMoneyUnit(pt.volume), 0));
        return items;
    }

    /**
     * Maps a y offset linearly from maxValue at 0 to minValue at rectHeight. Example: max 10.3,
     * min 9.7, rectHeight 300 and yAxis 150 give 10.0.
     */
    @Override
    String formatValue(float yAxis, int rectHeight) {
        double value = maxValue - (maxValue - minValue) * yAxis / rectHeight;
        return com.velrodor.base.network.FormatUtils.formatDecimal(value, callback.getPrecise());
    }

    @Override
    public void drawAuxiliary(Canvas canvas, Paint paint, int width, int height) {
        if (isShowMa()) {
            drawHeader(canvas, paint, width);
        }
        if (isShowRange()) {
            drawTimeLabels(canvas, paint, width - 5, height);
        }
        if (isShowMinMax()) {
            drawPriceLabels(canvas, paint, width, height);
        }
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int width, int height) {
        // Horizontal step per sample; drawGrid uses the same value per unit of priceTable span, so
        // session boundaries line up with the samples.
        float cellWidth = indexToX(width);
        if (isShowVerticalGrid()) {
            drawGrid(canvas, paint, width, height);
        }
        if (isShowHorizontalGrid()) {
            drawHorizontalLines(canvas, paint, width, height);
        }
        // Call order sets the layering: grid lines first, then the average line, then the price
        // line and fill, with the EMA lines on top.
        if (isShowAvgLine()) {
            drawAvgLine(canvas, paint, cellWidth, height);
        }
        if (isShowAreaFill()) {
            drawAreaFill(canvas, paint, cellWidth, height);
        }
        if (isShowCostLines()) {
            drawMaLines(canvas, paint, cellWidth, height);
        }
    }

    /**
     * Draws a legend row of coloured dots and values for the sample at x, falling back to zeros
     * when none is found. It shows three items with cost lines, two with the average line, and
     * otherwise one.
     */
    private void drawHeader(Canvas canvas, Paint paint, int x) {
        Sample pt = getItemAtTouch(points, x);
        if (pt == null) {
            pt = new Sample();
        }

        int titleItemMargin = ChartResources.getTitleItemMargin(context);
        int titleIconSize = ChartResources.getTitleIconGap(context);
        int titleIconHalfSize = ChartResources.getTitleIconRadius(context);
        // running left edge of the next title item, starting at the text margin
        int left = ChartResources.getTrendTextMargin(context);

        int[] titleIconColors;
        String[] titleValues;
        // The third item's colour and title follow whether ma30 is above ma60, the same test
        // drawMaLines uses to colour that line.
        if (isShowCostLines()) {
            titleIconColors = new int[] {ChartResources.getNowPriceLineColor(context), ChartResources.getQkLineColor(context), pt.ma30 > pt.ma60 ? ChartResources.getDuoLineColor(context) : ChartResources.getKongLineColor(context)};
            titleValues = new String[] {context.getString(TradeResources.StringRes.market_stock_now_price_title, com.velrodor.base.network.FormatUtils.formatDecimal(pt.price, callback.getPrecise())), context.getString(TradeResources.StringRes.market_stock_qk_title, com.velrodor.base.network.FormatUtils.formatDecimal(pt.ma60, callback.getPrecise())),
                    context.getString(pt.ma30 > pt.ma60 ? TradeResources.StringRes.market_stock_duo_title : TradeResources.StringRes.market_stock_kong_title, com.velrodor.base.network.FormatUtils.formatDecimal(pt.ma30, callback.getPrecise()))};
        } else if (isShowAvgLine()) {
            titleIconColors = new int[] {ChartResources.getNowPriceLineColor(context), ChartResources.getAvgPriceLineColor(context)};
            titleValues = new String[] {context.getString(TradeResources.StringRes.market_stock_now_price_title, com.velrodor.base.network.FormatUtils.formatDecimal(pt.price, callback.getPrecise())), context.getString(TradeResources.StringRes.market_stock_avg_price_title, com.velrodor.base.network.FormatUtils.formatDecimal(pt.avgPrice, callback.getPrecise()))};
        } else {
            titleIconColors = new int[] {ChartResources.getNowPriceLineColor(context)};
            titleValues = new String[] {context.getString(TradeResources.StringRes.market_stock_now_price_title, com.velrodor.base.network.FormatUtils.formatDecimal(pt.price, callback.getPrecise()))};
        }

        paint.setTextSize(ChartResources.getTitleTextSize(context));
        float textY = 0;
        for (int i = 0; i < titleIconColors.length; i++) {
            int cx = left + titleIconHalfSize;
            paint.setColor(titleIconColors[i]);
            // The header sits in the top margin above the chart origin, hence the negative y.
            canvas.drawCircle(cx, -callback.getMainMarginTop() / 2, titleIconHalfSize, paint);

            String value = titleValues[i];
            paint.getTextBounds(value, 0, value.length(), SharedRects.sharedRect);
            // The baseline comes from the first title's text height only, so every item shares one
            // baseline.
            if (textY == 0) {
                textY = (callback.getMainMarginTop() - SharedRects.sharedRect.height() + 8) / 2;
            }
            // Text starts past the icon's right edge plus the icon gap; left then advances past
            // the text and the item margin.
            int textX = cx + (titleIconHalfSize + titleIconSize);
            paint.setColor(ChartResources.getBaseTextColor(context));
            canvas.drawText(value, textX, -textY, paint);
            left = textX + (SharedRects.sharedRect.width() + titleItemMargin);
        }
    }

    /**
     * Draws vertical separators only between columns, never at the outer edges.
     */
    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        if (priceTable == null) {
            return;
        }
        paint.setColor(ChartResources.getAxisLineColor(context));
        paint.setStrokeWidth(1);

        if (spacing > 1) {
            // Splits the width evenly; spacing 5 at width 500 draws lines at 100, 200, 300 and
            // 400.
            float wd = width / (float) spacing;
            float nextX = 0;
            for (int x = 0; x < spacing; x++) {
                if (x > 0) {
                    canvas.drawLine(nextX, 0, nextX, height, paint);
                }
                nextX += wd;
            }
        } else {
            // Each priceTable row advances x by (end - start) times the unit width, and a line is
            // drawn at each boundary between rows.
            float unitWidth = indexToX(width);
            int count = priceTable.length + 1;
            float nextX = 0;
            for (int i = 0; i < count; i++) {
                if (i > 0 && i < count - 1) {
                    canvas.drawLine(nextX, 0, nextX, height, paint);
                }
                if (i < priceTable.length) {
                    int total = priceTable[i][1] - priceTable[i][0];
                    nextX += total * unitWidth;
                }
            }
        }
    }

    private void drawTimeLabels(Canvas canvas, Paint paint, int width, int height) {
        if (labels.isEmpty()) {
            return;
        }
        paint.setTextSize(ChartResources.getTitleSmallTextSize(context));
        paint.setColor(ChartResources.getAxisTextColor(context));

        String label = labels.get(0);
        paint.getTextBounds(label, 0, label.length(), SharedRects.sharedRect);

        // The baseline sits below the chart, centred in the getMainViceMargin gap using the first
        // label's height.
        float cellHeight = (callback.getMainViceMargin() + SharedRects.sharedRect.height()) / 2;
        if (spacing > 1) {
            float wd = width / (float) spacing;
            // Every label is centred in its column using the first label's width.
            float adj = (wd - SharedRects.sharedRect.width()) / 2f;
            float nextX = 0;
            for (String value : labels) {
                canvas.drawText(value, nextX + adj, height + cellHeight, paint);
                nextX += wd;
            }
        } else {
            // Session mode shows only the first and last labels at the two ends; the right one is
            // placed using the first label's measured width, which sharedRect still holds.
            String p0 = labels.get(labels.size() - 1);
            int px = 10;
            canvas.drawText(label, px, height + cellHeight, paint);
            canvas.drawText(p0, width - SharedRects.sharedRect.width() - px, height + cellHeight, paint);
        }
    }

    /**
     * Only the middle line at height/2 is drawn. Since updateTicks centres the span on prevClose,
     * this line marks the previous close.
     */
    private void drawHorizontalLines(Canvas canvas, Paint paint, int width, int height) {
        float cellHeight = height / 2f;
        paint.setColor(ChartResources.getAxisLineColor(context));
        paint.setStrokeWidth(1);

        for (int i = 0; i < 3; i++) {
            float y = i * cellHeight;
            if (i > 0 && i < 2) {
                canvas.drawLine(0, y, width, y, paint);
            }
        }
    }

    /**
     * Labels the top, middle and bottom of the chart with the price on the left and the percent
     * change on the right: maxValue in the rise colour, prevClose with 0% in the equal colour,
     * minValue in the fall colour. Every right-hand label is aligned using the width of the top
     * ratio.
     */
    private void drawPriceLabels(Canvas canvas, Paint paint, int width, int height) {
        float cellHeight = height / 2f;
        paint.setTextSize(ChartResources.getTitleSmallTextSize(context));

        String maxZdf = com.velrodor.base.network.FormatUtils.formatPercent(maxRatio, true);
        String minZdf = com.velrodor.base.network.FormatUtils.formatPercent(minRatio, true);
        String zdf = com.velrodor.base.network.FormatUtils.formatPercent(0, true);

        paint.getTextBounds(maxZdf, 0, maxZdf.length(), SharedRects.sharedRect);

        int trendTextMargin = ChartResources.getTrendTextMargin(context);

        paint.setColor(FormatUtils.getRiseColor(context));
        canvas.drawText(com.velrodor.base.network.FormatUtils.formatDecimal(maxValue, callback.getPrecise()), trendTextMargin, SharedRects.sharedRect.height() + trendTextMargin, paint);
        canvas.drawText(maxZdf, width - SharedRects.sharedRect.width() - trendTextMargin, SharedRects.sharedRect.height() + trendTextMargin, paint);

        paint.setColor(FormatUtils.getFallColor(context));
        canvas.drawText(com.velrodor.base.network.FormatUtils.formatDecimal(minValue, callback.getPrecise()), trendTextMargin, cellHeight * 2 - trendTextMargin, paint);
        canvas.drawText(minZdf, width - SharedRects.sharedRect.width() - trendTextMargin, cellHeight * 2 - trendTextMargin, paint);

        paint.setColor(FormatUtils.getEqualColor(context));
        canvas.drawText(com.velrodor.base.network.FormatUtils.formatDecimal(prevClose, callback.getPrecise()), trendTextMargin, cellHeight - trendTextMargin, paint);
        canvas.drawText(zdf, width - SharedRects.sharedRect.width() - trendTextMargin / 2, cellHeight - trendTextMargin, paint);
    }

    /**
     * Samples with avgPrice 0 are skipped without breaking the line, so the next valid sample
     * joins back to the last valid one in the same segment; a new segment always breaks it.
     */
    private void drawAvgLine(Canvas canvas, Paint paint, float cellWidth, int height) {
        PointF pos = new PointF();

        float nextX = 0;
        paint.setColor(ChartResources.getAvgPriceLineColor(context));
        paint.setStrokeWidth(2);

        boolean lastSet = false;
        int count = points.size();
        for (int i = 0; i < count; i++) {
            Sample pt = points.get(i);
            if (pt.newSegment) {
                lastSet = false;
            }
            if (pt.avgPrice != 0) {
                // Same linear map as formatValue: maxValue at y 0 and minValue at height.
                float y = (float) (height * (maxValue - pt.avgPrice) / (maxValue - minValue));
                if (lastSet) {
                    canvas.drawLine(pos.x, pos.y, nextX, y, paint);
                }
                pos.set(nextX, y);
                lastSet = true;
            }
            nextX += cellWidth;
        }
    }

    /**
     * Draws the price line segment by segment and fills the area beneath it with a vertical
     * gradient; it also refills the base class's xPositions with each sample's x.
     */
    private void drawAreaFill(Canvas canvas, Paint paint, float cellWidth, int height) {
        Path path = new Path();
        PointF pos = new PointF();

        float nextX = 0;
        paint.setColor(ChartResources.getNowPriceLineColor(context));
        paint.setStrokeWidth(2);

        float top = Float.MAX_VALUE;
        xPositions.clear();

        int count = points.size();
        for (int i = 0; i < count; i++) {
            Sample pt = points.get(i);
            float y = (float) (height * (maxValue - pt.price) / (maxValue - minValue));

            top = Math.min(top, y);
            // The first sample always starts a segment, so pos is set before any line reads it.
            if (!pt.newSegment) {
                canvas.drawLine(pos.x, pos.y, nextX, y, paint);
            }
            pos.set(nextX, y);

            xPositions.add(nextX);

            // The fill path starts and ends on the bottom edge and runs through every price,
            // crossing segment gaps as well.
            if (i == 0) {
                path.moveTo(nextX, height);
            }
            path.lineTo(nextX, y);
            if (i == count - 1) {
                path.lineTo(nextX, height);
            }
            nextX += cellWidth;
        }

        path.close();
        // The gradient runs from the highest plotted price down to the bottom; the shader is
        // cleared afterwards so later draws with this paint are plain.
        paint.setShader(new LinearGradient(0, top, 0, height, ChartResources.getNowPriceShaderStartColor(context), ChartResources.getNowPriceShaderEndColor(context), Shader.TileMode.MIRROR));
        canvas.drawPath(path, paint);
        paint.setShader(null);
    }

    /**
     * Draws the 60-period EMA in one colour and the 30-period EMA coloured by whether it is above
     * the 60 line at each point, breaking both lines at segment starts; y comes from the base
     * class's getScale(height).
     */
    private void drawMaLines(Canvas canvas, Paint paint, float cellWidth, int height) {
        double scale = getScale(height);
        PointF lastPos = new PointF();
        PointF lastPos2 = new PointF();
        float nextX = 0;
        paint.setStrokeWidth(2);

        for (int i = 0, count = points.size(); i < count; i++) {
            Sample pt = points.get(i);

            float y = (float) ((maxValue - pt.ma60) * scale);
            float y2 = (float) ((maxValue - pt.ma30) * scale);

            if (!pt.newSegment) {
                paint.setColor(ChartResources.getQkLineColor(context));
                canvas.drawLine(lastPos.x, lastPos.y, nextX, y, paint);

                if (pt.ma30 > pt.ma60) {
                    paint.setColor(ChartResources.getDuoLineColor(context));
                } else {
                    paint.setColor(ChartResources.getKongLineColor(context));
                }
                canvas.drawLine(lastPos2.x, lastPos2.y, nextX, y2, paint);
            }
            lastPos.set(nextX, y);
            lastPos2.set(nextX, y2);
            nextX += cellWidth;
        }
    }

    /**
     * One plotted order, holding its tick date in time, its order time in code, and the EMA values
     * when cost lines were shown at update time.
     */
    private final class Sample {
        /**
         * True for the first order of each tick; the price, EMA and average lines are not joined
         * into such a point from the one before it.
         */
        boolean newSegment;

        int time;
        short code;
        double price;
        long volume;
        double avgPrice;
        double ma60;
        double ma30;
        double prevClose;
    }
}
