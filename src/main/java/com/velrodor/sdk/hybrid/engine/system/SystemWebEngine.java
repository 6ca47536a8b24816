/*
 * Adapts the platform WebView to the WebEngine base. initWebView builds and configures the view,
 * then attaches a client, a chrome client and a download listener that forward page events,
 * errors, history, SSL problems, dialogs, custom views and file choosing to the base class hooks.
 * Every other override works on that same view, so initWebView must run before any of them.
 * EngineWebView adds scroll reporting, EngineWebViewClient handles navigation and SSL, and
 * ChromeHandler turns chrome events into base calls.
 */
package com.velrodor.sdk.hybrid.engine.system;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrodor.sdk.hybrid.HybridResources;
import com.velrodor.sdk.hybrid.bridge.WebChromeHandler;
import com.velrodor.sdk.hybrid.engine.WebEngine;

import java.util.Map;

/**
 * 基于系统 android.webkit.WebView 的引擎
 */
public class SystemWebEngine extends WebEngine {

    /**
     * Null until initWebView runs; every other override dereferences it.
     */
    private EngineWebView webView;

    public SystemWebEngine(Context context, boolean debug) {
        super(context, debug);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initWebView() {
        webView = new EngineWebView(context);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for evaluateJs and addJavascriptInterface to work, and DOM storage
        // lets pages use localStorage. Wide viewport with overview mode zooms pages out to fit the
        // screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new EngineWebViewClient());
        // Chrome events reach ChromeHandler through SystemWebChromeClient, and from there the base
        // class.
        webView.setWebChromeClient(new SystemWebChromeClient(new ChromeHandler()));
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                SystemWebEngine.this.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void evaluateJs(String js, final ResultCallback callback) {
        // Empty or null input is ignored, and no callback fires.
        if (TextUtils.isEmpty(js)) {
            return;
        }
        // evaluateJavascript takes bare script, so the URL prefix is dropped: "javascript:go()"
        // runs as "go()".
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        // A null callback discards the result; otherwise the JSON-encoded result string is handed
        // on.
        webView.evaluateJavascript(script, callback == null ? null : new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                callback.onResult(value);
            }
        });
    }

    /**
     * 显示一段 HTML
     */
    @Override
    public void runScript(String script) {
        // Loads the string as a whole HTML document with no base or history URL, replacing the
        // current page.
        webView.loadDataWithBaseURL(null, script, "text/html", "utf-8", null);
    }

    @Override
    public void setUserAgent(String ua) {
        WebSettings settings = webView.getSettings();
        String current = settings.getUserAgentString();
        // Appends to the existing string after a space, so each call adds again: two calls with
        // "X" give "<default> X X".
        settings.setUserAgentString(TextUtils.isEmpty(current) ? ua : current + " " + ua);
    }

    @Override
    public void setScrollListener(ScrollListener listener) {
        // Stored on the view; passing null stops the scroll reports.
        webView.scrollListener = listener;
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return webView.canGoForward();
    }

    @Override
    public boolean goBack() {
        // Returns whether a navigation actually happened.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean goForward() {
        if (webView.canGoForward()) {
            webView.goForward();
            return true;
        }
        return false;
    }

