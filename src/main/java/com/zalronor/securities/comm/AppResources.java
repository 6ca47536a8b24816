/*
 * Re-exposes ids from the app's generated R class as constants grouped into nested classes by
 * resource type, each copying the R field of the same name, so code here refers to them through
 * one holder.
 */
package com.zalronor.securities.comm;

import com.zalronor.securities.R;

/**
 * comm模块使用的资源ID
 */
public final class AppResources {

    public static final class color {
        public static final int up_hk_base_color_main_color = R.color.up_hk_base_color_main_color;
    }

    public static final class drawable {
        public static final int up_hk_customer_head = R.drawable.up_hk_customer_head;
    }

    /**
     * Drawable ids are split between this class and drawable, so a drawable lookup may need either
     * one.
     */
    public static final class Drawables {
        public static final int up_hk_common_webview_share_icon = R.drawable.up_hk_common_webview_share_icon;
    }

    /**
     * Each name must exist in R; a removed resource stops this file from compiling.
     */
    public static final class id {
        public static final int back_icon = R.id.back_icon;
        public static final int download_tips = R.id.download_tips;
        public static final int file_place = R.id.file_place;
        public static final int pdf_view_pager = R.id.pdf_view_pager;
        public static final int progress_bar = R.id.progress_bar;
        public static final int title = R.id.title;
    }

    public static final class layout {
        public static final int up_hk_uphybrid_pdfviewer_layout = R.layout.up_hk_uphybrid_pdfviewer_layout;
        public static final int up_hk_webview_default_error_view = R.layout.up_hk_webview_default_error_view;
        public static final int up_hk_webview_simple_error_view = R.layout.up_hk_webview_simple_error_view;
    }

    /**
     * Entries follow the R names exactly, so renaming a resource means renaming it here too.
     */
    public static final class string {
        public static final int hint = R.string.hint;
        public static final int i_known = R.string.i_known;
        public static final int up_pdf_file_download_failed = R.string.up_pdf_file_download_failed;
        public static final int up_pdf_file_downloading = R.string.up_pdf_file_downloading;
        public static final int up_pdf_file_downloading_progress = R.string.up_pdf_file_downloading_progress;
        public static final int up_pdf_file_open_failed = R.string.up_pdf_file_open_failed;
        public static final int up_pdf_file_path_msg = R.string.up_pdf_file_path_msg;
    }
}
