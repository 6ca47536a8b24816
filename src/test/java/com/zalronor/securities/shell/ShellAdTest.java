/*
 * Tests the launcher advertisement across two simulated process starts, with the ad service, its
 * reports and the image cache all backed by the local stub server. newProcessLauncher resets the
 * launcher's static launched flag and the recorded intents, then starts and idles a launcher, so
 * each call behaves like a cold start. The first start fetches and stores the ad and caches its
 * image; only the second start has a cached ad to show with a countdown. reportedActions and
 * cachedImages read the stub server's recorded reports and the cache directories so the tests can
 * wait on work that finishes in the background.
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
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.base.password.DebugConfig;
import com.zalronor.securities.base.password.UrlConfig;
import com.zalronor.securities.comm.ad.AdManager;
import com.zalronor.securities.comm.ad.AdResponseStore;
import com.zalronor.securities.comm.webview.UPHKWebActivity;
import com.zalronor.securities.common.AppPrefs;
import com.zalronor.securities.home.activity.UPHKLauncherActivity;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.StubServer;

import java.io.File;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

/** The launcher ad from the ad service: fetched and cached on one start, shown on the next. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "zh-rCN")
public class ShellAdTest {
    /**
     * The same link is expected twice: as the url extra handed to the main screen and as the url
     * query parameter of the web screen's data URI.
     */
    private static final String LINK = "http://ads-staging.example/ad/launch.html";
    private StubServer server;

    @Before
    public void setUp() {
        // The stub server is started first because the ad fields below point at addresses it
        // answers.
        server = ShellTestSupport.started();
        // DebugConfig reads the test-ad switch once, when it loads, and UrlConfig and AdManager take
        // the ad addresses and position from it then (once a process on a device, once a sandbox in
        // this JVM): a test of another part may have loaded them earlier with the switch off.
        ReflectionHelpers.setStaticField(DebugConfig.class, "testAd", true);
        ReflectionHelpers.setStaticField(UrlConfig.class, "adUrl", "http://ads-staging.example/getInfo");
        ReflectionHelpers.setStaticField(UrlConfig.class, "reportUrl", "http://ads-staging.example/report");
        ReflectionHelpers.setStaticField(AdManager.class, "positionId", "426");
    }

    /**
     * Without the reset of launched, a second launcher in the same JVM would not behave as a fresh
     * start.
     */
    private UPHKLauncherActivity newProcessLauncher() {
        ReflectionHelpers.setStaticField(UPHKLauncherActivity.class, "launched", false);
        // Clearing the recorded intents makes the next call to next() see only what this launch
        // starts.
        shadowOf(app()).clearNextStartedActivities();
        UPHKLauncherActivity launcher = start(UPHKLauncherActivity.class, new Intent());
        // One idle second lets the launcher run its start work before the caller inspects it.
        idle(1000);
        return launcher;
    }

    /**
     * Joins the action strings of every report the stub server recorded, in order; a missing
     * reports array yields an empty string.
     */
    private String reportedActions() {
        JSONArray reports = server.state().section("ads").optJSONArray("reports");
        StringBuilder actions = new StringBuilder();
        // The null check sits in the loop condition, so no reports means no iterations.
        for (int i = 0; reports != null && i < reports.length(); i++) {
            actions.append(reports.optJSONObject(i).optString("action"));
        }
        return actions.toString();
    }

    /**
     * The first start only fetches and caches; the ad is checked on the second start, which is
     * when a cached image is available to show.
     */
    @Test
    public void cachedAdShowsWithItsCountdownAndItsTapOpensTheAdPageInTheWebScreen() {
        // Marking the first start done keeps the guide out of the way, so the launcher takes the
        // ad path.
        AppPrefs.markFirstStartDone(app());
        newProcessLauncher(); // fetches the ad list of the test position and caches the image
        // Storing the response and caching the image finish separately, so the test waits for each
        // before the next start.
        AppSetup.waitFor("ad stored", () -> !AdResponseStore.getRaw(app(), AdManager.positionId).isEmpty());
        AppSetup.waitFor("ad image cached", () -> cachedImages() > 0);

        // The second simulated start finds the cached ad and shows it.
        UPHKLauncherActivity launcher = newProcessLauncher();
        ImageView image = launcher.findViewById(R.id.iv_launcher);
        TextView skip = launcher.findViewById(R.id.tv_count_down);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The countdown starts at 3 and drops by one per idle second, so after idle(1000) it reads
        // "跳过 2".
        assertEquals("跳过 3", skip.getText().toString());
        idle(1000);
        assertEquals("跳过 2", skip.getText().toString());
        // Tapping the ad hands its link on to the main screen as the url extra instead of opening
        // it directly.
        image.performClick();
        Intent toMain = next(UPHKMainActivity.class);
        assertEquals(LINK, toMain.getStringExtra("url"));
        // A shown report followed by a click report, actions "0" then "1", gives a string ending
        // in "01".
        AppSetup.waitFor("shown and clicked reported", () -> reportedActions().endsWith("01"));

        // Starting the main screen with that intent makes it forward the link to the web screen.
        start(UPHKMainActivity.class, toMain);
        Intent web = next(UPHKWebActivity.class);
        assertEquals(LINK, web.getData().getQueryParameter("url"));
    }

    /**
     * Tapping the countdown must leave the main screen's intent without a url extra, so the ad
     * link is not passed on.
     */
    @Test
    public void skipGoesOnWithoutTheAd() {
        AppPrefs.markFirstStartDone(app());
        newProcessLauncher();
        AppSetup.waitFor("ad image cached", () -> cachedImages() > 0);
        UPHKLauncherActivity launcher = newProcessLauncher();
        // The ad is known to be cached at this point, so this tap ends a shown ad rather than a
        // start without one.
        launcher.findViewById(R.id.tv_count_down).performClick();
        assertNull(next(UPHKMainActivity.class).getStringExtra("url"));
    }

    /**
     * Counts cached ad images in the "ad" folder of both cache directories, so the count works
     * wherever the image was stored.
     */
    private static int cachedImages() {
        int n = 0;
        // getExternalCacheDir can return null, so that directory is then skipped.
        for (File dir : new File[]{app().getExternalCacheDir(), app().getCacheDir()}) {
            File[] files = dir == null ? null : new File(dir, "ad").listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                // A file whose name ends in "_temp" is not counted, so only files under their
                // final names count.
                if (!files[i].getName().endsWith("_temp")) {
                    n++;
                }
            }
        }
        return n;
    }
}
