/*
 * Gathers the user module's resource ids in one class, split by resource kind into nested classes
 * for view ids, layouts, strings, drawables, a color, arrays and a style. Each field just holds
 * the matching generated R value, so IdResources.btn_login and R.id.btn_login are the same int and
 * either works wherever an id is expected. Because every field names its R entry directly,
 * renaming or removing a resource in XML stops this class from compiling, which points at each
 * lookup that has to change with it.
 */
package com.zalronor.securities.user;

import com.zalronor.securities.R;

/**
 * 用户模块资源id
 */
public final class UserResources {

    /**
     * View ids, one field per R.id entry of the same name, kept in alphabetical order; a new id
     * goes in at its sorted place so the list stays easy to scan against the layouts.
     */
    public static final class IdResources {
        public static final int action_back = R.id.action_back;
        public static final int action_title = R.id.action_title;
        public static final int btn_login = R.id.btn_login;
        public static final int btn_neg = R.id.btn_neg;
        public static final int btn_ok = R.id.btn_ok;
        public static final int btn_pos = R.id.btn_pos;
        public static final int btn_register = R.id.btn_register;
        public static final int btn_send_to_phone = R.id.btn_send_to_phone;
        public static final int btn_sms_verify = R.id.btn_sms_verify;
        /**
         * Close names here are still different ids: edit_origin_password and
         * edit_original_password, or edit_new_password and edit_set_new_password, each match only
         * the view that declares them, so using one for another finds a different view, or null
         * from findViewById when the current layout has no such id.
         */
        public static final int edit_confirm_new_password = R.id.edit_confirm_new_password;
        public static final int edit_id_number = R.id.edit_id_number;
        public static final int edit_login_account = R.id.edit_login_account;
        public static final int edit_login_password = R.id.edit_login_password;
        public static final int edit_new_password = R.id.edit_new_password;
        public static final int edit_origin_password = R.id.edit_origin_password;
        public static final int edit_original_password = R.id.edit_original_password;
        public static final int edit_password = R.id.edit_password;
        public static final int edit_phone_number = R.id.edit_phone_number;
        public static final int edit_repeat_new_password = R.id.edit_repeat_new_password;
        public static final int edit_set_new_password = R.id.edit_set_new_password;
        public static final int edit_show_phone_number = R.id.edit_show_phone_number;
        public static final int edit_sms_code = R.id.edit_sms_code;
        public static final int edit_trade_account = R.id.edit_trade_account;
        public static final int edit_trade_password = R.id.edit_trade_password;
        public static final int edit_user_name = R.id.edit_user_name;
        public static final int edit_verification = R.id.edit_verification;
        public static final int email_setting_list = R.id.email_setting_list;
        /**
         * The et_ prefix is separate from edit_; et_confirm_password is not the same id as
         * edit_confirm_new_password or edit_repeat_new_password.
         */
        public static final int et_confirm_password = R.id.et_confirm_password;
        public static final int et_input_password = R.id.et_input_password;
        public static final int image_verification = R.id.image_verification;
        /**
         * iv_password_hide and login_password_hide are two different ids despite the similar
         * names, and each resolves only in a layout that declares it.
         */
        public static final int iv_password_hide = R.id.iv_password_hide;
        /**
         * layout_account_account2 and text_account_account2 are distinct ids, one per view, even
         * though they share the account2 suffix.
         */
        public static final int layout_account_account2 = R.id.layout_account_account2;
        public static final int layout_dialog_bg = R.id.layout_dialog_bg;
        public static final int layout_header = R.id.layout_header;
        public static final int layout_nickname = R.id.layout_nickname;
        public static final int layout_password_edit = R.id.layout_password_edit;
        public static final int layout_phone_number_edit = R.id.layout_phone_number_edit;
        /**
         * layout_sms_edit, layout_sms_edit_step2 and layout_sms_edit_step3 are three unrelated
         * ints; none is derived from another, so each must be looked up through its own field.
         */
        public static final int layout_sms_edit = R.id.layout_sms_edit;
        public static final int layout_sms_edit_step2 = R.id.layout_sms_edit_step2;
        public static final int layout_sms_edit_step3 = R.id.layout_sms_edit_step3;
        public static final int layout_step2_check_old_phone = R.id.layout_step2_check_old_phone;
        public static final int layout_step3_check_new_phone = R.id.layout_step3_check_new_phone;
        public static final int line_edit_bottom = R.id.line_edit_bottom;
        public static final int line_phone_area_code = R.id.line_phone_area_code;
        public static final int list_item_checkbox = R.id.list_item_checkbox;
        public static final int list_item_title = R.id.list_item_title;
        public static final int login_password_hide = R.id.login_password_hide;
        public static final int login_qq_iv = R.id.login_qq_iv;
        public static final int login_weixin_iv = R.id.login_weixin_iv;
        public static final int modify_confirm_pass = R.id.modify_confirm_pass;
        public static final int modify_new_pass = R.id.modify_new_pass;
        public static final int modify_old_pass = R.id.modify_old_pass;
        public static final int modify_pass_btn = R.id.modify_pass_btn;
        public static final int sms_edit_view = R.id.sms_edit_view;
        public static final int text_account_account = R.id.text_account_account;
        public static final int text_account_account2 = R.id.text_account_account2;
        public static final int text_account_name = R.id.text_account_name;
        public static final int text_forget_trade_account = R.id.text_forget_trade_account;
        public static final int text_forget_trade_password = R.id.text_forget_trade_password;
        public static final int text_forgot_password = R.id.text_forgot_password;
        public static final int text_get_sms = R.id.text_get_sms;
        public static final int text_go_login = R.id.text_go_login;
        public static final int text_go_register = R.id.text_go_register;
        public static final int text_msg = R.id.text_msg;
        public static final int text_msg_detail = R.id.text_msg_detail;
        public static final int text_msg_notice = R.id.text_msg_notice;
        public static final int text_nick_name = R.id.text_nick_name;
        public static final int text_open_account = R.id.text_open_account;
        public static final int text_pass_hint = R.id.text_pass_hint;
        public static final int text_phone_area_code = R.id.text_phone_area_code;
        public static final int text_phone_number = R.id.text_phone_number;
        public static final int text_title = R.id.text_title;
        public static final int text_verify_msg = R.id.text_verify_msg;
        public static final int user_info_head = R.id.user_info_head;
        public static final int verification_layout = R.id.verification_layout;
    }

