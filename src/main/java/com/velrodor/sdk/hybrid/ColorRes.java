/*
 * Collects three circle-indicator color resource ids from R in one class. Each field is a resource
 * id to resolve through Resources, not a color value itself.
 */
package com.velrodor.sdk.hybrid;

/**
 * hybrid 控件使用的颜色资源
 */
public final class ColorRes {
    public static final int up_hybrid_sdk_default_circle_indicator_page_color = R.color.up_hybrid_sdk_default_circle_indicator_page_color;
    public static final int up_hybrid_sdk_default_circle_indicator_fill_color = R.color.up_hybrid_sdk_default_circle_indicator_fill_color;
    public static final int up_hybrid_sdk_default_circle_indicator_stroke_color = R.color.up_hybrid_sdk_default_circle_indicator_stroke_color;
}
