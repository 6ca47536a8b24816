/*
 * Draws one row of title and value pairs across the view's padded width, spreading the leftover
 * space evenly between pairs so the last value ends at the right padding. setItemList copies the
 * items and fits them to the current width; while that width is zero, onMeasure does the fitting
 * instead. Fitting measures every text and computes the gap. When the gap falls under 15 px, the
 * paint switches to the smaller text size and everything is measured again. onDraw reuses the
 * stored widths, the gap and the tallest text height.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.TempRects;

import java.util.ArrayList;
import java.util.List;

public class MarketStockTrendExtraView extends View {
    private final int baseTextColor;
    private Paint paint;
    /**
     * Gap between pairs, set by measureItems; the fallback to small text depends on it.
     */
    private float itemSpacing;
    private final List<TrendItem> items = new ArrayList<>();
    /**
     * Title widths with 3 px added, or 0 for a null title; index-aligned with items.
     */
    private final ArrayList<Integer> titleWidths = new ArrayList<>();
    private final ArrayList<Integer> valueWidths = new ArrayList<>();
    /**
     * Tallest measured text, used to place the baseline.
     */
    private int maxTextHeight;

    public MarketStockTrendExtraView(Context context) {
        this(context, null);
    }

    public MarketStockTrendExtraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.baseTextColor = getResources().getColor(MarketResource.ColorRes.market_stock_base_text_color);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trend_title_big_text_size));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trend_title_big_text_size));
    }

    public void setItemList(List<TrendItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Returns early while the view has no width, leaving onMeasure to do the fitting.
        fitItems(getWidth());
        invalidate();
    }

    private void fitItems(int width) {
        if (width == 0 || items.isEmpty()) {
            return;
        }
        measureItems(width);
        // fall back to the small text size when items get too crowded
        if (itemSpacing < 15.0F) {
            // The smaller size stays on the paint for later fits.
            paint.setTextSize(getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_trend_title_small_text_size));
            measureItems(width);
        }
    }

    private void measureItems(int width) {
        titleWidths.clear();
        valueWidths.clear();
        // Starts below any real height so the first measured text replaces it.
        maxTextHeight = Integer.MIN_VALUE;
        for (int i = 0; i < items.size(); i++) {
            TrendItem item = items.get(i);
            if (item.title != null) {
                paint.getTextBounds(item.title, 0, item.title.length(), TempRects.tempRect);
                titleWidths.add(TempRects.tempRect.width() + 3);
                maxTextHeight = Math.max(maxTextHeight, TempRects.tempRect.height());
            } else {
                titleWidths.add(0);
            }
            // value has no null check, so every item needs a value.
            paint.getTextBounds(item.value, 0, item.value.length(), TempRects.tempRect);
            valueWidths.add(TempRects.tempRect.width());
            maxTextHeight = Math.max(maxTextHeight, TempRects.tempRect.height());
        }
        int itemTotalWidth = 0;
        int w = width - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < valueWidths.size(); i++) {
            itemTotalWidth += titleWidths.get(i);
            itemTotalWidth += valueWidths.get(i);
        }
        // Integer division spreads the free width over the n - 1 gaps between n items, or over 1
        // for a single item. Example: padded width 300, texts totalling 240 and 4 items give 60 /
        // 3 = 20. A negative result means the texts overflow.
        itemSpacing = (w - itemTotalWidth) / Math.max(1, valueWidths.size() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fits only when no widths are stored yet, for example when setItemList ran before the
        // view had a width.
        if (valueWidths.isEmpty()) {
            fitItems(getMeasuredWidth());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!items.isEmpty() && !valueWidths.isEmpty()) {
            // Baseline that puts text of height maxTextHeight near the vertical middle.
            int y = (getHeight() + maxTextHeight) / 2;
            int x = getPaddingLeft();
            for (int i = 0; i < items.size(); i++) {
                TrendItem item = items.get(i);
                if (item.title != null) {
                    paint.setColor(baseTextColor);
                    canvas.drawText(item.title, x, y, paint);
                    // titleWidths already holds 3px extra, the gap between title and value.
                    x += titleWidths.get(i);
                }
                // A color of 0 means the base text color.
                if (item.color != 0) {
                    paint.setColor(item.color);
                } else {
                    paint.setColor(baseTextColor);
                }
                canvas.drawText(item.value, x, y, paint);
                // The gap is added after each pair; after the last pair x is no longer used.
                x += valueWidths.get(i) + itemSpacing;
            }
        }
    }

    /**
     * Holder for one pair; title may be null, and color 0 selects the default color.
     */
    public static class TrendItem {
        String title;
        String value;
        int color;

        public TrendItem(String title, String value, int color) {
            this.title = title;
            this.value = value;
            this.color = color;
        }
    }
}
