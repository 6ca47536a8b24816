/*
 * Maps resource names to the integer IDs that Android APIs expect, grouped by resource kind into
 * nested classes, so callers write HybridResources.Layout.up_sdk_hybrid_photoview_layout or
 * HybridResources.Id.up_sdk_hybrid_load_view, as the photo activity does. Every field is a
 * compile-time constant, so the number is copied into calling code when it compiles, and changing
 * a value here means rebuilding those callers. Within each group the values rise in declaration
 * order but skip numbers. Each group's values share a prefix that no other group uses, for example
 * 0x7F06 for Color and 0x7F09 for Id, so no number appears in two groups.
 */
package com.velrodor.sdk.hybrid;

/**
 * Only static constants and nested classes are declared here; nothing is created or changed at
 * runtime, so any thread can read these values.
 */
public final class HybridResources {

    /**
     * These are color resource IDs, not ARGB values; each must be resolved through the app's
     * Resources, for example with getColor, because a setter that expects a color would read
     * 0x7F0600AA as a literal color rather than the named one.
     */
    public static final class Color {
        public static final int notification_action_color_filter = 0x7F0600AA;
        public static final int notification_icon_bg_color = 0x7F0600AB;
        public static final int notification_material_background_media_default_color = 0x7F0600AC;
        public static final int primary_text_default_material_dark = 0x7F0600B1;
        public static final int ripple_material_light = 0x7F0600B6;
        public static final int secondary_text_default_material_dark = 0x7F0600B7;
        public static final int secondary_text_default_material_light = 0x7F0600B8;
        public static final int up_sdk_hybrid_item_selected_color = 0x7F0600F9;
        /**
         * The center, divider and outer pick-view color names parallel the
         * Styleable.UPSDKHybridPickView attribute indices 0, 1 and 5 by name only; no code here
         * links them.
         */
        public static final int up_sdk_hybrid_pickview_default_center_text_color = 0x7F0600FA;
        public static final int up_sdk_hybrid_pickview_default_divider_text_color = 0x7F0600FB;
        public static final int up_sdk_hybrid_pickview_default_outer_text_color = 0x7F0600FC;
    }

    /**
     * Dark variants such as up_sdk_hybrid_back_icon_dark have their own IDs, so code that wants
     * the dark look must pick the _dark ID itself.
     */
    public static final class Drawable {
        public static final int notification_action_background = 0x7F0800E5;
        public static final int notification_bg = 0x7F0800E6;
        public static final int notification_bg_low = 0x7F0800E7;
        public static final int notification_bg_low_normal = 0x7F0800E8;
        public static final int notification_bg_low_pressed = 0x7F0800E9;
        public static final int notification_bg_normal = 0x7F0800EA;
        public static final int notification_bg_normal_pressed = 0x7F0800EB;
        public static final int notification_icon_background = 0x7F0800EC;
        public static final int notification_template_icon_bg = 0x7F0800ED;
        public static final int notification_template_icon_low_bg = 0x7F0800EE;
        public static final int notification_tile_bg = 0x7F0800EF;
        public static final int notify_panel_notification_icon_bg = 0x7F0800F0;
        public static final int up_sdk_hybrid_back_icon = 0x7F0801DC;
        public static final int up_sdk_hybrid_back_icon_dark = 0x7F0801DD;
        public static final int up_sdk_hybrid_menu_bg = 0x7F0801DE;
        public static final int up_sdk_hybrid_menu_default_icon = 0x7F0801DF;
        public static final int up_sdk_hybrid_menu_default_icon_dark = 0x7F0801E0;
        public static final int up_sdk_hybrid_menu_icon = 0x7F0801E1;
        public static final int up_sdk_hybrid_menu_icon_dark = 0x7F0801E2;
        public static final int up_sdk_hybrid_menu_item_selector = 0x7F0801E3;
        public static final int up_sdk_hybrid_progress = 0x7F0801E4;
        public static final int up_sdk_hybrid_progress_bar = 0x7F0801E5;
        public static final int up_sdk_hybrid_progress_icon = 0x7F0801E6;
        public static final int up_sdk_hybrid_refresh_icon = 0x7F0801E7;
    }

