/*
 * A hybrid web fragment that registers the app's four JS plugins and loads the URL passed in its
 * arguments. It routes navigation out of the page: new pages go to WebNavigator, PDF downloads and
 * scheme URLs go to DeepLinkRouter, and anything else falls back to the base behaviour. On a load
 * failure it supplies one of two error layouts, and tapping the error view reloads.
 */
package com.zalronor.securities.comm.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.comm.AppResources;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.velrodor.sdk.hybrid.UPHybridFragment;

/**
 * 基础webview插件使用
 */
public class UPHKWebFragment extends UPHybridFragment implements View.OnClickListener {
    protected static final int ERROR_VIEW_TYPE_DEFAULT = 0;
    protected static final int ERROR_VIEW_TYPE_SIMPLE = 1;

    private int mErrorType = ERROR_VIEW_TYPE_DEFAULT;
    private UPHKEmptyView mErrorView;

    public UPHKWebFragment() {
        // These are defaults set at construction, and a host may change them afterwards, as
        // UPHKWebActivity does with progress type 1.
        setProgressType(2);
        setIgnoreSSLError(false);
    }

    @Override
    public void onUPHybridFragmentCreated() {
        setTitleColor(getContext().getResources().getColor(AppResources.color.up_hk_base_color_main_color));
        addPlugin(new UPHKAppPlugin());
        addPlugin(new UPHKCustomerPlugin());
        addPlugin(new SharePlugin());
        addPlugin(new MediaPlugin());
        String url = "";
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString(UPHKWebActivity.KEY_URL);
        }
        // getString returns null when the key is absent, and isEmpty covers both null and "", so
        // nothing loads without a URL.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    public void onUPHybridFragmentOpenUrl(String url) {
        WebNavigator.openWebPage(getContext(), url);
    }

    @Override
    public void onDownloadUrl(String url, String contentDisposition, String mimetype) {
        // Only a non-empty URL whose MIME type is application/pdf, in any letter case, is sent to
        // the PDF route; all other downloads use the base handling.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(mimetype) && mimetype.equalsIgnoreCase("application/pdf")) {
            DeepLinkRouter.openPdf(getContext(), url);
        } else {
            super.onDownloadUrl(url, contentDisposition, mimetype);
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        boolean isOverride;
        if (DeepLinkRouter.isSchemeUrl(url)) {
            DeepLinkRouter.openUrl(getContext(), url);
            isOverride = true;
        } else {
            isOverride = super.shouldOverrideUrl(url);
        }
        return isOverride;
    }

    /**
     * Takes effect on the next getErrorView call, since the layout is chosen there.
     */
    public void setErrorViewType(int errorType) {
        mErrorType = errorType;
    }

    @Override
    protected View getErrorView() {
        if (mErrorType == ERROR_VIEW_TYPE_SIMPLE) {
            mErrorView = (UPHKEmptyView) LayoutInflater.from(getContext()).inflate(
                    AppResources.layout.up_hk_webview_simple_error_view, null);
            mErrorView.setTitleClickListener(this);
        } else {
            mErrorView = (UPHKEmptyView) LayoutInflater.from(getContext()).inflate(
                    AppResources.layout.up_hk_webview_default_error_view, null);
            mErrorView.setButtonClickListener(this);
        }
        // the empty view starts hidden (only showEmpty shows it); as the error page it is shown
        mErrorView.setVisibility(View.VISIBLE);
        return mErrorView;
    }

    @Override
    public void onClick(View v) {
        // Only a click reported for the error view itself reloads. The simple layout wires its
        // title to this listener, and the default layout wires its button.
        if (v == mErrorView) {
            refresh();
        } else {
            super.onClick(v);
        }
    }
}
