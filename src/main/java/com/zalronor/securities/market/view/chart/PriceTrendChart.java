/*
 * Draws a price trend for one or several trading days. It shows a price line with a gradient fill,
 * an optional average-price line, two optional cost lines built with
 * MarketIndicators.exponentialMovingAverage, grid lines, time or date labels and price/percent
 * labels, and it supplies per-point details for a readout. setTradeSession must run first: it
 * flattens every trade's orders into one point list, derives a price range centred on the previous
 * close and builds the bottom labels. The draw methods and getExtraInfo only read that state. A
 * point's isFirst flag marks the first order of each trade, and the line drawers use it to break
 * lines between trades.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;

import com.zalronor.securities.market.R;
import com.zalronor.securities.market.TempRects;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketIndicators;
import com.zalronor.securities.market.view.MarketStockTrendExtraView;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Trade;

import java.util.ArrayList;
import java.util.List;

public final class PriceTrendChart extends ChartBase {

    /**
     * The orders of all trades, in order, one point per order; a point's x is its position times
     * the pixel width.
     */
    private final ArrayList<TrendPoint> points = new ArrayList<>();
    /**
     * Bottom-axis text: one label per trade on multi-day charts, or the session boundaries for a
     * single day.
     */
    private final ArrayList<String> labels = new ArrayList<>();

    /**
     * Previous close of the last trade processed; it is the centre of the price range and the base
     * of both ratios.
     */
    private double preClose = 0.0;

    /**
     * Relative distance of maxPrice and minPrice from preClose, shown at the right edge; the two
     * are equal and opposite because the range is made symmetric.
     */
    private double upRatio;
    private double downRatio;
    /**
     * Ratio shown beside the middle line, which is the previous-close row.
     */
    private final double baseValue = 0.0;

    public PriceTrendChart(Context context, ChartCallback callback, int flags) {
        super(context, callback, flags);
    }

    @Override
    public void setTradeSession(int date, List<Trade> trades, int price) {
        super.setTradeSession(date, trades, price);

        // Labels depend only on tradeTimes and the trade dates, not on the orders processed below.
        updateLabels(trades);
        // Starting from the opposite extremes lets the first price seen set both bounds.
        maxPrice = -Double.MAX_VALUE;
        minPrice = Double.MAX_VALUE;

        points.clear();
        if (trades != null) {
            for (Trade trade : trades) {
                // Each trade carries its own previous close, which is stored on its points; the
                // field ends up holding the last trade's value.
                preClose = trade.preClose;
                if (trade.orders != null) {
                    // isFirst, qk60 and qk30 are declared per trade, so each trade starts a new
                    // line segment and new averages.
                    boolean isFirst = true;
                    double qk60 = 0.0;
                    double qk30 = 0.0;
                    for (int i = 0, size = trade.orders.length; i < size; i++) {
                        Trade.Order order = trade.orders[i];
                        TrendPoint point = createPoint(order, preClose, isFirst);
                        point.date = trade.date;
                        maxPrice = Math.max(maxPrice, order.price);
                        minPrice = Math.min(minPrice, order.price);
                        // An average of 0.0 is treated as absent and kept out of the range,
                        // matching drawAvgLine, which skips such points.
                        if (order.avgPrice != 0.0) {
                            maxPrice = Math.max(maxPrice, order.avgPrice);
                            minPrice = Math.min(minPrice, order.avgPrice);
                        }

                        if (isShowCostLines()) {
                            // Both averages are seeded with the trade's first price and then
                            // updated with each later price, over periods 60 and 30.
                            if (i == 0) {
                                qk60 = order.price;
                                qk30 = qk60;
                            } else {
                                qk60 = MarketIndicators.exponentialMovingAverage(order.price, 60, qk60);
                                qk30 = MarketIndicators.exponentialMovingAverage(order.price, 30, qk30);
                            }

                            point.cost60 = qk60;
                            point.cost30 = qk30;

                            // Cost values widen the range only when cost lines are shown, so
                            // hidden lines do not squeeze the price line.
                            maxPrice = DoubleUtil.maxOf(maxPrice, qk60, qk30);
                            minPrice = DoubleUtil.minOf(minPrice, qk60, qk30);
                        }

                        points.add(point);
                        isFirst = false;
                    }
                }
            }
        }

        // 如果走势图边界未初始化，则设置为昨收价
        if (maxPrice == -Double.MAX_VALUE || minPrice == Double.MAX_VALUE) {
            // With no orders at all, the range collapses onto preClose before the symmetric step.
            maxPrice = minPrice = preClose;
        }

        // 使上下边界关于昨收价对称
        double span = Math.max(Math.abs(maxPrice - preClose), Math.abs(preClose - minPrice));
        // The span is the larger distance from preClose to either bound, which puts preClose
        // exactly in the middle. For example, preClose 10 with max 10.4 and min 9.8 gives span 0.4
        // and bounds 10.4 and 9.6, so the horizontal grid's middle line is the previous close.
        maxPrice = preClose + span;
        minPrice = preClose - span;

        // 如果最高价与最低价相等，则人为的加上上下边界
        if (DoubleUtil.isEqualWithScale(maxPrice, minPrice, callback.getPrecise())) {
            // A range that is flat at the callback's precision gets ±0.05 around preClose, so
            // later divisions by maxPrice − minPrice have a non-zero divisor.
            maxPrice = preClose + 0.05f;
            minPrice = preClose - 0.05f;
        }

        if (preClose != 0.0) {
            // With bounds 10.4 and 9.6 around 10, upRatio is 0.04 and downRatio is −0.04. A zero
            // preClose skips this step and keeps the earlier ratios.
            upRatio = (maxPrice - preClose) / preClose;
            downRatio = (minPrice - preClose) / preClose;
        }
    }

    /**
     * Copies the display fields of one order; the caller fills in the date and the cost values.
     */
    private TrendPoint createPoint(Trade.Order order, double preClose, boolean isFirst) {
        TrendPoint point = new TrendPoint();
        point.isFirst = isFirst;
        point.time = order.time;
        point.volume = order.volume;
        point.price = order.price;
        point.avgPrice = order.avgPrice;
        point.preClose = preClose;
        return point;
    }

    private void updateLabels(List<Trade> trades) {
        // Without tradeTimes the labels are left as they were.
        if (tradeTimes != null) {
            // Multi-day charts get one month-day label per trade, in trade order.
            if (dayCount > 1) {
                labels.clear();
                if (trades != null) {
                    for (Trade trade : trades) {
                        labels.add(MarketDisplayUtil.formatMonthDay(trade.date));
                    }
                }
            } else {
                labels.clear();
                StringBuilder tmpBuff = new StringBuilder();
                // For a single day, tradeTimes holds [start, end] pairs. The first start and the
                // last end stand alone, and each inner end is joined with the next start, so two
                // sessions [a,b] and [c,d] give "a", "b/c", "d".
                for (int i = 0; i < tradeTimes.length; i++) {
                    if (i == 0) {
                        labels.add(MarketDisplayUtil.formatTimeOfDay(tradeTimes[i][0]));
                    } else {
                        tmpBuff.append("/").append(MarketDisplayUtil.formatTimeOfDay(tradeTimes[i][0]));
                        labels.add(tmpBuff.toString());
                        tmpBuff.setLength(0);
                    }
                    if (i == tradeTimes.length - 1) {
                        labels.add(MarketDisplayUtil.formatTimeOfDay(tradeTimes[i][1]));
                    } else {
                        tmpBuff.append(MarketDisplayUtil.formatTimeOfDay(tradeTimes[i][1]));
                    }
                }
            }
        }
    }

    @Override
    public List<MarketStockTrendExtraView.TrendItem> getExtraInfo(int index) {
        // A position with no point falls back to an empty point, so every value reads as zero and
        // the ratio guard avoids dividing by a zero preClose.
        TrendPoint point = getItemAt(points, index);
        if (point == null) {
            point = new TrendPoint();
        }
        final double priceChange = point.price - point.preClose;
        final double priceChangeRatio = point.preClose == 0.0 ? 0.0 : priceChange / point.preClose;
        // One colour, chosen by the sign of the change, is shared by the ratio row and the
        // change-value row.
        final int color = MarketDisplayUtil.colorForValue(context, priceChange);

        List<MarketStockTrendExtraView.TrendItem> extraInfoList = new ArrayList<>();
        // Multi-day readouts prefix the time with the month-day, since times repeat across days.
        if (dayCount > 1) {
            extraInfoList.add(new MarketStockTrendExtraView.TrendItem(null, MarketDisplayUtil.formatMonthDay(point.date) + " " + MarketDisplayUtil.formatTimeOfDay(point.time), Color.TRANSPARENT));
        } else {
            extraInfoList.add(new MarketStockTrendExtraView.TrendItem(null, MarketDisplayUtil.formatTimeOfDay(point.time), Color.TRANSPARENT));
        }
        extraInfoList.add(new MarketStockTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_now_price), FormatUtils.formatDecimal(point.price, callback.getPrecise()), MarketDisplayUtil.colorForChange(context, point.price, point.preClose)));
        extraInfoList.add(new MarketStockTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_change_ratio), FormatUtils.formatPercent(priceChangeRatio, true), color));
        extraInfoList.add(new MarketStockTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_change_value), FormatUtils.formatDecimal(priceChange, callback.getPrecise(), true), color));
        extraInfoList.add(new MarketStockTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_now_vol), FormatUtils.formatMoneyUnit((double) point.volume), Color.TRANSPARENT));

        return extraInfoList;
    }

    @Override
    String formatValue(float y, int mainHeight) {
        // Uses the same pixel-to-price mapping as the chart: y=0 is maxPrice and y=mainHeight is
        // minPrice. With bounds 10.4 and 9.6 and height 400, y=100 reads 10.2.
        return FormatUtils.formatDecimal(maxPrice - (maxPrice - minPrice) * y / mainHeight, callback.getPrecise());
    }

    @Override
    public void drawLabels(Canvas canvas, Paint paint, int labelWidth, int labelHeight) {
        if (isShowMaLabels()) {
            drawPriceTags(canvas, paint, labelWidth);
        }

        if (isShowTimeLabels()) {
            drawBottomLabels(canvas, paint, labelWidth - 5, labelHeight);
        }

        if (isShowPriceLabels()) {
            drawRatioLabels(canvas, paint, labelWidth, labelHeight);
        }
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int mainWidth, int mainHeight) {
        // Width of one point in pixels, used as the x step by every series drawer.
        final float width = getPixelWidth(mainWidth);

        if (isShowVerticalGrid()) {
            drawGrid(canvas, paint, mainWidth, mainHeight);
        }

        if (isShowHorizontalGrid()) {
            drawHorizontalGrid(canvas, paint, mainWidth, mainHeight);
        }

        // Draw order sets the layering: the average line first, then the price line and fill over
        // it, then the cost lines on top.
        if (isShowAvgLine()) {
            drawAvgLine(canvas, paint, width, mainHeight);
        }

        if (isShowAreaFill()) {
            drawAreaFill(canvas, paint, width, mainHeight);
        }

        if (isShowCostLines()) {
            drawCostLines(canvas, paint, width, mainHeight);
        }
    }

    /**
     * Legend for the point under x; a missing point shows zeros. Cost-line mode takes precedence
     * over average-line mode, and with neither mode only the price is shown.
     */
    private void drawPriceTags(Canvas canvas, Paint paint, int x) {
        TrendPoint point = getItemAt(points, x);
        if (point == null) {
            point = new TrendPoint();
        }

        final int titleItemGap = TrendStyle.getTitleItemMargin(context);
        final int titleIconGap = TrendStyle.getTitleIconMargin(context);
        final int titleIconRadius = TrendStyle.getTitleIconRadius(context);

        int xPos = TrendStyle.getTextMargin(context);
        final int[] titleColors;
        final String[] titleTexts;
        if (isShowCostLines()) {
            // The third entry switches its colour and title depending on whether cost30 is above
            // cost60, the same test drawCostLines uses to colour that line.
            titleColors = new int[] {
                    TrendStyle.getNowPriceLineColor(context),
                    TrendStyle.getQkLineColor(context),
                    point.cost30 > point.cost60 ? TrendStyle.getDuoLineColor(context) : TrendStyle.getKongLineColor(context)
            };
            titleTexts = new String[] {
                    context.getString(R.string.market_stock_now_price_title, FormatUtils.formatDecimal(point.price, callback.getPrecise())),
                    context.getString(R.string.market_stock_qk_title, FormatUtils.formatDecimal(point.cost60, callback.getPrecise())),
                    context.getString(point.cost30 > point.cost60 ? R.string.market_stock_duo_title : R.string.market_stock_kong_title, FormatUtils.formatDecimal(point.cost30, callback.getPrecise()))
            };
        } else if (isShowAvgLine()) {
            titleColors = new int[] {
                    TrendStyle.getNowPriceLineColor(context), TrendStyle.getAvgPriceLineColor(context)
            };
            titleTexts = new String[] {
                    context.getString(R.string.market_stock_now_price_title, FormatUtils.formatDecimal(point.price, callback.getPrecise())),
                    context.getString(R.string.market_stock_avg_price_title, FormatUtils.formatDecimal(point.avgPrice, callback.getPrecise()))
            };
        } else {
            titleColors = new int[] {
                    TrendStyle.getNowPriceLineColor(context)
            };
            titleTexts = new String[] {
                    context.getString(R.string.market_stock_now_price_title, FormatUtils.formatDecimal(point.price, callback.getPrecise()))
            };
        }

        paint.setTextSize(TrendStyle.getTitleTextSize(context));
        float baseY = 0;
        for (int i = 0, len = titleColors.length; i < len; i++) {
            // Each entry is a circle in its colour followed by its text, drawn at negative y
            // inside the top margin given by getMainMarginTop.
            xPos += titleIconRadius;
            paint.setColor(titleColors[i]);
            canvas.drawCircle(xPos, -callback.getMainMarginTop() / 2, titleIconRadius, paint);

            String text = titleTexts[i];
            paint.getTextBounds(text, 0, text.length(), TempRects.tempRect);
            // The baseline is fixed from the first text's height and reused for all entries.
            if (baseY == 0) {
                baseY = (callback.getMainMarginTop() - TempRects.tempRect.height() + 8) / 2;
            }
            xPos += titleIconRadius + titleIconGap;
            paint.setColor(TrendStyle.getBaseTextColor(context));
            canvas.drawText(text, xPos, -baseY, paint);
            xPos += TempRects.tempRect.width() + titleItemGap;
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        if (tradeTimes == null) {
            return;
        }

        paint.setColor(TrendStyle.getAxisLineColor(context));
        paint.setStrokeWidth(1f);

        float xPos = 0f;
        // Multi-day charts use equal-width day columns, with dayCount − 1 separators and none at
        // the edges.
        if (dayCount > 1) {
            float itemWidth = (float) width / dayCount;
            for (int i = 0; i < dayCount; i++) {
                if (i > 0) {
                    canvas.drawLine(xPos, 0, xPos, height, paint);
                }
                xPos += itemWidth;
            }
        } else {
            final float pixelWidth = getPixelWidth(width);
            // A single day has tradeTimes.length + 1 boundaries. x advances by each session's
            // length times the pixel width, and only the inner boundaries are drawn; two sessions
            // of 120 units at pixel width 1.5 give one line at x=180.
            final int noneTradeCount = tradeTimes.length + 1;
            for (int i = 0; i < noneTradeCount; i++) {
                if (i > 0 && i < noneTradeCount - 1) {
                    canvas.drawLine(xPos, 0, xPos, height, paint);
                }
                if (i < tradeTimes.length) {
                    xPos += (tradeTimes[i][1] - tradeTimes[i][0]) * pixelWidth;
                }
            }
        }
    }

    private void drawBottomLabels(Canvas canvas, Paint paint, int width, int height) {
        if (!labels.isEmpty()) {
            paint.setTextSize(TrendStyle.getAxisTextSize(context));
            paint.setColor(TrendStyle.getAxisTextColor(context));

            final String firstLabel = labels.get(0);
            paint.getTextBounds(firstLabel, 0, firstLabel.length(), TempRects.tempRect);
            // The baseline centres the text in the margin below the chart, measured from the first
            // label.
            final float baseY = (callback.getMainViceMargin() + TempRects.tempRect.height()) / 2;
            if (dayCount > 1) {
                // Each label starts inside its day's column, offset by half the space left over
                // after the first label's width.
                float xPos = ((float) width / dayCount - TempRects.tempRect.width()) / 2f;
                float itemWidth = (float) width / dayCount;
                for (String label : labels) {
                    canvas.drawText(label, xPos, height + baseY, paint);
                    xPos += itemWidth;
                }
            } else {
                // A single day shows only the first and last labels, at the left and right edges
                // with a 10-pixel inset.
                String lastLabel = labels.get(labels.size() - 1);
                canvas.drawText(firstLabel, 10, height + baseY, paint);
                canvas.drawText(lastLabel, width - TempRects.tempRect.width() - 10, height + baseY, paint);
            }
        }
    }

    private void drawHorizontalGrid(Canvas canvas, Paint paint, int width, int height) {
        // Only i=1 draws, giving one line at half height; that is the preClose row, since the
        // range is symmetric around it.
        final float lineGap = height / 2f;
        paint.setColor(TrendStyle.getAxisLineColor(context));
        paint.setStrokeWidth(1f);
        float yPos;
        for (int i = 0; i < 3; i++) {
            yPos = i * lineGap;
            if (i > 0 && i < 2) {
                canvas.drawLine(0, yPos, width, yPos, paint);
            }
        }
    }

    private void drawRatioLabels(Canvas canvas, Paint paint, int width, int height) {
        final float lineGap = height / 2f;
        paint.setTextSize(TrendStyle.getAxisTextSize(context));
        final String maxText = FormatUtils.formatPercent(upRatio, true);
        final String minText = FormatUtils.formatPercent(downRatio, true);
        final String baseText = FormatUtils.formatPercent(baseValue, true);

        // The bounds of the up-ratio text are used to place all three right-hand labels.
        paint.getTextBounds(maxText, 0, maxText.length(), TempRects.tempRect);

        final int textMargin = TrendStyle.getTextMargin(context);
        int baseXPos = textMargin;

        // Up Value Indicator
        paint.setColor(MarketDisplayUtil.getRiseColor(context));
        // Top row: maxPrice on the left and upRatio on the right, in the rise colour. The bottom
        // row shows minPrice and downRatio in the fall colour, and the middle row shows preClose
        // and the base ratio in the neutral colour.
        canvas.drawText(FormatUtils.formatDecimal(maxPrice, callback.getPrecise()), baseXPos, baseXPos + TempRects.tempRect.height(), paint);
        canvas.drawText(maxText, width - TempRects.tempRect.width() - baseXPos, baseXPos + TempRects.tempRect.height(), paint);

        // Down Value Indicator
        float baseYPos = 2 * lineGap;
        paint.setColor(MarketDisplayUtil.getFallColor(context));
        canvas.drawText(FormatUtils.formatDecimal(minPrice, callback.getPrecise()), baseXPos, baseYPos - baseXPos, paint);
        canvas.drawText(minText, width - TempRects.tempRect.width() - baseXPos, baseYPos - baseXPos, paint);

        paint.setColor(MarketDisplayUtil.getEqualColor(context));
        canvas.drawText(FormatUtils.formatDecimal(preClose, callback.getPrecise()), baseXPos, lineGap - baseXPos, paint);
        canvas.drawText(baseText, width - TempRects.tempRect.width() - baseXPos / 2, lineGap - baseXPos, paint);
    }

    private void drawAvgLine(Canvas canvas, Paint paint, float width, int height) {
        final PointF prePoint = new PointF();
        float nowX = 0;
        paint.setColor(TrendStyle.getAvgPriceLineColor(context));
        paint.setStrokeWidth(2f);

        // isFirst is reset at the start of each trade, so no segment joins two days.
        boolean isFirst = true;
        for (int i = 0, size = points.size(); i < size; i++) {
            TrendPoint point = points.get(i);
            if (point.isFirst) {
                isFirst = true;
            }

            // Points with a zero average are skipped without drawing a segment, but x still
            // advances, so later points stay aligned with the price line.
            if (point.avgPrice != 0.0) {
                // y = height × (maxPrice − avg) / (maxPrice − minPrice); with height 400, bounds
                // 10.4 and 9.6 and an average of 10.2, this gives y=100.
                final float yPos = (float) (height * (maxPrice - point.avgPrice) / (maxPrice - minPrice));
                if (!isFirst) {
                    canvas.drawLine(prePoint.x, prePoint.y, nowX, yPos, paint);
                }
                prePoint.set(nowX, yPos);
                isFirst = false;
            }

            nowX += width;
        }
    }

    private void drawAreaFill(Canvas canvas, Paint paint, float width, int height) {
        Path path = new Path();
        final PointF prePoint = new PointF();
        float nowX = 0;
        paint.setColor(TrendStyle.getNowPriceLineColor(context));
        paint.setStrokeWidth(2f);

        // minY tracks the highest point of the line (the smallest y), where the gradient starts.
        float minY = Float.MAX_VALUE;
        // xPositions is refilled with each point's x on every draw.
        xPositions.clear();
        for (int i = 0, size = points.size(); i < size; i++) {
            TrendPoint point = points.get(i);
            final float y = (float) (height * (maxPrice - point.price) / (maxPrice - minPrice));
            minY = Math.min(minY, y);
            // The line breaks at each trade's first point, while the fill path below runs through
            // every point.
            if (!point.isFirst) {
                canvas.drawLine(prePoint.x, prePoint.y, nowX, y, paint);
            }
            prePoint.set(nowX, y);

            xPositions.add(nowX);

            // The path starts at the bottom under the first point, follows the prices, drops to
            // the bottom under the last point and closes along the bottom edge.
            if (i == 0) {
                path.moveTo(nowX, height);
            }
            path.lineTo(nowX, y);
            if (i == size - 1) {
                path.lineTo(nowX, height);
            }
            nowX += width;
        }
        path.close();

        // The gradient runs from the highest drawn price down to the bottom edge. The shader is
        // cleared afterwards because the same paint is shared with the other drawers.
        Shader shader = new LinearGradient(0, minY, 0, height, TrendStyle.getNowPriceShaderStartColor(context), TrendStyle.getNowPriceShaderEndColor(context), Shader.TileMode.MIRROR);
        paint.setShader(shader);
        canvas.drawPath(path, paint);
        paint.setShader(null);
    }

    private void drawCostLines(Canvas canvas, Paint paint, float width, int height) {
        // The vertical scale comes from pixelToValue(height) and multiplies each value's distance
        // below maxPrice.
        final double scale = pixelToValue(height);
        final PointF prePoint60 = new PointF();
        final PointF prePoint30 = new PointF();
        float nowX = 0;
        paint.setStrokeWidth(2f);

        for (int i = 0, size = points.size(); i < size; i++) {
            TrendPoint point = points.get(i);
            final float y60 = (float) ((maxPrice - point.cost60) * scale);
            final float y30 = (float) ((maxPrice - point.cost30) * scale);
            // No segment leads into a trade's first point, matching the price line; each cost30
            // segment is coloured by how it compares with cost60 at the current point.
            if (!point.isFirst) {
                paint.setColor(TrendStyle.getQkLineColor(context));
                canvas.drawLine(prePoint60.x, prePoint60.y, nowX, y60, paint);
                if (point.cost30 > point.cost60) {
                    paint.setColor(TrendStyle.getDuoLineColor(context));
                } else {
                    paint.setColor(TrendStyle.getKongLineColor(context));
                }
                canvas.drawLine(prePoint30.x, prePoint30.y, nowX, y30, paint);
            }
            prePoint60.set(nowX, y60);
            prePoint30.set(nowX, y30);

            nowX += width;
        }
    }

    /**
     * Values for one order; cost60 and cost30 stay zero unless cost lines were shown when the
     * session was set.
     */
    private final class TrendPoint {

        boolean isFirst;
        int date;
        short time;
        long volume;
        double price;
        double avgPrice;
        double preClose;
        double cost60;
        double cost30;
    }
}
