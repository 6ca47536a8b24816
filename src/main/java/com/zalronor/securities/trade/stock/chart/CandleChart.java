/*
 * Builds a candlestick chart from a list of Index bars, with optional 5/10/20/60 moving averages
 * and buy/sell/star signals from a date-keyed Quote map. setPeriod rebuilds the Candle list and
 * setTradeInfo rebuilds the signal map; both then rerun updateSignals and onRangeChanged, so the
 * other input's data is reused. onRangeChanged sets maxValue/minValue over the visible candles,
 * and every draw method maps prices to y with (maxValue - price) * getScale(subHeight), so the top
 * of the area is maxValue. drawCandles also refills the shared xPositions list with bar centres,
 * which ChartBase.getValueAt reads back for touch lookups.
 */
package com.zalronor.securities.trade.stock.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.stock.view.UPHKMarketTrendExtraView.TrendItem;
import com.zalronor.securities.trade.util.StatUtils;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Index;
import com.velrodor.sdk.market.data.Quote;

import java.util.ArrayList;
import java.util.List;

import static com.zalronor.securities.trade.stock.SharedRects.sharedRect;

// K线图
public class CandleChart extends ChartBase {
    /**
     * Candles in input order, rebuilt in full on each setPeriod call with non-null data; the
     * Candle.index of the element at list position i is i + 1.
     */
    private final ArrayList<Candle> candles = new ArrayList<>();
    /**
     * Quotes keyed by their int date, matched against Candle.time in updateSignals and drawSignal.
     */
    private final SparseArray<Quote> tradeInfoMap = new SparseArray<>();

    /**
     * Decoded on the first signal drawn and kept for the chart's lifetime; all three are assigned
     * together.
     */
    private Bitmap buyIcon;
    private Bitmap sellIcon;
    private Bitmap starIcon;

    public CandleChart(Context ctx, ChartCallback callback, int flags) {
        super(ctx, callback, flags);
    }

    /**
     * A null list only records the period and keeps the old candles. Moving averages are computed
     * here, so they are filled only if the MA-lines flag is set when this runs.
     */
    @Override
    public void setPeriod(int period, List<Index> indexes) {
        super.setPeriod(period, indexes);
        if (indexes != null) {
            candles.clear();
            // Running list of closes up to and including the current bar; createCandle derives the
            // 1-based index from its size and averages over it.
            List<Double> closes = new ArrayList<>();
            for (int i = 0; i < indexes.size(); i++) {
                Index value = indexes.get(i);
                closes.add(value.close);
                // The first bar has no previous close, so its own open is used; its change against
                // prevClose is then close - open.
                Candle lastKLine = i == 0 ? this.createCandle(value, value.open, closes) : this.createCandle(value, indexes.get(i - 1).close, closes);
                candles.add(lastKLine);
            }
            // Signals are reapplied to the new Candle objects (which start at trend 0) before the
            // price range is recomputed for drawing.
            updateSignals();
            onRangeChanged();
        }
    }

    @Override
    public void setTradeInfo(List<Quote> values) {
        super.setTradeInfo(values);
        if (values != null) {
            tradeInfoMap.clear();
            for (Quote quote : values) {
                // Keyed by date and looked up by candle time. A later quote with the same date
                // replaces the earlier one.
                tradeInfoMap.put(quote.date, quote);
            }
            // Same order as setPeriod, so candles built earlier pick up the new signals.
            updateSignals();
            onRangeChanged();
        }
    }

    /**
     * Marks each candle with the latest signal seen at or before it, not only on signal days.
     * Example: a buy quote on day 3 and a sell quote on day 7 give trend 0 on days 1–2, 1 on days
     * 3–6 and 2 from day 7 on. With an empty map the existing trends are left unchanged.
     */
    private void updateSignals() {
        if (tradeInfoMap.size() > 0) {
            // Carried across iterations; a quote with neither signal, or no quote at all, keeps
            // the previous value. If both signals are set, buy wins.
            int trend = 0;
            for (Candle kLine : candles) {
                Quote quote = tradeInfoMap.get(kLine.time);
                if (quote != null && quote.trend != null) {
                    if (quote.trend.buySignal) {
                        trend = 1;
                    } else if (quote.trend.sellSignal) {
                        trend = 2;
                    }
                }
                kLine.trend = trend;
            }
        }
    }