    /**
     * 打开网址；http(s) 地址带上 addQueryParam 设置的参数（地址中已有的同名参数不覆盖）
     */
    @Override
    public void loadUrl(String url) {
        // Empty or null addresses are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if ((url.startsWith("http://") || url.startsWith("https://")) && !queryParams.isEmpty()) {
            // The fragment is split off so the parameters land before it, and it is reattached at
            // the end.
            String fragment = "";
            int hash = url.indexOf('#');
            if (hash >= 0) {
                fragment = url.substring(hash);
                url = url.substring(0, hash);
            }
            Uri uri = Uri.parse(url);
            StringBuilder sb = new StringBuilder(url);
            char separator = url.indexOf('?') >= 0 ? '&' : '?';
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                if (uri.getQueryParameter(entry.getKey()) == null) {
                    // Keys and values are appended as given, without URL encoding.
                    sb.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
                    separator = '&';
                }
            }
            url = sb.append(fragment).toString();
        }
        webView.loadUrl(url);
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public boolean isLoading() {
        // Progress runs from 0 to 100, so anything short of full counts as loading.
        return webView.getProgress() < 100;
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public String getTitle() {
        return webView.getTitle();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public void onPause() {
        // The base hook runs before the view pauses; onResume runs the view first, the reverse
        // order.
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is detached from its parent before destroy, as the platform expects of a
        // WebView being destroyed.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    /**
     * WebView subclass that reports each scroll change to the listener set through
     * setScrollListener.
     */
    private static class EngineWebView extends WebView {
        ScrollListener scrollListener;

        EngineWebView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            // The listener is called after super, with the new and old scroll offsets.
            super.onScrollChanged(l, t, oldl, oldt);
            if (scrollListener != null) {
                scrollListener.onScroll(l, t, oldl, oldt);
            }
        }
    }

    /**
     * Routes navigation, page lifecycle, errors, history and SSL events to the outer engine.
     */
    private class EngineWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 页面通过 up://["服务.动作","{参数}"] 调用插件
            if (handleUrlScheme(url, view.getUrl(), url)) {
                // Returning true stops the WebView from loading the scheme URL itself.
                return true;
            }
            // Otherwise the base decides; false lets the WebView load the address normally.
            return shouldOverrideUrl(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Base hooks run after the platform's default handling.
            SystemWebEngine.this.onPageStarted(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            SystemWebEngine.this.onPageFinished(url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Forwards the code, description and failing address to the base; super is not called.
            SystemWebEngine.this.onReceivedError(errorCode, description, failingUrl);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Reloads are flagged to the base through isReload.
            onHistoryChanged(url, isReload);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // There are three outcomes. Debug builds proceed silently. A live Activity shows a
            // dialog that can't be dismissed without choosing Continue, which proceeds, or Cancel,
            // which cancels. Any other context, or a finishing Activity, cancels.
            if (debug) {
                handler.proceed();
            } else if (context instanceof Activity && !((Activity) context).isFinishing()) {
                // An AlertDialog needs an Activity window, which is why the instanceof and
                // isFinishing checks come first.
                new AlertDialog.Builder(context)
                        .setMessage(HybridResources.StringRes.up_sdk_hybrid_ssl_error)
                        .setPositiveButton(HybridResources.StringRes.up_sdk_hybrid_btn_continue, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.proceed();
                            }
                        })
                        .setNegativeButton(HybridResources.StringRes.up_sdk_hybrid_btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else {
                handler.cancel();
            }
        }
    }

    /**
     * Bridges WebChromeHandler calls to the outer engine's hooks.
     */
    private class ChromeHandler implements WebChromeHandler {

        @Override
        public Bitmap getDefaultVideoPoster() {
            return null;
        }

        @Override
        public void onHideCustomView() {
            SystemWebEngine.this.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(String url, String message, JsResultCallback result) {
            // Only the url goes to the base; the message and result are not passed on.
            return SystemWebEngine.this.onJsAlert(url);
        }

        @Override
        public boolean onJsConfirm(String url, String message, JsResultCallback result) {
            // Confirm and prompt dialogs are reported as unhandled.
            return false;
        }

        @Override
        public boolean onJsPrompt(String url, String message, String defaultValue, PromptResultCallback result) {
            return false;
        }

        @Override
        public void onProgressChanged(int newProgress) {
            SystemWebEngine.this.onProgressChanged(newProgress);
        }

        @Override
        public void onShowCustomView(View view, final CustomViewHiddenCallback callback) {
            // Wraps the platform-neutral callback in the base's CustomViewCallback, so onHide
            // reaches the hidden notification.
            SystemWebEngine.this.onShowCustomView(view, new CustomViewCallback() {
                @Override
                public void onHide() {
                    callback.onCustomViewHidden();
                }
            });
        }

        @Override
        public void openFileChooser(final FileChooserCallback callback, String acceptType, boolean capture) {
            SystemWebEngine.this.onShowFileChooser(new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] value) {
                    // Only the first selected Uri is delivered. A null or empty array gives null,
                    // and the capture flag is not passed on.
                    callback.onFileChosen(value == null || value.length == 0 ? null : value[0]);
                }
            }, acceptType);
        }
    }
}
