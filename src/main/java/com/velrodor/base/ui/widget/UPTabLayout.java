/*
 * Tab strip bound to a ViewPager. It holds one TextView per page title in a horizontally scrolling
 * LinearLayout and draws a rounded indicator under the selected tab. setupWithViewPager registers
 * a page listener and builds the tabs. As the pager moves, that listener updates currentPosition
 * and positionOffset, scales the two tabs involved, scrolls the strip and redraws the indicator,
 * which slides between neighbouring tabs. Optional mask images cover the left and right edges and
 * hide when the strip reaches that end. Styling comes from XML attributes, with dimension
 * resources as fallbacks.
 */
package com.velrodor.base.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.base.ui.R;

public class UPTabLayout extends FrameLayout {

    private ViewPager viewPager;
    private TabScrollView scrollView;
    private LinearLayout tabContainer;

    private int textSize;
    /**
     * Scale of an unselected tab relative to one drawn at selectedTextSize. Every tab is laid out
     * at the selected size, and unselected tabs are shrunk by this factor.
     */
    private float selectedScaleRatio; // 需要选中字体显示的比例（可不设置）
    private int selectedTextSize;
    private int textColor;
    private int selectedTextColor;
    private int firstItemLeftPadding; // 需要重新设置第一个元素的左边距
    private int itemPadding;

    // 指示条
    private Paint indicatorPaint;
    private int indicatorHeight;
    private int indicatorWidth; // 指示条宽度（默认根据textView大小）
    private int indicatorColor;
    private RectF indicatorRect;
    private int indicatorRadius;

    /**
     * Page at the left of the current pager scroll, and the fraction from 0 to 1 travelled toward
     * the next page. The page listener writes both, and the indicator drawing reads them.
     */
    private int currentPosition = 0;
    private float positionOffset = 0;

    private int tabCount;

    private int scrollOffset; // 滚动时左侧所保留的距离
    private Typeface typeface = null; // tab字体
    private int selectedTextStyle; // 选中tab字体风格

    private int tabMode; // tab模式 0 平分， 1 wrap_content

    /**
     * Last scroll position applied to the strip, kept so that repeated identical scrollTo calls
     * are skipped.
     */
    private int lastScrollX = 0;

    private ImageView headerMask;
    private ImageView footerMask;
    /**
     * Layout params shared by every tab view. They are replaced when the tab mode is set or the
     * tabs are rebuilt.
     */
    private LinearLayout.LayoutParams tabLayoutParams;

    public UPTabLayout(Context context) {
        this(context, null);
    }

    public UPTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        scrollView = new TabScrollView(context, null, defStyle);
        // Fill viewport stretches the tab container to the strip's width when the tabs are
        // narrower, which the equal-width mode relies on.
        scrollView.setFillViewport(true);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabContainer.setLayoutParams(containerParams);
        scrollView.addView(tabContainer);