    /**
     * Recomputes the vertical range from the visible slice [getVisibleStart(), getVisibleEnd()).
     * With no candles the old range is kept; with an empty slice the range stays at -MAX/+MAX.
     */
    @Override
    void onRangeChanged() {
        if (!candles.isEmpty()) {
            this.maxValue = -Double.MAX_VALUE;
            this.minValue = Double.MAX_VALUE;
            int startIndex = this.getVisibleStart();
            int endIndex = this.getVisibleEnd();
            for (int i = startIndex; i < endIndex; i++) {
                Candle bar = candles.get(i);
                this.maxValue = Math.max(this.maxValue, bar.high);
                this.minValue = Math.min(this.minValue, bar.low);
                // MA values count only once the bar has enough history (index >= N); before that
                // they are 0 and would pull minValue down to zero.
                if (this.isShowMaLines()) {
                    if (bar.index >= 5) {
                        maxValue = Math.max(maxValue, bar.ma5);
                        minValue = Math.min(minValue, bar.ma5);
                    }
                    if (bar.index >= 10) {
                        maxValue = Math.max(maxValue, bar.ma10);
                        minValue = Math.min(minValue, bar.ma10);
                    }
                    if (bar.index >= 20) {
                        maxValue = Math.max(maxValue, bar.ma20);
                        minValue = Math.min(minValue, bar.ma20);
                    }
                    if (bar.index >= 60) {
                        maxValue = Math.max(maxValue, bar.ma60);
                        minValue = Math.min(minValue, bar.ma60);
                    }
                }
            }
        }
    }

    @Override
    int getDataCount() {
        return candles.size();
    }

    /**
     * Index is the 1-based bar number because the current close was already added to closes. Each
     * MA is passed the current position (index - 1) and the window length, so the first ma5
     * appears on the fifth bar.
     */
    private Candle createCandle(Index value, double lastClose, List<Double> closes) {
        Candle kLine = new Candle();
        kLine.index = closes.size();
        kLine.time = value.date;
        kLine.kind = value.time;
        kLine.open = value.open;
        kLine.close = value.close;
        kLine.prevClose = lastClose;
        kLine.high = value.high;
        kLine.low = value.low;
        if (this.isShowMaLines()) {
            if (kLine.index >= 5) kLine.ma5 = StatUtils.calculateMean(closes, kLine.index - 1, 5);
            if (kLine.index >= 10)
                kLine.ma10 = StatUtils.calculateMean(closes, kLine.index - 1, 10);
            if (kLine.index >= 20)
                kLine.ma20 = StatUtils.calculateMean(closes, kLine.index - 1, 20);
            if (kLine.index >= 60)
                kLine.ma60 = StatUtils.calculateMean(closes, kLine.index - 1, 60);
        }
        return kLine;
    }

    // 周期 1、2、3 只显示日期
    private String formatPrice(int time, short kind) {
        return period == 1
                || period == 2
                || period == 3
                ? com.zalronor.securities.trade.util.FormatUtils.formatDate(time)
                : com.zalronor.securities.trade.util.FormatUtils.formatDateTime(time, kind);
    }