    /**
     * These are view IDs for findViewById, which returns null when no view with that ID exists in
     * the inflated layout.
     */
    public static final class Id {
        public static final int action0 = 0x7F090017;
        public static final int action_container = 0x7F090021;
        public static final int action_divider = 0x7F090023;
        public static final int action_image = 0x7F090024;
        public static final int action_text = 0x7F09002C;
        public static final int actions = 0x7F09002E;
        public static final int async = 0x7F090044;
        public static final int blocking = 0x7F090054;
        public static final int cancel_action = 0x7F09009D;
        public static final int chronometer = 0x7F0900A8;
        public static final int end_padder = 0x7F090117;
        public static final int forever = 0x7F090156;
        public static final int icon = 0x7F0901C1;
        public static final int icon_group = 0x7F0901C2;
        public static final int info = 0x7F0901E8;
        public static final int italic = 0x7F0901F8;
        public static final int line1 = 0x7F09023E;
        public static final int line3 = 0x7F09023F;
        public static final int media_actions = 0x7F0902A2;
        public static final int normal = 0x7F0902BE;
        public static final int notification_background = 0x7F0902BF;
        public static final int notification_main_column = 0x7F0902C0;
        public static final int notification_main_column_container = 0x7F0902C1;
        public static final int right_icon = 0x7F090303;
        public static final int right_side = 0x7F090304;
        public static final int status_bar_latest_event_content = 0x7F09036D;
        public static final int tag_transition_group = 0x7F0903CE;
        public static final int text = 0x7F0903CF;
        public static final int text2 = 0x7F0903D0;
        public static final int time = 0x7F09043B;
        public static final int title = 0x7F09043C;
        public static final int up_sdk_hybrid_activity_main = 0x7F0904B6;
        public static final int up_sdk_hybrid_back = 0x7F0904B7;
        public static final int up_sdk_hybrid_check_network = 0x7F0904B8;
        public static final int up_sdk_hybrid_close = 0x7F0904B9;
        public static final int up_sdk_hybrid_debug_view = 0x7F0904BA;
        /**
         * This shares its name with Layout.up_sdk_hybrid_error_layout but holds a different
         * number: this one names a view, and the Layout one names a layout to inflate.
         */
        public static final int up_sdk_hybrid_error_layout = 0x7F0904BB;
        public static final int up_sdk_hybrid_error_text = 0x7F0904BC;
        public static final int up_sdk_hybrid_footer = 0x7F0904BD;
        public static final int up_sdk_hybrid_header = 0x7F0904BE;
        public static final int up_sdk_hybrid_left_menu = 0x7F0904BF;
        /**
         * UPHybridPhotoViewActivity casts the view with this ID to ProgressBar, so in the photo
         * layout it must be a ProgressBar, or the cast throws ClassCastException.
         */
        public static final int up_sdk_hybrid_load_view = 0x7F0904C0;
        public static final int up_sdk_hybrid_menu = 0x7F0904C1;
        public static final int up_sdk_hybrid_menu_icon = 0x7F0904C2;
        public static final int up_sdk_hybrid_menu_line = 0x7F0904C3;
        public static final int up_sdk_hybrid_menu_text = 0x7F0904C4;
        /**
         * UPHybridPhotoViewActivity likewise casts the view with this ID to WebImagePhotoView,
         * with the same ClassCastException risk.
         */
        public static final int up_sdk_hybrid_photo_view = 0x7F0904C5;
        public static final int up_sdk_hybrid_progressBar = 0x7F0904C6;
        public static final int up_sdk_hybrid_progressBarCircle = 0x7F0904C7;
        public static final int up_sdk_hybrid_pv = 0x7F0904C8;
        public static final int up_sdk_hybrid_refresh = 0x7F0904C9;
        public static final int up_sdk_hybrid_right_menu = 0x7F0904CA;
        public static final int up_sdk_hybrid_subtitle = 0x7F0904CB;
        public static final int up_sdk_hybrid_text_menu = 0x7F0904CC;
        public static final int up_sdk_hybrid_title = 0x7F0904CD;
        public static final int up_sdk_hybrid_title_icon = 0x7F0904CE;
        public static final int up_sdk_hybrid_tv_cancel = 0x7F0904CF;
        public static final int up_sdk_hybrid_tv_confirm = 0x7F0904D0;
        public static final int up_sdk_hybrid_web_view_container = 0x7F0904D1;
    }

