/*
 * Drives UPHKTradeLoginActivity in SDK mode against the stub server and follows it to the screen
 * that the server's answer starts. The two tests log in different trade accounts, and each leads
 * to a different next screen: 80002 to the PIN change dialog, 80001 to the SMS double check.
 * Results are read back from the server's JSON state or from UserManager.
 */
package com.zalronor.securities.user;

import static com.zalronor.securities.user.UserTestSupport.click;
import static com.zalronor.securities.user.UserTestSupport.smsCode;
import static com.zalronor.securities.user.UserTestSupport.startedActivity;
import static com.zalronor.securities.user.UserTestSupport.type;
import static com.zalronor.securities.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zalronor.securities.R;
import com.zalronor.securities.user.activity.UPHKSDKDoubleCheckActivity;
import com.zalronor.securities.user.activity.UPHKSDKModifyPasswordDialogActivity;
import com.zalronor.securities.user.activity.UPHKTradeLoginActivity;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Trade login in the SDK mode: the forced PIN change and the SMS double check. */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginTest {

    private StubServer server;
    private UserManager userManager;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = UserTestSupport.startServer();
        app = (Application) UserTestSupport.context();
        userManager = new UserManager(app);
        // startServer has just set SDK mode off, as a fresh process would, so switching it on has
        // to come after that call to last.
        userManager.setSdkMode(true);
    }

    /**
     * Shared opening step: builds the login screen from the given intent, types the account and
     * PIN, clicks login, then blocks until the app has recorded a started activity. Tests then
     * build that activity through startedActivity, not from the returned login screen.
     */
    private Activity tradeLogin(Intent intent, String account, String pin) {
        Activity login = Robolectric.buildActivity(UPHKTradeLoginActivity.class, intent).setup().get();
        type(login, R.id.edit_login_account, account);
        type(login, R.id.edit_login_password, pin);
        click(login, R.id.btn_login);
        // peekNextStartedActivity leaves the recorded intent in the queue, so startedActivity can
        // still take it afterwards.
        waitFor("next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return login;
    }

    @Test
    public void firstLoginForcesAPinChange() throws Exception {
        // opened for the trade page, as a caller passes where to go after login
        tradeLogin(new Intent(app, UPHKTradeLoginActivity.class).putExtra(UPHKTradeLoginActivity.KEY_FLAG, UPHKTradeLoginActivity.FLAG_TRADE), "80002", "246802");
        Activity dialog = startedActivity(UPHKSDKModifyPasswordDialogActivity.class);
        type(dialog, R.id.edit_set_new_password, "192837");
        type(dialog, R.id.edit_confirm_new_password, "192837");
        click(dialog, R.id.btn_ok);
        waitFor("pin changed", dialog::isFinishing);
        // The new PIN is read back from the server's stored trade account, which shows that the
        // dialog sent the change with both entries matching.
        assertEquals("192837", server.state().section("user").getJSONObject("tradeAccounts")
                .getJSONObject("80002").getString("password"));
    }

    @Test
    public void smsDoubleCheckCompletesTheTradeLogin() {
        // opened with no extras at all
        tradeLogin(new Intent(app, UPHKTradeLoginActivity.class), "80001", "135790");
        Activity check = startedActivity(UPHKSDKDoubleCheckActivity.class);
        // The check screen asks for the code itself, so the test waits for the server to have
        // issued one before typing it.
        waitFor("sms sent", () -> smsCode(server, "85291234567") != null);
        type(check, R.id.edit_sms_code, smsCode(server, "85291234567"));
        click(check, R.id.btn_ok);
        waitFor("checked", check::isFinishing);
        // The result is read through this test's own UserManager, not through the screen, once the
        // check screen has finished.
        assertTrue(userManager.isRiskChecked());
    }
}
