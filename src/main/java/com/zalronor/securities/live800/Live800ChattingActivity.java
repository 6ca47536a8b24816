/*
 * Hosts a chat web page in the SDK WebView and ties the native title bar to it. onCreate sets up
 * the WebView clients, binds the back, title and human-switch views, and exposes pageConnector to
 * page script as "Live800PageConnector". It then loads either a "url" extra on the chat host or
 * CHAT_URL. Page callbacks set chatActive and the switch button, and chatActive decides whether
 * back steps inside the page through ChatPageController or closes the activity. File uploads leave
 * through launchFilePicker and return in onActivityResult, which answers whichever ValueCallback
 * is pending.
 */
package com.zalronor.securities.live800;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalronor.securities.R;
import com.zalronor.securities.live800.chat.ChatPageConnector;
import com.zalronor.securities.live800.chat.ChatPageListener;
import com.zalronor.securities.live800.chat.ChatPageController;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 客户端网页UI主体
 */
public class Live800ChattingActivity extends Activity {

    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    /**
     * Default page; its host is also the only one isChatOrigin accepts, so changing this URL
     * changes which links stay inside the WebView.
     */
    private static final String CHAT_URL = "https://v2.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=YOUR_JID&s=1&pagereferrer=SampleTraderApp";

    private ImageView humanManualView;
    private X5WebView webView;
    private TextView titleView;
    /**
     * When true, page state 4 shows the human-switch button again; when false, state 4 leaves the
     * button as it is.
     */
    private boolean humanManualPending;
    /**
     * Set by the page's state callbacks; while true, both back paths navigate inside the page
     * instead of finishing.
     */
    private boolean chatActive = false;
    /**
     * Pending callback from the older openFileChooser path, which takes a single URI; cleared
     * after one delivery so it is answered once.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending callback from onShowFileChooser, which takes an array of URIs; cleared in
     * handleFileChooserResult after one delivery.
     */
    private ValueCallback<Uri[]> uploadCallbackLollipop;

    private ChatPageConnector pageConnector = new ChatPageConnector(new ChatPageListener() {
        @Override
        public void onState(int state) {
            // States 1, 2, 3 and 5 hide the switch button. States 1 and 2 mark the chat active,
            // and states 3, 4 and 5 mark it inactive. Any other code changes nothing.
            switch (state) {
                case 1:
                    setHumanManualVisible(false);
                    chatActive = true;
                    break;
                case 2:
                    setHumanManualVisible(false);
                    chatActive = true;
                    break;
                case 4:
                    chatActive = false;
                    if (humanManualPending) {
                        setHumanManualVisible(true);
                    }
                    break;
                case 3:
                    setHumanManualVisible(false);
                    chatActive = false;
                    break;
                case 5:
                    setHumanManualVisible(false);
                    chatActive = false;
                    break;
            }
        }

        @Override
        public void onTitle(String title) {
            // titleView stays null until bindViews runs, so a title that arrives before that is
            // dropped.
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // With no callback pending there is nothing to answer, so stray picker results are
            // ignored.
            if (uploadCallback == null && uploadCallbackLollipop == null) {
                return;
            }
            // The value is null when the picker was cancelled or returned no intent, which tells
            // the page that no file was chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes priority when both are pending; handleFileChooserResult
            // builds its own value, so result is only used by the single-URI callback.
            if (uploadCallbackLollipop != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same rule as the title-bar back button in bindViews.
        if (chatActive) {
            ChatPageController.getInstance().goBack(webView);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live800_chatting);

        // Translucent format plus adjust-resize lets the WebView shrink above the soft keyboard,
        // so the chat input stays visible.
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ConstraintLayout cl = (ConstraintLayout) findViewById(R.id.navigation_layout_cl);
        webView = (X5WebView) findViewById(R.id.web_view);
        configureWebView(webView);

        cl.setVisibility(View.VISIBLE);
        bindViews();

        // The interface is added before loadUrl so the first page load can already reach it.
        webView.addJavascriptInterface(pageConnector, "Live800PageConnector");
        String requestedUrl = getIntent().getStringExtra("url");
        // An "https" extra URL on the chat host loads as given. An "http" URL, another host, or a
        // missing extra falls back to CHAT_URL. Popups opened in configureWebView arrive here
        // through this extra.
        webView.loadUrl(requestedUrl != null && isChatOrigin(requestedUrl) ? requestedUrl : CHAT_URL);
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent before destroy so the layout no longer holds it.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }

        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private void setHumanManualVisible(boolean flag) {
        // Does nothing before bindViews has set the view.
        if (humanManualView == null) return;
        if (flag) {
            humanManualView.setVisibility(View.VISIBLE);
        } else {
            humanManualView.setVisibility(View.GONE);
        }
    }

    /**
     * Limits the picker to images and wraps it in the system chooser; the result returns to
     * onActivityResult under FILECHOOSER_RESULTCODE.
     */
    private void launchFilePicker() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Browser"),
                FILECHOOSER_RESULTCODE);
    }

    private void bindViews() {
        ImageView backView = (ImageView) findViewById(R.id.web_back_iv);
        titleView = (TextView) findViewById(R.id.web_title_tv);
        humanManualView = (ImageView) findViewById(R.id.switch_human_manual_iv);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatActive) {
                    ChatPageController.getInstance().goBack(webView);
                } else {
                    finish();
                }
            }
        });

        // The button starts visible; later page states hide it or show it again.
        humanManualView.setVisibility(View.VISIBLE);
        humanManualView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatPageController.getInstance().toggleHumanManual(webView);
            }
        });
    }

    /**
     * Compares only the scheme and the host, case-insensitively; path, port and query are ignored.
     * For example, any path over https on CHAT_URL's host passes, while the same host over http or
     * a subdomain fails.
     */
    private static boolean isChatOrigin(String url) {
        Uri uri = Uri.parse(url);
        String chatHost = Uri.parse(CHAT_URL).getHost();
        return "https".equalsIgnoreCase(uri.getScheme())
                && chatHost != null && chatHost.equalsIgnoreCase(uri.getHost());
    }

    /**
     * If no browsable activity can handle the URL, a warning is logged and the click does nothing.
     */
    private void openExternally(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("Live800", "No activity to open url");
        }
    }

    private void configureWebView(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && isChatOrigin(url)) {
                    view.loadUrl(url);
                } else if (url != null) {
                    openExternally(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(view.getContext());
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url != null && !isChatOrigin(url)) {
                            openExternally(url);
                            return true;
                        }
                        Intent intent = new Intent(Live800ChattingActivity.this, Live800ChattingActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        return true;
                    }

                });
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null) {
                    titleView.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                uploadCallbackLollipop = filePathCallback;
                launchFilePicker();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");
                uploadCallback = valueCallback;
                launchFilePicker();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE && uploadCallbackLollipop != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            uploadCallbackLollipop.onReceiveValue(results);
            uploadCallbackLollipop = null;
        }
    }
}
