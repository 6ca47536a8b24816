/*
 * Draws four groups of paired inflow and outflow bars, all scaled against the largest absolute
 * amount among the eight, with each bar labelled above by its formatted amount and each group
 * titled below. setData copies the eight amounts and redraws; initResources switches text size and
 * group margin and also redraws. One Paint is shared by every bar and label, so its color and size
 * are reset before each use.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalronor.securities.market.MarketResource;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.MoneyFlowData;

/**
 * 资金流柱状图: 特大单、大单、中单、小单四组，每组一根流入柱和一根流出柱
 */
public class MarketStockMoneyBarView extends View {
    /**
     * Group titles; their count of four drives both drawing loops and the width of each group.
     */
    private static final String[] TITLES = {"特大单", "大单", "中单", "小单"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int inColor;
    private final int outColor;
    private final int textColor;
    private int textSize;
    private int itemMargin;
    /** 每组的流入、流出金额 */
    private final double[] inValues = new double[4];
    private final double[] outValues = new double[4];

    public MarketStockMoneyBarView(Context context) {
        this(context, null);
    }

    public MarketStockMoneyBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inColor = getResources().getColor(MarketResource.ColorRes.market_stock_buy_color);
        outColor = getResources().getColor(MarketResource.ColorRes.market_stock_sell_color);
        textColor = getResources().getColor(MarketResource.ColorRes.market_stock_money_pie_text_color);
        // Starts with the non-bulk sizes until a caller switches them.
        initResources(false);
    }

    /**
     * @param isBulk 大单页(true)用柱状图专用的字号和间距，资金页(false)用资金饼图的字号
     */
    public void initResources(boolean isBulk) {
        if (isBulk) {
            textSize = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_bulk_bar_text_size);
            itemMargin = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_bulk_bar_item_margin);
        } else {
            textSize = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_money_pie_text_size);
            itemMargin = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_margin_10);
        }
        invalidate();
    }

    public void setData(MoneyFlowData data) {
        // A null data object keeps the previous amounts and skips the redraw.
        if (data != null) {
            inValues[0] = data.superBuy;
            inValues[1] = data.bigBuy;
            inValues[2] = data.midBuy;
            inValues[3] = data.smallBuy;
            outValues[0] = data.superSell;
            outValues[1] = data.bigSell;
            outValues[2] = data.midSell;
            outValues[3] = data.smallSell;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double max = 0;
        for (int i = 0; i < TITLES.length; i++) {
            // Largest absolute amount across all bars; bar heights are relative to it, so the
            // tallest bar fills barMaxHeight.
            max = Math.max(max, Math.max(Math.abs(inValues[i]), Math.abs(outValues[i])));
        }
        paint.setTextSize(textSize);
        float textHeight = paint.descent() - paint.ascent();
        float left = getPaddingLeft();
        float groupWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) TITLES.length;
        // Two bars share what is left of a group after the margin, at least 1 pixel each, e.g.
        // group width 100 and margin 20 give 40.
        float barWidth = Math.max(1, (groupWidth - itemMargin) / 2);
        // 上下各留一行文字: 上方金额，下方组名
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        float barMaxHeight = bottom - getPaddingTop() - textHeight;
        for (int i = 0; i < TITLES.length; i++) {
            // Half the margin sits before the pair and half after, centring the two bars in their
            // group.
            float groupLeft = left + groupWidth * i + itemMargin / 2f;
            drawBar(canvas, groupLeft, barWidth, bottom, barMaxHeight, inValues[i], max, inColor);
            drawBar(canvas, groupLeft + barWidth, barWidth, bottom, barMaxHeight, outValues[i], max, outColor);
            paint.setColor(textColor);
            float titleWidth = paint.measureText(TITLES[i]);
            // Title is centred on the line between the two bars; subtracting the negative ascent
            // places its top at bottom, since y is the baseline.
            canvas.drawText(TITLES[i], groupLeft + barWidth - titleWidth / 2, bottom - paint.ascent(), paint);
        }
    }

    private void drawBar(Canvas canvas, float x, float width, float bottom, float maxHeight, double value, double max, int color) {
        // Height is maxHeight * |value| / max, e.g. 50 against max 200 with maxHeight 100 gives
        // 25; when max is 0 the height is 0 instead of a division by zero.
        float height = max > 0 ? (float) (maxHeight * Math.abs(value) / max) : 0;
        paint.setColor(color);
        canvas.drawRect(x, bottom - height, x + width, bottom, paint);
        // The label shows the signed value while the bar height uses its magnitude.
        String text = FormatUtils.formatMoneyUnit(value);
        // Width is measured at full size, then scaled by 0.8 in the next lines to centre the
        // smaller label over the bar.
        float textWidth = paint.measureText(text);
        paint.setColor(textColor);
        paint.setTextSize(textSize * 0.8f);
        // Baseline sits one descent above the bar's top so the label does not overlap the bar.
        canvas.drawText(text, x + (width - textWidth * 0.8f) / 2, bottom - height - paint.descent(), paint);
        // Restores the full size so the next bar and the group title are measured and drawn at it.
        paint.setTextSize(textSize);
    }
}
