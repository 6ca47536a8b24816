/*
 * Collects five dimension resource ids from R for the circle indicator and the page indicator.
 * Each value is an id, so widgets convert it to pixels through Resources, for example with
 * getDimensionPixelSize, before drawing.
 */
package com.velrodor.sdk.hybrid;

/**
 * hybrid 控件使用的尺寸资源
 */
public final class DimenRes {
    public static final int up_hybrid_sdk_default_circle_indicator_stroke_width = R.dimen.up_hybrid_sdk_default_circle_indicator_stroke_width;
    public static final int up_hybrid_sdk_default_circle_indicator_radius = R.dimen.up_hybrid_sdk_default_circle_indicator_radius;
    public static final int up_hybrid_sdk_page_indicator_selected_width = R.dimen.up_hybrid_sdk_page_indicator_selected_width;
    public static final int up_hybrid_sdk_page_indicator_space_width = R.dimen.up_hybrid_sdk_page_indicator_space_width;
    public static final int up_hybrid_sdk_page_indicator_selected_radius = R.dimen.up_hybrid_sdk_page_indicator_selected_radius;
}
