package com.zalronor.securities.market.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalronor.securities.market.TempRects;
import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.securities.market.view.MarketStockTrendExtraView;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.market.data.Depth;
import com.velrodor.sdk.market.data.Index;
import com.velrodor.sdk.market.data.MoneyFlowData;
import com.velrodor.sdk.market.data.Quote;
import com.velrodor.sdk.market.data.Trade;

import java.util.ArrayList;
import java.util.List;

/**
 * 走势图的绘制基类
 */
public abstract class ChartBase {
    final Context context;  // 上下文实例
    final ChartCallback callback;   // 走势图回调实例
    private static Depth sharedConfig = new Depth();
    private int flags = 0;      // 绘制的网格和标签的标记
    short[][] tradeTimes;       // 交易时段
    int period;                 // 周期
    int dayCount = 1;           // 交易日天数
    private int totalMinutes;   // 交易分钟总数
    double maxPrice;            // 绘制区域的最大值
    double minPrice;            // 绘制区域的最小值
    private int visibleStart;   // 可见区域的起始位置
    private int visibleCount;   // 可见区域的绘制总数
    final ArrayList<Float> xPositions = new ArrayList<>();  // 所有数据的x坐标
    private float scale = 1.0f;

    static {
        sharedConfig.bidLevel = new MoneyFlowData();
        sharedConfig.tradeLevel = new MoneyFlowData();
        sharedConfig.askLevel = new MoneyFlowData();
    }