    /**
     * Layout ids; each value is the R.layout id of the XML file under res/layout whose name equals
     * the field name, so the field name also tells which file to edit.
     */
    public static final class LayoutResources {
        public static final int up_hk_activity_account_sms_verify = R.layout.up_hk_activity_account_sms_verify;
        public static final int up_hk_activity_check_user_info = R.layout.up_hk_activity_check_user_info;
        public static final int up_hk_activity_email_setting = R.layout.up_hk_activity_email_setting;
        public static final int up_hk_activity_find_account_result = R.layout.up_hk_activity_find_account_result;
        public static final int up_hk_activity_forgot_password = R.layout.up_hk_activity_forgot_password;
        public static final int up_hk_activity_modify_trade_password = R.layout.up_hk_activity_modify_trade_password;
        public static final int up_hk_activity_modify_user_name = R.layout.up_hk_activity_modify_user_name;
        public static final int up_hk_activity_modify_user_password = R.layout.up_hk_activity_modify_user_password;
        public static final int up_hk_activity_modify_user_phone = R.layout.up_hk_activity_modify_user_phone;
        public static final int up_hk_activity_reset_trade_password = R.layout.up_hk_activity_reset_trade_password;
        public static final int up_hk_activity_sdk_double_check = R.layout.up_hk_activity_sdk_double_check;
        public static final int up_hk_activity_trade_login = R.layout.up_hk_activity_trade_login;
        public static final int up_hk_activity_user_info = R.layout.up_hk_activity_user_info;
        public static final int up_hk_activity_user_login = R.layout.up_hk_activity_user_login;
        public static final int up_hk_activity_user_phone_bind = R.layout.up_hk_activity_user_phone_bind;
        public static final int up_hk_activity_user_register = R.layout.up_hk_activity_user_register;
        /**
         * The dialog_activity, sdk_activity and plain activity layouts are separate files:
         * up_hk_dialog_activity_modify_password, up_hk_sdk_activity_modify_password and
         * up_hk_activity_modify_user_password each point at their own XML, so a change to one
         * leaves the others as they are.
         */
        public static final int up_hk_dialog_activity_bind_account = R.layout.up_hk_dialog_activity_bind_account;
        public static final int up_hk_dialog_activity_modify_password = R.layout.up_hk_dialog_activity_modify_password;
        public static final int up_hk_layout_list_item_email_notify = R.layout.up_hk_layout_list_item_email_notify;
        public static final int up_hk_layout_user_alert_dialog = R.layout.up_hk_layout_user_alert_dialog;
        public static final int up_hk_sdk_activity_modify_password = R.layout.up_hk_sdk_activity_modify_password;
    }