    /**
     * These are layout IDs for setContentView or inflation; up_sdk_hybrid_photoview_layout is the
     * layout the photo activity inflates, and it must contain both view IDs that activity looks
     * up.
     */
    public static final class Layout {
        public static final int notification_action = 0x7F0B0098;
        public static final int notification_action_tombstone = 0x7F0B0099;
        public static final int notification_media_action = 0x7F0B009A;
        public static final int notification_media_cancel_action = 0x7F0B009B;
        public static final int notification_template_big_media = 0x7F0B009C;
        public static final int notification_template_big_media_custom = 0x7F0B009D;
        public static final int notification_template_big_media_narrow = 0x7F0B009E;
        public static final int notification_template_big_media_narrow_custom = 0x7F0B009F;
        public static final int notification_template_custom_big = 0x7F0B00A0;
        public static final int notification_template_icon_group = 0x7F0B00A1;
        public static final int notification_template_lines_media = 0x7F0B00A2;
        public static final int notification_template_media = 0x7F0B00A3;
        public static final int notification_template_media_custom = 0x7F0B00A4;
        public static final int notification_template_part_chronometer = 0x7F0B00A5;
        public static final int notification_template_part_time = 0x7F0B00A6;
        public static final int up_sdk_hybrid_choose_pop_layout = 0x7F0B0161;
        public static final int up_sdk_hybrid_error_layout = 0x7F0B0162;
        public static final int up_sdk_hybrid_layout = 0x7F0B0163;
        public static final int up_sdk_hybrid_menu_item_layout = 0x7F0B0164;
        public static final int up_sdk_hybrid_menu_layout = 0x7F0B0165;
        public static final int up_sdk_hybrid_photoview_layout = 0x7F0B0166;
    }

    /**
     * These are dimension IDs; the real size is read at runtime through Resources, for example
     * with getDimensionPixelSize, so a number here is never a size in pixels.
     */
    public static final class Dimen {
        public static final int compat_button_inset_horizontal_material = 0x7F070074;
        public static final int compat_button_inset_vertical_material = 0x7F070075;
        public static final int compat_button_padding_horizontal_material = 0x7F070076;
        public static final int compat_button_padding_vertical_material = 0x7F070077;
        public static final int compat_control_corner_material = 0x7F070078;
        public static final int notification_action_icon_size = 0x7F07012A;
        public static final int notification_action_text_size = 0x7F07012B;
        public static final int notification_big_circle_margin = 0x7F07012C;
        public static final int notification_content_margin_start = 0x7F07012D;
        public static final int notification_large_icon_height = 0x7F07012E;
        public static final int notification_large_icon_width = 0x7F07012F;
        public static final int notification_main_column_padding_top = 0x7F070130;
        public static final int notification_media_narrow_margin = 0x7F070131;
        public static final int notification_right_icon_size = 0x7F070132;
        public static final int notification_right_side_padding_top = 0x7F070133;
        public static final int notification_small_icon_background_padding = 0x7F070134;
        public static final int notification_small_icon_size_as_large = 0x7F070135;
        public static final int notification_subtext_size = 0x7F070136;
        public static final int notification_top_pad = 0x7F070137;
        public static final int notification_top_pad_large_text = 0x7F070138;
        public static final int up_sdk_hybrid_menu_icon_height = 0x7F070169;
        public static final int up_sdk_hybrid_menu_max_width = 0x7F07016A;
        public static final int up_sdk_hybrid_menu_offset_y = 0x7F07016B;
        public static final int up_sdk_hybrid_pick_view_default_text_size = 0x7F07016C;
    }

