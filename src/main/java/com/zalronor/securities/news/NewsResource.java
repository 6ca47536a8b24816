/*
 * Repeats the news module's resource IDs as constants in nested classes named id, layout, string,
 * drawable, color, dimen and array, so a reference reads NewsResource.id.x in the same shape as
 * the field it is copied from. Every constant is a direct assignment from the same-named field,
 * with no logic or lookup here, so each group lists exactly the resources the news code refers to
 * through this class; adding one means adding a line to the group of its kind.
 */
package com.zalronor.securities.news;

/**
 * 资讯模块资源id
 */
public final class NewsResource {

    /**
     * View IDs for the action title, tag views, search button, tab layout and view pager, the
     * banner and its index indicator, list item fields such as image, title, intro, source, time,
     * stock code and name, and the empty, error, login, no-optional, progress, pull-to-refresh and
     * update float views.
     */
    public static final class id {
        public static final int action_title = R.id.action_title;
        public static final int news_tag_tv = R.id.news_tag_tv;
        public static final int search_btn = R.id.search_btn;
        public static final int tab_layout = R.id.tab_layout;
        public static final int up_news_add_optional = R.id.up_news_add_optional;
        public static final int up_news_banner_title = R.id.up_news_banner_title;
        public static final int up_news_empty_view = R.id.up_news_empty_view;
        public static final int up_news_error_view = R.id.up_news_error_view;
        public static final int up_news_float_text_tv = R.id.up_news_float_text_tv;
        public static final int up_news_head_banner_view = R.id.up_news_head_banner_view;
        public static final int up_news_image_view = R.id.up_news_image_view;
        public static final int up_news_index_indicator = R.id.up_news_index_indicator;
        public static final int up_news_intro = R.id.up_news_intro;
        public static final int up_news_login_layout = R.id.up_news_login_layout;
        public static final int up_news_no_optional_layout = R.id.up_news_no_optional_layout;
        public static final int up_news_progress_bar = R.id.up_news_progress_bar;
        public static final int up_news_pull_to_refresh_view = R.id.up_news_pull_to_refresh_view;
        public static final int up_news_source = R.id.up_news_source;
        public static final int up_news_stock_code = R.id.up_news_stock_code;
        public static final int up_news_stock_header_layout = R.id.up_news_stock_header_layout;
        public static final int up_news_stock_name = R.id.up_news_stock_name;
        public static final int up_news_tag = R.id.up_news_tag;
        public static final int up_news_tag_view = R.id.up_news_tag_view;
        public static final int up_news_time = R.id.up_news_time;
        public static final int up_news_title = R.id.up_news_title;
        public static final int up_news_update_float_content_view = R.id.up_news_update_float_content_view;
        public static final int up_news_viewpager = R.id.up_news_viewpager;
        public static final int view_pager = R.id.view_pager;
    }

    /**
     * Layout IDs for the news, depth and optional fragments, the banner view, and the depth,
     * optional and top list items.
     */
    public static final class layout {
        public static final int up_hk_fragment_news = R.layout.up_hk_fragment_news;
        public static final int up_hk_fragment_news_depth = R.layout.up_hk_fragment_news_depth;
        public static final int up_hk_fragment_news_optional = R.layout.up_hk_fragment_news_optional;
        public static final int up_hk_news_banner_view = R.layout.up_hk_news_banner_view;
        public static final int up_hk_news_depth_item = R.layout.up_hk_news_depth_item;
        public static final int up_hk_news_optional_item = R.layout.up_hk_news_optional_item;
        public static final int up_hk_news_top_item = R.layout.up_hk_news_top_item;
    }

    /**
     * String IDs for the section titles, the network error toast, the float text parts, the
     * no-data tip and the tag type titles.
     */
    public static final class string {
        public static final int news_depth = R.string.news_depth;
        public static final int news_flash = R.string.news_flash;
        public static final int news_optional = R.string.news_optional;
        public static final int news_title = R.string.news_title;
        public static final int news_top = R.string.news_top;
        public static final int up_base_ui_network_error_toast = R.string.up_base_ui_network_error_toast;
        public static final int up_news_float_text_behind = R.string.up_news_float_text_behind;
        public static final int up_news_float_text_front = R.string.up_news_float_text_front;
        public static final int up_news_float_text_none = R.string.up_news_float_text_none;
        public static final int up_news_none_data_tip = R.string.up_news_none_data_tip;
        public static final int up_news_tag_company_text = R.string.up_news_tag_company_text;
        public static final int up_news_tag_import_text = R.string.up_news_tag_import_text;
        public static final int up_news_tag_type_news_title = R.string.up_news_tag_type_news_title;
        public static final int up_news_tag_type_notice_title = R.string.up_news_tag_type_notice_title;
        public static final int up_news_tag_type_research_title = R.string.up_news_tag_type_research_title;
    }

    /**
     * Drawable IDs for the rise, fall and equal news tag backgrounds, the broker buy and sell
     * shapes, and the default banner and list images.
     */
    public static final class drawable {
        public static final int market_stock_news_tag_equal_bg = R.drawable.market_stock_news_tag_equal_bg;
        public static final int market_stock_news_tag_fall_bg = R.drawable.market_stock_news_tag_fall_bg;
        public static final int market_stock_news_tag_fall_next_bg = R.drawable.market_stock_news_tag_fall_next_bg;
        public static final int market_stock_news_tag_rise_bg = R.drawable.market_stock_news_tag_rise_bg;
        public static final int market_stock_news_tag_rise_next_bg = R.drawable.market_stock_news_tag_rise_next_bg;
        public static final int up_hk_broker_buy_shape = R.drawable.up_hk_broker_buy_shape;
        public static final int up_hk_broker_sell_shape = R.drawable.up_hk_broker_sell_shape;
        public static final int up_news_banner_default_img = R.drawable.up_news_banner_default_img;
        public static final int up_news_default_img = R.drawable.up_news_default_img;
    }

    /**
     * Color IDs for the news tags in the same rise, fall and equal variants as the drawables, plus
     * the divider color.
     */
    public static final class color {
        public static final int market_news_tag_equal = R.color.market_news_tag_equal;
        public static final int market_news_tag_fall = R.color.market_news_tag_fall;
        public static final int market_news_tag_fall_next = R.color.market_news_tag_fall_next;
        public static final int market_news_tag_rise = R.color.market_news_tag_rise;
        public static final int market_news_tag_rise_next = R.color.market_news_tag_rise_next;
        public static final int up_base_ui_divider_color = R.color.up_base_ui_divider_color;
    }

    /**
     * Dimension IDs for the banner height and the list item image width and height.
     */
    public static final class dimen {
        public static final int up_news_banner_height = R.dimen.up_news_banner_height;
        public static final int up_news_list_item_image_height = R.dimen.up_news_list_item_image_height;
        public static final int up_news_list_item_image_width = R.dimen.up_news_list_item_image_width;
    }

    /**
     * String-array ID for the news tag titles.
     */
    public static final class array {
        public static final int market_news_tag_title = R.array.market_news_tag_title;
    }
}
