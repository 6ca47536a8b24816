/*
 * Maps string resource names to int identifiers inside the nested StringIds holder, so code can
 * name a string by a constant rather than a raw number. The values share one upper half and rise
 * in the order the fields are declared, with gaps between some neighbours. Most fields get their
 * value at declaration. Five are blank finals filled by the static block at the end of StringIds,
 * which runs once when that class is first initialized.
 */
package com.zalronor.securities.user.sdk;

/**
 * Only static members are declared, so callers read ResourceIds.StringIds fields without creating
 * an instance, and final stops subclassing.
 */
public final class ResourceIds {

	/**
	 * Holds string identifiers only, and is static so it needs no enclosing ResourceIds instance.
	 */
	public static final class StringIds {

		/**
		 * Each field initialized at its declaration is a compile-time constant, so javac copies
		 * its value into the classes that use it. A changed value reaches those classes only when
		 * they are recompiled.
		 */
		public static final int abc_action_bar_home_description = 0x7f0d0000;
		public static final int abc_action_bar_up_description = 0x7f0d0001;
		public static final int abc_action_menu_overflow_description = 0x7f0d0002;
		public static final int abc_action_mode_done = 0x7f0d0003;
		public static final int abc_activity_chooser_view_see_all = 0x7f0d0004;
		public static final int abc_activitychooserview_choose_application = 0x7f0d0005;
		public static final int abc_capital_off = 0x7f0d0006;
		public static final int abc_capital_on = 0x7f0d0007;
		public static final int abc_font_family_body_1_material = 0x7f0d0008;
		public static final int abc_font_family_body_2_material = 0x7f0d0009;
		public static final int abc_font_family_button_material = 0x7f0d000a;
		public static final int abc_font_family_caption_material = 0x7f0d000b;
		public static final int abc_font_family_display_1_material = 0x7f0d000c;
		public static final int abc_font_family_display_2_material = 0x7f0d000d;
		public static final int abc_font_family_display_3_material = 0x7f0d000e;
		public static final int abc_font_family_display_4_material = 0x7f0d000f;
		public static final int abc_font_family_headline_material = 0x7f0d0010;
		public static final int abc_font_family_menu_material = 0x7f0d0011;
		public static final int abc_font_family_subhead_material = 0x7f0d0012;
		public static final int abc_font_family_title_material = 0x7f0d0013;
		public static final int abc_search_hint = 0x7f0d0014;
		public static final int abc_searchview_description_clear = 0x7f0d0015;
		public static final int abc_searchview_description_query = 0x7f0d0016;
		public static final int abc_searchview_description_search = 0x7f0d0017;
		public static final int abc_searchview_description_submit = 0x7f0d0018;
		public static final int abc_searchview_description_voice = 0x7f0d0019;
		public static final int abc_shareactionprovider_share_with = 0x7f0d001a;
		public static final int abc_shareactionprovider_share_with_application = 0x7f0d001b;
		public static final int abc_toolbar_collapse_description = 0x7f0d001c;
		/**
		 * Numbering is not contiguous: the previous entry is 0x7f0d001c and this one is
		 * 0x7f0d0027, so the ten values in between have no field here.
		 */
		public static final int appbar_scrolling_view_behavior = 0x7f0d0027;
		public static final int bottom_sheet_behavior = 0x7f0d0037;
		public static final int broker_buy_text = 0x7f0d0038;
		public static final int broker_sell_text = 0x7f0d0039;
		public static final int cancel = 0x7f0d003c;
		public static final int cancel_no_trans = 0x7f0d003d;
		public static final int ch_hongkong = 0x7f0d003e;
		public static final int ch_local = 0x7f0d003f;
		public static final int ch_macao = 0x7f0d0040;
		public static final int ch_taiwan = 0x7f0d0041;
		public static final int character_counter_pattern = 0x7f0d0042;
		public static final int confirm = 0x7f0d0045;
		/**
		 * The jump from confirm (0x7f0d0045) to english (0x7f0d0137) is the widest gap so far, so
		 * no identifier can be derived from its neighbour's by adding one.
		 */
		public static final int english = 0x7f0d0137;
		public static final int error_network = 0x7f0d0160;
		public static final int error_server = 0x7f0d0164;
		public static final int error_unknown = 0x7f0d0165;
		public static final int hint = 0x7f0d0199;
		public static final int i_known = 0x7f0d01a6;
		public static final int known = 0x7f0d0239;
		public static final int ok = 0x7f0d0392;
		/**
		 * These five have no initializer, so they are not constant expressions. They are not
		 * inlined into other classes and cannot serve as switch case labels, and their values come
		 * from the static block below.
		 */
		public static final int optional_add_failed;
		public static final int optional_add_more_than_limit;
		public static final int optional_add_success;
		public static final int optional_remove_failed;
		public static final int optional_remove_success;
		public static final int password_toggle_content_description = 0x7f0d03ae;
		public static final int path_password_eye = 0x7f0d03b0;
		public static final int path_password_eye_mask_strike_through = 0x7f0d03b1;
		public static final int path_password_eye_mask_visible = 0x7f0d03b2;
		public static final int path_password_strike_through = 0x7f0d03b3;
		public static final int permission_call_denied = 0x7f0d03b5;
		public static final int permission_camera_denied = 0x7f0d03b6;
		public static final int permission_sdcard_denied = 0x7f0d03b7;
		public static final int search_menu_title = 0x7f0d03e1;
		public static final int select_country_area = 0x7f0d03e3;
		public static final int status_bar_notification_info_overflow = 0x7f0d040d;
		public static final int up_base_ui_empty_reload_btn_text = 0x7f0d0451;
		public static final int up_base_ui_load_error_text = 0x7f0d0452;
		public static final int up_base_ui_network_error_title = 0x7f0d0453;
		public static final int up_base_ui_network_error_toast = 0x7f0d0454;
		public static final int up_base_ui_pull_to_refresh_complete_label = 0x7f0d0455;
		public static final int up_base_ui_pull_to_refresh_footer_text = 0x7f0d0456;
		public static final int up_base_ui_pull_to_refresh_no_time_tip = 0x7f0d0457;
		public static final int up_base_ui_pull_to_refresh_pull_label = 0x7f0d0458;
		public static final int up_base_ui_pull_to_refresh_refreshing_label = 0x7f0d0459;
		public static final int up_base_ui_pull_to_refresh_release_label = 0x7f0d045a;
		public static final int up_base_ui_pull_to_refresh_time = 0x7f0d045b;
		public static final int up_pdf_file_download_failed = 0x7f0d0481;
		public static final int up_pdf_file_downloading = 0x7f0d0482;
		/**
		 * 0x7f0d0483 is skipped between up_pdf_file_downloading and this field, a gap even within
		 * one name group.
		 */
		public static final int up_pdf_file_open_failed = 0x7f0d0484;
		public static final int up_pdf_file_path = 0x7f0d0485;
		public static final int up_pdf_file_path_msg = 0x7f0d0486;
		public static final int up_sdk_hybrid_back = 0x7f0d0487;
		public static final int up_sdk_hybrid_btn_cancel = 0x7f0d0488;
		public static final int up_sdk_hybrid_btn_continue = 0x7f0d0489;
		public static final int up_sdk_hybrid_close = 0x7f0d048a;
		public static final int up_sdk_hybrid_error_text = 0x7f0d048b;
		public static final int up_sdk_hybrid_media_camera_permission = 0x7f0d048c;
		public static final int up_sdk_hybrid_media_file_permission = 0x7f0d048d;
		public static final int up_sdk_hybrid_network_check_tips = 0x7f0d048e;
		public static final int up_sdk_hybrid_refresh = 0x7f0d048f;
		public static final int up_sdk_hybrid_save_image_permission = 0x7f0d0490;
		/**
		 * Highest identifier in the group, 0x7f0d0491.
		 */
		public static final int up_sdk_hybrid_ssl_error = 0x7f0d0491;

		static {
			// Java requires each blank static final to be assigned exactly once here. The values
			// 0x7f0d03a1 to 0x7f0d03a5 fall between ok (0x7f0d0392) and
			// password_toggle_content_description (0x7f0d03ae), which keeps the ascending order.
			optional_add_failed = 0x7f0d03a1;
			optional_add_more_than_limit = 0x7f0d03a2;
			optional_add_success = 0x7f0d03a3;
			optional_remove_failed = 0x7f0d03a4;
			optional_remove_success = 0x7f0d03a5;
		}
	}
}
