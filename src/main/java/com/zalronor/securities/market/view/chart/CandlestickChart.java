/*
 * Turns a list of period bars into candle records with running moving averages, tags them with buy
 * or sell state from a date-keyed quote map, and paints them on an Android canvas with grids, axis
 * labels, a moving-average legend and signal icons. setPeriod and setQuotes each rebuild their own
 * data and then call applySignals and calcRange, so the price range follows the latest data; the
 * base class's setViewport also reruns calcRange when the window moves. drawSeries paints grids,
 * candles and average lines, and drawLabels paints the legend, time and price labels, both reading
 * maxPrice and minPrice from the last calcRange. drawCandles refills xPositions with each visible
 * candle's centre x, which the base class reads to place the touch cursor.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.TempRects;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.util.MarketIndicators;
import com.zalronor.securities.market.view.MarketStockTrendExtraView;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Index;
import com.velrodor.sdk.market.data.Quote;

import java.util.ArrayList;
import java.util.List;

/**
 * K线走势图
 */
public class CandlestickChart extends ChartBase {
    /**
     * Rebuilt from scratch on every non-null setPeriod; its indices are the ones the viewport
     * start and end index into in calcRange and the draw methods.
     */
    private final ArrayList<CandleData> candles = new ArrayList<>(); // 蜡烛图的数据列表
    /**
     * Keyed by quote.date; read by applySignals for candle colouring and by drawSignal for icons,
     * so both rely on quote dates matching candle dateKey values.
     */
    private final SparseArray<Quote> quotesByDate = new SparseArray<>();  // 对应日期的报价信息
    /**
     * Decoded in drawSignal together with the sell and star icons the first time a signal is
     * drawn; the null check on this field alone guards all three.
     */
    private Bitmap buyBitmap;   // 买信号的图标
    private Bitmap sellBitmap;  // 卖信号的图标
    private Bitmap starBitmap;  // 星级信号的图标

    /**
     * The callback must be non-null, or the base constructor throws IllegalArgumentException;
     * flags is the bit set read by the isShow methods, such as bit 8 for moving averages and bit 9
     * for signals.
     */
    public CandlestickChart(Context context, ChartCallback callback, int flags) {
        super(context, callback, flags);
    }

    /**
     * 设置周期
     *
     * @param period    周期
     * @param dayK   日数据列表
     */
    @Override
    public void setPeriod(int period, List<Index> dayK) {
        super.setPeriod(period, dayK);
        // A null list leaves the previous candles, signals and range untouched; only the period
        // changes.
        if (dayK != null) {
            this.candles.clear();
            // Collects closes of non-null days only, so a candle's count and its averages skip
            // null entries.
            ArrayList<Double> mas = new ArrayList<>();
            int size = dayK.size();
            for (int i = 0; i < size; i++) {
                Index day = dayK.get(i);
                if (day != null) {
                    mas.add(day.close);
                    // The first day, or a day after a null entry, has no previous close and uses its own open instead.
                    CandleData data = i == 0 || dayK.get(i - 1) == null ? createCandle(day, day.open, mas) : createCandle(day, dayK.get(i - 1).close, mas);
                    this.candles.add(data);
                }
            }
            // New candles start at signal 0, so signals must be reapplied before calcRange reads
            // the finished candles.
            applySignals();
            calcRange();
        }
    }

    /**
     * 设置报价列表
     *
     * @param quotes    报价列表
     */
    @Override
    public void setQuotes(List<Quote> quotes) {
        super.setQuotes(quotes);
        // A null list keeps the previous quotes. A duplicate date replaces the earlier quote.
        if (quotes != null) {
            this.quotesByDate.clear();
            for (Quote quote : quotes) {
                this.quotesByDate.put(quote.date, quote);
            }
            applySignals();
            calcRange();
        }
    }

