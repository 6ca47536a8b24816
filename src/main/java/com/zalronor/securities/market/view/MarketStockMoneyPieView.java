/*
 * Draws a ring chart of a stock's money flow, split into four slices with a leader line, title and
 * percentage each, and shows a net figure in the middle. The four slices are medium-and-small
 * sells, super-and-big sells, super-and-big buys and medium-and-small buys. setData folds the
 * eight buy and sell amounts into four values and their total. onMeasure fixes the ring's bounds
 * and center, and onDraw reads both. Nothing is drawn until setData has supplied a non-zero total.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.TempRects;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.MoneyFlowData;

/**
 * 资金流饼图
 */
public class MarketStockMoneyPieView extends View {
    /**
     * Slice colors indexed like values: medium-and-small sells, super-and-big sells, super-and-big
     * buys, medium-and-small buys.
     */
    private final int[] seriesColors;
    /**
     * Slice labels use the same index as values; onDraw reads entries 0 to 3, so the string array
     * needs at least four.
     */
    private final String[] typeTitles;
    private final int textColor;
    private final int textSize;
    /**
     * Pixel length of the first, slanted leader segment drawn out from a slice's outer edge.
     */
    private final int polylineLength;
    /**
     * How far the horizontal leader segment reaches past the left or right edge of arcBounds.
     */
    private final int lineMarginEdge;
    private final String centerText;
    private final int centerTextColor;
    private final int centerTextSize;
    /**
     * Radius of the white disc painted over the pie's center, which turns the pie into a ring.
     */
    private final int innerRadius;
    private final int outerRadius;

    /**
     * Square of side 2 * outerRadius that drawArc fills; set in onMeasure.
     */
    private final RectF arcBounds = new RectF();

    private final PointF center = new PointF();

    /**
     * Sum of the four values; zero makes onDraw draw nothing.
     */
    private float total;
    private float[] values = new float[4];
    private Paint paint;

    public MarketStockMoneyPieView(Context context) {
        this(context, null);
    }

