/*
 * Turns a list of Index bars into K, D and J series and draws them over the visible window as
 * three coloured polylines, with an optional value legend, min/max axis labels and vertical grid.
 * setPeriod rebuilds every point from the bars and then calls calcRange, which stores the visible
 * maximum and minimum in two fields. drawLines, drawAxisLabels and formatValue all read those
 * fields, so setPeriod, or another calcRange call, must run before drawing. Each K and D depends
 * on the previous entry's K and D, so points are built strictly in bar order.
 */
package com.zalronor.securities.market.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.zalronor.securities.market.TempRects;
import com.zalronor.securities.market.util.DoubleUtil;
import com.zalronor.securities.market.util.MarketIndicators;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.market.data.Index;

import java.util.ArrayList;
import java.util.List;

public class KdjView extends ChartBase {

    /**
     * One entry per Index passed to setPeriod, in the same order, so a position in the bar list is
     * also a position here.
     */
    private final ArrayList<KdjPoint> mPoints = new ArrayList<>();
    /**
     * Largest and smallest of K, D and J over the visible entries, set by calcRange; they fix the
     * vertical scale.
     */
    private double mMaxValue, mMinValue;

    public KdjView(Context context, ChartCallback callback, int instanceId) {
        super(context, callback, instanceId);
    }

    @Override
    public void setPeriod(int period, List<Index> values) {
        // When values is null the base class is still updated, but the previous points and range
        // are kept.
        super.setPeriod(period, values);
        if(values != null) {
            mPoints.clear();
            // The previous entry's K and D, carried forward as the seeds for the next blendAverage
            // calls.
            double k1 = 0.0, d1 = 0.0;
            for(int i = 0; i < values.size(); ++i) {
                Index index = values.get(i);
                if(i == 0) {
                    // The first bar has no earlier K or D, so it is pinned to zero and the
                    // recursion starts from zero seeds.
                    mPoints.add(new KdjPoint(0.0, 0.0, 0.0));
                } else {
                    // highest high / lowest low over the last 9 entries
                    int start = Math.max(i + 1 - 9, 0);
                    double min = Double.MAX_VALUE;
                    double max = Double.MIN_VALUE;
                    while (start <= i) {
                        Index index1 = values.get(start);
                        min = Math.min(min, index1.low);
                        max = Math.max(max, index1.high);
                        start++;
                    }
                    double rsv;
                    // A flat window would divide by zero, so RSV falls back to 0 there; otherwise
                    // close 15, low 10 and high 20 give 50.
                    if(min != max) {
                        rsv = (index.close - min) / (max - min) * 100.0;
                    } else {
                        rsv = 0.0;
                    }
                    double k = MarketIndicators.blendAverage(rsv, 3, 1, k1);
                    double d = MarketIndicators.blendAverage(k, 3, 1, d1);
                    // J = 3K − 2D sits 2(K − D) beyond K; K 60 and D 50 give 80.
                    double j = 3.0 * k - 2.0 * d;
                    mPoints.add(new KdjPoint(k, d, j));
                    k1 = k;
                    d1 = d;
                }
            }

            // The range is recomputed over the visible window only after every point exists.
            calcRange();
        }
    }

    @Override
    void calcRange() {
        if(!mPoints.isEmpty()) {
            mMaxValue = Double.MIN_VALUE;
            mMinValue = Double.MAX_VALUE;
            // Scans entries from getStartIndex() up to, but excluding, getVisibleCount(), folding
            // all three series into one shared range.
            for(int i = getStartIndex(), e = getVisibleCount(); i < e; ++i) {
                KdjPoint macdPoint = mPoints.get(i);
                mMaxValue = DoubleUtil.maxOf(mMaxValue, macdPoint.kValue, macdPoint.dValue, macdPoint.jValue);
                mMinValue = DoubleUtil.minOf(mMinValue, macdPoint.kValue, macdPoint.dValue, macdPoint.jValue);
            }
        }
    }

    @Override
    int getDataCount() {
        return mPoints.size();
    }

    @Override
    String formatValue(float y, int height) {
        // Maps a pixel row linearly from mMaxValue at y = 0 to mMinValue at y = height; max 100,
        // min 0, height 200 and y 50 give 75.
        double value = mMaxValue - (mMaxValue - mMinValue) * y / height;
        return FormatUtils.formatDecimal(value, callback.getPrecise());
    }

    @Override
    public void drawLabels(Canvas canvas, Paint paint, int x, int baseline) {
        if(isShowMaLabels()) {
            drawLegend(canvas, paint, x);
        }
        if(isShowPriceLabels()) {
            drawAxisLabels(canvas, paint, baseline);
        }
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, int width, int height) {
        float dayWidth = getPixelWidth(width);
        if(isShowVerticalGrid()) {
            drawGrid(canvas, paint, width, height);
        }
        drawLines(canvas, paint, dayWidth, height);
    }