    /**
     * 设置信号
     */
    private void applySignals() {
        // With no quotes the loop is skipped and candles keep their current signal, which is 0 for
        // freshly built ones.
        if (this.quotesByDate.size() > 0) {
            // The signal carries forward: a buy sets 1 and later candles stay 1 until a sell sets
            // 2. Example: buy on the 3rd candle, sell on the 7th gives 0 for candles 1–2, 1 for
            // 3–6 and 2 from 7 on. A quote with both flags counts as a buy.
            int signal = 0;
            for (CandleData candle : this.candles) {
                // Quotes are keyed by quote.date and looked up by candle.dateKey.
                Quote current = this.quotesByDate.get(candle.dateKey);
                if (current != null && current.trend != null) {
                    if (current.trend.buySignal) {
                        signal = 1;
                    } else if (current.trend.sellSignal) {
                        signal = 2;
                    }
                }
                candle.signal = signal;
            }
        }
    }

    /**
     * 计算绘制区域
     */
    @Override
    void calcRange() {
        // Only the visible candles widen the range, and with averages on, each average a candle
        // already has widens it too so the lines stay inside. Example: highest high 12.0 and an
        // ma20 of 12.4 gives maxPrice 12.4.
        if (!this.candles.isEmpty()) {
            this.maxPrice = -Double.MAX_VALUE;
            this.minPrice = Double.MAX_VALUE;
            // getVisibleCount is used as an exclusive end index clamped to the data count, not as
            // a length counted from the start index.
            for (int i = getStartIndex(), length = getVisibleCount(); i < length; i++) {
                CandleData candle = this.candles.get(i);
                this.maxPrice = Math.max(this.maxPrice, candle.high);
                this.minPrice = Math.min(this.minPrice, candle.low);
                if (isShowMovingAverage()) {
                    if (candle.count >= 5) {
                        this.maxPrice = Math.max(this.maxPrice, candle.ma5);
                        this.minPrice = Math.min(this.minPrice, candle.ma5);
                    }

                    if (candle.count >= 10) {
                        this.maxPrice = Math.max(this.maxPrice, candle.ma10);
                        this.minPrice = Math.min(this.minPrice, candle.ma10);
                    }

                    if (candle.count >= 20) {
                        this.maxPrice = Math.max(this.maxPrice, candle.ma20);
                        this.minPrice = Math.min(this.minPrice, candle.ma20);
                    }

                    if (candle.count >= 60) {
                        this.maxPrice = Math.max(this.maxPrice, candle.ma60);
                        this.minPrice = Math.min(this.minPrice, candle.ma60);
                    }
                }
            }
        }
    }

    /**
     * 返回数据点的数量
     *
     * @return  数据点的数量
     */
    @Override
    int getDataCount() {
        return this.candles.size();
    }

    /**
     * 创建蜡烛数据
     *
     * @param day   日数据
     * @param prevClose 前一天的收盘价
     * @param mas   移动平均线参考的数据
     * @return  蜡烛数据
     */
    private CandleData createCandle(Index day, double prevClose, List<Double> mas) {
        CandleData candle = new CandleData();
        // mas already holds this close, so the count includes it: the 5th valid day has count 5
        // and is the first with ma5. Averages are given the last index count-1 and the window
        // size, and are only computed if the moving-average flag is set when candles are built;
        // setting it later leaves them at 0 until the next setPeriod.
        candle.count = mas.size();
        candle.dateKey = day.date;
        candle.timeCode = day.time;
        candle.open = day.open;
        candle.close = day.close;
        candle.prevClose = prevClose;
        candle.high = day.high;
        candle.low = day.low;
        if (isShowMovingAverage()) {
            if (candle.count >= 5) {
                candle.ma5 = MarketIndicators.movingAverage(mas, candle.count - 1, 5);
            }
            if (candle.count >= 10) {
                candle.ma10 = MarketIndicators.movingAverage(mas, candle.count - 1, 10);
            }
            if (candle.count >= 20) {
                candle.ma20 = MarketIndicators.movingAverage(mas, candle.count - 1, 20);
            }
            if (candle.count >= 60) {
                candle.ma60 = MarketIndicators.movingAverage(mas, candle.count - 1, 60);
            }
        }
        return candle;
    }

    /**
     * 根据时间值格式化为指定的时间字符串
     *
     * @param date  日期值
     * @param time  时间值
     * @return  时间字符串
     */
    private String formatTime(int date, short time) {
        // Periods 1, 2 and 3 show the date only; any other period shows date and time.
        if (this.period == 1 || this.period == 2 || this.period == 3) {
            return MarketDisplayUtil.formatDateYmd(date);
        } else {
            return MarketDisplayUtil.formatDateAndTime(date, time);
        }
    }