    public MarketStockMoneyPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        seriesColors = new int[]{getResources().getColor(MarketResource.ColorRes.market_stock_money_pie_retail_out_color),
            getResources().getColor(MarketResource.ColorRes.market_stock_money_pie_main_out_color),
            getResources().getColor(MarketResource.ColorRes.market_stock_money_pie_main_in_color),
            getResources().getColor(MarketResource.ColorRes.market_stock_money_pie_retail_in_color),};
        typeTitles = getResources().getStringArray(MarketResource.ArrayRes.market_stock_money_pie_type_titles);
        textColor = getResources().getColor(MarketResource.ColorRes.market_stock_money_pie_text_color);
        textSize = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_money_pie_text_size);
        polylineLength = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_money_pie_polyline_length);
        lineMarginEdge = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_money_pie_line_marginEdge);
        centerText = getResources().getString(MarketResource.StringRes.market_stock_money_pie_center_text);
        centerTextColor = getResources().getColor(MarketResource.ColorRes.market_stock_money_pie_center_text_color);
        centerTextSize = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_money_pie_center_text_size);
        innerRadius = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_money_pie_inner_radius);
        outerRadius = getResources().getDimensionPixelSize(MarketResource.DimenRes.market_stock_money_pie_outer_radius);
        // Stroke width 2 applies to the leader lines; the arcs and the center disc use the paint's
        // default fill style.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0F);
    }

    /**
     * Null data is ignored, so the previous slices stay on screen.
     */
    public void setData(MoneyFlowData data) {
        if (data != null) {
            values[0] = (float) (data.midSell + data.smallSell);
            values[1] = (float) (data.superSell + data.bigSell);
            values[2] = (float) (data.superBuy + data.bigBuy);
            values[3] = (float) (data.midBuy + data.smallBuy);
            total = values[0] + values[1] + values[2] + values[3];
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.0F);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer halving of the padded width, minus the radius, gives the ring's left offset
        // inside the padding. Example: measured width 400, padding 20 on each side and outerRadius
        // 100 give 360 / 2 - 100 = 80, so arcBounds spans x 100 to 300 and y 20 to 220, with
        // center (200, 120).
        float arcLeft = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2 - outerRadius;
        // The ring is aligned to the top padding; the measured size from super is left unchanged.
        arcBounds.set(arcLeft + getPaddingLeft(), getPaddingTop(), arcLeft + getPaddingLeft() + outerRadius * 2, getPaddingTop() + outerRadius * 2);
        center.set(arcLeft + getPaddingLeft() + outerRadius, getPaddingTop() + outerRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (total != 0) {
            // -90 degrees is twelve o'clock, and Android arcs sweep clockwise, so slices follow
            // index order clockwise from the top.
            float startAngle = -90;
            for (int i = 0; i < values.length; i++) {
                // Empty slices get neither an arc nor a label.
                if (values[i] == 0) {
                    continue;
                }
                // Example: values 10, 30, 40, 20 give total 100; slice 0 has part 0.1 and sweeps
                // 36 degrees from -90 to -54, and its label is anchored at middle -72.
                float part = values[i] / total;
                float sweepAngle = 360 * part;
                paint.setColor(seriesColors[i]);
                canvas.drawArc(arcBounds, startAngle, sweepAngle, true, paint);
                float middle = startAngle + sweepAngle / 2;
                // Anchor point on the outer rim at the slice's middle angle, converted from
                // degrees to radians.
                float startX = center.x + outerRadius * (float) Math.cos(Math.PI * middle / 180);
                float startY = center.y + outerRadius * (float) Math.sin(Math.PI * middle / 180);
                float midX;
                float midY;
                // middle runs from -90 to 270; each branch picks the signs of the x and y offsets
                // by the quadrant of middle: top right, bottom right, bottom left, top left.
                if (middle <= 0) {
                    midX = startX + polylineLength * (float) Math.cos(120) ;
                    midY = startY - polylineLength * (float) Math.sin(120);
                } else if (middle > 0 && middle <= 90) {
                    midX = startX + polylineLength * (float) Math.cos(120) ;
                    midY = startY + polylineLength * (float) Math.sin(120);
                } else if (middle > 90 && middle <= 180) {
                    midX = startX - polylineLength * (float) Math.cos(120);
                    midY = startY + polylineLength * (float) Math.sin(120);
                } else {
                    midX = startX - polylineLength * (float) Math.cos(120);
                    midY = startY - polylineLength * (float) Math.sin(120);
                }
                canvas.drawLine(startX, startY, midX, midY, paint);
                // Labels go to the right of the ring when the anchor is at or right of the center,
                // otherwise to the left.
                boolean isRightSide = startX >= center.x;
                float endX;
                if (isRightSide) {
                    endX = arcBounds.right + lineMarginEdge;
                } else {
                    endX = arcBounds.left - lineMarginEdge;
                }
                canvas.drawLine(midX, midY, endX, midY, paint);
                // The paint still holds the slice color, so text size and color are set again on
                // every pass.
                paint.setTextSize(textSize);
                paint.setColor(textColor);
                // Measures the title into the shared temp rect; its width is used to right-align
                // left-side text.
                paint.getTextBounds(typeTitles[i], 0, typeTitles[i].length(), TempRects.tempRect);

                if (isRightSide) {
                    // The title sits 6 px above the horizontal line and starts 12 px past the
                    // line's end.
                    canvas.drawText(typeTitles[i], endX + 12.0F, midY - 6.0F, paint);
                } else {
                    // On the left side, subtracting the measured width makes the title end 12 px
                    // before the line's end.
                    canvas.drawText(typeTitles[i], endX - 12.0F - TempRects.tempRect.width(), midY - 6.0F, paint);
                }
                String percent = FormatUtils.formatPercent(part);
                // Takes the title's height before the next line overwrites tempRect with the
                // percentage's bounds, so the percentage lands one title height below the line.
                float bottom = midY + TempRects.tempRect.height();
                paint.getTextBounds(percent, 0, percent.length(), TempRects.tempRect);
                if (isRightSide) {
                    canvas.drawText(percent, endX + 12.0F, bottom + 6.0F, paint);
                } else {
                    canvas.drawText(percent, endX - 12.0F - TempRects.tempRect.width(), bottom + 6.0F, paint);
                }
                // The next slice starts where this one ended.
                startAngle += sweepAngle;
            }
            // White disc over the center; it must be drawn after the arcs so that it covers them.
            paint.setColor(Color.WHITE);
            canvas.drawCircle(center.x, center.y, innerRadius, paint);

            paint.setTextSize(centerTextSize);
            paint.setColor(centerTextColor);
            paint.getTextBounds(centerText, 0, centerText.length(), TempRects.tempRect);
            // Height of the two-line center block: two text heights plus a 20 px gap. Example:
            // text height 30 in a 200 px ring gives 80, so the first baseline is 60 + 30 = 90
            // below arcBounds.top.
            float centerHeight = TempRects.tempRect.height() * 2 + 20;
            float x = arcBounds.left + (arcBounds.width() - TempRects.tempRect.width()) / 2;
            float y = arcBounds.top + (arcBounds.height() - centerHeight) / 2 + TempRects.tempRect.height();
            canvas.drawText(centerText, x, y, paint);

            // Net figure: super-and-big buys minus super-and-big sells, so it is negative when the
            // sell side is larger.
            String massTotal = FormatUtils.formatMoneyUnit(values[2] - values[1]);
            paint.getTextBounds(massTotal, 0, massTotal.length(), TempRects.tempRect);
            // The second line is centered by its own width, with its baseline one text height plus
            // 20 px below the first: 140 below the top in the example above.
            canvas.drawText(massTotal, arcBounds.left + (arcBounds.width() - TempRects.tempRect.width()) / 2, y + (TempRects.tempRect.height() + 20), paint);
        }

    }
}