    /**
     * Returns null when there is no candle. Otherwise lists the date, the close with its change
     * against prevClose, then open, high and low, each coloured by comparing it with prevClose.
     */
    @Override
    public List<TrendItem> getDetailItems(int touch) {
        Candle candle = getItemAtTouch(candles, touch);
        if (candle == null) return null;
        double rise = candle.close - candle.prevClose;
        // Example: prevClose 10 and close 10.5 give rise 0.5 and percent 0.05. A zero prevClose
        // yields 0 instead of a division by zero.
        double percent = candle.prevClose != 0 ? rise / candle.prevClose : 0;
        int riseColor = com.zalronor.securities.trade.util.FormatUtils.getChangeColor(this.context, rise);
        List<TrendItem> items = new ArrayList<>();
        items.add(new TrendItem(null, formatPrice(candle.time, candle.kind), Color.TRANSPARENT));
        String value = FormatUtils.formatDecimal(candle.close, this.callback.getPrecise())
                .concat("  ")
                .concat(com.velrodor.base.network.FormatUtils.formatPercent(percent, true));
        items.add(new TrendItem(null, value, riseColor));
        items.add(new TrendItem(this.context.getString(R.string.market_stock_extra_open_price), FormatUtils.formatDecimal(candle.open, this.callback.getPrecise()), com.zalronor.securities.trade.util.FormatUtils.getChangeColor(this.context, candle.open, candle.prevClose)));
        items.add(new TrendItem(this.context.getString(R.string.market_stock_extra_high_price), FormatUtils.formatDecimal(candle.high, this.callback.getPrecise()), com.zalronor.securities.trade.util.FormatUtils.getChangeColor(this.context, candle.high, candle.prevClose)));
        items.add(new TrendItem(this.context.getString(R.string.market_stock_extra_low_price), FormatUtils.formatDecimal(candle.low, this.callback.getPrecise()), com.zalronor.securities.trade.util.FormatUtils.getChangeColor(this.context, candle.low, candle.prevClose)));
        return items;
    }

    @Override
    String formatValue(float y, int subHeight) {
        // Inverse of the drawing mapping: y = 0 gives maxValue and y = subHeight gives minValue.
        // Example: max 20, min 10, subHeight 200, y 50 → 20 - 10 * 50 / 200 = 17.5.
        double value = this.maxValue - (this.maxValue - this.minValue) * y / subHeight;
        return FormatUtils.formatDecimal(value, this.callback.getPrecise());
    }

    @Override
    public void drawAuxiliary(Canvas canvas, Paint paint, int mainWidth, int subHeight) {

        if (this.isShowMa()) {
            drawMaLegend(canvas, paint, mainWidth);
        }
        if (this.isShowRange()) {
            drawEndLabels(canvas, paint, mainWidth, subHeight);
        }
        if (this.isShowMinMax()) {
            drawMaxMinLabels(canvas, paint, subHeight);
        }
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int mainWidth, int subHeight) {
        // Horizontal step per bar, obtained from indexToX with mainWidth - 1. Candles and MA lines
        // both advance by this amount, so they stay aligned.
        final float barWidth = indexToX(mainWidth - 1);
        if (isShowVerticalGrid()) {
            drawVerticalGrid(canvas, paint, mainWidth, subHeight);
        }
        if (isShowHorizontalGrid()) {
            drawHorizontalGrid(canvas, paint, mainWidth, subHeight);
        }
        // Grid first, then candles, then MA lines, so each layer is painted over the previous one.
        drawCandles(canvas, paint, barWidth, subHeight);
        if (this.isShowMaLines()) {
            drawMaLines(canvas, paint, barWidth, subHeight);
        }
    }

