/*
 * Draws a horizontal bar split into rise, flat and fall segments proportional to their counts.
 * setCounts stores the counts and requests a redraw; onDraw lays the segments left to right inside
 * the padding, each starting where the previous one ended.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalronor.securities.market.MarketResource;

/**
 * 板块涨跌家数比例条: 上涨、平盘、下跌三段按家数占比依次画出
 */
public class MarketRiseFallRateView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors;
    /**
     * Stored in drawing order rise, flat, fall to match colors, although setCounts takes fall
     * before flat.
     */
    private final int[] counts = new int[3];

    public MarketRiseFallRateView(Context context) {
        this(context, null);
    }

    public MarketRiseFallRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colors = new int[]{getResources().getColor(MarketResource.ColorRes.up_base_ui_rise_color),
                getResources().getColor(MarketResource.ColorRes.up_base_ui_equal_color),
                getResources().getColor(MarketResource.ColorRes.up_base_ui_fall_color)};
    }

    /**
     * 设置上涨、下跌、平盘家数
     */
    public void setCounts(int riseCount, int fallCount, int flatCount) {
        // Negative counts are clamped to 0.
        counts[0] = Math.max(riseCount, 0);
        counts[1] = Math.max(flatCount, 0);
        counts[2] = Math.max(fallCount, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = counts[0] + counts[1] + counts[2];
        // Nothing is drawn when all counts are zero, which also avoids dividing by zero.
        if (total == 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < counts.length; i++) {
            // Each part is width * count / total, e.g. width 300 with counts 2, 1, 3 gives 100, 50
            // and 150.
            float part = width * counts[i] / total;
            paint.setColor(colors[i]);
            canvas.drawRect(left, getPaddingTop(), left + part, getHeight() - getPaddingBottom(), paint);
            left += part;
        }
    }
}
