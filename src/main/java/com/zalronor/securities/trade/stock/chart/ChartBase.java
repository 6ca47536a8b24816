/*
 * Shared base for the price charts: it holds the viewport (offset, count, unit), the vertical
 * range maxValue/minValue, a bitmask of display flags, and the bar centres drawn by subclasses.
 * setViewport stores a changed viewport and calls the subclass hook onRangeChanged. Subclasses
 * supply getDataCount, the draw methods and formatValue. Touch handling asks ChartCallback for the
 * touch state and x, turns it into a bar index through indexToX, and resolves it against the
 * viewport in getItemAtTouch and getValueAt. drawTooltip turns the touch y into a value label
 * through the subclass's formatValue.
 */
package com.zalronor.securities.trade.stock.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalronor.securities.trade.stock.view.UPHKMarketTrendExtraView.TrendItem;
import com.zalronor.securities.trade.util.FormatUtils;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.market.data.Depth;
import com.velrodor.sdk.market.data.Index;
import com.velrodor.sdk.market.data.MoneyFlowData;
import com.velrodor.sdk.market.data.Quote;
import com.velrodor.sdk.market.data.Trade;

import java.util.ArrayList;
import java.util.List;

import static com.zalronor.securities.trade.stock.SharedRects.sharedRect;

public abstract class ChartBase {
    final Context context;
    final ChartCallback callback;
    /**
     * Bit flags read by the isShow* methods and changed by addFlag and removeFlag.
     */
    private int flags = 0;
    int period;
    int spacing = 1;
    /**
     * Total minutes of the price table, set once in updateTicks; while it is 0, indexToX uses the
     * unit-based width. Not the same as getScale.
     */
    private int scale;
    private int offset;
    private int count;
    /**
     * Centre x of each bar drawn last, in visible order; filled by subclasses and read by
     * getValueAt.
     */
    final ArrayList<Float> xPositions = new ArrayList<>();
    /**
     * Set by the subclass in onRangeChanged; getScale and the y mappings use both maxValue and
     * minValue.
     */
    double maxValue;
    double minValue;
    short[][] priceTable;
    private float unit = 1;
    /**
     * A single Depth shared by every chart instance; its three MoneyFlowData levels are created
     * once when the class loads.
     */
    private static Depth cache = new Depth();

    static {
        cache.bidLevel = new MoneyFlowData();
        cache.tradeLevel = new MoneyFlowData();
        cache.askLevel = new MoneyFlowData();
    }

    public interface ChartCallback {
        float getTouchPosition(ChartBase chart);

        boolean isDataReady();

        boolean isTouching();

        float getRealTouchX();

        int getPrecise();

        int getMainMarginTop();

        int getMainViceMargin();
    }