    /**
     * Draws the legend in the band above the chart origin, which is why the y values are negative.
     * The circles are centred at half of getMainMarginTop.
     */
    private void drawMaLegend(Canvas canvas, Paint paint, int mainWidth) {
        // When the user is not touching, getItemAtTouch falls back to the last visible candle, so
        // the legend shows the latest MAs.
        Candle bar = getItemAtTouch(candles, mainWidth);
        if (bar == null) return;
        int titleItemMargin = ChartResources.getTitleItemMargin(context);
        int titleIconGap = ChartResources.getTitleIconGap(context);
        int radius = ChartResources.getTitleIconRadius(this.context);
        int x = ChartResources.getTrendTextMargin(this.context);
        // Colour 0 marks the "MA" caption, which gets no dot. Values show "--" until the bar has
        // enough history for that window.
        int[] colors = {0,
                ChartResources.getMa1Color(this.context),
                ChartResources.getMa2Color(this.context),
                ChartResources.getMa3Color(this.context),
                ChartResources.getMa4Color(this.context)};
        String[] values = {"MA",
                "5:" + (bar.index < 5 ? "--" : FormatUtils.formatDecimal(bar.ma5, this.callback.getPrecise())),
                "10:" + (bar.index < 10 ? "--" : FormatUtils.formatDecimal(bar.ma10, this.callback.getPrecise())),
                "20:" + (bar.index < 20 ? "--" : FormatUtils.formatDecimal(bar.ma20, this.callback.getPrecise())),
                "60:" + (bar.index < 60 ? "--" : FormatUtils.formatDecimal(bar.ma60, this.callback.getPrecise()))
        };
        float y = 0;
        paint.setTextSize(ChartResources.getTitleLesserTextSize(this.context));
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] != 0) {
                x += radius;
                paint.setColor(colors[i]);
                canvas.drawCircle(x, -callback.getMainMarginTop() / 2, radius, paint);
            }
            String str = values[i];
            paint.getTextBounds(str, 0, str.length(), sharedRect);
            if (y == 0) {
                // Computed once from the first string's bounds and used as the shared baseline for
                // all entries.
                y = (callback.getMainMarginTop() - sharedRect.height() + 4) / 2;
            }
            if (colors[i] != 0) {
                x += radius + titleIconGap;
            }
            paint.setColor(ChartResources.getBaseTextColor(context));
            canvas.drawText(str, x, -y, paint);
            // After the caption the gap is a fixed 18 px; between MA entries it is the title item
            // margin.
            if (i == 0) {
                x += sharedRect.width() + 18;
            } else {
                x += sharedRect.width() + titleItemMargin;
            }
        }
    }

    /**
     * Of the four positions at 0, 1/3, 2/3 and 1 of the width, only the two inner ones are drawn.
     * Example: width 300 → lines at x = 100 and 200.
     */
    private void drawVerticalGrid(Canvas canvas, Paint paint, int mainWidth, int subHeight) {
        float offsetX = mainWidth / 3F;
        paint.setColor(ChartResources.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float x = i * offsetX;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, subHeight, paint);
            }
        }
    }

    /**
     * Writes the first and last visible candle dates below the main area: the start at x = 10 and
     * the end right-aligned 10 px from the edge.
     */
    private void drawEndLabels(Canvas canvas, Paint paint, int mainWidth, int subHeight) {
        if (candles.isEmpty()) return;
        Candle begin = candles.get(getVisibleStart());
        Candle end = candles.get(getVisibleEnd() - 1);

        paint.setTextSize(ChartResources.getTitleSmallTextSize(this.context));
        paint.setColor(ChartResources.getAxisTextColor(this.context));

        String start = formatPrice(begin.time, begin.kind);
        String stop = formatPrice(end.time, end.kind);
        paint.getTextBounds(stop, 0, stop.length(), sharedRect);
        // Vertically centres the text in the gap between the main and sub areas, using the end
        // label's height for both labels.
        float y = (this.callback.getMainViceMargin() + sharedRect.height()) / 2;

        canvas.drawText(start, 10, subHeight + y, paint);
        canvas.drawText(stop, mainWidth - sharedRect.width() - 10, subHeight + y, paint);
    }

    /**
     * Only i = 1 passes the test, so a single line is drawn at half the height.
     */
    private void drawHorizontalGrid(Canvas canvas, Paint paint, int mainWidth, int mainHeight) {
        float offsetY = mainHeight / 2F;
        paint.setColor(ChartResources.getAxisLineColor(this.context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 3; i++) {
            float y = i * offsetY;
            if (i > 0 && i < 2) {
                canvas.drawLine(0, y, mainWidth, y, paint);
            }
        }
    }

    /**
     * The maximum goes at the top-left in the rise colour and the minimum at the bottom-left in
     * the fall colour; the text height is measured on "0".
     */
    private void drawMaxMinLabels(Canvas canvas, Paint paint, int subHeight) {
        paint.setTextSize(ChartResources.getTitleSmallTextSize(this.context));
        paint.getTextBounds("0", 0, 1, sharedRect);
        int margin = ChartResources.getTrendTextMargin(this.context);

        paint.setColor(com.zalronor.securities.trade.util.FormatUtils.getRiseColor(this.context));
        canvas.drawText(FormatUtils.formatDecimal(this.maxValue, this.callback.getPrecise()), margin, sharedRect.height() + margin, paint);

        paint.setColor(com.zalronor.securities.trade.util.FormatUtils.getFallColor(this.context));
        // subHeight / 2F * 2 equals subHeight, so the baseline sits margin px above the bottom.
        canvas.drawText(FormatUtils.formatDecimal(this.minValue, this.callback.getPrecise()), margin, subHeight / 2F * 2 - margin, paint);
    }

    private void drawCandles(Canvas canvas, Paint paint, float barWidth, int subHeight) {
        // Pixels per price unit; it is 0 for a flat range, which places every price at y = 0.
        double scale = this.getScale(subHeight);

        RectF drawPatternRect = new RectF();
        float delta = this.getBarWidth();
        // The body spans from offsetLeft + delta to offsetLeft + barWidth, and centerOffset is its
        // midpoint. Example: barWidth 10, unit 1 → delta 6, body 6..10, wick at 8.
        float centerOffset = (barWidth + delta) / 2;
        paint.setTextSize(ChartResources.getStarTextSize(this.context));
        paint.setStrokeWidth(2);

        // Rebuilt on every draw in visible order, so position k matches the k-th visible candle
        // for getValueAt.
        xPositions.clear();
        int startIndex = this.getVisibleStart();
        int endIndex = this.getVisibleEnd();
        float offsetLeft = 0;
        for (int i = startIndex; i < endIndex; i++) {
            Candle bar = candles.get(i);
            // openY is the top of the body (the higher of open and close) and closeY is its
            // bottom, whichever way the bar moved.
            float openY = (float) ((this.maxValue - Math.max(bar.open, bar.close)) * scale);
            float closeY = (float) ((this.maxValue - Math.min(bar.open, bar.close)) * scale);
            float highY = (float) (((this.maxValue - bar.high) * scale));
            float lowY = (float) (((this.maxValue - bar.low) * scale));
            // Buy and sell trends override the usual up/down colour for the whole candle.
            if (bar.trend == 1) {
                paint.setColor(ChartResources.getBuyColor(this.context));
            } else if (bar.trend == 2) {
                paint.setColor(ChartResources.getSellColor(this.context));
            } else {
                paint.setColor(com.zalronor.securities.trade.util.FormatUtils.getChangeColor(this.context, bar.close, bar.open));
            }
            // Bodies under 2 px tall are drawn as a line so that flat bars stay visible.
            if (closeY - openY < 2) {
                canvas.drawLine(offsetLeft + delta, openY, offsetLeft + barWidth, closeY, paint);
            } else if (bar.open > bar.close) {
                drawPatternRect.set(offsetLeft + delta, openY, offsetLeft + barWidth, closeY);
                canvas.drawRect(drawPatternRect, paint);
            } else {
                // Rising candles without a signal are hollow; with a signal they are filled in the
                // signal colour. The style is reset to FILL afterwards for later drawing.
                if (bar.trend == 0) {
                    paint.setStyle(Paint.Style.STROKE);
                }
                drawPatternRect.set(offsetLeft + delta, openY, offsetLeft + barWidth, closeY);
                canvas.drawRect(drawPatternRect, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            // The upper wick runs from the high to the top of the body and is skipped when the
            // high equals the body top.
            if (bar.high > Math.max(bar.open, bar.close)) {
                canvas.drawLine(offsetLeft + centerOffset, highY, offsetLeft + centerOffset, openY, paint);
            }
            if (this.minValue < bar.close) {
                canvas.drawLine(offsetLeft + centerOffset, closeY, offsetLeft + centerOffset, lowY, paint);
            }

            if (this.isShowSignals()) {
                drawSignal(canvas, paint, bar.time, offsetLeft + centerOffset, highY, lowY, subHeight);
            }

            xPositions.add(offsetLeft + centerOffset);
            offsetLeft += barWidth;
        }
    }

    /**
     * Draws icons only for dates that have a quote with trend data. The star uses buyIcon's height
     * for its offset, so the bitmaps are decoded before any size is read.
     */
    private void drawSignal(Canvas canvas, Paint paint, int time, float x, float highY, float lowY, int subHeight) {
        Quote quote = tradeInfoMap.get(time);
        if (quote == null || quote.trend == null) return;
        if (buyIcon == null) {
            buyIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.market_stock_index_buy);
            sellIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.market_stock_index_sell);
            starIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.market_stock_index_star);
        }

        // Icons go below the low when more than 80 px remain under it, and above the high
        // otherwise.
        final boolean atDown = subHeight - lowY > 80;
        if (quote.trend.buySignal) {
            canvas.drawBitmap(buyIcon, x - buyIcon.getWidth() / 2, atDown ? lowY + 3 : highY - buyIcon.getHeight() - 3, paint);
        }
        if (quote.trend.sellSignal) {
            canvas.drawBitmap(sellIcon, x - sellIcon.getWidth() / 2, atDown ? lowY + 3 : highY - sellIcon.getHeight() - 3, paint);
        }
        if (quote.trend.starLevel > 0) {
            // The star is stacked one buy-icon height plus 6 px beyond the signal icon, on the
            // same side.
            float bottom = atDown ? buyIcon.getHeight() + lowY + 6 : highY - buyIcon.getHeight() - starIcon.getHeight() - 6;
            canvas.drawBitmap(starIcon, x - starIcon.getWidth() / 2, bottom, paint);
            String text = String.valueOf(quote.trend.starLevel);
            paint.getTextBounds(text, 0, text.length(), sharedRect);
            // The star level text is white and centred on the star. The paint colour is left
            // white, and the next candle sets its own colour.
            paint.setColor(Color.WHITE);
            canvas.drawText(text, x - sharedRect.width() / 2, bottom + (starIcon.getHeight() + sharedRect.height()) / 2, paint);
        }
    }

    /**
     * Joins the MA values of consecutive visible candles with line segments, starting from the
     * same bar centres that drawCandles uses.
     */
    private void drawMaLines(Canvas canvas, Paint paint, float barWidth, int subHeight) {
        double scale = this.getScale(subHeight);

        PointF p1 = new PointF();
        PointF p2 = new PointF();
        PointF p3 = new PointF();
        PointF p4 = new PointF();
        float widthGap = this.getBarWidth();
        float barOffsetLeft = (barWidth + widthGap) / 2;
        paint.setStrokeWidth(2);
        int startIndex = this.getVisibleStart();
        int endIndex = this.getVisibleEnd();
        for (int i = startIndex; i < endIndex; i++) {
            Candle candle = candles.get(i);
            float ma1 = (float) ((this.maxValue - candle.ma5) * scale);
            float ma2 = (float) ((this.maxValue - candle.ma10) * scale);
            float ma3 = (float) ((this.maxValue - candle.ma20) * scale);
            float ma4 = (float) ((this.maxValue - candle.ma60) * scale);
            // The first visible candle has no previous point, so it only seeds p1–p4.
            if (i > startIndex) {
                // A strict > check means the previous candle (index - 1) already had an MA, so
                // both ends of the segment are real values and not 0.
                if (candle.index > 5) {
                    paint.setColor(ChartResources.getMa1Color(context));
                    canvas.drawLine(p1.x, p1.y, barOffsetLeft, ma1, paint);
                }
                if (candle.index > 10) {
                    paint.setColor(ChartResources.getMa2Color(context));
                    canvas.drawLine(p2.x, p2.y, barOffsetLeft, ma2, paint);
                }
                if (candle.index > 20) {
                    paint.setColor(ChartResources.getMa3Color(context));
                    canvas.drawLine(p3.x, p3.y, barOffsetLeft, ma3, paint);
                }
                if (candle.index > 60) {
                    paint.setColor(ChartResources.getMa4Color(context));
                    canvas.drawLine(p4.x, p4.y, barOffsetLeft, ma4, paint);
                }
            }
            p1.set(barOffsetLeft, ma1);
            p2.set(barOffsetLeft, ma2);
            p3.set(barOffsetLeft, ma3);
            p4.set(barOffsetLeft, ma4);
            barOffsetLeft += barWidth;
        }
    }

    /**
     * One bar. Its MA fields stay 0 until the bar has enough history, and trend is set by
     * updateSignals.
     */
    private final class Candle {
        // 数据序号(从1开始)
        int index;
        // 时间
        int time;
        /**
         * Taken from Index.time and passed to formatDateTime for periods other than 1–3.
         */
        short kind;
        double open;
        /**
         * The previous bar's close (the bar's own open for the first bar); the reference for
         * change and detail colours.
         */
        double prevClose;
        double close;
        double high;
        double low;
        double ma5;
        double ma10;
        double ma20;
        double ma60;
        // 信号: 0 无, 1 买入, 2 卖出
        int trend;

    }
}