    /**
     * These are style IDs; like every group here, each is only a reference and carries no
     * attribute values itself.
     */
    public static final class Style {
        public static final int TextAppearance_Compat_Notification = 0x7F0E0112;
        public static final int TextAppearance_Compat_Notification_Info = 0x7F0E0113;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7F0E0114;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7F0E0115;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7F0E0116;
        public static final int TextAppearance_Compat_Notification_Media = 0x7F0E0117;
        public static final int TextAppearance_Compat_Notification_Time = 0x7F0E0118;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7F0E0119;
        public static final int TextAppearance_Compat_Notification_Title = 0x7F0E011A;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7F0E011B;
        public static final int UPSDKHybridPopBottomFade = 0x7F0E014B;
        public static final int Widget_Compat_NotificationActionContainer = 0x7F0E0198;
        public static final int Widget_Compat_NotificationActionText = 0x7F0E0199;
    }

    /**
     * These string IDs are resolved with getString at runtime. The class is not named String
     * because a nested class of that name would shadow java.lang.String everywhere inside
     * HybridResources.
     */
    public static final class StringRes {
        public static final int status_bar_notification_info_overflow = 0x7F0D040D;
        /**
         * This has the same name as Id.up_sdk_hybrid_back but is a different kind of resource:
         * this one is text, and that one is a view.
         */
        public static final int up_sdk_hybrid_back = 0x7F0D0487;
        public static final int up_sdk_hybrid_btn_cancel = 0x7F0D0488;
        public static final int up_sdk_hybrid_btn_continue = 0x7F0D0489;
        public static final int up_sdk_hybrid_close = 0x7F0D048A;
        public static final int up_sdk_hybrid_error_text = 0x7F0D048B;
        public static final int up_sdk_hybrid_media_camera_permission = 0x7F0D048C;
        public static final int up_sdk_hybrid_media_file_permission = 0x7F0D048D;
        public static final int up_sdk_hybrid_network_check_tips = 0x7F0D048E;
        public static final int up_sdk_hybrid_refresh = 0x7F0D048F;
        public static final int up_sdk_hybrid_save_image_permission = 0x7F0D0490;
        public static final int up_sdk_hybrid_ssl_error = 0x7F0D0491;
    }

    /**
     * Attribute arrays are paired with index constants in the shape obtainStyledAttributes uses:
     * each array lists attribute IDs, and each index constant is a position in that array, which
     * is also the position to read in the returned TypedArray. Inserting or reordering an array
     * entry shifts those positions, so every index constant for that array must be updated to
     * match.
     */
    public static final class Styleable {
        // Attributes that can be used with a FontFamily.
        public static final int[] FontFamily = {
                0x7F0400A5, 0x7F0400A6, 0x7F0400A7, 0x7F0400A8, 0x7F0400A9,
                0x7F0400AA };
        // Attributes that can be used with a FontFamilyFont.
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053F, 0x7F0400A3, 0x7F0400AB,
                0x7F0400AC };
        /**
         * Index order does not follow field order: android_fontWeight is 1 and android_fontStyle
         * is 2, so FontFamilyFont[1] is 0x01010533 and FontFamilyFont[2] is 0x0101053F. The first
         * three entries start with 0x0101 and the rest with 0x7F04, and the array stays ascending
         * across that boundary.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        /**
         * FontFamily indices 0 to 5 cover all six FontFamily entries in order, so
         * FontFamily_fontProviderQuery = 5 reads the last one, 0x7F0400AA.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        /**
         * These seven attribute IDs are in ascending order, and the index constants 0 to 6 address
         * them one to one, so UPSDKHybridPickView_isLoop = 2 reads 0x7F0400C1.
         */
        public static final int[] UPSDKHybridPickView = {0x7F04004E, 0x7F040080, 0x7F0400C1, 0x7F0400C7, 0x7F0400EC, 0x7F040104, 0x7F04019D};

        // 当使用UPSDKHybridPickView时，允许指定的域的attribute属性
        public static final int UPSDKHybridPickView_centerTextColor = 0;
        public static final int UPSDKHybridPickView_dividerTextColor = 1;
        public static final int UPSDKHybridPickView_isLoop = 2;
        public static final int UPSDKHybridPickView_itemsVisibleCount = 3;
        public static final int UPSDKHybridPickView_lineSpace = 4;
        public static final int UPSDKHybridPickView_outerTextColor = 5;
        /**
         * Index 6 is the array length minus one; adding an attribute means extending the array in
         * its ascending order and adding index 7.
         */
        public static final int UPSDKHybridPickView_textsize = 6;
    }
}
