package com.zalronor.securities.user;

import static com.zalronor.securities.user.UserTestSupport.click;
import static com.zalronor.securities.user.UserTestSupport.smsCode;
import static com.zalronor.securities.user.UserTestSupport.type;
import static com.zalronor.securities.user.UserTestSupport.waitFor;
import static com.zalronor.securities.user.UserTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalronor.securities.R;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.user.activity.UPHKForgotUserPasswordActivity;
import com.zalronor.securities.user.activity.UPHKUserLoginActivity;
import com.zalronor.securities.user.activity.UPHKUserRegisterActivity;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Register, login, logout and the forgotten password, through the screens against the local server. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    private StubServer server;
    private UserManager userManager;

    @Before
    public void setUp() throws Exception {
        server = UserTestSupport.startServer();
        userManager = new UserManager(UserTestSupport.context());
    }

    @Test
    public void registerLogsInAndLogoutEndsTheSession() {
        Activity register = Robolectric.buildActivity(UPHKUserRegisterActivity.class).setup().get();
        type(register, R.id.edit_phone_number, "61230001");
        click(register, R.id.text_get_sms);
        waitFor("sms code", () -> smsCode(server, "85261230001") != null);
        type(register, R.id.edit_sms_code, smsCode(server, "85261230001"));
        type(register, R.id.edit_password, "pass1234");
        click(register, R.id.btn_register);
        waitFor("register and login", register::isFinishing);

        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(register).getResultCode());
        assertTrue(userManager.hasCachedSession());
        assertEquals("85261230001", userManager.getLoginResult().phone);

        AtomicReference<Result> logout = new AtomicReference<>();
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
        waitForToast("帐号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(userManager.hasCachedSession());
        assertFalse(login.findViewById(R.id.verification_layout).isShown());

        JSONObject failures = server.state().section("user").getJSONObject("failures");
        click(login, R.id.btn_login);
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
        waitFor("password step", () -> forgot.findViewById(R.id.layout_password_edit).isShown());
        type(forgot, R.id.edit_password, "newpass1");
        click(forgot, R.id.btn_ok);
        waitFor("reset", forgot::isFinishing);

        Activity login = Robolectric.buildActivity(UPHKUserLoginActivity.class).setup().get();
        type(login, R.id.edit_phone_number, "91234567");
        type(login, R.id.edit_password, "newpass1");
        click(login, R.id.btn_login);
        waitFor("login with the new password", login::isFinishing);
        assertTrue(userManager.hasCachedSession());
    }
}
