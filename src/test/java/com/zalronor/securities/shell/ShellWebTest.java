/*
 * Checks the routes into the app's screens from links and from web pages. Deep links from
 * DeepLinkRouter are checked by the activity intent they start, taken with next(), and by the main
 * screen's selected tab. The web screen loads a stub-server page and is driven by calling its
 * WebView client by hand, covering a plugin call's JavaScript answer, the error page and a PDF
 * download opened in the viewer. The ID-card camera tests check which camera opens once the
 * preview surface exists and that an early shutter tap takes no picture.
 */
package com.zalronor.securities.shell;

import static com.zalronor.securities.shell.ShellTestSupport.app;
import static com.zalronor.securities.shell.ShellTestSupport.idle;
import static com.zalronor.securities.shell.ShellTestSupport.next;
import static com.zalronor.securities.shell.ShellTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrodor.sdk.hybrid.HybridResources;
import com.zalronor.securities.R;
import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.comm.webview.UPHKIDCardCameraActivity;
import com.zalronor.securities.comm.webview.UPHKPDFViewerActivity;
import com.zalronor.securities.comm.webview.UPHKWebActivity;
import com.zalronor.securities.common.AppPrefs;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.news.fragment.UPHKNewsFragment;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.State;
import com.zalronor.stubserver.StubServer;

import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowWebView;

