/*
 * Draws one row of label/value pairs spread evenly across the view's width. measureItems measures
 * every text with the shared paint and sets the gap between items from the width left over. If
 * that gap is under 15, the paint switches to the smaller text size and measures again. onDraw
 * then lays the items out left to right, drawing labels in the base color and values in their own
 * color or the base color.
 */
package com.zalronor.securities.trade.stock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.stock.SharedRects;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时/日内的数据项布局
 *
 */
public class UPHKMarketTrendExtraView extends View {

    /**
     * label may be null; a color of 0 means the value is drawn in the default text color.
     */
    public static class TrendItem {
        String label;
        String value;
        int color;

        public TrendItem(String label, String value, int color) {
            this.label = label;
            this.value = value;
            this.color = color;
        }
    }

    private final int textColor = getResources().getColor(TradeResources.ColorRes.market_stock_base_text_color);
    private final List<TrendItem> items = new ArrayList<>();
    private Paint paint;
    /**
     * Pixel gap from one value's end to the next item's start; it goes negative when the texts are
     * wider than the view.
     */
    private float spacing;    // item之间的间隔
    /**
     * Tallest text bound of the last measurement, used to center the baseline vertically.
     */
    private int maxTextHeight;
    /**
     * Parallel to items; each entry includes a 3-pixel gap before the value, and is 0 for a null
     * label.
     */
    private final ArrayList<Integer> labelWidths = new ArrayList<>();
    private final ArrayList<Integer> valueWidths = new ArrayList<>();

    public UPHKMarketTrendExtraView(Context context) {
        super(context);
        // A view built in code gets no inflation callback, so the paint is created here directly.
        onFinishInflate();
    }

    public UPHKMarketTrendExtraView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimensionPixelSize(TradeResources.DimenResIds.market_stock_trend_title_big_text_size));
    }

    public void setItemList(List<TrendItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Before the first layout getWidth is 0 and nothing is measured; onMeasure then measures
        // because valueWidths is still empty.
        layoutItems(getWidth());
        invalidate();
    }

    private void layoutItems(int width) {
        if (width == 0 || items.isEmpty()) {
            return;
        } else {
            measureItems(width);
            if (spacing < 15) {
                // 间隔太小时改用小字号重新测量
                paint.setTextSize(getResources().getDimensionPixelSize(TradeResources.DimenResIds.market_stock_trend_title_small_text_size));
                measureItems(width);
            }
        }
    }

    private void measureItems(int width) {
        labelWidths.clear();
        valueWidths.clear();
        // Starting at MIN_VALUE lets the first measured text set the maximum.
        maxTextHeight = Integer.MIN_VALUE;
        for (int i = 0; i < items.size(); i++) {
            TrendItem item = items.get(i);
            if (item.label != null) {
                paint.getTextBounds(item.label, 0, item.label.length(), SharedRects.sharedRect);
                labelWidths.add(SharedRects.sharedRect.width() + 3);
                maxTextHeight = Math.max(maxTextHeight, SharedRects.sharedRect.height());
            } else {
                labelWidths.add(0);
            }
            // Unlike label, value must be non-null.
            paint.getTextBounds(item.value, 0, item.value.length(), SharedRects.sharedRect);
            valueWidths.add(SharedRects.sharedRect.width());
            maxTextHeight = Math.max(maxTextHeight, SharedRects.sharedRect.height());
        }

        final int measureWidth = width - getPaddingLeft() - getPaddingRight();
        int totalWidth = 0;
        for (int i = 0; i < valueWidths.size(); i++) {
            totalWidth += labelWidths.get(i) + valueWidths.get(i);
        }
        // Uses integer division: width 300, no padding, total 255 and 4 items give 45 / 3 = 15.
        // With one item the divisor is 1, so the whole leftover becomes the gap.
        spacing = (measureWidth - totalWidth) / Math.max(1, valueWidths.size() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measures only if nothing has been measured yet; later width changes do not trigger
        // another measurement here.
        if (valueWidths.isEmpty()) {
            layoutItems(getMeasuredWidth());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty() || valueWidths.isEmpty()) {
            return;
        }
        // Places text roughly in the vertical middle: height 40 and maxTextHeight 20 give baseline
        // 30.
        final int baseLine = (getHeight() + maxTextHeight) / 2;
        int left = getPaddingLeft();
        for (int i = 0; i < items.size(); i++) {
            final TrendItem item = items.get(i);
            if (item.label != null) {
                paint.setColor(textColor);
                canvas.drawText(item.label, left, baseLine, paint);
                left += labelWidths.get(i);
            }
            if (item.color != 0) {
                paint.setColor(item.color);
            } else {
                paint.setColor(textColor);
            }
            canvas.drawText(item.value, left, baseLine, paint);
            // Moves past the value and the gap to where the next item starts.
            left += spacing + valueWidths.get(i);
        }
    }
}
