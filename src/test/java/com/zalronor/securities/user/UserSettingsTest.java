/*
 * Exercises the account settings screens under Robolectric against the local stub server, seeding
 * or reading the server's JSON state directly. The flows are: binding a phone to a WeChat profile,
 * saving a nickname and an e-mail notification switch, finding a trade account by identity and
 * SMS, binding a trade account after a rejected password, and logging out when the cookie check
 * fails. Tests that need a session call UserTestSupport.login first, then build each screen fresh
 * and drive it by typing and clicking.
 */
package com.zalronor.securities.user;

import static com.zalronor.securities.user.UserTestSupport.click;
import static com.zalronor.securities.user.UserTestSupport.smsCode;
import static com.zalronor.securities.user.UserTestSupport.startedActivity;
import static com.zalronor.securities.user.UserTestSupport.type;
import static com.zalronor.securities.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.zalronor.securities.R;
import com.zalronor.securities.user.activity.UPHKBindTradeAccountDialogActivity;
import com.zalronor.securities.user.activity.UPHKCheckSmsActivity;
import com.zalronor.securities.user.activity.UPHKCheckUserInfoActivity;
import com.zalronor.securities.user.activity.UPHKEmailNotifySettingActivity;
import com.zalronor.securities.user.activity.UPHKFindAccountResultActivity;
import com.zalronor.securities.user.activity.UPHKModifyUserNameActivity;
import com.zalronor.securities.user.activity.UPHKUserBindPhoneActivity;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Account screens against the local server: third-party bind, nickname, e-mail settings, find account, trade account bind, cookie check. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {

    private StubServer server;
    private UserManager userManager;

    @Before
    public void setUp() throws Exception {
        server = UserTestSupport.startServer();
        userManager = new UserManager(UserTestSupport.context());
    }

    /**
     * Reads one user record by id from the server's live state; getJSONObject throws a
     * JSONException if the section or the id is absent.
     */
    private JSONObject user(String id) throws Exception {
        return server.state().section("user").getJSONObject("users").getJSONObject(id);
    }

    @Test
    public void weChatAccountBindsAPhoneAndLogsIn() {
        UserInfo profile = new UserInfo();
        profile.nickname = "微信用户";
        // These are the same extras the login screen passes after a WeChat auth in
        // UserAccountTest, so the bind screen can be tested on its own.
        Intent intent = new Intent(UserTestSupport.context(), UPHKUserBindPhoneActivity.class)
                .putExtra("type", 2).putExtra("token", "wx-union-1").putExtra("userInfo", profile);
        Activity bind = Robolectric.buildActivity(UPHKUserBindPhoneActivity.class, intent).setup().get();
        type(bind, R.id.edit_phone_number, "61230002");
        click(bind, R.id.text_get_sms);
        waitFor("sms code", () -> smsCode(server, "85261230002") != null);
        type(bind, R.id.edit_sms_code, smsCode(server, "85261230002"));
        type(bind, R.id.edit_password, "pass1234");
        click(bind, R.id.btn_register);
        waitFor("bound and logged in", bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The session holds the typed phone with the 852 prefix added and the nickname from the
        // passed WeChat profile.
        assertEquals("85261230002", userManager.getLoginResult().phone);
        assertEquals("微信用户", userManager.getLoginResult().nickname);
    }

    @Test
    public void nicknameAndEmailSettingsAreSaved() throws Exception {
        // The user record checked after saving is 100001, the one that this phone and password log
        // into.
        UserTestSupport.login("85291234567", "abc123");
        Activity name = Robolectric.buildActivity(UPHKModifyUserNameActivity.class).setup().get();
        type(name, R.id.edit_user_name, "港股达人");
        click(name, R.id.btn_ok);
        waitFor("nickname saved", name::isFinishing);
        // The nickname is stored on the server as typed, Chinese characters included.
        assertEquals("港股达人", user("100001").getString("nickname"));

        Activity email = Robolectric.buildActivity(UPHKEmailNotifySettingActivity.class).setup().get();
        ListView list = email.findViewById(R.id.email_setting_list);
        // The list fills asynchronously from the server's settings; three rows means the load has
        // arrived.
        waitFor("settings loaded", () -> list.getAdapter().getCount() == 3);
        // the server has 成交通知 on; switching it off is saved at once
        CompoundButton first = (CompoundButton) list.getAdapter()
                .getView(0, null, list).findViewById(R.id.list_item_checkbox);
        assertTrue(first.isChecked());
        first.performClick();
        // E-mail settings are stored per trade account; key "1" turning false shows the switch-off
        // reached the server.
        JSONObject saved = server.state().section("user").getJSONObject("email").getJSONObject("80001");
        waitFor("setting saved", () -> !saved.optBoolean("1"));
    }

    @Test
    public void tradeAccountIsFoundByIdentityAndSms() throws Exception {
        Intent intent = new Intent(UserTestSupport.context(), UPHKCheckUserInfoActivity.class).putExtra("check_type", 1);
        // Opened with check_type 1, the screen fetches an image captcha on start; the wait below
        // holds until the server has exactly one.
        Activity check = Robolectric.buildActivity(UPHKCheckUserInfoActivity.class, intent).setup().get();
        JSONObject captchas = server.state().section("user").getJSONObject("captcha");
        waitFor("captcha", () -> captchas.length() == 1);
        // Settling lets the captcha answer reach the main thread before any field is typed.
        UserTestSupport.settle();
        type(check, R.id.edit_user_name, "陈大文");
        type(check, R.id.edit_id_number, "A1234567");
        // The answer is taken from the first key of the captcha object, which the wait above made
        // the only one.
        type(check, R.id.edit_verification, captchas.getString(captchas.keys().next()));
        // no phone from a login: the phone typed last enables OK
        type(check, R.id.edit_show_phone_number, "91234567");
        click(check, R.id.btn_ok);

        waitFor("sms sent", () -> smsCode(server, "85291234567") != null);
        // OK sends the SMS and starts UPHKCheckSmsActivity; startedActivity skips any other
        // recorded intents to build it.
        Activity sms = startedActivity(UPHKCheckSmsActivity.class);
        type(sms, R.id.edit_sms_code, smsCode(server, "85291234567"));
        click(sms, R.id.btn_sms_verify);
        Application app = (Application) UserTestSupport.context();
        waitFor("result screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Activity result = startedActivity(UPHKFindAccountResultActivity.class);
        // The found accounts arrive as a string array extra; the identity typed above yields
        // exactly 80001.
        assertArrayEquals(new String[]{"80001"}, result.getIntent().getStringArrayExtra("account"));
    }

    @Test
    public void tradeAccountBindsAfterAWrongPassword() throws Exception {
        // Adds a second user with an empty tradeAccount and no third-party links, so the bind
        // starts from an unbound account.
        server.state().section("user").getJSONObject("users").put("100002", new JSONObject()
                .put("phone", "85261230003").put("password", "pass1234").put("tradeAccount", "").put("third", new JSONObject()));
        UserTestSupport.login("85261230003", "pass1234");
        Activity bind = Robolectric.buildActivity(UPHKBindTradeAccountDialogActivity.class).setup().get();
        type(bind, R.id.edit_trade_account, "80001");
        type(bind, R.id.edit_trade_password, "111111");
        click(bind, R.id.btn_ok);
        // After the rejected password the dialog stays open, and the same dialog accepts a retry.
        UserTestSupport.waitForToast("帐号异常"); // the server's -66
        assertFalse(bind.isFinishing());
        // 135790 is also the PIN TradeLoginTest logs account 80001 in with.
        type(bind, R.id.edit_trade_password, "135790");
        click(bind, R.id.btn_ok);
        waitFor("bound", bind::isFinishing);
        // A successful bind writes the trade account into the user record on the server.
        assertEquals("80001", user("100002").getString("tradeAccount"));
    }

    @Test
    public void failedCookieCheckLogsOut() throws Exception {
        UserTestSupport.login("85291234567", "abc123");
        assertTrue(userManager.hasCachedSession());
        // the server drops the session and the password changes elsewhere: re-login fails too
        server.state().section("user").put("sessions", new JSONObject());
        user("100001").put("password", "changed1");
        // The main looper is advanced 31 seconds so that a cookie check scheduled on it comes due
        // and runs against the emptied sessions.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        // Clearing the session may finish after the looper goes idle, so the test still waits for
        // it.
        waitFor("logged out", () -> !userManager.hasCachedSession());
        assertFalse(userManager.hasCachedSession());
    }
}
