/*
 * Static helpers that open a URL in the in-app web page activity or the PDF viewer activity,
 * passing it as the "url" extra; a null or empty URL is ignored and nothing starts.
 */
package com.zalronor.securities.comm.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class WebNavigator {

    public static void openWebPage(Context from, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(from, UPHKWebActivity.class);
            intent.putExtra("url", url);
            from.startActivity(intent);
        }
    }

    public static void openPdfViewer(Context from, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(from, UPHKPDFViewerActivity.class);
            intent.putExtra("url", url);
            from.startActivity(intent);
        }
    }
}
