/*
 * Engine-neutral form of the page chrome callbacks, implemented by an engine. Results flow back
 * through the small callback interfaces below instead of through engine types, so hybrid code
 * never touches a specific web view's classes.
 */
package com.velrodor.sdk.hybrid.bridge;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

/**
 * 与具体内核无关的 WebChromeClient 回调，由引擎实现
 */
public interface WebChromeHandler {

    Bitmap getDefaultVideoPoster();

    void onHideCustomView();

    boolean onJsAlert(String url, String message, JsResultCallback result);

    boolean onJsConfirm(String url, String message, JsResultCallback result);

    boolean onJsPrompt(String url, String message, String defaultValue, PromptResultCallback result);

    void onProgressChanged(int newProgress);

    void onShowCustomView(View view, CustomViewHiddenCallback callback);

    void openFileChooser(FileChooserCallback callback, String acceptType, boolean capture);

    interface JsResultCallback {
        void confirm();

        void cancel();
    }

    interface PromptResultCallback {
        void confirm(String value);
    }

    interface CustomViewHiddenCallback {
        void onCustomViewHidden();
    }

    /**
     * SystemWebEngine passes null here when nothing was picked.
     */
    interface FileChooserCallback {
        void onFileChosen(Uri result);
    }
}
