/*
 * Drives the main screen's upgrade check against the stub server in two cases. When the server
 * reports a far higher version, the upgrade dialog shows the server's title and notes. Its confirm
 * button starts the upgrade screen with the file's URL, and that screen downloads the bytes and
 * starts the package installer. When the server's newest equals the app's version, the about
 * screen reports it and no upgrade dialog shows. Each test first starts the server, waits for the
 * TAF login and marks the first start done, then writes the server state the app's own requests
 * read.
 */
package com.zalronor.securities.shell;

import static com.zalronor.securities.shell.ShellTestSupport.app;
import static com.zalronor.securities.shell.ShellTestSupport.idle;
import static com.zalronor.securities.shell.ShellTestSupport.next;
import static com.zalronor.securities.shell.ShellTestSupport.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.common.AppPrefs;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.settings.activity.SettingsAboutActivity;
import com.zalronor.securities.upgrade.activity.UPHKUpgradeActivity;
import com.zalronor.securities.upgrade.view.UPHKUpgradeDialog;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.State;
import com.zalronor.stubserver.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The upgrade check of the main screen against the local upgrade servant, and the download. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "zh-rCN")
public class ShellUpgradeTest {
    /**
     * Served as the downloaded package: it goes into the server's files section base64-encoded,
     * and the file the app writes is compared with it byte for byte.
     */
    private static final byte[] APK = "new version".getBytes(StandardCharsets.UTF_8);
    private StubServer server;

    @Before
    public void setUp() {
        // Blocks until the TAF token is non-empty, so the upgrade check the main screen sends has
        // the server's address list.
        server = ShellTestSupport.started();
        AppPrefs.markFirstStartDone(app());
    }

    /**
     * Null unless the latest dialog is an upgrade dialog that is still showing, which makes it
     * usable as a wait condition; a dismissed dialog can stay the latest one, so the isShowing
     * check matters.
     */
    private static UPHKUpgradeDialog shownUpgradeDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof UPHKUpgradeDialog && dialog.isShowing() ? (UPHKUpgradeDialog) dialog : null;
    }

    @Test
    public void newerVersionShowsTheDialogAndItsDownloadIsInstalled() throws Exception {
        // The dialog's title and content come from this upgrade section; verCode 999999 is far
        // above the app's own version (109, per the other test), so the check reports a newer one.
        JSONObject upgrade = server.state().section("upgrade");
        State.put(upgrade, "verCode", 999999);
        State.put(upgrade, "verName", "9.9.9");
        State.put(upgrade, "title", "发现新版本 9.9.9");
        State.put(upgrade, "upgradeInfo", "修复问题");
        // Stored under the key upgrade/app.apk, which the server serves below file/, as the url
        // assertion further down expects.
        State.put(server.state().section("files"), "upgrade/app.apk", Base64.getEncoder().encodeToString(APK));

        start(UPHKMainActivity.class, new Intent());
        // The check answers off the main thread, so the test waits for the dialog instead of
        // asserting right after start.
        AppSetup.waitFor("upgrade dialog", () -> shownUpgradeDialog() != null);
        UPHKUpgradeDialog dialog = shownUpgradeDialog();
        assertEquals("发现新版本 9.9.9", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Confirming does not download in place: it starts the upgrade activity, which next()
        // takes from the started activities, dropping any others.
        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent toUpgrade = next(UPHKUpgradeActivity.class);
        assertEquals(server.baseUrl() + "file/upgrade/app.apk", toUpgrade.getStringExtra("url"));

        // a device on WiFi with its storage mounted
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Network and storage state must be set before start() builds the upgrade screen, because
        // the download runs from that screen.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start(UPHKUpgradeActivity.class, toUpgrade);
        // peek keeps the install intent queued, so the next line can still take it with get.
        AppSetup.waitFor("install", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zalronor.securities.fileprovider", install.getData().getAuthority());
        assertEquals("upgrade.apk", install.getData().getLastPathSegment()); // no storage permission: the external cache
        // The app wrote the file to the external cache as upgrade.apk, and its bytes must equal
        // what the server served.
        assertArrayEquals(APK, Files.readAllBytes(new File(app().getExternalCacheDir(), "upgrade.apk").toPath()));
    }

    @Test
    public void noNewerVersionShowsNoDialogAndAboutSaysNewest() {
        // the server's newest is the manifest's versionCode: only a check whose XUA carries VN=109_ hears "no newer"
        State.put(server.state().section("upgrade"), "verCode", 109);
        // The main screen is started first so its own check runs; the final assertion then shows
        // that check raised no dialog.
        start(UPHKMainActivity.class, new Intent());
        SettingsAboutActivity about = start(SettingsAboutActivity.class, new Intent());
        assertEquals("V1.0.9", ((TextView) about.findViewById(R.id.about_version_tv)).getText().toString());
        TextView state = about.findViewById(R.id.text_upgrade_state);
        // The state text stays empty until the check answers, so any text at all marks the answer.
        AppSetup.waitFor("check answered", () -> state.getText().length() > 0);
        assertEquals("已是最新版本", state.getText().toString());
        // Extra app time gives a late answer from the main screen's check the chance to show a
        // dialog before the assertion.
        idle(300);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UPHKUpgradeDialog);
    }
}
