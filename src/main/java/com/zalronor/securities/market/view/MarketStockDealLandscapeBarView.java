/*
 * Draws a horizontal bar split into three colored segments for buy volume, sell volume and the
 * rest of the total volume. It can also center a text label showing total volume divided by a
 * caller-supplied base. setData copies the numbers into fields and requests a redraw, and onDraw
 * reads only those fields. Each segment's width is its share of a separate bar total, so the
 * segments fill the whole width only when that total equals their sum.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import lib.stock.base.util.RoundingFormat;
import lib.stock.service.market.model.StockDealData;

import com.zalronor.securities.res.DimenRes;
import com.zalronor.securities.res.TextBoundsHolder;

/**
 * 成交明细Bar视图
 *
 */

public class MarketStockDealLandscapeBarView extends View {
    private final int[] barColors = new int[]{0xffec3c45, 0xff36ba62, 0xffc7c7c7};
    /**
     * Index 0 is buy, 1 is sell and 2 is the remainder, matching the order of barColors.
     */
    private final long[] amounts = new long[3];

    private int textSizePx;
    /**
     * Denominator for segment widths. For example, amounts 30, 20 and 50 with barTotal 200 on a
     * 400 px view give 60, 40 and 100 px, which fills half the bar.
     */
    private float barTotal;
    /**
     * Zero hides the ratio label in onDraw.
     */
    private float ratioBase;
    private float totalAmount;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarketStockDealLandscapeBarView(Context context) {
        this(context, null);
    }

    public MarketStockDealLandscapeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSizePx = getResources().getDimensionPixelSize(DimenRes.common_9);
    }

    /**
     * 设置文本大小
     *
     * @param sizePx 文本大小
     */
    public void setTextSize(int sizePx) {
        // No invalidate is requested here, so the new size shows on the next draw.
        this.textSizePx = sizePx;
    }

    /**
     * 设置数据
     *
     * @param data      数据
     * @param base      比率基准数量
     * @param barAmount 总量
     */
    public void setData(StockDealData.BarData data, long base, long barAmount) {
        if (data == null) {
            return;
        }
        amounts[0] = data.buyVolume;
        amounts[1] = data.sellVolume;
        // Remainder is total minus buy minus sell. For example, 100 - 30 - 20 gives 50.
        amounts[2] = data.totalVolume - amounts[0] - amounts[1];
        totalAmount = data.totalVolume;
        barTotal = barAmount;
        ratioBase = base;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float itemWidth0;
        float itemWidth1;
        float itemWidth2;
        // With no bar total, the three segments each get a third of the width, for example 100 px
        // each on a 300 px view, rather than dividing by zero.
        if (barTotal == 0f) {
            itemWidth0 = (float) width / 3f;
            itemWidth1 = itemWidth0;
            itemWidth2 = itemWidth0;
        } else {
            itemWidth0 = (float) amounts[0] / barTotal * (float) width;
            itemWidth1 = (float) amounts[1] / barTotal * (float) width;
            itemWidth2 = (float) amounts[2] / barTotal * (float) width;
        }

        paint.setColor(barColors[0]);
        canvas.drawRect(0, 0, itemWidth0, height, paint);
        paint.setColor(barColors[1]);
        // Segments are laid left to right, and each starts where the previous one ends.
        canvas.drawRect(itemWidth0, 0, itemWidth0 + itemWidth1, height, paint);
        paint.setColor(barColors[2]);
        canvas.drawRect(itemWidth0 + itemWidth1, 0, itemWidth0 + itemWidth1 + itemWidth2, height, paint);

        // The label is drawn only with a nonzero base, which keeps the division below defined.
        if (ratioBase != 0) {
            paint.setTextSize(textSizePx);
            // For example, a total of 500 over a base of 200 gives 2.5, which is then passed to
            // formatRatio.
            float ratio = totalAmount / ratioBase;
            String text = RoundingFormat.formatRatio(ratio);
            paint.setColor(0xff323232);
            // TextBoundsHolder.bounds is a shared static rectangle, so it is filled and read right
            // away, before any other measuring can overwrite it.
            paint.getTextBounds(text, 0, text.length(), TextBoundsHolder.bounds);
            // Subtracting the text width and halving centers the text horizontally.
            float textStartX = (width - TextBoundsHolder.bounds.width()) / 2f;
            // Placing the baseline at half of height plus text height centers the measured glyph
            // box vertically.
            float textBaseLine = (height + TextBoundsHolder.bounds.height()) / 2f;
            canvas.drawText(text, textStartX, textBaseLine, paint);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // paint is also created at construction, so onDraw works whether or not the view was inflated.
        paint = new Paint();
        paint.setAntiAlias(true);
    }
}
