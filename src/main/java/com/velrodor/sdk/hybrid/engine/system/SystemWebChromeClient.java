/*
 * Forwards WebView chrome events to a WebChromeHandler. Each platform result or callback object is
 * wrapped in a small inner adapter that implements one of the handler's callback interfaces, so
 * the handler answers through those interfaces instead of android.webkit types. JavaScript alert,
 * confirm and prompt fall back to the default WebChromeClient behaviour when the handler returns
 * false. File chooser requests from the Uri[] API and from the single-Uri openFileChooser
 * signatures all reach handler.openFileChooser with an accept type and a capture flag. Geolocation
 * prompts are answered here without consulting the handler.
 */
package com.velrodor.sdk.hybrid.engine.system;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velrodor.sdk.hybrid.bridge.WebChromeHandler;

/**
 * 系统WebChromeClient适配类
 */
final class SystemWebChromeClient extends WebChromeClient {

    /**
     * Every forwarded event dereferences this field without a check, so it must be non-null.
     */
    private final WebChromeHandler handler;

    public SystemWebChromeClient(WebChromeHandler handler) {
        this.handler = handler;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return handler.getDefaultVideoPoster();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Denies the origin (allow false) without remembering the answer (retain false), so the
        // page is refused again on its next request.
        callback.invoke(origin, false, false);
    }

    @Override
    public void onHideCustomView() {
        handler.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // A true return means the handler now owns the dialog and must call confirm or cancel on
        // the adapter, since the page's script waits until the JsResult is answered; false lets
        // the default client show it.
        if (handler.onJsAlert(url, message, new JsResultCallbackAdapter(result))) {
            return true;
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (handler.onJsConfirm(url, message, new JsResultCallbackAdapter(result))) {
            return true;
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The same ownership rule as for alerts applies; the default value is passed so a custom
        // prompt can prefill its input.
        if (handler.onJsPrompt(url, message, defaultValue, new JsPromptCallbackAdapter(result))) {
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // super runs first so the base behaviour is kept; the handler receives the progress value
        // exactly as the WebView reports it.
        super.onProgressChanged(view, newProgress);
        handler.onProgressChanged(newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The handler is expected to call the adapter's onCustomViewHidden when it dismisses the
        // full-screen view, which passes the notice back to the WebView.
        handler.onShowCustomView(view, new CustomViewCallbackAdapter(callback));
    }

    @Override
    @TargetApi(21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        String acceptType = "";
        boolean capture = false;
        if (fileChooserParams != null) {
            if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                acceptType = fileChooserParams.getAcceptTypes()[0];
            }
            capture = fileChooserParams.isCaptureEnabled();
        }
        handler.openFileChooser(new UriArrayCallbackAdapter(filePathCallback), acceptType, capture);
        // Returning true tells the WebView the request is being handled, so the handler is
        // expected to answer through the adapter, where null means no file was chosen.
        return true;
    }

    /**
     * These public overloads are not overrides; they match the single-Uri file chooser signatures
     * called by WebViews before API 21. This one has no accept type, so null is passed.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        handler.openFileChooser(new UriCallbackAdapter(uploadMsg), null, false);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        handler.openFileChooser(new UriCallbackAdapter(uploadMsg), acceptType, false);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Any non-empty capture string counts as capture: "camera" gives true, while null or ""
        // gives false.
        handler.openFileChooser(new UriCallbackAdapter(uploadMsg), acceptType, !TextUtils.isEmpty(capture));
    }

    /**
     * Answers the single-Uri callback directly; a null callback turns every answer into a no-op.
     */
    class UriCallbackAdapter implements WebChromeHandler.FileChooserCallback {

        final ValueCallback<Uri> uriCallback;

        public UriCallbackAdapter(ValueCallback<Uri> uriCallback) {
            this.uriCallback = uriCallback;
        }

        @Override
        public void onFileChosen(Uri result) {
            if (uriCallback != null) {
                uriCallback.onReceiveValue(result);
            }
        }
    }

    class UriArrayCallbackAdapter implements WebChromeHandler.FileChooserCallback {

        final ValueCallback<Uri[]> uriArrayCallback;

        public UriArrayCallbackAdapter(ValueCallback<Uri[]> uriArrayCallback) {
            this.uriArrayCallback = uriArrayCallback;
        }

        @Override
        public void onFileChosen(Uri result) {
            // Wraps one chosen Uri in a one-element array. A null result is passed through as
            // null, which the WebView treats as a cancelled selection.
            if (uriArrayCallback != null) {
                if (result != null) {
                    uriArrayCallback.onReceiveValue(new Uri[]{result});
                } else {
                    uriArrayCallback.onReceiveValue(null);
                }
            }
        }
    }

    class CustomViewCallbackAdapter implements WebChromeHandler.CustomViewHiddenCallback {

        final WebChromeClient.CustomViewCallback callback;

        public CustomViewCallbackAdapter(WebChromeClient.CustomViewCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCustomViewHidden() {
            if (callback != null) {
                callback.onCustomViewHidden();
            }
        }
    }

    /**
     * Hands the handler's chosen text back as the prompt's return value in the page.
     */
    class JsPromptCallbackAdapter implements WebChromeHandler.PromptResultCallback {

        final JsPromptResult promptResult;

        public JsPromptCallbackAdapter(JsPromptResult promptResult) {
            this.promptResult = promptResult;
        }

        @Override
        public void confirm(String value) {
            if (promptResult != null) {
                promptResult.confirm(value);
            }
        }
    }

    /**
     * Maps the handler's confirm and cancel onto the JsResult. For a confirm dialog these reach
     * the page as true and false, and either one dismisses an alert.
     */
    class JsResultCallbackAdapter implements WebChromeHandler.JsResultCallback {
        private final JsResult result;

        public JsResultCallbackAdapter(JsResult result) {
            this.result = result;
        }

        @Override
        public void confirm() {
            if (result != null) {
                result.confirm();
            }
        }

        @Override
        public void cancel() {
            if (result != null) {
                result.cancel();
            }
        }
    }
}
