/*
 * Tests the Mine tab and the screens it leads to, logged out and logged in, with the first start
 * already marked done so the main screen opens directly. Logged out, the menu opens help, and
 * settings shows a three-row list whose cache row measures a cache file, clears it and reports an
 * empty cache. Logged in, debug password values put into SettingStore drive the expiry notice and
 * the forced-change dialog. The About screen opens the debug screen only on the fifth title tap,
 * and its ad switch writes its choice back to SettingStore.
 */
package com.zalronor.securities.shell;

import static com.zalronor.securities.shell.ShellTestSupport.app;
import static com.zalronor.securities.shell.ShellTestSupport.idle;
import static com.zalronor.securities.shell.ShellTestSupport.next;
import static com.zalronor.securities.shell.ShellTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.comm.webview.UPHKWebActivity;
import com.zalronor.securities.common.AppPrefs;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.secret.UPHKSecretActivity;
import com.zalronor.securities.settings.activity.SettingsAboutActivity;
import com.zalronor.securities.settings.activity.SettingsActivity;
import com.zalronor.securities.trade.activity.UPHKDepositChooseCurrencyActivity;
import com.zalronor.securities.trade.fragment.UPHKOverMainFragment;
import com.zalronor.securities.user.activity.UPHKModifyUserPasswordActivity;
import com.zalronor.securities.user.activity.UPHKUserLoginActivity;
import com.zalronor.stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab (logged out and in), settings (clear cache), About and the hidden debug screen behind its title. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "zh-rCN")
public class ShellMineSettingsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = ShellTestSupport.started();
        AppPrefs.markFirstStartDone(app());
    }

    /**
     * Clicks a row, then idles briefly so the click's work and any toast are done before the
     * caller asserts.
     */
    private static void tapRow(ViewGroup list, int row) {
        list.getChildAt(row).performClick();
        idle(100);
    }

    /**
     * Reads a text view inside a row by id; the key and value columns of the settings rows share
     * this helper.
     */
    private static String rowText(ViewGroup list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Tab 3 is the Mine tab, as ShellStartTest's label check shows.
     */
    @Test
    public void mineMenuOpensHelpAndSettingsWhichClearsTheCache() throws Exception {
        UPHKMainActivity main = start(UPHKMainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.id_tab)).getChildAt(3).performClick();
        idle(300);
        // A visible login button is how this test confirms that nobody is logged in.
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_login_btn).getVisibility()); // nobody logged in
        // Logged out, the deposit button leads to the login screen instead.
        main.findViewById(R.id.user_deposit_btn).performClick();
        next(UPHKUserLoginActivity.class);
        ListView menu = main.findViewById(R.id.user_listview);
        // Logged out, the menu has three items: help at 0 and settings at 2.
        assertEquals(3, menu.getCount());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        assertEquals("https://www.brokerage.example/help.html", next(UPHKWebActivity.class).getStringExtra("url"));
        // A 2048-byte file in the cache directory gives the cache row a size to measure.
        File cached = new File(app().getCacheDir(), "page.html");
        // The file is written before settings opens, because the size is read when that screen
        // shows.
        Files.write(cached.toPath(), new byte[2048]);
        menu.performItemClick(menu.getChildAt(2), 2, 2);

        // The settings intent recorded by the menu click is used to start the screen.
        SettingsActivity settings = start(SettingsActivity.class, next(SettingsActivity.class));
        ViewGroup rows = settings.findViewById(R.id.settings_recycler);
        // Logged out, settings has three rows and the logout button is hidden.
        assertEquals(3, rows.getChildCount());
        assertEquals("清除缓存", rowText(rows, 1, R.id.settings_item_key_tv));
        assertEquals(View.GONE, settings.findViewById(R.id.settings_logout_btn).getVisibility());
        // The 2048-byte file pushes the total into the KB range, so the value ends with "KB".
        assertTrue(rowText(rows, 1, R.id.settings_item_value_tv).endsWith("KB")); // measured when the screen shows
        tapRow(rows, 1);
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the size is measured again and shows "0B".
        assertEquals("0B", rowText(rows, 1, R.id.settings_item_value_tv));
        // A second clear finds nothing left and shows the empty-cache toast instead of the success
        // toast.
        tapRow(rows, 1);
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());
        tapRow(rows, 2);
        next(SettingsAboutActivity.class);
    }

    @Test
    public void loggedInMineOpensTradeScreensAndGivesThePasswordNoticeOncePerNoticeDay() {
        // The three test keys stand in for the server's password age, so the dialogs can be driven
        // without server data.
        SettingStore store = SettingStore.getInstance(app()); // the debug screen's password test values
        store.putBoolean("KEY_TEST_DEBUG_PASSWORD", true);
        // Password age 80 with the debug switch on gives the expiry notice checked below.
        store.putInt("KEY_TEST_USER_PASS_DAYS", 80);
        ActivityController<UPHKMainActivity> controller = Robolectric.buildActivity(UPHKMainActivity.class, new Intent()).setup();
        UPHKMainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.id_tab)).getChildAt(3).performClick();
        idle(300);
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_login_btn).getVisibility());
        // the login's state broadcast reaches UPHKBroadcastReceiver, which tells the open tab
        ShellTestSupport.tradeLogin(server);
        idle(300);
        // The login reaches the already open tab, which hides the login button without a restart.
        assertEquals(View.GONE, main.findViewById(R.id.user_login_btn).getVisibility());
        // The notice is raised as part of the login, so it is the latest dialog at this point.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("您的登录密码即将过期，请及时修改", ((TextView) notice.findViewById(R.id.text_msg)).getText().toString());
        notice.findViewById(R.id.btn_neg).performClick();
        controller.pause().resume(); // back on the tab the same day: no second notice
        idle(300);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A forced change is raised even though 82 is not a notice day, and its text carries the
        // day count.
        store.putInt("KEY_TEST_USER_PASS_DAYS", 82); // not a notice day, but a forced change
        store.putBoolean("KEY_TEST_FORCE_USER_PASS", true);
        controller.pause().resume();
        idle(300);
        Dialog force = ShadowDialog.getLatestDialog();
        assertTrue(force.isShowing());
        // The stored day count, 82, appears in the message.
        assertEquals("您的登录密码已使用82天，请立即修改密码", ((TextView) force.findViewById(R.id.text_msg)).getText().toString());
        force.findViewById(R.id.btn_pos).performClick();
        next(UPHKModifyUserPasswordActivity.class);
        // Logged in, the deposit button opens currency choice instead of login.
        main.findViewById(R.id.user_deposit_btn).performClick();
        next(UPHKDepositChooseCurrencyActivity.class);
        // after the trade login the trade tab holds the trade overview
        ((ViewGroup) main.findViewById(R.id.id_tab)).getChildAt(2).performClick();
        idle(300);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.id_content) instanceof UPHKOverMainFragment);
    }

    @Test
    public void aboutShowsTheVersionAndFiveQuickTitleTapsOpenTheDebugScreen() {
        SettingsAboutActivity about = start(SettingsAboutActivity.class, new Intent());
        assertTrue(((TextView) about.findViewById(R.id.about_version_tv)).getText().toString().startsWith("V"));
        View title = about.findViewById(R.id.action_title);
        // Four taps must start nothing; the fifth, below, opens the debug screen.
        for (int i = 0; i < 4; i++) {
            title.performClick();
        }
        // peekNextStartedActivity returns null because nothing was started by the first four taps.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        // The fifth tap starts the debug screen, whose intent is then used to build it.
        title.performClick();
        UPHKSecretActivity secret = start(UPHKSecretActivity.class, next(UPHKSecretActivity.class));
        TextView ad = secret.findViewById(R.id.tv4);
        assertEquals("广告 -> 测试", ad.getText().toString());
        secret.findViewById(R.id.btn4).performClick();
        assertEquals("广告 -> 生产", ad.getText().toString());
        // The default passed is true, so reading false shows the switch stored its choice.
        assertFalse(SettingStore.getInstance(app()).getBoolean("key_test_ad", true));
    }
}