    ChartBase(Context ctx, ChartCallback callback, int flags) {
        this.context = ctx;
        this.callback = callback;
        this.flags = flags;
        // Checked after assignment; a null callback fails construction with
        // IllegalArgumentException.
        if (this.callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
    }

    /**
     * A non-positive spacing keeps the old value. The price table and minute total are built only
     * on the first call, so the period passed in later calls has no effect on them.
     */
    public void updateTicks(int spacing, List<Trade> trade, int period) {
        if (spacing > 0) {
            this.spacing = spacing;
        }
        if (priceTable == null) {
            priceTable = RequestHelper.createGrid(period);
            scale = FormatUtils.getTotalMinutes(priceTable);
        }
    }

    public void setPeriod(int period, List<Index> indexes) {
        this.period = period;
    }

    public void setTradeInfo(List<Quote> values) {
    }

    /**
     * The offset is clamped to the last data index; it is 0 when there is no data.
     */
    int getVisibleStart() {
        int dataCount = getDataCount();
        int start;
        if (dataCount == 0) {
            start = 0;
        } else {
            start = Math.min(this.offset, dataCount - 1);
        }
        return start;
    }

    /**
     * count is used as an exclusive end index, not a length. Example: offset 40, count 100 and 80
     * items give the range [40, 80).
     */
    int getVisibleEnd() {
        return Math.min(count, getDataCount());
    }

    /**
     * onRangeChanged runs only when a value actually changes, so repeated identical calls do not
     * recompute the range.
     */
    public void setViewport(int offset, int count, float unit) {
        if (offset != this.offset || count != this.count || this.unit != unit) {
            this.unit = unit;
            this.offset = offset;
            this.count = count;
            onRangeChanged();
        }
    }

    int getDataCount() {
        return 0;
    }

    void onRangeChanged() {

    }

    public List<TrendItem> getDetailItems(int touch) {
        return null;
    }

    public abstract void drawAuxiliary(Canvas canvas, Paint paint, int mainWidth, int subHeight);

    public abstract void drawMain(Canvas canvas, Paint paint, int mainWidth, int mainHeight);

    public void addFlag(int flag) {
        flags |= flag;
    }

    public void removeFlag(int flag) {
        flags &= ~flag;
    }

    /**
     * Returns the drawn centre x of the touched bar, or -1 when nothing has been drawn or there is
     * no touch.
     */
    public float getValueAt(int touch) {
        if (xPositions.isEmpty()) return -1;
        int position = touchToIndex(touch);
        if (position < 0) {
            return -1;
        }
        // A touch past the last drawn bar resolves to the last bar.
        if (position > xPositions.size() - 1) position = xPositions.size() - 1;
        return xPositions.get(position);
    }

    double getScale(int height) {
        double delta = maxValue - minValue;
        // Pixels per value unit; a zero range returns 0 instead of dividing by zero.
        return delta != 0 ? height / delta : 0;
    }

    /**
     * Example: scale 240 and spacing 1 give index / 240. Without a table, index * unit / 60.
     */
    float indexToX(int index) {
        // 按数据点数量均分宽度
        return scale > 0 ? index / (float) (spacing * scale + spacing - 1) : index * this.unit / 60F;
    }

    /**
     * Returns -1 when not touching and 0 for a negative x; otherwise x divided by the per-bar
     * width. Example: x 95 with width 10 → 9.
     */
    private int touchToIndex(int touch) {
        if (!callback.isTouching()) return -1;
        float touchX = callback.getRealTouchX();
        if (touchX < 0) return 0;
        float offGap = this.indexToX(touch);
        // A zero width would divide by zero, so it is reported as no touch.
        if (offGap == 0) return -1;
        return (int) (touchX / offGap);
    }

    <T> T getItemAtTouch(List<T> list, int touch) {
        if (list == null || list.isEmpty()) return null;
        int x = touchToIndex(touch);
        // A count of 0, or one larger than the list, means the whole list.
        int end = this.count == 0 || this.count > list.size() ? list.size() : this.count;
        int position;
        // With no touch the last item in range is returned. Otherwise the touch index is shifted
        // by offset and clamped. Example: offset 20, touch index 9, end 100 → item 29.
        if (x < 0) {
            position = end - 1;
        } else {
            position = Math.min(x + this.offset, end - 1);
        }
        return list.get(position);
    }

    /**
     * Six times the unit; candle bodies start this far into each bar slot.
     */
    float getBarWidth() {
        return 360f * this.unit / 60f;
    }

    /**
     * Bits used: 0x1 vertical grid, 0x2 horizontal grid, 0x4 range labels, 0x8 min/max labels,
     * 0x10 MA legend, 0x20 area fill, 0x40 average line, 0x80 cost lines, 0x100 MA lines, 0x200
     * signals.
     */
    boolean isShowVerticalGrid() {
        return (flags & 0x1) == 0x1;
    }

    boolean isShowHorizontalGrid() {
        return (flags & 0x2) == 0x2;
    }

    boolean isShowRange() {
        return (flags & 0x4) == 0x4;
    }

    boolean isShowMinMax() {
        return (flags & 0x8) == 0x8;
    }

    boolean isShowMa() {
        return (flags & 0x10) == 0x10;
    }

    boolean isShowAreaFill() {
        return (flags & 0x20) == 0x20;
    }

    boolean isShowAvgLine() {
        return (flags & 0x40) == 0x40;
    }

    boolean isShowCostLines() {
        return (flags & 0x80) == 0x80;
    }

    boolean isShowMaLines() {
        return (flags & 0x100) == 0x100;
    }

    boolean isShowSignals() {
        return (flags & 0x200) == 0x200;
    }

    public void drawTooltip(Canvas canvas, Paint paint, int subHeight) {
        float y = callback.getTouchPosition(this);
        // Clamping keeps the label on the chart even when the finger moves above or below it.
        if (y < 0) y = 0;
        else if (y > subHeight) y = subHeight;
        String value = formatValue(y, subHeight);
        if (value != null) {
            paint.setTextSize(ChartResources.getTitleSmallTextSize(context));
            paint.getTextBounds(value, 0, value.length(), sharedRect);

            paint.setColor(ChartResources.getCrossRectColor(context));
            float sy = y - sharedRect.height() / 2 - 6;
            float ey = y + sharedRect.height() / 2 + 6;
            // The box has 6 px padding on each side. At an edge it is moved back inside while
            // keeping its height of text plus 12.
            if (sy < 0) {
                sy = 0;
                ey = sy + sharedRect.height() + 12;
            } else if (ey > subHeight) {
                ey = subHeight;
                sy = ey - sharedRect.height() - 12;
            }
            // The box is filled, then outlined with the same bounds in the cross colour. The style
            // goes back to FILL before the text is drawn at a 6 px inset.
            canvas.drawRect(0, sy, sharedRect.width() + 12, ey, paint);

            paint.setColor(ChartResources.getCrossColor(context));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(0, sy, sharedRect.width() + 12, ey, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ChartResources.getBaseTextColor(context));
            canvas.drawText(value, 6, ey - 6, paint);
        }
    }

    abstract String formatValue(float y, int subHeight);
}