        Resources resources = getResources();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UPBaseUITabLayout);

        // scroll偏移量
        if (array.hasValue(R.styleable.UPBaseUITabLayout_upTabScrollOffset)) {
            scrollOffset = array.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upTabScrollOffset, 0);
        } else {
            scrollOffset = resources.getDimensionPixelSize(R.dimen.up_base_ui_tab_scroll_offset);
        }

        // 默认字体大小
        if (array.hasValue(R.styleable.UPBaseUITabLayout_upTabTextSize)) {
            textSize = array.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upTabTextSize, 0);
        } else {
            textSize = resources.getDimensionPixelSize(R.dimen.up_base_ui_tab_text_unselected_size);
        }

        // 指示条
        if (array.hasValue(R.styleable.UPBaseUITabLayout_upTabIndicatorHeight)) {
            indicatorHeight = array.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upTabIndicatorHeight, 0);
        } else {
            indicatorHeight = resources.getDimensionPixelSize(R.dimen.up_base_ui_tab_indicator_height);
        }

        indicatorWidth = array.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upTabIndicatorWidth, 0);

        // item间距
        if (array.hasValue(R.styleable.UPBaseUITabLayout_upTabItemPadding)) {
            itemPadding = array.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upTabItemPadding, 0);
        } else {
            itemPadding = resources.getDimensionPixelSize(R.dimen.up_base_ui_tab_item_padding);
        }

        // 选中字体
        if (array.hasValue(R.styleable.UPBaseUITabLayout_upTabTextSelectedSize)) {
            selectedTextSize = array.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upTabTextSelectedSize, textSize);
            // For example, a text size of 14 px and a selected size of 18 px give 14/18 ≈ 0.78,
            // the scale unselected tabs are drawn at.
            selectedScaleRatio = 1.f * textSize / selectedTextSize;
        } else {
            selectedTextSize = textSize;
            selectedScaleRatio = 1.f;
        }

        // 第一项的左边距
        firstItemLeftPadding = array.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upTabFirstItemLeftPadding, itemPadding);

        textColor = array.getColor(R.styleable.UPBaseUITabLayout_upTabTextColor, 0xFFFFFFFF);
        selectedTextColor = array.getColor(R.styleable.UPBaseUITabLayout_upTabSelectedTextColor, 0xFFFFFFFF);
        indicatorColor = array.getColor(R.styleable.UPBaseUITabLayout_upTabIndicatorColor, 0xFFFFFFFF);

        tabMode = array.getInteger(R.styleable.UPBaseUITabLayout_upTabMode, 0);

        selectedTextStyle = array.getInteger(R.styleable.UPBaseUITabLayout_upTabSelectedTextStyle, 0);

        // The masks are added after the scroll view, so they are drawn above it in the frame,
        // pinned to the left and right edges.
        if (array.hasValue(R.styleable.UPBaseUITabLayout_upTabHeaderMaskDrawable)) {
            Drawable headerDrawable = array.getDrawable(R.styleable.UPBaseUITabLayout_upTabHeaderMaskDrawable);
            headerMask = new ImageView(context);
            headerMask.setImageDrawable(headerDrawable);
            addView(headerMask, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT));
        }

        if (array.hasValue(R.styleable.UPBaseUITabLayout_upTabFooterMaskDrawable)) {
            Drawable drawable = array.getDrawable(R.styleable.UPBaseUITabLayout_upTabFooterMaskDrawable);
            footerMask = new ImageView(context);
            footerMask.setImageDrawable(drawable);
            addView(footerMask, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
        }

        array.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorRect = new RectF();
        indicatorRadius = resources.getDimensionPixelSize(R.dimen.up_base_ui_tab_indicator_radius);

        // Initial wrap-content params. populateTabs replaces them according to tabMode.
        tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The adapter is required because populateTabs reads the page count and titles from it.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        populateTabs();
    }

    public void populateTabs() {
        tabContainer.removeAllViews();
        // Rebuilds every tab from the adapter. It needs viewPager, so it may only run after
        // setupWithViewPager.
        tabCount = viewPager.getAdapter().getCount();

        // Mode 1 sizes each tab to its text. Any other value gives every tab weight 1, so the
        // width is split equally.
        if (tabMode == 1) {
            tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        }

        for (int i = 0; i < tabCount; i++) {
            CharSequence tabTitle = viewPager.getAdapter().getPageTitle(i);
            // getPageTitle must return a non-null title for each page, since toString is called on
            // it.
            addTextTab(i, tabTitle.toString());
        }

        // Highlights the stored position, which may come from restored state before the pager's
        // own item is read.
        highlightTab(currentPosition);

        // Scrolling needs laid-out children whose left edges are known, so the first scroll waits
        // for the next layout pass. The listener then removes itself so it runs only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // Below Jelly Bean only the older removal method exists.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                currentPosition = viewPager.getCurrentItem();
                scrollToTab(currentPosition, 0);
            }
        });
    }

    private void addTextTab(final int position, String title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextColor(textColor);
        // Only the first tab gets the separate left padding. The right padding is always
        // itemPadding.
        if (position == 0) {
            textView.setPadding(firstItemLeftPadding, 0, itemPadding, 0);
        } else {
            textView.setPadding(itemPadding, 0, itemPadding, 0);
        }
        addTabView(position, textView);
    }

    private void addTabView(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking jumps to the page without animation. The highlight then follows through
                // the page listener.
                viewPager.setCurrentItem(position, false);
            }
        });
        // The tab is inserted at its own index, which keeps child indexes equal to page indexes as
        // long as tabs are added in order.
        tabContainer.addView(tabView, position, tabLayoutParams);
    }

    private void highlightTab(int position) {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView instanceof TextView) {
                boolean isSelected = i == position;
                TextView textView = (TextView) tabView;
                // Every tab is sized at selectedTextSize, and the visible size difference comes
                // only from applyScale. Text layout widths therefore stay the same when the
                // selection moves.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                textView.setTypeface(typeface, isSelected ? selectedTextStyle : 0);
                textView.setTextColor(isSelected ? selectedTextColor : textColor);
                // The selected tab gets scale 1; all others get selectedScaleRatio.
                applyScale(textView, isSelected ? 1 : 0);
            }
        }
    }

    private void scrollToTab(int tabPosition, int positionOffset) {
        // Without tabs there is no child to measure.
        if (tabCount == 0) {
            return;
        }

        // The target is the tab's left edge plus the pixel progress toward the next tab.
        int newScrollX = tabContainer.getChildAt(tabPosition).getLeft() + positionOffset;
        // Apart from the first tab with no progress, scrollOffset pixels stay visible to the left.
        // For example, a tab at left 300 with progress 60 and an offset of 100 gives 260.
        if (tabPosition > 0 || positionOffset > 0) {
            newScrollX -= scrollOffset;
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollView.scrollTo(newScrollX, 0);
        }
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Only the ratio is recomputed; selectedTextSize keeps its value. For example, 12 against
        // a selected size of 18 scales unselected tabs to about 0.67.
        selectedScaleRatio = 1.f * textSize / selectedTextSize;
        highlightTab(currentPosition);
    }

    /**
     * 设置选中字体颜色
     *
     * @param selectedTextColor
     */
    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        highlightTab(currentPosition);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        highlightTab(currentPosition);
    }

    /**
     * Scroll view that draws the indicator over its content and toggles the edge masks as it
     * scrolls.
     */
    private class TabScrollView extends HorizontalScrollView {

        public TabScrollView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * The indicator is drawn in content coordinates at the bottom of this view's height, so it
         * scrolls together with the tabs.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            if (isInEditMode() || tabCount == 0) {
                return;
            }

            int height = getHeight();
            indicatorPaint.setColor(indicatorColor);
            // draw indicator line
            View selectedTab = tabContainer.getChildAt(currentPosition);
            float indicatorLeft;
            float indicatorRight;
            // A width of 0 makes the bar span the tab between its paddings. Otherwise the bar has
            // the fixed width, centred in the tab and clamped to the tab's edges when the tab is
            // narrower. For example, a 200 px tab with a 40 px bar gives a distance of 80 from
            // each side.
            if (indicatorWidth == 0) {
                indicatorLeft = selectedTab.getLeft() + selectedTab.getPaddingLeft();
                indicatorRight = selectedTab.getRight() - selectedTab.getPaddingRight();
            } else {
                int distance = (selectedTab.getWidth() - indicatorWidth) / 2;
                indicatorLeft = selectedTab.getLeft() + (distance < 0 ? 0 : distance);
                indicatorRight = selectedTab.getRight() - (distance < 0 ? 0 : distance);
            }

            // if there is an offset, start interpolating left and right co-ords between current and next tab
            if (positionOffset > 0 && currentPosition < tabCount - 1) {
                View nextTab = tabContainer.getChildAt(currentPosition + 1);
                float nextTabLeft;
                float nextTabRight;
                if (indicatorWidth == 0) {
                    nextTabLeft = nextTab.getLeft() + nextTab.getPaddingLeft();
                    nextTabRight = nextTab.getRight() - nextTab.getPaddingLeft();
                } else {
                    int distance = (nextTab.getWidth() - indicatorWidth) / 2;
                    nextTabLeft = nextTab.getLeft() + (distance < 0 ? 0 : distance);
                    nextTabRight = nextTab.getRight() - (distance < 0 ? 0 : distance);
                }

                indicatorLeft = (positionOffset * nextTabLeft + (1.f - positionOffset) * indicatorLeft);
                indicatorRight = (positionOffset * nextTabRight + (1.f - positionOffset) * indicatorRight);
            }

            // The bar is indicatorHeight tall and sits flush with the bottom edge, with corners
            // rounded by indicatorRadius.
            indicatorRect.set(indicatorLeft, height - indicatorHeight, indicatorRight, height);
            canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            View firstView = tabContainer.getChildAt(0);
            // The footer mask hides once the scroll reaches the point where the last tab's right
            // edge is inside the view.
            boolean lastSelected = l >= tabContainer.getChildAt(tabCount - 1).getRight() - getWidth();
            if (footerMask != null) {
                footerMask.setVisibility(lastSelected ? View.GONE : View.VISIBLE);
            }

            // The header mask hides while the scroll is still within the first tab's left padding.
            boolean firstSelected = getScrollX() < firstView.getPaddingLeft();
            if (headerMask != null) {
                headerMask.setVisibility(firstSelected ? View.GONE : View.VISIBLE);
            }
        }

        /**
         * Stores the current selection on top of the scroll view's own saved state.
         */
        @Override
        public Parcelable onSaveInstanceState() {
            //begin boilerplate code that allows parent classes to save state
            Parcelable superState = super.onSaveInstanceState();
            SavedState ss = new SavedState(superState);
            //end

            ss.selectedPosition = currentPosition;

            return ss;
        }

        /**
         * The incoming state must be the SavedState written above. The restored selection is
         * followed by a layout request so the tabs and indicator update.
         */
        @Override
        public void onRestoreInstanceState(Parcelable state) {
            //begin boilerplate code so parent classes can restore state
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            //end

            currentPosition = ss.selectedPosition;
            requestLayout();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any exception from restoring the frame's state is caught and ignored.
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {

        }
    }

    /**
     * Parcelable holding the selected position on top of the superclass state. The write order,
     * superclass first and then the int, must match the reading constructor.
     */
    private static class SavedState extends BaseSavedState {

        int selectedPosition;

        private SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            selectedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedPosition);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Replaces the shared params and reapplies them to the existing tabs, so the mode can change
     * without rebuilding.
     */
    public void setTabMode(int mode) {
        tabMode = mode;
        if (mode == 1) {
            tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            tabLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        }
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setLayoutParams(tabLayoutParams);
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // The position passed in is the page at the left of the viewport, and positionOffset is
        // the fraction toward the next page.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            // If the offset grows, the current tab shrinks and the next one grows in proportion.
            // Offset 0.3 gives the current tab offset 0.7 and the next tab 0.3.
            if (UPTabLayout.this.positionOffset < positionOffset) {
                // On the last tab there is no next child; applyScale ignores the null.
                TextView current = (TextView) tabContainer.getChildAt(position);
                TextView next = (TextView) tabContainer.getChildAt(position + 1);
                applyScale(current, 1 - positionOffset);
                applyScale(next, positionOffset);
            } else if (UPTabLayout.this.positionOffset > positionOffset && positionOffset > 0) {
                TextView next = (TextView) tabContainer.getChildAt(position + 1);
                TextView current = (TextView) tabContainer.getChildAt(position);
                applyScale(next, positionOffset);
                applyScale(current, 1 - positionOffset);
            } else {
                // If the offset is unchanged or back at 0, all scales snap to their settled
                // values.
                highlightTab(position);
            }

            // Stored only after the comparison, so the next call can tell which way the swipe is
            // going.
            UPTabLayout.this.positionOffset = positionOffset;

            // 如果存在滑动，则计算距离
            int scrollX = (int) (tabContainer.getChildAt(position).getWidth() * positionOffset);
            scrollToTab(position, scrollX);

            // The indicator is drawn by the scroll view, so that view must redraw to move it.
            scrollView.invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the pager settles, the strip snaps to the selected page with no partial offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToTab(viewPager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            highlightTab(position);
        }
    };

    /**
     * Maps offset 0 to 1 linearly onto scale selectedScaleRatio to 1. With a ratio of 0.78, offset
     * 0.5 gives 0.89.
     */
    private void applyScale(TextView view, float offset) {
        if (view == null) {
            return;
        }
        float scale = ((1 - selectedScaleRatio) * offset + selectedScaleRatio);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