    private void drawLegend(Canvas canvas, Paint paint, int x) {
        // The legend shows the values of the entry under horizontal position x; nothing is drawn
        // when getItemAt finds none.
        KdjPoint point = getItemAt(mPoints, x);
        if(point != null) {
            final int itemMargin = TrendStyle.getTitleItemMargin(context);
            final int iconMargin = TrendStyle.getTitleIconMargin(context);
            final int iconRadius = TrendStyle.getTitleIconRadius(context);
            final int textMargin = TrendStyle.getTextMargin(context);

            int textX = textMargin;
            float textY = 0;
            // Slot 0 has colour 0 and empty text, so it draws no icon. Slots 1 to 3 pair the K, D
            // and J values with the same colours drawLines uses.
            int[] colors = {0, TrendStyle.getMa1Color(context), TrendStyle.getMa2Color(context),
                    TrendStyle.getMa3Color(context)};
            String[] texts = {"", "" + FormatUtils.formatDecimal(point.kValue, callback.getPrecise()),
                    "" + FormatUtils.formatDecimal(point.dValue, callback.getPrecise()),
                    "" + FormatUtils.formatDecimal(point.jValue, callback.getPrecise())};

            paint.setTextSize(TrendStyle.getTitleTextSize(context));

            for(int i = 0; i < colors.length; ++i) {
                if(colors[i] != 0) {
                    textX += iconRadius;
                    paint.setColor(colors[i]);
                    // Icons are drawn at negative y, halfway into the margin band above the series
                    // area whose height is getMainViceMargin().
                    canvas.drawCircle(textX, -callback.getMainViceMargin() / 2, iconRadius, paint);
                }

                String text = texts[i];
                paint.getTextBounds(text, 0, text.length(), TempRects.tempRect);
                // The baseline offset is fixed from the first slot's text bounds, so every legend
                // text shares one baseline.
                if(textY == 0.0f) {
                    textY = (callback.getMainViceMargin() - TempRects.tempRect.height() + 8) / 2;
                }
                if(colors[i] != 0) {
                    textX += iconRadius + iconMargin;
                }
                paint.setColor(TrendStyle.getBaseTextColor(context));
                canvas.drawText(text, textX, -textY, paint);
                // Every slot, including the empty first one, advances the pen by its text width
                // plus itemMargin.
                textX += TempRects.tempRect.width() + itemMargin;
            }
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        // Splits the width into thirds and draws only the two inner dividers; i = 0 and i = 3 are
        // the edges and are skipped.
        float sectionWidth = width / 3.0f;

        paint.setColor(TrendStyle.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for(int i = 0; i < 4; ++i) {
            float x = i * sectionWidth;
            if(i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int baseline) {
        paint.setTextSize(TrendStyle.getAxisTextSize(context));
        paint.setColor(TrendStyle.getBaseTextColor(context));
        // The height of "0" at axis text size puts the max label's baseline just below the top
        // margin; the min label sits textMargin above baseline.
        paint.getTextBounds("0", 0, 1, TempRects.tempRect);
        final int textMargin = TrendStyle.getTextMargin(context);
        String maxText = FormatUtils.formatDecimal(mMaxValue, callback.getPrecise());
        String minText = FormatUtils.formatDecimal(mMinValue, callback.getPrecise());
        canvas.drawText(maxText, textMargin, textMargin + TempRects.tempRect.height(), paint);
        canvas.drawText(minText, textMargin, baseline - textMargin, paint);
    }

    private void drawLines(Canvas canvas, Paint paint, float dayWidth, int height) {
        double range = mMaxValue - mMinValue;
        // Pixels per value unit, so (mMaxValue − value) × factor puts the maximum at row 0 and the
        // minimum at row height.
        final double factor = height / range;
        PointF kPoint = new PointF();
        PointF dPoint = new PointF();
        PointF jPoint = new PointF();
        // x starts at the mean of getDayWidth() and dayWidth and advances by dayWidth per entry.
        float x = (getDayWidth() + dayWidth) / 2;
        paint.setStrokeWidth(2);
        for(int i = getStartIndex(), e = getVisibleCount(); i < e; ++i) {
            KdjPoint macdPoint = mPoints.get(i);
            float kY = (float) ((mMaxValue - macdPoint.kValue) * factor);
            float dY = (float) ((mMaxValue - macdPoint.dValue) * factor);
            float jY = (float) ((mMaxValue - macdPoint.jValue) * factor);
            // Each segment joins the previous entry's point to this one, so the first visible
            // entry only records its points.
            if(i > getStartIndex()) {
                paint.setColor(TrendStyle.getMa1Color(context));
                canvas.drawLine(kPoint.x, kPoint.y, x, kY, paint);

                paint.setColor(TrendStyle.getMa2Color(context));
                canvas.drawLine(dPoint.x, dPoint.y, x, dY, paint);

                paint.setColor(TrendStyle.getMa3Color(context));
                canvas.drawLine(jPoint.x, jPoint.y, x, jY, paint);
            }
            // The three PointF objects are reused as the previous points for the next segments.
            kPoint.set(x, kY);
            dPoint.set(x, dY);
            jPoint.set(x, jY);
            x += dayWidth;
        }
    }

    /**
     * Holds the K, D and J values of one bar.
     */
    private final class KdjPoint {
        double kValue;
        double dValue;
        double jValue;

        /*package*/ KdjPoint(double k, double d, double j) {
            kValue = k;
            dValue = d;
            jValue = j;
        }
    }
}
