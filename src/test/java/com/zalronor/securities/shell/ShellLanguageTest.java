/*
 * Tests the settings screen for a user logged in to trading: switching the language to English and
 * logging out. After the trade login the settings rows are built in Chinese; picking the third
 * entry in the language dialog changes the locale that LanguageUtils reports. The test then pauses
 * and resumes the screen, checks the rows in English, and logs out, which finishes the screen and
 * drops the cached session.
 */
package com.zalronor.securities.shell;

import static com.zalronor.securities.shell.ShellTestSupport.app;
import static com.zalronor.securities.shell.ShellTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.settings.activity.SettingsActivity;
import com.zalronor.securities.trade.util.LanguageUtils;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.StubServer;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/** The language setting (shown to a trade-logged-in user): picking English changes the shown strings; logout. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "zh-rCN")
public class ShellLanguageTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = ShellTestSupport.started();
    }

    /**
     * Returns the key label of the given row; the row index is the recycler's child index, so it
     * counts only rows that are laid out.
     */
    private static String label(ViewGroup rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.settings_item_key_tv)).getText().toString();
    }

    /**
     * The login comes before the screen is built, because the rows checked here are the ones shown
     * to a logged-in user.
     */
    @Test
    public void pickingEnglishChangesTheShownStringsAndLogoutClosesSettings() {
        ShellTestSupport.tradeLogin(server);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup();
        idle(300);
        ViewGroup rows = controller.get().findViewById(R.id.settings_recycler);
        assertEquals("修改登录手机号", label(rows, 0));
        assertEquals("语言设置", label(rows, 4));
        rows.getChildAt(4).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView languages = picker.findViewById(R.id.list_pick);
        // Item 2 is the entry the locale assertion after it proves to be English.
        languages.performItemClick(languages.getChildAt(2), 2, 2);
        // The stored locale changes at once, but the visible rows keep their old text until the
        // screen is rebuilt.
        assertEquals(Locale.ENGLISH.getLanguage(), LanguageUtils.getLocale(app()).getLanguage());

        controller.pause().resume(); // the rows are rebuilt when the screen shows again
        idle(300);
        // The same row views are read after the rebuild, so label() reads their new text.
        assertEquals("Change login mobile", label(rows, 0));
        assertEquals("Language", label(rows, 4));
        assertEquals("English", ((TextView) rows.getChildAt(4)
                .findViewById(R.id.settings_item_value_tv)).getText().toString());

        // Logout is judged by two effects: the screen finishing and the session cache being empty.
        controller.get().findViewById(R.id.settings_logout_btn).performClick();
        AppSetup.waitFor("logged out", () -> controller.get().isFinishing());
        assertFalse(new UserManager(app()).hasCachedSession());
    }
}
