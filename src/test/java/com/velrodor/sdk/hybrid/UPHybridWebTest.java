package com.velrodor.sdk.hybrid;

import static org.junit.Assert.assertEquals;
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

import com.zalronor.securities.comm.webview.UPHKWebActivity;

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
public class UPHybridWebTest {
    private static final String PAGE = "http://127.0.0.1:18080/news/n1008.html";

    private ActivityController<UPHKWebActivity> controller;
    private WebView web;
    private ShadowWebView shadowWeb;
    private WebViewClient client;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UPHKWebActivity.class).putExtra(UPHKWebActivity.KEY_URL, PAGE);
        // setup() runs create, start and resume, so the activity has already loaded its URL when
        // the test begins.
        controller = Robolectric.buildActivity(UPHKWebActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = controller.get().findViewById(HybridResources.Id.up_sdk_hybrid_web_view_container);
        web = (WebView) container.getChildAt(0);
        shadowWeb = shadowOf(web);
        // Robolectric's WebView renders nothing, so page lifecycle events are driven through this
        // client directly.
        client = shadowWeb.getWebViewClient();
        client.onPageStarted(web, PAGE, null);
        client.onPageFinished(web, PAGE);
    }

    /** What the page does: navigate to up://["Service.action","{args with callbackId}"]. */
    private boolean call(String action, String args) {
        boolean handled = client.shouldOverrideUrlLoading(web, "up://[\"" + action + "\",\"" + args.replace("\"", "\\\"") + "\"]");
        // Lets plugin work and the script posted back to the page run before the result is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    @Test
    public void pageCallRunsPluginAndCallsBackIntoPage() {
        assertTrue(shadowWeb.getLastLoadedUrl().startsWith(PAGE));
        // true means the container consumed the URL instead of navigating to it. The title comes
        // from a field of the args JSON.
        assertTrue(call("WebView.setTitle", "{\"callbackId\":\"7\",\"title\":\"行情\"}"));
        TextView title = controller.get().findViewById(HybridResources.Id.up_sdk_hybrid_title);
        assertEquals("行情", title.getText().toString());
        // Callback id 7 and status 0 for success. The script itself is the failure message, which
        // keeps failures readable.
        assertTrue(shadowWeb.getLastEvaluatedJavascript(), shadowWeb.getLastEvaluatedJavascript().startsWith("window.nativeCallback(7,0,"));

        // a value the page stores is there on its next call
        call("Storage.set", "{\"callbackId\":\"8\",\"city\":\"HK\"}");
        // Storage.set stored the city field under its key, and Storage.get names that key.
        call("Storage.get", "{\"callbackId\":\"9\",\"key\":\"city\"}");
        // The stored value comes back wrapped as {"ret":"HK"}, serialized as a JSON string inside
        // the script call.
        assertEquals("window.nativeCallback(9,0,\"{\\\"ret\\\":\\\"HK\\\"}\")", shadowWeb.getLastEvaluatedJavascript());
    }

    @Test
    public void badCallsFailAndEventsGoOnlyToSubscribers() {
        // An unknown service answers through the same callback path, with status -1 and an error
        // text naming the service.
        call("Nope.run", "{\"callbackId\":\"9\"}");
        assertTrue(shadowWeb.getLastEvaluatedJavascript(), shadowWeb.getLastEvaluatedJavascript().startsWith("window.nativeCallback(9,-1,"));
        assertTrue(shadowWeb.getLastEvaluatedJavascript().contains("Service not found: Nope"));

        // the page hears the container's events only after subscribing to them
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a subscription, pausing evaluates no event, so the last script is still the
        // earlier error.
        assertTrue(shadowWeb.getLastEvaluatedJavascript().contains("Service not found"));
        controller.resume();
        // Subscribes the page to the WebView event group through the UPEvent service.
        call("UPEvent.WebView", "{\"callbackId\":\"10\",\"count\":1}");
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        // After subscribing, the pause reaches the page as an invisible action event for the
        // WebView group.
        assertEquals("window.nativeFireEvent('WebView',\"{\\\"action\\\":\\\"invisible\\\"}\")", shadowWeb.getLastEvaluatedJavascript());
    }

    @Test
    public void actionAPluginLacksFailsBackToThePage() {
        // The UPUser service is asked for an action it does not implement. That fails with status
        // -1 rather than as an unknown service.
        call("UPUser.getAvatar", "{\"callbackId\":\"11\"}");
        String js = shadowWeb.getLastEvaluatedJavascript();
        // The null check turns a missing callback into an assertion failure with the script as its
        // message, instead of a NullPointerException.
        assertTrue(js, js != null && js.startsWith("window.nativeCallback(11,-1,"));
    }

    @Test
    public void recreatedScreenKeepsOneWebPage() {
        // recreate() destroys the activity and builds a new one. Exactly one child in
        // android.R.id.content shows the old page was not left next to the new one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void failedLoadShowsErrorPage() {
        View errorPage = controller.get().findViewById(HybridResources.Id.up_sdk_hybrid_error_layout);
        assertEquals(View.GONE, errorPage.getVisibility());
        // Simulates a host lookup failure for the main page URL.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", PAGE);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        // The WebView is hidden while the error page is shown.
        assertEquals(View.INVISIBLE, web.getVisibility());
        // a new load hides it again
        client.onPageStarted(web, PAGE, null);
        assertEquals(View.GONE, errorPage.getVisibility());
    }
}
