/*
 * Draws a ring chart of sell volume, buy volume and the rest of the total. Slices start at 90
 * degrees and go clockwise. Any slice over 5% gets a white percentage label, and a white circle of
 * innerRadius then covers the middle to make the ring. onMeasure must run before drawing, because
 * it computes the pie's bounding box and center from the padding and outerRadius. setData stores
 * the values and requests a redraw. A zero total draws a plain grey ring instead.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import lib.stock.base.util.RoundingFormat;
import lib.stock.service.market.model.StockDealData;

import com.zalronor.securities.res.DimenRes;
import com.zalronor.securities.res.TextBoundsHolder;

/**
 * 成交明细饼形图视图
 *
 */

public class MarketStockDealPieView extends View {
    /**
     * The order is sell, buy and remainder, matching the indexes in sliceValues.
     */
    private final int[] sliceColors = new int[]{0xff36ba62, 0xffec3c45, 0xffc7c7c7};

    private final int innerRadius;
    private final int outerRadius;
    /**
     * Distance from the center at which each slice's percentage label is placed.
     */
    private final int labelRadius;
    private final int textSizePx;

    private final RectF pieBounds = new RectF();
    private final PointF center = new PointF();

    private Paint paint;
    private float[] sliceValues = new float[3];
    private float total;

    public MarketStockDealPieView(Context context) {
        this(context, null);
    }

    public MarketStockDealPieView(Context context, AttributeSet attrs) {
        super(context, attrs);

        textSizePx = getResources().getDimensionPixelSize(DimenRes.market_stock_money_pie_text_size);
        innerRadius = getResources().getDimensionPixelSize(DimenRes.market_stock_deal_pie_inner_radius);
        outerRadius = getResources().getDimensionPixelSize(DimenRes.market_stock_deal_pie_outer_radius);
        labelRadius = getResources().getDimensionPixelSize(DimenRes.market_stock_deal_pie_center_radius);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(StockDealData.PieData data) {
        if (data == null) {
            return;
        }
        sliceValues[0] = data.sellVolume;
        sliceValues[1] = data.buyVolume;
        // The third slice is whatever part of the total is neither bought nor sold.
        sliceValues[2] = data.totalVolume - data.buyVolume - data.sellVolume;
        total = data.totalVolume;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero total would make every ratio a division by zero, so the empty ring is drawn
        // instead.
        if (total == 0f) {
            drawEmptyPie(canvas);
            return;
        }

        // Canvas angles run clockwise from the positive x axis, so 90 degrees points straight
        // down.
        float startAngle = 90;
        for (int i = 0; i < sliceValues.length; i++) {
            // Empty slices are skipped, so they get neither an arc nor a label.
            if (sliceValues[i] == 0) {
                continue;
            }
            // For example, 25 out of 100 gives a ratio of 0.25 and a 90 degree sweep.
            float ratio = (float) sliceValues[i] / (float) total;
            float sweepAngle = ratio * 360;
            paint.setColor(sliceColors[i]);
            canvas.drawArc(pieBounds, startAngle, sweepAngle, true, paint);

            // Only slices wider than 5%, which is 18 degrees, get a label, so small slices stay
            // unlabeled.
            if (ratio > 0.05) {
                // The label sits at labelRadius along the slice's middle angle, converted to
                // radians. For example, a start of 90 and a sweep of 90 give 135 degrees, which is
                // left of and below the center on screen.
                float textX = center.x + labelRadius * (float) Math.cos((startAngle + sweepAngle / 2) * Math.PI / 180);
                float textY = center.y + labelRadius * (float) Math.sin((startAngle + sweepAngle / 2) * Math.PI / 180);
                String text = RoundingFormat.formatPercent(ratio, 0, false);
                paint.setTextSize(textSizePx);
                paint.setColor(0xffffffff);
                paint.getTextBounds(text, 0, text.length(), TextBoundsHolder.bounds);
                // Shifting by half the text bounds centers the text on the computed point.
                canvas.drawText(text, textX - TextBoundsHolder.bounds.width() / 2, textY + TextBoundsHolder.bounds.height() / 2, paint);
            }
            // The next slice starts where this one ends.
            startAngle += sweepAngle;
        }
        // The white circle is drawn after all slices, so it hides their inner parts and any label
        // that falls inside innerRadius.
        paint.setColor(0xffffffff);
        canvas.drawCircle(center.x, center.y, innerRadius, paint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer math centers the pie horizontally within the content area. For example, a
        // content width of 300 with outerRadius 100 gives an offset of 50, so the pie spans 50 to
        // 250 after the left padding. Vertically, the pie sits at the top padding.
        float x = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2 - outerRadius;
        pieBounds.set(getPaddingLeft() + x, getPaddingTop(), getPaddingLeft() + x + outerRadius * 2, getPaddingTop() + outerRadius * 2);
        center.set(getPaddingLeft() + x + outerRadius, getPaddingTop() + outerRadius);
    }

    /**
     * A full light-grey disc with the same white center as the normal ring.
     */
    private void drawEmptyPie(Canvas canvas) {
        paint.setColor(0xfff4f4f4);
        canvas.drawArc(pieBounds, 0, 360, true, paint);
        paint.setColor(0xffffffff);
        canvas.drawCircle(center.x, center.y, innerRadius, paint);
    }
}
