/*
 * Draws a full pie split between buy and sell amounts, centred in the padded area with a radius of
 * half its shorter side. setValues stores the amounts and requests a redraw; onDraw turns the buy
 * share into a sweep angle and gives sell the rest of the circle.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalronor.securities.market.MarketResource;

/**
 * 特大单买卖饼图: 买入、卖出两块按金额占比画出
 */
public class MarketStockBulkPieView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int buyColor;
    private final int sellColor;
    private float buyValue;
    private float sellValue;

    public MarketStockBulkPieView(Context context) {
        this(context, null);
    }

    public MarketStockBulkPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buyColor = getResources().getColor(MarketResource.ColorRes.market_stock_buy_color);
        sellColor = getResources().getColor(MarketResource.ColorRes.market_stock_sell_color);
    }

    /**
     * 设置买入、卖出金额
     */
    public void setValues(float buy, float sell) {
        // Absolute values, so a negative amount still yields a non-negative slice.
        buyValue = Math.abs(buy);
        sellValue = Math.abs(sell);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = buyValue + sellValue;
        // Skips drawing when both amounts are zero, which also avoids dividing by zero.
        if (total == 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2;
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // 买入从12点方向顺时针画，卖出接在其后
        float buySweep = 360 * buyValue / total;
        paint.setColor(buyColor);
        // useCenter true draws wedges closed to the centre instead of open arcs.
        canvas.drawArc(bounds, -90, buySweep, true, paint);
        paint.setColor(sellColor);
        canvas.drawArc(bounds, -90 + buySweep, 360 - buySweep, true, paint);
    }
}
