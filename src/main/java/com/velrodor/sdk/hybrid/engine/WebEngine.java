package com.velrodor.sdk.hybrid.engine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import com.velrodor.sdk.hybrid.HybridManager;
import com.velrodor.sdk.hybrid.HybridPlugin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class WebEngine {

    public abstract void initWebView();
    public abstract View getView();

    public abstract void evaluateJs(String js, ResultCallback callback);

    public abstract void runScript(String script);

    public abstract void setUserAgent(String ua);

    public abstract void setScrollListener(ScrollListener listener);

    public abstract boolean canGoBack();

    public abstract boolean canGoForward();

    /** 后退一页，没有可后退的页面时返回 false */
    public abstract boolean goBack();

    /** 前进一页，没有可前进的页面时返回 false */
    public abstract boolean goForward();

    public abstract void loadUrl(String url);

    public abstract void reload();

    public abstract boolean isLoading();

    public abstract String getUrl();

    public abstract String getTitle();

    protected final boolean debug;
    protected EngineListener listener;
    protected final Context context;
    protected final HybridManager pluginManager;

    /**
     * Values are stored here already URL-encoded by addQueryParam, keyed by their raw name.
     */
    protected final Map<String, String> queryParams = new HashMap<>(2);

    /**
     * The plugin manager is assigned before init() so it already exists while the subclass's
     * initWebView runs. That method runs inside this constructor, before any subclass field
     * initializers or constructor body.
     */
    public WebEngine(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;
        pluginManager = new HybridManager(context, this);
        init();
    }

    /**
     * Host-side receiver for engine events and for requests the engine cannot fulfil itself, such
     * as starting activities or asking for permissions.
     */
    public interface EngineListener {
        void onDownloadUrl(String url , String contentDisposition, String mimetype);

        void startActivityForResult(Intent intent, int code);

        void requestPermissions(String[] permissions, int code);

        boolean onJsAlert(String url);

        void onShowFileChooser(ValueCallback<Uri[]> callback, String acceptType);

        void onWebViewShowCustomView(View view, WebEngine.CustomViewCallback callback);

        void onWebViewHideCustomView();

        void onPageLoadStarted();

        void onPageLoadFinished();

        boolean shouldOverrideUrl(String url);

        void onPageLoadError(int error);

        void onHistoryChange();

        void onPageLoadProgressChanged(int progress);

        View getVideoLoadingProgressView();
    }

    /**
     * Set by onDownloadStart, cleared by onPageStarted, and consumed by onResume.
     */
    private boolean reloadPending = false;

    public void setListener(EngineListener listener) {
        this.listener = listener;
    }

    public void registerPlugin(HybridPlugin plugin) {
        pluginManager.registerPlugin(plugin);
    }

    /**
     * Empty keys or values are ignored. The value is stored UTF-8 URL-encoded, so "a b" is kept as
     * "a+b", and adding the same key again replaces the old value. UTF-8 is a standard charset, so
     * the catch is not reached in practice.
     */
    public void addQueryParam(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            try {
                queryParams.put(key, URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty key is ignored; removing an absent key has no effect.
     */
    public void removeQueryParam(String key) {
        if (!TextUtils.isEmpty(key)) {
            queryParams.remove(key);
        }
    }

    /**
     * Plugins start activities through the host. The request is dropped silently when no listener
     * is set, and results come back through onActivityResult.
     */
    public void launchActivity(Intent intent, int requestCode) {
        if (listener != null) {
            listener.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same delegation for permissions; grants return through onRequestPermissionsResult to the
     * plugin manager.
     */
    public void requestAppPermissions(String[] permissions, int requestCode) {
        if (listener != null) {
            listener.requestPermissions(permissions, requestCode);
        }
    }

    public boolean isDebug() {
        return debug;
    }

    public interface ResultCallback {
        void onResult(String result);
    }

    public interface ScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    public abstract void addJavascriptInterface(Object object, String name);

    /**
     * Results go to the plugin manager, not to the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        pluginManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        pluginManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onPause() {
    }

    /**
     * Runs when the host returns, for example after a download opened another app. The flag is
     * cleared after reloading, so one download causes at most one reload.
     */
    public void onResume() {
        if (reloadPending) {
            // a download was started from this page, reload it on return
            reload();
            reloadPending = false;
        }
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Only the plugins are torn down here; releasing the view itself is left to subclasses that
     * override this.
     */
    public void onDestroy() {
        pluginManager.destroy();
    }

    private void init() {
        initWebView();
    }

    /**
     * Only url, content disposition and mimetype reach the listener; the user agent and length are
     * dropped.
     */
    public void onDownloadStart(String url,String userAgent, String contentDisposition, String mimetype, long contentLength){
        reloadPending = true;
        if(listener!= null){
            listener.onDownloadUrl(url,contentDisposition,mimetype);
        }
    }

    /**
     * Plugin state is reset for each new page. A pending reload is cancelled because a page is
     * loading anyway.
     */
    public void onPageStarted(String url) {
        pluginManager.reset();
        reloadPending = false;
        if (listener != null) {
            listener.onPageLoadStarted();
        }
    }

    public void onPageFinished(String url) {
        if (listener != null) {
            listener.onPageLoadFinished();
        }
    }

    /**
     * Without a listener this returns false, so the view loads the URL itself.
     */
    public boolean shouldOverrideUrl(String url) {
        if (listener != null) {
            return listener.shouldOverrideUrl(url);
        }
        return false;
    }

    public void onReceivedError(int errorCode, String message, String requestUrl) {
        if (listener != null) {
            listener.onPageLoadError(errorCode);
        }
    }

    public void onHistoryChanged(String url, boolean isReload) {
        if (listener != null) {
            listener.onHistoryChange();
        }
    }

    public boolean handleUrlScheme(String url, String sourceUrl, String rawUrl) {
        if (rawUrl != null && rawUrl.startsWith("up://")) {
            // the part after "up://" is handed to the plugins as a request
            String request = rawUrl.substring("up://".length());
            if (!TextUtils.isEmpty(request)) {
                pluginManager.postRequest(request);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false without a listener, so the view shows its default alert.
     */
    public boolean onJsAlert(String url) {
        if (listener != null) {
            return listener.onJsAlert(url);
        }
        return false;
    }

    /**
     * Progress is passed through unchanged.
     */
    public void onProgressChanged(int newProgress) {
        if (listener != null) {
            listener.onPageLoadProgressChanged(newProgress);
        }
    }

    public View getVideoLoadingProgressView() {
        return listener.getVideoLoadingProgressView();
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
        listener.onWebViewShowCustomView(view, callback);
    }

    public void onHideCustomView() {
        listener.onWebViewHideCustomView();
    }

    public void onShowFileChooser(ValueCallback<Uri[]> callback, String acceptType) {
        if (listener != null) {
            listener.onShowFileChooser(callback, acceptType);
        }
    }

    public interface CustomViewCallback {
        void onHide();
    }
}
