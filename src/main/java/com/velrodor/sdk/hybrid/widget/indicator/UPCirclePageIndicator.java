/*
 * Draws a horizontal row of page markers for a bound ViewPager. Each page except the current one
 * is a filled circle of the configured radius. The current page is a rounded rectangle
 * selectedWidth wide and 2 × radius tall. The constructor reads colors and sizes from styled
 * attributes, falling back to resource defaults. setViewPager registers this view as the pager's
 * page-change listener, so onPageSelected stores the new index and redraws, and every page event
 * is also forwarded to an optional second listener. measureWidth and onDraw use the same
 * total-width formula, and currentPage survives recreation through SavedState.
 */
package com.velrodor.sdk.hybrid.widget.indicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import android.support.v4.view.ViewPager;

import com.velrodor.sdk.hybrid.ColorRes;
import com.velrodor.sdk.hybrid.DimenRes;
import com.velrodor.sdk.hybrid.HybridAttrs;

/**
 * 圆点分页指示器，当前页绘制为圆角矩形
 */
public class UPCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * The three paints are created with anti-aliasing and styled in the constructor: pagePaint
     * fills the unselected circles, fillPaint fills the selected rectangle, and strokePaint holds
     * the stroke color and width exposed by the getters and setters.
     */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted page. onPageSelected, setCurrentItem and onRestoreInstanceState set
     * it, and onDraw pulls it back to the last page when it is at or past the adapter's count.
     */
    private int currentPage;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * In pixels. It is the circle radius, half the selected rectangle's height, and the basis of
     * the height computed in measureHeight.
     */
    private float radius;
    private boolean centered;
    /**
     * Corner radius of the selected rectangle. It comes only from a dimension resource, not from a
     * styleable attribute.
     */
    private int selectedRadius;
    private int selectedWidth;
    private int spaceWidth;
    /**
     * Allocated once here and reset on every draw, so onDraw creates no new rectangle per frame.
     */
    private RectF indicatorRect;

    public UPCirclePageIndicator(Context context) {
        this(context, null);
    }

    public UPCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Layout previews return before any resources are read, so the paints keep their default
        // colors and every size stays zero.
        if (isInEditMode()) {
            return;
        }
        Resources res = getResources();
        int defaultPageColor = res.getColor(ColorRes.up_hybrid_sdk_default_circle_indicator_page_color);
        int defaultFillColor = res.getColor(ColorRes.up_hybrid_sdk_default_circle_indicator_fill_color);
        int defaultStrokeColor = res.getColor(ColorRes.up_hybrid_sdk_default_circle_indicator_stroke_color);
        float defaultStrokeWidth = res.getDimension(DimenRes.up_hybrid_sdk_default_circle_indicator_stroke_width);
        float defaultRadius = res.getDimension(DimenRes.up_hybrid_sdk_default_circle_indicator_radius);
        int defaultSelectedWidth = res.getDimensionPixelSize(DimenRes.up_hybrid_sdk_page_indicator_selected_width);
        int defaultSpaceWidth = res.getDimensionPixelSize(DimenRes.up_hybrid_sdk_page_indicator_space_width);

        // Values set in XML or in defStyle override the resource defaults read above; the array is
        // recycled once all values are copied out.
        TypedArray array = context.obtainStyledAttributes(attrs, HybridAttrs.UPHybridSDKCirclePageIndicator, defStyle, 0);

        indicatorRect = new RectF();
        selectedRadius = res.getDimensionPixelSize(DimenRes.up_hybrid_sdk_page_indicator_selected_radius);
        selectedWidth = array.getDimensionPixelSize(HybridAttrs.UPHybridSDKCirclePageIndicator_upHybridSDKCirclePageIndicator_selectedWidth, defaultSelectedWidth);
        spaceWidth = array.getDimensionPixelSize(HybridAttrs.UPHybridSDKCirclePageIndicator_upHybridSDKCirclePageIndicator_spaceWidth, defaultSpaceWidth);

        // When the attribute is missing, the row is centered by default.
        centered = array.getBoolean(HybridAttrs.UPHybridSDKCirclePageIndicator_upHybridSDKCirclePageIndicator_centered, true);

        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(array.getColor(HybridAttrs.UPHybridSDKCirclePageIndicator_upHybridSDKCirclePageIndicator_pageColor, defaultPageColor));

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(array.getColor(HybridAttrs.UPHybridSDKCirclePageIndicator_upHybridSDKCirclePageIndicator_strokeColor, defaultStrokeColor));
        strokePaint.setStrokeWidth(array.getDimension(HybridAttrs.UPHybridSDKCirclePageIndicator_upHybridSDKCirclePageIndicator_strokeWidth, defaultStrokeWidth));

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(array.getColor(HybridAttrs.UPHybridSDKCirclePageIndicator_upHybridSDKCirclePageIndicator_fillColor, defaultFillColor));

        radius = array.getDimension(HybridAttrs.UPHybridSDKCirclePageIndicator_upHybridSDKCirclePageIndicator_radius, defaultRadius);

        array.recycle();
    }

    public int getFillColor() {
        return fillPaint.getColor();
    }

    public int getPageColor() {
        return pagePaint.getColor();
    }

    public float getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 未绑定ViewPager
        if (viewPager == null) {
            return;
        }

        // setViewPager only accepts a pager that already has an adapter, so the adapter is read
        // here without a null check.
        final int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        // When pages were removed and the stored index is past the end, the pager is moved to the
        // last page and drawing stops. setCurrentItem invalidates, so the corrected row is drawn
        // on the next pass.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }

        float longPageLeft = getPaddingLeft();

        if (centered) {
            // Shifts the start so the row's midpoint sits at the content midpoint. Example:
            // content width 300, radius 5, count 4, selectedWidth 20, spaceWidth 10 gives a total
            // of 30 + 20 + 30 = 80, so the row starts 150 − 40 = 110 px after the left padding.
            float centerWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
            float totalPageWidth = 2 * radius * (count - 1) + selectedWidth + (count - 1) * spaceWidth;
            longPageLeft += centerWidth - totalPageWidth / 2f;
        }

        // Circles are centered one radius below the top padding, so they share the vertical band
        // of the selected rectangle.
        float centerY = getPaddingTop() + radius;
        // pageLeft is the left edge of each slot. For a circle it is first moved right by radius
        // to become the center, and the next slot then starts one radius plus spaceWidth further
        // on.
        float pageLeft = longPageLeft;
        for (int i = 0; i < count; i++) {
            float nextPageLeft;
            // 绘制分页器
            if (i == currentPage) {
                nextPageLeft = selectedWidth + spaceWidth + pageLeft;
                indicatorRect.set(pageLeft, getPaddingTop(), selectedWidth + pageLeft, getPaddingTop() + radius * 2);
            } else {
                // Example with radius 5 and spaceWidth 10: a slot starting at 110 draws its circle
                // centered at 115, and the next slot starts at 130.
                pageLeft += radius;
                nextPageLeft = radius + pageLeft + spaceWidth;
            }

            // 绘制当前项（圆角矩形）
            if (i == currentPage) {
                canvas.drawRoundRect(indicatorRect, selectedRadius, selectedRadius, fillPaint);
            } else {
                // 绘制非当前项（正圆）
                canvas.drawCircle(pageLeft, centerY, radius, pagePaint);
            }
            pageLeft = nextPageLeft;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are measured independently; each honors EXACTLY specs and otherwise
        // computes a size from the radius and page count.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored and a redraw requested before the event is forwarded, so the
        // forwarded listener runs after the indicator has already switched pages.
        currentPage = position;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from this class's onSaveInstanceState. requestLayout
        // re-measures and redraws with the restored page.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.position = currentPage;
        return savedState;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    /**
     * Throws if no pager is bound. Otherwise it moves the pager and also sets currentPage directly
     * before invalidating.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    /**
     * Only one extra listener is kept; a new call replaces it, and null stops forwarding.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns early, so this view is never added twice as its
        // listener.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // The previous pager is detached before the new one's adapter is checked. A pager
            // without an adapter throws IllegalStateException.
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    /**
     * EXACTLY uses the given size. Otherwise the height is 2 × radius plus vertical padding plus
     * 1, capped by an AT_MOST limit. Example: radius 5.5 and padding 4 + 4 gives (int)(11 + 8 + 1)
     * = 20.
     */
    private int measureHeight(int measures) {
        int result;
        int specMode = MeasureSpec.getMode(measures);
        int specSize = MeasureSpec.getSize(measures);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // Measure the height
            result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
            // Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Without a bound pager there is no count to measure, so the spec size is taken whatever
        // its mode.
        if (specMode == MeasureSpec.EXACTLY || viewPager == null) {
            // We were told how big to be
            result = specSize;
        } else {
            // Calculate the width according the views count
            final int count = viewPager.getAdapter().getCount();
            // Padding plus the same row width used in onDraw, plus 1 before truncation. With the
            // onDraw example and 8 px of padding on each side, this gives (int)(16 + 80 + 1) = 97.
            result = (int) (getPaddingLeft() + getPaddingRight() + (count - 1) * 2 * radius + selectedWidth + (count - 1) * spaceWidth + 1);
            // Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Carries only the current page index across recreation. The Creator is the Parcelable factory
     * that rebuilds it, and position is written after the superclass state in the same order the
     * Parcel constructor reads it back.
     */
    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }
    }
}
