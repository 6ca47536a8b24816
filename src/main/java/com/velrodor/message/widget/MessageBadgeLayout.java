/*
 * Adds a message badge in the top-right corner over the children inflated into it. The badge is
 * either a count bubble (a TextView) or a small dot (a plain View). Both are built hidden during
 * construction and appended after XML inflation. onLayout places every child by its type. It
 * shrinks any ImageView away from the top-right by the configured offsets so the badge can overlap
 * that corner, pins TextViews to the corner at their measured size, and puts any other view in a
 * square whose side is the radius. showNumber and hideBadge only change visibility and request a
 * redraw.
 */
package com.velrodor.message.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import module.message.res.Dimens;
import module.message.res.Drawables;
import module.message.res.Styleables;

/**
 * 消息提示按钮布局类
 */
public class MessageBadgeLayout extends FrameLayout {

    /**
     * 提示圈半径（单位：像素）
     */
    private int radius;
    /**
     * 提示圈水平偏移（单位：像素）
     */
    private int offsetX;
    /**
     * 提示圈垂直偏移（单位：像素）
     */
    private int offsetY;

    /**
     * 显示数字
     */
    private TextView countView;

    /**
     * 显示小圆点
     */
    private View dotView;

    public MessageBadgeLayout(Context context) {
        this(context, null);
    }

    public MessageBadgeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageBadgeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the badge views and offsets exist before inflation
        // finishes; attrs is null when the view is built from code.
        initBadge(context, attrs);
    }

    /**
     * 显示数字提示，空字符串时不做处理
     */
    public void showNumber(String number) {
        // TextUtils.isEmpty also rejects null, so null or "" leaves the current badge state
        // unchanged rather than hiding it. The dot is hidden so at most one badge form shows.
        if (!TextUtils.isEmpty(number)) {
            countView.setText(number);
            countView.setVisibility(VISIBLE);
            dotView.setVisibility(GONE);
            postInvalidate();
        }
    }

    /**
     * Hides both badge forms; the views stay attached, so a later showNumber only has to change
     * visibility.
     */
    public void hideBadge() {
        dotView.setVisibility(GONE);
        countView.setVisibility(GONE);
        postInvalidate();
    }

    private void initBadge(Context context, AttributeSet attrs) {
        int defaultOffsetX = getResources().getDimensionPixelSize(Dimens.up_message_badge_default_offset_x);
        int defaultOffsetY = getResources().getDimensionPixelSize(Dimens.up_message_badge_default_offset_y);

        // With null attrs the styled array yields only defaults, so both offsets fall back to the
        // dimension resources; the array must be recycled once read.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.UPMessageBadgeLayout);
        offsetX = ta.getDimensionPixelSize(Styleables.UPMessageBadgeLayout_upMessageBadgeLayout_offsetX, defaultOffsetX);
        offsetY = ta.getDimensionPixelSize(Styleables.UPMessageBadgeLayout_upMessageBadgeLayout_offsetY, defaultOffsetY);
        ta.recycle();

        radius = getResources().getDimensionPixelSize(Dimens.up_message_badge_default_radius);
        int textHorizontalPadding = getResources().getDimensionPixelSize(Dimens.up_message_badge_text_horizontal_padding);
        int textVerticalPadding = getResources().getDimensionPixelSize(Dimens.up_message_badge_text_vertical_padding);

        countView = new TextView(getContext());
        countView.setGravity(Gravity.CENTER);
        countView.setBackgroundResource(Drawables.up_message_badgelayout_number_bg);
        countView.setPadding(textHorizontalPadding,textVerticalPadding,textHorizontalPadding,textVerticalPadding);
        countView.setIncludeFontPadding(false);
        countView.setTextColor(Color.WHITE);
        // The size is in scaled pixels (sp), the unit setTextSize(float) uses. Both badge views
        // start GONE, so nothing shows until showNumber is called.
        countView.setTextSize(10);
        countView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        countView.setVisibility(GONE);

        dotView = new View(getContext());
        dotView.setBackgroundResource(Drawables.up_message_badgelayout_dot_bg);
        dotView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs after XML inflation, so only then are the badges attached as the
        // last children. The dot gets default FrameLayout params, but onLayout sizes it from
        // radius regardless.
        addView(countView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(dotView);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout is not called, so FrameLayout gravity and margins have no effect; each
        // child's box comes only from its type below. Coordinates are local, so right - left is
        // this view's width.
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Example: width 100, offsetX 10, offsetY 10 gives an image spanning x 0 to 90 and y
            // 10 to the bottom, which frees a 10 px strip along the top and right for the badge.
            if (child instanceof ImageView) {
                child.layout(0, offsetY, right - left - offsetX, bottom - top);
            } else if(child instanceof TextView){
                final int measuredWidth = child.getMeasuredWidth();
                final int measuredHeight = child.getMeasuredHeight();
                child.layout(right - left - measuredWidth, 0, right - left , measuredHeight);
            } else {
                // The dot and any other child get a square with sides of radius, its right edge
                // offsetX/2 in from the edge. Example: width 100, radius 8, offsetX 10, offsetY 10
                // gives left 87, top 5, right 95, bottom 13.
                child.layout(right - left - radius - offsetX / 2, offsetY / 2, right - left - offsetX / 2, offsetY / 2 + radius);
            }
        }
    }
}
