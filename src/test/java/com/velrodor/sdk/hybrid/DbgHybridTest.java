package com.velrodor.sdk.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** The web container: UPHKWebActivity loads a page, the page's bridge calls reach the plugins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbgHybridTest {
    private static final String PAGE = "http://127.0.0.1:18080/news/n1008.html";

    private ActivityController<Host> controller;
    private WebView web;
    private ShadowWebView shadowWeb;
    private WebViewClient client;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(Host.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = controller.get().findViewById(HybridResources.Id.up_sdk_hybrid_web_view_container);
        web = (WebView) container.getChildAt(0);
        shadowWeb = shadowOf(web);
        client = shadowWeb.getWebViewClient();
        client.onPageStarted(web, PAGE, null);
        client.onPageFinished(web, PAGE);
    }

    public static class Frag extends UPHybridFragment {
        @Override public void onUPHybridFragmentCreated() { loadUrl(PAGE); }
        @Override public void onUPHybridFragmentOpenUrl(String url) { }
    }

    public static class Host extends android.support.v4.app.FragmentActivity {
        @Override protected void onCreate(android.os.Bundle b) {
            super.onCreate(b);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Frag()).commitNow();
        }
    }

    /** What the page does: navigate to up://["Service.action","{args with callbackId}"]. */
    private boolean call(String action, String args) {
        boolean handled = client.shouldOverrideUrlLoading(web, "up://[\"" + action + "\",\"" + args.replace("\"", "\\\"") + "\"]");
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    @Test
    public void pageCallRunsPluginAndCallsBackIntoPage() {
        assertTrue(shadowWeb.getLastLoadedUrl().startsWith(PAGE));
        assertTrue(call("WebView.setTitle", "{\"callbackId\":\"7\",\"title\":\"行情\"}"));
        TextView title = controller.get().findViewById(HybridResources.Id.up_sdk_hybrid_title);
        assertEquals("行情", title.getText().toString());
        assertTrue(shadowWeb.getLastEvaluatedJavascript(), shadowWeb.getLastEvaluatedJavascript().startsWith("window.nativeCallback(7,0,"));

        call("UPUser.getUserInfo", "{\"callbackId\":\"8\"}");
        assertTrue(shadowWeb.getLastEvaluatedJavascript().startsWith("window.nativeCallback(8,0,"));
    }

    @Test
    public void badCallsFailAndEventsGoOnlyToSubscribers() {
        call("Nope.run", "{\"callbackId\":\"9\"}");
        assertTrue(shadowWeb.getLastEvaluatedJavascript(), shadowWeb.getLastEvaluatedJavascript().startsWith("window.nativeCallback(9,-1,"));
        assertTrue(shadowWeb.getLastEvaluatedJavascript().contains("Service not found: Nope"));

        // page-size change events are sent once the page subscribed to WebView events
        web.layout(0, 0, 100, 101);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowWeb.getLastEvaluatedJavascript().contains("Service not found"));
        call("UPEvent.WebView", "{\"callbackId\":\"10\",\"count\":1}");
        web.layout(0, 0, 100, 102);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowWeb.getLastEvaluatedJavascript(),
                shadowWeb.getLastEvaluatedJavascript().startsWith("window.nativeFireEvent('WebView','{\"action\":\"sizeChange\"}')"));
    }

    @Test
    public void failedLoadShowsErrorPage() {
        View errorPage = controller.get().findViewById(HybridResources.Id.up_sdk_hybrid_error_layout);
        assertEquals(View.GONE, errorPage.getVisibility());
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", PAGE);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        assertEquals(View.INVISIBLE, web.getVisibility());
        // a new load hides it again
        client.onPageStarted(web, PAGE, null);
        assertEquals(View.GONE, errorPage.getVisibility());
        assertNull(null);
    }
}