    /**
     * String ids usable with Context.getString; only the id lives here, and the text, including
     * any format placeholders, comes from the string resources in XML.
     */
    public static final class StringResources {
        public static final int account_sms_send_fail = R.string.account_sms_send_fail;
        public static final int auth_code_hint = R.string.auth_code_hint;
        public static final int auth_success_modify_notice = R.string.auth_success_modify_notice;
        public static final int bind_phone = R.string.bind_phone;
        public static final int bind_trade_account_success = R.string.bind_trade_account_success;
        public static final int confirm = R.string.confirm;
        public static final int confirm_pass_hint = R.string.confirm_pass_hint;
        public static final int confirm_pass_tip = R.string.confirm_pass_tip;
        /**
         * The deposit_ strings are separate entries from their unprefixed counterparts, such as
         * deposit_pass_6_tip beside pass_6_tip and deposit_re_get_sms_code beside re_get_sms_code,
         * so each pair can hold different text and editing one leaves the other unchanged.
         */
        public static final int deposit_auth_code_hint = R.string.deposit_auth_code_hint;
        public static final int deposit_get_auth_code = R.string.deposit_get_auth_code;
        public static final int deposit_pass_6_tip = R.string.deposit_pass_6_tip;
        public static final int deposit_pass_continuous_tip = R.string.deposit_pass_continuous_tip;
        public static final int deposit_pass_same_tip = R.string.deposit_pass_same_tip;
        public static final int deposit_re_get_sms_code = R.string.deposit_re_get_sms_code;
        /**
         * The _with_time entries are distinct from the plain re-get entries; if their XML text
         * holds a format placeholder, a caller must pass a matching argument to getString or
         * formatting fails at runtime.
         */
        public static final int deposit_re_get_sms_code_with_time = R.string.deposit_re_get_sms_code_with_time;
        public static final int diff_pass_tip = R.string.diff_pass_tip;
        public static final int email_notify_setting_title = R.string.email_notify_setting_title;
        /**
         * The error_ ids and the ids ending in _error further down are different resources;
         * choosing one over the other changes only which text is resolved.
         */
        public static final int error_account_error = R.string.error_account_error;
        public static final int error_account_not_exist = R.string.error_account_not_exist;
        public static final int error_args_msg = R.string.error_args_msg;
        public static final int error_cert = R.string.error_cert;
        public static final int error_network = R.string.error_network;
        public static final int error_password = R.string.error_password;
        public static final int error_server = R.string.error_server;
        public static final int error_user_kicked = R.string.error_user_kicked;
        public static final int find_account_error = R.string.find_account_error;
        public static final int find_account_send_confirm_msg = R.string.find_account_send_confirm_msg;
        public static final int find_account_sms_content = R.string.find_account_sms_content;
        public static final int find_account_sms_content2 = R.string.find_account_sms_content2;
        public static final int find_account_title = R.string.find_account_title;
        public static final int get_email_notify_setting_error = R.string.get_email_notify_setting_error;
        public static final int get_user_info_error = R.string.get_user_info_error;
        public static final int hint = R.string.hint;
        public static final int hint_input_phone = R.string.hint_input_phone;
        public static final int hint_phone_number_input = R.string.hint_phone_number_input;
        public static final int hint_reset_user_password = R.string.hint_reset_user_password;
        public static final int input_new_phone_number = R.string.input_new_phone_number;
        public static final int input_user_password = R.string.input_user_password;
        public static final int load_head_image_error = R.string.load_head_image_error;
        public static final int load_image_error = R.string.load_image_error;
        public static final int login = R.string.login;
        public static final int login_status_error = R.string.login_status_error;
        public static final int login_success = R.string.login_success;
        public static final int modify_trade_pass = R.string.modify_trade_pass;
        public static final int modify_user_info_failed = R.string.modify_user_info_failed;
        public static final int modify_user_info_success = R.string.modify_user_info_success;
        public static final int modify_user_name = R.string.modify_user_name;
        public static final int modify_user_password = R.string.modify_user_password;
        public static final int modify_user_password_success = R.string.modify_user_password_success;
        public static final int modify_user_phone = R.string.modify_user_phone;
        public static final int modify_user_phone_notice = R.string.modify_user_phone_notice;
        public static final int modify_user_phone_sms_sent = R.string.modify_user_phone_sms_sent;
        public static final int modify_user_phone_success = R.string.modify_user_phone_success;
        /**
         * new_password_too_short, password_too_short and register_password_too_short are three
         * separate strings, so changing one message does not change the other two.
         */
        public static final int new_password_too_short = R.string.new_password_too_short;
        public static final int old_pass_equal_new_pass_tip = R.string.old_pass_equal_new_pass_tip;
        public static final int old_pass_hint = R.string.old_pass_hint;
        public static final int pass_6_tip = R.string.pass_6_tip;
        public static final int pass_continuous_tip = R.string.pass_continuous_tip;
        public static final int pass_same_tip = R.string.pass_same_tip;
        public static final int password_different = R.string.password_different;
        public static final int password_modify_failed = R.string.password_modify_failed;
        public static final int password_modify_success = R.string.password_modify_success;
        public static final int password_too_short = R.string.password_too_short;
        public static final int permission_camera_denied = R.string.permission_camera_denied;
        public static final int permission_sdcard_denied = R.string.permission_sdcard_denied;
        public static final int pick_photo_fail = R.string.pick_photo_fail;
        public static final int re_get_sms_code = R.string.re_get_sms_code;
        public static final int re_get_sms_code_with_time = R.string.re_get_sms_code_with_time;
        public static final int register = R.string.register;
        public static final int register_password_too_short = R.string.register_password_too_short;
        public static final int register_success = R.string.register_success;
        public static final int register_success_login_success = R.string.register_success_login_success;
        public static final int remember_trade_password_msg = R.string.remember_trade_password_msg;
        public static final int reset_password = R.string.reset_password;
        public static final int reset_password_success = R.string.reset_password_success;
        public static final int reset_trade_check_sms_error = R.string.reset_trade_check_sms_error;
        public static final int reset_trade_check_user_info_error = R.string.reset_trade_check_user_info_error;
        public static final int reset_trade_password = R.string.reset_trade_password;
        public static final int reset_trade_password_failed = R.string.reset_trade_password_failed;
        public static final int reset_trade_password_success = R.string.reset_trade_password_success;
        public static final int sdk_double_check_sms = R.string.sdk_double_check_sms;
        public static final int sdk_input_double_check_sms = R.string.sdk_input_double_check_sms;
        public static final int set_email_notify_setting_error = R.string.set_email_notify_setting_error;
        public static final int sms_code_send_fail = R.string.sms_code_send_fail;
        public static final int sms_code_sent = R.string.sms_code_sent;
        public static final int sms_has_sent = R.string.sms_has_sent;
        public static final int submit_auth = R.string.submit_auth;
        public static final int take_photo_from_album = R.string.take_photo_from_album;
        public static final int take_photo_from_camera = R.string.take_photo_from_camera;
        public static final int twice_password_not_same = R.string.twice_password_not_same;
        public static final int up_hk_user_confirm = R.string.up_hk_user_confirm;
        public static final int user_change_nickname_toast_invalid = R.string.user_change_nickname_toast_invalid;
        public static final int user_info = R.string.user_info;
        public static final int user_password_format_error = R.string.user_password_format_error;
        public static final int user_third_login_failed = R.string.user_third_login_failed;
        public static final int user_third_login_weixin_failed = R.string.user_third_login_weixin_failed;
        public static final int verify_sms_error = R.string.verify_sms_error;
    }

    /**
     * Drawable ids; the two entries differ only in the hide and show suffix, and code that swaps
     * between them needs both fields.
     */
    public static final class DrawableResources {
        public static final int up_hk_ic_pass_hide = R.drawable.up_hk_ic_pass_hide;
        public static final int up_hk_ic_pass_show = R.drawable.up_hk_ic_pass_show;
    }

    /**
     * Holds the color resource id, not an ARGB value, so it still has to be resolved through a
     * Context or Resources before it can be applied.
     */
    public static final class ColorResources {
        public static final int up_hk_base_color_text_hint = R.color.up_hk_base_color_text_hint;
    }

    /**
     * Array resource ids; the items, their count and their order are all defined in XML and are
     * read only when resolved at runtime.
     */
    public static final class ArrayResources {
        public static final int email_settings = R.array.email_settings;
        public static final int email_settings_value = R.array.email_settings_value;
        public static final int email_settings_value_all = R.array.email_settings_value_all;
    }

    /**
     * Only style exposed here; the field keeps the capitalised name of the XML style so it matches
     * R.style.AlertDialogStyle exactly.
     */
    public static final class StyleResources {
        public static final int AlertDialogStyle = R.style.AlertDialogStyle;
    }
}