/** Deep links, the web screen with the app's plugins, the PDF viewer and the ID-card camera. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "zh-rCN")
public class ShellWebTest {
    /**
     * Set in setUp; the tests use it for base URLs and to place the files the app downloads.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = ShellTestSupport.started();
        AppPrefs.markFirstStartDone(app());
    }

    @Test
    public void deepLinksReachTheScreensThatHandleThem() {
        // Built directly rather than with start(), so the controller stays at hand for newIntent
        // below.
        ActivityController<UPHKMainActivity> main = Robolectric.buildActivity(UPHKMainActivity.class, new Intent()).setup();
        // The trade link starts the main screen again; after the new intent arrives, the tab bar's
        // third child must be selected.
        DeepLinkRouter.openTrade(app());
        main.newIntent(next(UPHKMainActivity.class)); // singleTask: the running main screen gets it
        idle(300);
        ViewGroup tabs = main.get().findViewById(R.id.id_tab);
        assertTrue(tabs.getChildAt(2).findViewById(R.id.main_tab_icon).isSelected());

        // The web and PDF links carry their target in the url query parameter of the started
        // intent's data.
        DeepLinkRouter.openUrl(app(), "https://www.broker.example/news.html");
        assertEquals("https://www.broker.example/news.html", next(UPHKWebActivity.class).getData().getQueryParameter("url"));
        DeepLinkRouter.openPdf(app(), "http://127.0.0.1/a.pdf");
        assertEquals("http://127.0.0.1/a.pdf", next(UPHKPDFViewerActivity.class).getData().getQueryParameter("url"));
    }

    @Test
    public void newsLinkThatStartsTheMainScreenOpensTheNewsTab() {
        // With no activity running yet, the started main-screen intent is built as a fresh
        // activity; the news tab is index 1 and its fragment must fill id_content.
        DeepLinkRouter.openUrl(app(), "zalronor://news");
        UPHKMainActivity main = start(UPHKMainActivity.class, next(UPHKMainActivity.class)); // no main screen yet
        ViewGroup tabs = main.findViewById(R.id.id_tab);
        assertTrue(tabs.getChildAt(1).findViewById(R.id.main_tab_icon).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.id_content) instanceof UPHKNewsFragment);
    }

    @Test
    public void legacySchemeLinkInCapitalsOpensItsScreen() {
        // A capitalised scheme, not the zalronor one, must still reach the PDF viewer with its url
        // parameter intact.
        DeepLinkRouter.openUrl(app(), "Velrodor://pdf/main?url=http://127.0.0.1/a.pdf");
        assertEquals("http://127.0.0.1/a.pdf", next(UPHKPDFViewerActivity.class).getData().getQueryParameter("url"));
    }

    @Test
    public void webPageCallsTheAppPluginsAndItsPdfOpensInTheViewer() {
        // The stub server's page is passed URL-encoded in the url parameter of the web screen's
        // data URI.
        String page = server.baseUrl() + "ad/launch.html";
        UPHKWebActivity activity = start(UPHKWebActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("zalronor://web?url=" + Uri.encode(page))));
        ViewGroup container = activity.findViewById(HybridResources.Id.up_sdk_hybrid_web_view_container);
        // The hybrid SDK's WebView is taken as the container's first child.
        WebView web = (WebView) container.getChildAt(0);
        ShadowWebView shadowWeb = shadowOf(web);
        // startsWith, since the loaded URL may carry more after the page address.
        assertTrue(shadowWeb.getLastLoadedUrl().startsWith(page));
        // Robolectric's WebView loads nothing, so the test calls the client's callbacks in the
        // order a real page load would.
        shadowWeb.getWebViewClient().onPageFinished(web, page);
        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "up://[\"UPHKApp.getLoginState\",\"{\\\"callbackId\\\":\\\"3\\\"}\"]");
        idle(100);
        String js = shadowWeb.getLastEvaluatedJavascript();
        // With no user logged in, the answer begins with callback id 3 and a second argument of 0,
        // and its escaped JSON has isLogin as the string 0.
        assertTrue(js, js.startsWith("window.nativeCallback(3,0,") && js.contains("\\\"isLogin\\\":\\\"0\\\""));

        // a failed load shows the app's error page with its reload button
        shadowWeb.getWebViewClient().onReceivedError(web, android.webkit.WebViewClient.ERROR_CONNECT, "refused", page);
        TextView reload = activity.findViewById(R.id.up_common_empty_btn);
        assertTrue(reload.isShown());
        assertEquals("重新加载", reload.getText().toString());

        // the page's two-page PDF (page 2 in landscape) is downloaded and shown page by page
        UPHKPDFViewerActivity viewer = openPdf(web, "docs/report.pdf", "%PDF-1.4\n"
                + "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj\n"
                + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 842 595] >> endobj\n"
                + "trailer << /Root 1 0 R >>\n%%EOF\n");
        // The title reads current page over page count, so 1/2 means the file was downloaded, read
        // as two pages and opened on the first.
        TextView title = viewer.findViewById(R.id.title);
        AppSetup.waitFor("pdf downloaded and opened", () -> "1/2".equals(title.getText().toString()));
        ViewPager pager = viewer.findViewById(R.id.pdf_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Each page view holds its rendered bitmap as its tag; page 1 (MediaBox 612x792) must be
        // taller than wide and page 2 (842x595) wider than tall.
        Bitmap first = (Bitmap) pager.getChildAt(0).getTag();
        Bitmap second = (Bitmap) pager.getChildAt(1).getTag();
        assertTrue(first.getHeight() > first.getWidth() && second.getHeight() < second.getWidth());
        // Turning to the second page must change the title to 2/2.
        pager.setCurrentItem(1);
        idle(100);
        assertEquals("2/2", title.getText().toString());

        // a file that is not a PDF
        TextView tips = openPdf(web, "docs/notes.pdf", "<html>moved</html>").findViewById(R.id.download_tips);
        AppSetup.waitFor("not a pdf", () -> "文件打开失败".equals(tips.getText().toString()));
    }

    /** The web page's download of a file the server holds, opened in the viewer as the app opens it. */
    private UPHKPDFViewerActivity openPdf(WebView web, String name, String content) {
        // The file must be in the server's files section before the download starts, because the
        // URL file/ plus the name serves it from there.
        State.put(server.state().section("files"), name, Base64.getEncoder().encodeToString(content.getBytes()));
        // Calls the WebView's download listener as a page link would; the app starts the viewer,
        // which is then taken from the started activities and built.
        shadowOf(web).getDownloadListener().onDownloadStart(server.baseUrl() + "file/" + name, "", "",
                "application/pdf", content.length());
        return start(UPHKPDFViewerActivity.class, next(UPHKPDFViewerActivity.class));
    }

    @Test
    public void idCardCameraOpensTheBackCameraWhenItsPreviewIsReady() {
        // KEY_ID_CARD_TYPE 1 selects the prompt that is checked below.
        UPHKIDCardCameraActivity camera = start(UPHKIDCardCameraActivity.class,
                new Intent().putExtra("KEY_ID_CARD_TYPE", 1));
        assertEquals("请将身份证人像面放入框内", ((TextView) camera.findViewById(R.id.top_details)).getText().toString());
        SurfaceView surface = camera.findViewById(R.id.camera_surfaceview);
        camera.surfaceCreated(surface.getHolder()); // the system's call once the preview surface exists
        idle(200);
        // The camera opened must be the back-facing one.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void idCardShutterTappedBeforeTheCameraOpensTakesNoPicture() {
        UPHKIDCardCameraActivity camera = start(UPHKIDCardCameraActivity.class,
                new Intent().putExtra("KEY_ID_CARD_TYPE", 1));
        // No surface callback has run, so the camera is not open; the tap must not throw or show a
        // popup window.
        camera.findViewById(R.id.btn_shutter).performClick();
        assertNull(shadowOf(app()).getLatestPopupWindow());
    }
}