    /**
     * 获取额外信息项的列表
     *
     * @param width 绘制的宽度
     * @return  额外信息项的列表
     */
    @Override
    public List<MarketStockTrendExtraView.TrendItem> getExtraInfo(int width) {
        // Picks the touched candle, or the last one in the viewport when not touching; returns
        // null when there are no candles.
        CandleData candle = getItemAt(this.candles, width);
        if (candle == null) {
            return null;
        }
        double diff = candle.close - candle.prevClose;
        // Example: close 10.5 and previous close 10 give diff 0.5 and ratio 0.05, coloured by the
        // sign of diff. A zero previous close gives ratio 0 instead of a division by zero.
        double ratio = candle.prevClose != 0 ? (diff / candle.prevClose) : 0;
        int color = MarketDisplayUtil.colorForValue(this.context, diff);
        List<MarketStockTrendExtraView.TrendItem> result = new ArrayList<>();
        // Items come in a fixed order: time, close with change percent, then open, high and low,
        // each price coloured against the previous close.
        result.add(new MarketStockTrendExtraView.TrendItem(null, formatTime(candle.dateKey, candle.timeCode), Color.TRANSPARENT));
        result.add(new MarketStockTrendExtraView.TrendItem(null, FormatUtils.formatDecimal(candle.close, this.callback.getPrecise()).concat("  ").concat(FormatUtils.formatPercent(ratio, true)), color));
        result.add(new MarketStockTrendExtraView.TrendItem(this.context.getString(MarketResource.StringRes.market_stock_extra_open_price), FormatUtils.formatDecimal(candle.open, this.callback.getPrecise()), MarketDisplayUtil.colorForChange(this.context, candle.open, candle.prevClose)));
        result.add(new MarketStockTrendExtraView.TrendItem(this.context.getString(MarketResource.StringRes.market_stock_extra_high_price), FormatUtils.formatDecimal(candle.high, this.callback.getPrecise()), MarketDisplayUtil.colorForChange(this.context, candle.high, candle.prevClose)));
        result.add(new MarketStockTrendExtraView.TrendItem(this.context.getString(MarketResource.StringRes.market_stock_extra_low_price), FormatUtils.formatDecimal(candle.low, this.callback.getPrecise()), MarketDisplayUtil.colorForChange(this.context, candle.low, candle.prevClose)));
        return result;
    }

    /**
     * 根据y坐标格式化为指定的坐标值
     *
     * @param y y坐标
     * @param height    绘制的高度
     * @return  y坐标对应的坐标值
     */
    @Override
    String formatValue(float y, int height) {
        // Inverse of the drawing map: y 0 gives maxPrice and y equal to height gives minPrice.
        // Example: max 20, min 10, height 200, y 50 gives 20 − 10 × 50 / 200 = 17.5.
        return FormatUtils.formatDecimal(this.maxPrice - (this.maxPrice - this.minPrice) * y / height, this.callback.getPrecise());
    }

    /**
     * 绘制标签
     *
     * @param canvas    画布对象
     * @param paint 画笔对象
     * @param width 绘制的宽度
     * @param height    绘制的高度
     */
    @Override
    public void drawLabels(Canvas canvas, Paint paint, int width, int height) {
        // Each label group is drawn only when its flag bit is set, and all use the range from the
        // last calcRange.
        if (isShowMaLabels()) {
            drawMaLegend(canvas, paint, width);
        }
        if (isShowTimeLabels()) {
            drawTimeLabels(canvas, paint, width, height);
        }
        if (isShowPriceLabels()) {
            drawPriceLabels(canvas, paint, height);
        }
    }

