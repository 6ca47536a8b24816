/*
 * Runs account flows end to end through real screens under Robolectric against the local stub
 * server: registering with an SMS code, failed password logins, an SMS password reset and WeChat
 * authorization. Each test types into views, clicks, and waits for the asynchronous server answer.
 * It then checks the activity result, the session held by UserManager, or the server's JSON state.
 * SMS codes are read from the server's state, so the flows use whatever code the server issued.
 */
package com.zalronor.securities.user;

import static com.zalronor.securities.user.UserTestSupport.click;
import static com.zalronor.securities.user.UserTestSupport.smsCode;
import static com.zalronor.securities.user.UserTestSupport.type;
import static com.zalronor.securities.user.UserTestSupport.waitFor;
import static com.zalronor.securities.user.UserTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velrodor.sdk.open.share.ShareManager;
import com.velrodor.sdk.open.share.UPShareActivity;
import com.velrodor.sdk.open.wxapi.WXEntryActivity;
import com.zalronor.securities.R;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.user.activity.UPHKForgotUserPasswordActivity;
import com.zalronor.securities.user.activity.UPHKUserBindPhoneActivity;
import com.zalronor.securities.user.activity.UPHKUserLoginActivity;
import com.zalronor.securities.user.activity.UPHKUserRegisterActivity;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

/** Register, login, logout, the forgotten password and WeChat sign-in, through the screens against the local server. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    private StubServer server;
    private UserManager userManager;

    @Before
    public void setUp() throws Exception {
        server = UserTestSupport.startServer();
        // Built after startServer's reset; the tests use it only to read the session and login
        // result the screens produced, and to log out.
        userManager = new UserManager(UserTestSupport.context());
    }

    @Test
    public void registerLogsInAndLogoutEndsTheSession() {
        Activity register = Robolectric.buildActivity(UPHKUserRegisterActivity.class).setup().get();
        type(register, R.id.edit_phone_number, "61230001");
        // The phone is typed as eight digits, yet its code is looked up under "85261230001", so
        // the number reaches the server with the 852 prefix added.
        click(register, R.id.text_get_sms);
        waitFor("sms code", () -> smsCode(server, "85261230001") != null);
        type(register, R.id.edit_sms_code, smsCode(server, "85261230001"));
        type(register, R.id.edit_password, "pass1234");
        click(register, R.id.btn_register);
        // Waiting on the screen finishing is the only wait here; the session checks below rely on
        // the login having finished by then.
        waitFor("register and login", register::isFinishing);

        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(register).getResultCode());
        assertTrue(userManager.hasCachedSession());
        assertEquals("85261230001", userManager.getLoginResult().phone);

        AtomicReference<Result> logout = new AtomicReference<>();
        // newUserLogout answers through a callback; the AtomicReference carries its Result to this
        // polling thread.
        userManager.newUserLogout(logout::set);
        waitFor("logout", () -> logout.get() != null);
        assertFalse(userManager.hasCachedSession());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndTheThirdAsksForACaptcha() throws Exception {
        Activity login = Robolectric.buildActivity(UPHKUserLoginActivity.class).setup().get();
        type(login, R.id.edit_phone_number, "91234567");
        type(login, R.id.edit_password, "wrong999");
        click(login, R.id.btn_login);
        // The toast shows the server's error text; the screen stays open and no session is cached.
        waitForToast("帐号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(userManager.hasCachedSession());
        assertFalse(login.findViewById(R.id.verification_layout).isShown());

        // The server counts login failures per user id in this object, which the test reads live.
        JSONObject failures = server.state().section("user").getJSONObject("failures");
        click(login, R.id.btn_login);
        // Waiting for the server's second count and then settling means the third click happens
        // only after the screen has handled the second answer.
        waitFor("second failure", () -> failures.optInt("100001") == 2);
        UserTestSupport.settle();
        click(login, R.id.btn_login);
        // the server locks the login: the screen asks for the image code, also when opened again
        waitFor("captcha shown", () -> login.findViewById(R.id.verification_layout).isShown());
        Activity again = Robolectric.buildActivity(UPHKUserLoginActivity.class).setup().get();
        assertTrue(again.findViewById(R.id.verification_layout).isShown());
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        Activity forgot = Robolectric.buildActivity(UPHKForgotUserPasswordActivity.class).setup().get();
        type(forgot, R.id.edit_phone_number, "91234567");
        click(forgot, R.id.text_get_sms);
        waitFor("sms code", () -> smsCode(server, "85291234567") != null);
        type(forgot, R.id.edit_sms_code, smsCode(server, "85291234567"));
        click(forgot, R.id.btn_ok);
        // The reset takes two steps on one screen: the first OK checks the SMS code and reveals
        // the password layout, and the second submits the new password.
        waitFor("password step", () -> forgot.findViewById(R.id.layout_password_edit).isShown());
        type(forgot, R.id.edit_password, "newpass1");
        click(forgot, R.id.btn_ok);
        waitFor("reset", forgot::isFinishing);

        // Logging in on a new login screen with the new password shows that the server stored it.
        Activity login = Robolectric.buildActivity(UPHKUserLoginActivity.class).setup().get();
        type(login, R.id.edit_phone_number, "91234567");
        type(login, R.id.edit_password, "newpass1");
        click(login, R.id.btn_login);
        waitFor("login with the new password", login::isFinishing);
        assertTrue(userManager.hasCachedSession());
    }

    @Test
    public void weChatAuthCodeLeadsToBindPhone() {
        // Clearing ShareManager's static instance makes it be built again for this activity
        // instead of reusing one held from before.
        ReflectionHelpers.setStaticField(ShareManager.class, "instance", null);
        Activity login = Robolectric.buildActivity(UPHKUserLoginActivity.class).setup().get();
        click(login, R.id.login_weixin_iv);
        // Tapping the WeChat icon opens UPShareActivity for a result. Taking that intent off the
        // queue here leaves only the bind screen for the check below.
        assertEquals(UPShareActivity.class.getName(), shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // WeChat answers the auth request at the app's WXEntryActivity with a code, in the extras its SDK reads
        SendAuth.Resp auth = new SendAuth.Resp();
        // ERR_OK with a code is a successful auth answer; toBundle writes the response into the
        // extras the SDK reads.
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "071wxCode9";
        auth.state = "none";
        Bundle extras = new Bundle();
        auth.toBundle(extras);
        String content = "weixin://sendresp";
        // The checksum extra is given the same content string, SDK version and package name as the
        // extras above, so any change to one of them has to be made in both places.
        Intent fromWeChat = new Intent(login, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // Building WXEntryActivity delivers the response the way WeChat would; the login screen
        // reacts asynchronously, hence the wait that follows.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup();

        // a WeChat user the account server doesn't know yet: the login screen asks for a phone to bind
        waitFor("bind phone", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent bind = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(UPHKUserBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen is opened with type 2, a non-empty token and a UserInfo carrying a
        // nickname, and no session exists until a phone is bound.
        assertEquals(2, bind.getIntExtra("type", 0));
        assertFalse(bind.getStringExtra("token").isEmpty());
        assertFalse(((UserInfo) bind.getParcelableExtra("userInfo")).nickname.isEmpty());
        assertFalse(userManager.hasCachedSession());
    }
}
