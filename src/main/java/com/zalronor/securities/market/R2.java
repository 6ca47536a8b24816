/*
 * Repeats a chosen set of resource IDs as constants grouped by resource kind, so callers can refer
 * to them through these nested classes. Each constant takes the value of the same-named field it
 * is assigned from; nothing here is computed, so adding a resource means adding one line to the
 * matching group.
 */
package com.zalronor.securities.market;

/**
 * 行情模块资源ID(与R中同名资源一致), 分时/交易Tab助手类使用
 */
public final class R2 {

    /**
     * View IDs for the trend and trade tabs, their fragments and content areas, the tab indicator
     * and titles, and five numbered titles.
     */
    public static final class IdRes {
        public static final int content_view = R.id.content_view;
        public static final int shader_view = R.id.shader_view;
        public static final int stock_trade_content = R.id.stock_trade_content;
        public static final int stock_trade_fragment = R.id.stock_trade_fragment;
        public static final int stock_trade_tab = R.id.stock_trade_tab;
        public static final int stock_trend_extra_view = R.id.stock_trend_extra_view;
        public static final int stock_trend_fragment = R.id.stock_trend_fragment;
        public static final int stock_trend_tab = R.id.stock_trend_tab;
        public static final int tab_indicator = R.id.tab_indicator;
        public static final int tab_more = R.id.tab_more;
        public static final int tab_title = R.id.tab_title;
        public static final int tab_title_tv = R.id.tab_title_tv;
        public static final int title_1 = R.id.title_1;
        public static final int title_2 = R.id.title_2;
        public static final int title_3 = R.id.title_3;
        public static final int title_4 = R.id.title_4;
        public static final int title_5 = R.id.title_5;
    }

    /**
     * Layout IDs for the minute popup, a trade tab text and a trend tab item.
     */
    public static final class LayoutRes {
        public static final int market_stock_minute_popup_view = R.layout.market_stock_minute_popup_view;
        public static final int market_stock_trade_tab_tv = R.layout.market_stock_trade_tab_tv;
        public static final int market_stock_trend_tab_item = R.layout.market_stock_trend_tab_item;
    }

    /**
     * String-array IDs for the minute options and the trade and trend tab title lists, including
     * landscape and hs variants.
     */
    public static final class ArrayRes {
        public static final int market_stock_minute_option = R.array.market_stock_minute_option;
        public static final int market_stock_trade_hs_l2_tab_titles = R.array.market_stock_trade_hs_l2_tab_titles;
        public static final int market_stock_trade_hs_tab_titles = R.array.market_stock_trade_hs_tab_titles;
        public static final int market_stock_trade_tab_titles = R.array.market_stock_trade_tab_titles;
        public static final int market_stock_trend_land_tab_titles = R.array.market_stock_trend_land_tab_titles;
        public static final int market_stock_trend_tab_titles = R.array.market_stock_trend_tab_titles;
    }

    /**
     * Dimension IDs for the landscape handicap height, landscape trend bottom margin and trend tab
     * height.
     */
    public static final class DimenRes {
        public static final int market_stock_handicap_height_land = R.dimen.market_stock_handicap_height_land;
        public static final int market_stock_trend_margin_bottom_land = R.dimen.market_stock_trend_margin_bottom_land;
        public static final int market_stock_trend_tab_height = R.dimen.market_stock_trend_tab_height;
    }

    /**
     * Single color ID for the main base color.
     */
    public static final class ColorRes {
        public static final int up_hk_base_color_main_color = R.color.up_hk_base_color_main_color;
    }

    /**
     * Drawable ID for the rectangular title tab background.
     */
    public static final class DrawableRes2 {
        public static final int market_title_tab_bg_rect = R.drawable.market_title_tab_bg_rect;
    }

    /**
     * Style ID for the popup window animation.
     */
    public static final class StyleRes {
        public static final int popup_window_anim_style = R.style.popup_window_anim_style;
    }
}