    /**
     * 绘制数据
     *
     * @param canvas    画布对象
     * @param paint 画笔对象
     * @param width 绘制的宽度
     * @param height    绘制的高度
     */
    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        // Slot width per candle comes from the base class; with no session minutes it is (width −
        // 1) × scale / 60, e.g. width 601 and scale 1 give 10 px.
        float dwidth = getPixelWidth(width - 1);
        // Grids come first so candles and average lines paint over them.
        if (isShowVerticalGrid()) {
            drawVerticalGrid(canvas, paint, width, height);
        }
        if (isShowHorizontalGrid()) {
            drawHorizontalGrid(canvas, paint, width, height);
        }
        drawCandles(canvas, paint, dwidth, height);
        // Average lines are drawn after the candles so they sit on top of the bodies.
        if (isShowMovingAverage()) {
            drawMaLines(canvas, paint, dwidth, height);
        }
    }

    /**
     * 绘制移动平均线的图例
     *
     * @param canvas    画布对象
     * @param paint 画笔对象
     * @param width 绘制的宽度
     */
    private void drawMaLegend(Canvas canvas, Paint paint, int width) {
        // The legend shows the averages of the touched candle, or of the last visible one when not
        // touching.
        final CandleData candle = getItemAt(this.candles, width);
        if (candle != null) {
            final int mi = TrendStyle.getTitleItemMargin(this.context);
            final int im = TrendStyle.getTitleIconMargin(this.context);
            final int ir = TrendStyle.getTitleIconRadius(this.context);
            int x = TrendStyle.getTextMargin(this.context);
            // The transparent first colour marks the "MA" title as the one item drawn without a
            // circle.
            int[] colors = new int[] { Color.TRANSPARENT, TrendStyle.getMa1Color(this.context), TrendStyle.getMa2Color(this.context), TrendStyle.getMa3Color(this.context), TrendStyle.getMa4Color(this.context) };
            // "--" stands in for any window the candle's count has not reached.
            String[] texts = new String[] {
                    "MA",
                    "5:" + (candle.count < 5 ? "--" : FormatUtils.formatDecimal(candle.ma5, this.callback.getPrecise())),
                    "10:" + (candle.count < 10 ? "--" : FormatUtils.formatDecimal(candle.ma10, this.callback.getPrecise())),
                    "20:" + (candle.count < 20 ? "--" : FormatUtils.formatDecimal(candle.ma20, this.callback.getPrecise())),
                    "60:" + (candle.count < 60 ? "--" : FormatUtils.formatDecimal(candle.ma60, this.callback.getPrecise())),
            };
            // When not full screen and the 60 item is longer than 9 characters, e.g. "60:1234.56"
            // with 10, the smaller title text size is used.
            boolean shouldCut = !this.callback.isFullScreen() && texts[texts.length - 1].length() > 9;
            if (shouldCut) {
                paint.setTextSize(TrendStyle.getTitleSmallTextSize(this.context));
            } else {
                paint.setTextSize(TrendStyle.getTitleTextSize(this.context));
            }
            float y = 0;
            for (int i = 0; i < colors.length; i++) {
                if (colors[i] != Color.TRANSPARENT) {
                    x += ir;
                    paint.setColor(colors[i]);
                    // Negative y places the circle above the chart origin, centred in the top
                    // margin of height getMainMarginTop.
                    canvas.drawCircle(x, -this.callback.getMainMarginTop() / 2, ir, paint);
                }
                String text = texts[i];
                paint.getTextBounds(text, 0, text.length(), TempRects.tempRect);
                // The baseline is computed once from the first text and reused, so all items share
                // one baseline.
                if (y == 0) {
                    y = (this.callback.getMainMarginTop() - TempRects.tempRect.height() + 4) / 2;
                }
                if (colors[i] != Color.TRANSPARENT) {
                    // The circle is centred at x, so text starts past its right edge plus the icon
                    // margin.
                    x = x + ir + im;
                }
                paint.setColor(TrendStyle.getBaseTextColor(this.context));
                canvas.drawText(text, x, -y, paint);
                if (i == 0) {
                    // The title gets a fixed 18 px gap; the other items use the title item margin.
                    x += TempRects.tempRect.width() + 18;
                } else {
                    x += TempRects.tempRect.width() + mi;
                }
            }
        }
    }

    /**
     * 绘制垂直网格
     *
     * @param canvas    画布对象
     * @param paint 画笔对象
     * @param width 绘制的宽度
     * @param height    绘制的高度
     */
    private void drawVerticalGrid(Canvas canvas, Paint paint, int width, int height) {
        // Only interior lines are drawn, at one and two thirds of the width; e.g. width 300 gives
        // x 100 and 200.
        final int count = 3;
        float step = (float) width / count;
        paint.setColor(TrendStyle.getAxisLineColor(this.context));
        paint.setStrokeWidth(1);
        for (int i = 0; i <= count; i++) {
            float x = i * step;
            if (i == 0 || i == count) {
                continue;
            } else {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    /**
     * 绘制时间标签
     *
     * @param canvas    画布对象
     * @param paint 画笔对象
     * @param width 绘制的宽度
     * @param height    绘制的高度
     */
    private void drawTimeLabels(Canvas canvas, Paint paint, int width, int height) {
        if (!this.candles.isEmpty()) {
            // The first visible candle and the one before the end index supply the two endpoint
            // labels.
            CandleData first = this.candles.get(getStartIndex());
            CandleData last = this.candles.get(getVisibleCount() - 1);
            paint.setTextSize(TrendStyle.getAxisTextSize(this.context));
            paint.setColor(TrendStyle.getAxisTextColor(this.context));
            String start = formatTime(first.dateKey, first.timeCode);
            String end = formatTime(last.dateKey, last.timeCode);
            paint.getTextBounds(end, 0, end.length(), TempRects.tempRect);
            // The baseline lies below height, centred in the gap between the main and vice charts;
            // the end text's bounds size both labels.
            float y = (this.callback.getMainViceMargin() + TempRects.tempRect.height()) / 2;
            canvas.drawText(start, 10, height + y, paint);
            // The end label is right-aligned with a 10 px margin.
            canvas.drawText(end, width - TempRects.tempRect.width() - 10, y + height, paint);
        }
    }

    /**
     * 绘制水平网格
     *
     * @param canvas    画布对象
     * @param paint 画笔对象
     * @param width 绘制的宽度
     * @param height    绘制的高度
     */
    private void drawHorizontalGrid(Canvas canvas, Paint paint, int width, int height) {
        // Only the single middle line at height / 2 is drawn; top and bottom edges are skipped.
        final int count = 2;
        float step = (float) height / count;
        paint.setColor(TrendStyle.getAxisLineColor(this.context));
        paint.setStrokeWidth(1);
        for (int i = 0; i <= count; i++) {
            float y = i * step;
            if (i == 0 || i == count) {
                continue;
            } else {
                canvas.drawLine(0, y, width, y, paint);
            }
        }
    }

    /**
     * 绘制价格标签
     *
     * @param canvas    画布对象
     * @param paint 画笔对象
     * @param height    绘制的高度
     */
    private void drawPriceLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(TrendStyle.getAxisTextSize(this.context));
        // The height of "0" sets the top label's baseline so its text sits inside the margin.
        paint.getTextBounds("0", 0, 1, TempRects.tempRect);
        int p = TrendStyle.getTextMargin(this.context);
        paint.setColor(MarketDisplayUtil.getRiseColor(this.context));
        // The maximum goes at the top in the rise colour, the minimum at height minus the margin
        // in the fall colour.
        canvas.drawText(FormatUtils.formatDecimal(this.maxPrice, this.callback.getPrecise()), p, p + TempRects.tempRect.height(), paint);
        paint.setColor(MarketDisplayUtil.getFallColor(context));
        canvas.drawText(FormatUtils.formatDecimal(this.minPrice, this.callback.getPrecise()), p, height / 2.0f * 2 - p, paint);
    }

    /**
     * 绘制蜡烛
     *
     * @param canvas    画布对象
     * @param paint 画笔对象
     * @param transformWidth    宽度变换
     * @param height    绘制的高度
     */
    private void drawCandles(Canvas canvas, Paint paint, float transformWidth, int height) {
        // Pixels per price unit; each y is (maxPrice − price) times this. Example: max 20, min 10,
        // height 200 gives 20 px per unit, so price 15 maps to y 100. When max equals min the
        // factor is 0 and every y is 0.
        double transformHeight = pixelToValue(height);
        final RectF rect = new RectF();
        // Each body spans cx + shift to cx + transformWidth, and sx is the centre offset used for
        // wicks, signals and xPositions; e.g. transformWidth 10 and shift 6 give body 6..10 and
        // centre 8.
        float shift = getDayWidth();
        float sx = (transformWidth + shift) / 2.0f;
        paint.setTextSize(TrendStyle.getStarTextSize(this.context));
        paint.setStrokeWidth(2);
        // Refilled on every draw with the centres of visible candles only, in the order
        // getPositionAt indexes them.
        this.xPositions.clear();
        float cx = 0;
        for (int i = getStartIndex(), length = getVisibleCount(); i < length; i++, cx += transformWidth) {
            CandleData candle = this.candles.get(i);
            // highY and lowY are the y coordinates of the high and low.
            float bodyTopY = (float) ((this.maxPrice - Math.max(candle.open, candle.close)) * transformHeight);
            float bodyBottomY = (float) ((this.maxPrice - Math.min(candle.open, candle.close)) * transformHeight);
            float highY = (float) ((this.maxPrice - candle.high) * transformHeight);
            float lowY = (float) ((this.maxPrice - candle.low) * transformHeight);
            // Signal state overrides the normal colouring by close against open.
            if (candle.signal == 1) {
                paint.setColor(TrendStyle.getBuyColor(this.context));
            } else if (candle.signal == 2) {
                paint.setColor(TrendStyle.getSellColor(this.context));
            } else {
                paint.setColor(MarketDisplayUtil.colorForChange(this.context, candle.close, candle.open));
            }
            // A body under 2 px high is drawn as a line across the slot instead of a rectangle.
            if (bodyBottomY - bodyTopY < 2) {
                canvas.drawLine(cx + shift, bodyTopY, cx + transformWidth, bodyBottomY, paint);
            } else if (candle.open > candle.close) {
                rect.set(cx + shift, bodyTopY, cx + transformWidth, bodyBottomY);
                canvas.drawRect(rect, paint);
            } else {
                if (candle.signal == 0) {
                    paint.setStyle(Paint.Style.STROKE);
                }
                rect.set(cx + shift, bodyTopY, cx + transformWidth, bodyBottomY);
                canvas.drawRect(rect, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            // The upper wick is drawn only when the high is above the body top.
            if (candle.high > Math.max(candle.open, candle.close)) {
                canvas.drawLine(cx + sx, highY, cx + sx, bodyTopY, paint);
            }
            if (this.minPrice < candle.close) {
                canvas.drawLine(cx + sx, bodyBottomY, cx + sx, lowY, paint);
            }
            if (isShowSignals()) {
                // Icons are placed from the candle centre and its high and low y values.
                drawSignal(canvas, paint, candle.dateKey, cx + sx, highY, lowY, height);
            }
            this.xPositions.add(cx + sx);
        }
    }

    /**
     * 绘制买卖及星级信号
     */
    private void drawSignal(Canvas canvas, Paint paint, int dateKey, float cx, float highY, float lowY, int height) {
        Quote current = this.quotesByDate.get(dateKey);
        if (current != null && current.trend != null) {
            if (this.buyBitmap == null) {
                this.buyBitmap = BitmapFactory.decodeResource(this.context.getResources(), MarketResource.DrawableRes2.market_stock_index_buy);
                this.sellBitmap = BitmapFactory.decodeResource(this.context.getResources(), MarketResource.DrawableRes2.market_stock_index_sell);
                this.starBitmap = BitmapFactory.decodeResource(this.context.getResources(), MarketResource.DrawableRes2.market_stock_index_star);
            }
            // More than 80 px between the low and the bottom puts icons below the low, otherwise
            // above the high; e.g. height 400 and lowY 300 leave 100 px, so below.
            boolean below = height - lowY > 80;
            if (current.trend.buySignal) {
                canvas.drawBitmap(this.buyBitmap, cx - this.buyBitmap.getWidth() / 2, below ? lowY + 3 : highY - this.buyBitmap.getHeight() - 3, paint);
            }
            if (current.trend.sellSignal) {
                canvas.drawBitmap(this.sellBitmap, cx - this.sellBitmap.getWidth() / 2, below ? lowY + 3 : highY - this.sellBitmap.getHeight() - 3, paint);
            }
            if (current.trend.starLevel > 0) {
                float starY;
                if (below) {
                    // The star is stacked beyond the buy or sell slot using the buy icon's height
                    // plus a 6 px gap, whichever icon was drawn.
                    starY = lowY + this.buyBitmap.getHeight() + 6;
                } else {
                    starY = highY - this.buyBitmap.getHeight() - this.starBitmap.getHeight() - 6;
                }
                canvas.drawBitmap(this.starBitmap, cx - this.starBitmap.getWidth() / 2, starY, paint);
                String text = String.valueOf(current.trend.starLevel);
                paint.getTextBounds(text, 0, text.length(), TempRects.tempRect);
                paint.setColor(Color.WHITE);
                // The level number is centred over the star; the paint stays white until the next
                // candle sets its own colour.
                canvas.drawText(text, cx - TempRects.tempRect.width() / 2, starY + (this.starBitmap.getHeight() + TempRects.tempRect.height()) / 2, paint);
            }
        }
    }

    /**
     * 绘制移动平均线
     *
     * @param canvas    画布对象
     * @param paint 画笔对象
     * @param transformWidth    宽度变换
     * @param height    绘制的高度
     */
    private void drawMaLines(Canvas canvas, Paint paint, float transformWidth, int height) {
        double transformHeight = pixelToValue(height);
        PointF lastMaPoint = new PointF();
        PointF lastMbPoint = new PointF();
        PointF lastMcPoint = new PointF();
        PointF lastMdPoint = new PointF();
        // Starts at the same centre offset as sx in drawCandles, so the lines pass through candle
        // centres.
        float current = (float) (getDayWidth() + transformWidth) / 2.0f;
        paint.setStrokeWidth(2);
        for (int i = getStartIndex(), length = getVisibleCount(); i < length; i++) {
            CandleData candle = this.candles.get(i);
            float ma5Y = (float) ((this.maxPrice - candle.ma5) * transformHeight);
            float ma10Y = (float) ((this.maxPrice - candle.ma10) * transformHeight);
            float ma20Y = (float) ((this.maxPrice - candle.ma20) * transformHeight);
            float ma60Y = (float) ((this.maxPrice - candle.ma60) * transformHeight);
            // A segment needs a previous point, so the first visible candle only records its
            // points.
            if (i > getStartIndex()) {
                // Strictly greater than the window, so the previous candle also had this average;
                // e.g. count 6 joins the 5th and 6th ma5 values.
                if (candle.count > 5) {
                    paint.setColor(TrendStyle.getMa1Color(this.context));
                    canvas.drawLine(lastMaPoint.x, lastMaPoint.y, current, ma5Y, paint);
                }
                if (candle.count > 10) {
                    paint.setColor(TrendStyle.getMa2Color(this.context));
                    canvas.drawLine(lastMbPoint.x, lastMbPoint.y, current, ma10Y, paint);
                }
                if (candle.count > 20) {
                    paint.setColor(TrendStyle.getMa3Color(this.context));
                    canvas.drawLine(lastMcPoint.x, lastMcPoint.y, current, ma20Y, paint);
                }
                if (candle.count > 60) {
                    paint.setColor(TrendStyle.getMa4Color(this.context));
                    canvas.drawLine(lastMdPoint.x, lastMdPoint.y, current, ma60Y, paint);
                }
            }
            // Points are recorded every step even when an average is missing; the count check
            // keeps such points from being used as a segment start.
            lastMaPoint.set(current, ma5Y);
            lastMbPoint.set(current, ma10Y);
            lastMcPoint.set(current, ma20Y);
            lastMdPoint.set(current, ma60Y);
            current += transformWidth;
        }
    }

    /**
     * 数据项
     */
    private final class CandleData {
        /**
         * Bar date, used as the quotesByDate key and formatted with timeCode for labels.
         */
        int dateKey;
        short timeCode;
        /**
         * Number of non-null closes up to and including this bar; gates every average.
         */
        int count;
        double open;
        double close;
        double prevClose;
        double high;
        double low;
        /**
         * 0 none, 1 buy, 2 sell, carried forward from the latest signalled quote.
         */
        int signal;
        /**
         * Left at 0 until count reaches the window and averages are enabled; the same holds for
         * ma10, ma20 and ma60.
         */
        double ma5;
        double ma10;
        double ma20;
        double ma60;
    }
}