    ChartBase(Context context, ChartCallback callback, int flags) {
        this.context = context;
        this.callback = callback;
        this.flags = flags;
        // The fields are assigned first, but the object is never usable without a callback.
        if (this.callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
    }

    /**
     * 设置交易时段
     *
     * @param days  交易时段天数
     * @param trades    成交列表
     * @param tradeId   交易时段Id
     */
    public void setTradeSession(int days, List<Trade> trades, int tradeId) {
        // A non-positive day count keeps the previous value.
        if (days > 0) {
            this.dayCount = days;
        }
        // The grid and minute total are built only once. A later call with another tradeId leaves
        // them as they are.
        if (this.tradeTimes == null) {
            this.tradeTimes = RequestHelper.createGrid(tradeId);
            this.totalMinutes = MarketDisplayUtil.sumSessionMinutes(this.tradeTimes);
        }
    }

    /**
     * 设置周期
     *
     * @param period    周期
     * @param dayK   日数据列表
     */
    public void setPeriod(int period, List<Index> dayK) {
        this.period = period;
    }

    /**
     * 设置报价列表
     *
     * @param quotes    报价列表
     */
    public void setQuotes(List<Quote> quotes) {
    }

    /**
     * 获取开始截取索引位置
     *
     * @return  开始截取索引位置
     */
    int getStartIndex() {
        int count = getDataCount();
        // Clamped so that a start past the data still indexes a real item. Empty data gives 0.
        return count == 0 ? 0 : Math.min(this.visibleStart, count - 1);
    }

    /**
     * 获取可见区域绘制的结束位置
     *
     * @return  结束位置
     */
    int getVisibleCount() {
        // visibleCount is really the exclusive end index, capped to the data size.
        return Math.min(this.visibleCount, getDataCount());
    }

    /**
     * 设置可见区域
     *
     * @param start 可见区域的起始位置
     * @param end   可见区域的结束位置
     */
    public void setViewport(int start, int end, float scale) {
        // The range is recomputed only on a real change, so repeated calls with the same viewport
        // cost nothing.
        if (start != this.visibleStart || end != this.visibleCount || this.scale != scale) {
            this.scale = scale;
            this.visibleStart = start;
            this.visibleCount = end;
            calcRange();
        }
    }

    /**
     * 计算绘制区域
     */
    void calcRange() {
    }

    /**
     * 向绘制标记添加内容
     *
     * @param flag  内容位
     */
    public void addFlag(int flag) {
        // Flags are read at draw time, and also by subclasses while building data.
        this.flags |= flag;
    }

    /**
     * 从绘制标记移除内容
     *
     * @param flag  内容位
     */
    public void removeFlag(int flag) {
        this.flags &= ~flag;
    }

    /**
     * 获取数据的x坐标
     *
     * @param width x坐标的宽度
     * @return  坐标的位置
     */
    public float getPositionAt(int width) {
        if (this.xPositions.isEmpty()) {
            return -1;
        }
        // The touch index is relative to the visible span, as xPositions holds only visible items
        // from index 0. So, unlike getItemAt, visibleStart is not added here.
        int index = getTouchIndex(width);
        if (index < 0) {
            return -1;
        }
        // A touch past the last drawn item snaps to it.
        if (index > this.xPositions.size() - 1) {
            index = this.xPositions.size() - 1;
        }
        return this.xPositions.get(index);
    }

    /**
     * 计算单位数值对应的像素数
     *
     * @param y 绘制区域的高度
     * @return  单位数值对应的像素数
     */
    double pixelToValue(int y) {
        // Returns pixels per unit of price, not the other way round. For example, height 200, max
        // 12 and min 10 give 100 px per unit, so price 11 maps to (12 - 11) * 100 = 100. A flat
        // range returns 0, which puts every point at y = 0.
        final double delta = this.maxPrice - this.minPrice;
        return delta == 0 ? 0 : (y / delta);
    }

    /**
     * 计算当前的宽度
     *
     * @param width 绘制的宽度
     * @return  transform width of each item
     */
    float getPixelWidth(int width) {
        // Pixels per data slot. With trade sessions, each day gets totalMinutes slots plus one gap
        // slot between days. For example, 5 days of 240 minutes at width 1204 gives 1204 / (5*240
        // + 4) = 1 px. Without sessions the slot width is width * scale / 60.
        return this.totalMinutes > 0
                ? (float) width / (this.dayCount * this.totalMinutes + this.dayCount - 1)
                : (width * this.scale / 60);
    }

    /**
     * 获取触摸坐标所对应的数据索引
     *
     * @param width 绘制的宽度
     * @return  触摸坐标所对应的数据索引
     */
    private int getTouchIndex(int width) {
        // Returns -1 when not touching or the slot width is zero. A touch left of the chart maps
        // to the first item.
        if (this.callback.isTouching()) {
            float touchX = this.callback.getRealTouchX();
            if (touchX < 0) {
                return 0;
            }
            float pixelWidth = getPixelWidth(width);
            return pixelWidth != 0 ? (int) (touchX / pixelWidth) : -1;
        }
        return -1;
    }

    /**
     * 获取触摸坐标所对应的的数据
     *
     * @param list  要取数据的列表
     * @param width 绘制的宽度
     * @return  触摸坐标所对应的的数据
     */
    <T> T getItemAt(List<T> list, int width) {
        T result = null;
        if (list != null && !list.isEmpty()) {
            int index = getTouchIndex(width);
            // visibleCount is the exclusive end index set by setViewport. Zero, or a value past
            // the list, means the whole list.
            int count = this.visibleCount == 0 || this.visibleCount > list.size() ? list.size() : this.visibleCount;
            // When not touching, or the slot width is zero, the last visible item is shown.
            if (index < 0) {
                index = count - 1;
            } else {
                index += this.visibleStart;
                index = Math.min(index, count - 1);
            }
            result = list.get(index);
        }
        return result;
    }

    /**
     * 获取绘制的偏移宽度
     *
     * @return  偏移宽度
     */
    float getDayWidth() {
        // 6 * 60 = 360
        return 360 * this.scale / 60;
    }

    /**
     * 是否显示垂直网格线
     *
     * @return  如果显示垂直网格线则为true；否则为false
     */
    boolean isShowVerticalGrid() {
        // Each isShow* method tests one bit of flags, from bit 0 (vertical grid) up to bit 9
        // (signals).
        return (this.flags & 1) == 1;
    }

    /**
     * 是否显示水平网格线
     *
     * @return  如果显示水平网格线则为true；否则为false
     */
    boolean isShowHorizontalGrid() {
        return (this.flags & (1 << 1)) == (1 << 1);
    }

    /**
     * 是否显示底部的时间坐标
     *
     * @return  如果显示底部的时间坐标则为true；否则为false
     */
    boolean isShowTimeLabels() {
        return (this.flags & (1 << 2)) == (1 << 2);
    }

    /**
     * 是否显示右侧的价格坐标
     *
     * @return  如果显示右侧的价格坐标则为true；否则为false
     */
    boolean isShowPriceLabels() {
        return (this.flags & (1 << 3)) == (1 << 3);
    }

    /**
     * 是否显示顶部的移动平均线标签
     *
     * @return  如果显示顶部的移动平均线标签则为true；否则为false
     */
    boolean isShowMaLabels() {
        return (this.flags & (1 << 4)) == (1 << 4);
    }

    /**
     * 是否显示面积填充
     *
     * @return  如果显示面积填充则为true；否则为false
     */
    boolean isShowAreaFill() {
        return (this.flags & (1 << 5)) == (1 << 5);
    }

    /**
     * 是否显示均价线
     *
     * @return  如果显示均价线则为true；否则为false
     */
    boolean isShowAvgLine() {
        return (this.flags & (1 << 6)) == (1 << 6);
    }

    /**
     * 是否显示成本线
     *
     * @return  如果显示成本线则为true；否则为false
     */
    boolean isShowCostLines() {
        return (this.flags & (1 << 7)) == (1 << 7);
    }

    /**
     * 是否显示移动平均线
     *
     * @return  如果显示移动平均线则为true；否则为false
     */
    boolean isShowMovingAverage() {
        return (this.flags & (1 << 8)) == (1 << 8);
    }

    /**
     * 是否显示信号
     *
     * @return  如果显示信号则为true；否则为false
     */
    boolean isShowSignals() {
        return (this.flags & (1 << 9)) == (1 << 9);
    }

    /**
     * 返回数据点的数量
     *
     * @return  数据点的数量
     */
    int getDataCount() {
        return 0;
    }

    /**
     * 获取额外信息项的列表
     *
     * @param width 绘制的宽度
     * @return  额外信息项的列表
     */
    public List<MarketStockTrendExtraView.TrendItem> getExtraInfo(int width) {
        return null;
    }

    /**
     * 绘制拖拽标签
     *
     * @param canvas    画布对象
     * @param paint 画笔对象
     * @param height    绘制的高度
     */
    public void drawCursorLabel(Canvas canvas, Paint paint, int height) {
        float y = this.callback.getCrossY(this);
        // The cursor is clamped into the chart so the label never leaves it.
        if (y < 0) {
            y = 0;
        } else if (y > height) {
            y = height;
        }
        String text = formatValue(y, height);
        if (text != null) {
            paint.setTextSize(TrendStyle.getAxisTextSize(this.context));
            paint.getTextBounds(text, 0, text.length(), TempRects.tempRect);
            paint.setColor(TrendStyle.getCrossRectColor(this.context));
            // The box is the text height plus 6 px padding above and below. For example, text
            // height 20 at y = 5 gives startY -11. That is pinned to 0, with endY = 32.
            float startY = y - TempRects.tempRect.height() / 2 - 6;
            float endY = y + TempRects.tempRect.height() / 2 + 6;
            if (startY < 0) {
                startY = 0;
                endY = startY + TempRects.tempRect.height() + 6 + 6;
            } else if (endY > height) {
                endY = height;
                startY = endY - TempRects.tempRect.height() - 6 - 6;
            }
            // Filled background first, then the stroke outline over it. Style is restored to FILL
            // afterwards.
            canvas.drawRect(0, startY, TempRects.tempRect.width() + 12, endY, paint);
            paint.setColor(TrendStyle.getCrossColor(this.context));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(0, startY, TempRects.tempRect.width() + 12, endY, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(TrendStyle.getBaseTextColor(this.context));
            // Text sits 6 px in from the left and 6 px above the bottom edge of the box.
            canvas.drawText(text, 6, endY - 6, paint);
        }
    }

    /**
     * 根据y坐标格式化为指定的坐标值
     *
     * @param y y坐标
     * @param height    绘制的宽度
     * @return  y坐标对应的坐标值
     */
    abstract String formatValue(float y, int height);

    /**
     * 绘制标签
     *
     * @param canvas    画布对象
     * @param paint 画笔对象
     * @param width 绘制的宽度
     * @param height    绘制的高度
     */
    public abstract void drawLabels(Canvas canvas, Paint paint, int width, int height);

    /**
     * 绘制数据
     *
     * @param canvas    画布对象
     * @param paint 画笔对象
     * @param width 绘制的宽度
     * @param height    绘制的高度
     */
    public abstract void drawSeries(Canvas canvas, Paint paint, int width, int height);

    /**
     * 走势图回调接口
     */
    public interface ChartCallback {

        /**
         * 是否全屏
         *
         * @return  是否全屏
         */
        boolean isFullScreen();

        /**
         * 获取主图的顶部填充
         *
         * @return  主图的顶部填充
         */
        int getMainMarginTop();

        /**
         * 获取主图和副图的间隔
         *
         * @return  主图和副图的间隔
         */
        int getMainViceMargin();

        /**
         * 获取精度
         *
         * @return  精度
         */
        int getPrecise();

        /**
         * 是否正被触摸
         *
         * @return  是否正被触摸
         */
        boolean isTouching();

        /**
         * 获取真实触摸坐标
         *
         * @return  真实触摸坐标
         */
        float getRealTouchX();

        /**
         * 获取画十字标线图使用的y坐标
         *
         * @param chart 绘制数据
         * @return  y坐标
         */
        float getCrossY(ChartBase chart);
    }
}
