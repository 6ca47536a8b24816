/*
 * Robolectric tests for OpenSdk sharing, third-party login and UPPayActivity payment. setUp resets
 * the ShareManager and PayService singletons and builds a host activity. Every OpenSdk outcome
 * lands in the shared results list through one ShareCallback: a login object, or the strings
 * "success", "error <reason>" and "cancel <n>". QQ flows install a fake QQ package, and
 * runShareActivity launches the UPShareActivity OpenSdk requested and captures the for-result
 * intent it sends to QQ; receiveResult then fakes QQ's reply. WeChat flows feed WXEntryActivity an
 * answer Intent shaped like WeChat's own, and the pay tests listen for the pay-finished broadcast.
 */
package com.velrodor.sdk.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velrodor.sdk.open.model.ShareParam;
import com.velrodor.sdk.open.model.UserInfo;
import com.velrodor.sdk.open.pay.PayService;
import com.velrodor.sdk.open.pay.UPPayActivity;
import com.velrodor.sdk.open.share.ShareManager;
import com.velrodor.sdk.open.share.UPShareActivity;
import com.velrodor.sdk.open.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Share, third-party login and pay through OpenSdk / UPPayActivity to the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OpenSdkTest {
    private Application app;
    private Activity host;
    /**
     * Each callback appends one entry, so the size counts finished operations and the order shows
     * their sequence.
     */
    private final List<Object> results = new ArrayList<>();

    private final OpenSdk.ShareCallback callback = new OpenSdk.ShareCallback() {
        @Override
        public void onSuccess(Object obj) {
            // A null success payload is recorded as "success". A login instead delivers its
            // UserInfo object here.
            results.add(obj == null ? "success" : obj);
        }

        @Override
        public void onError(int failReason) {
            // The fail reason is kept in the text, so tests can tell codes such as 1 and -1 apart.
            results.add("error " + failReason);
        }

        @Override
        public void onCancel(int partialSuccess) {
            results.add("cancel " + partialSuccess);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing these singletons keeps a callback or pending request from one test out of the
        // next.
        ReflectionHelpers.setStaticField(ShareManager.class, "instance", null);
        ReflectionHelpers.setStaticField(PayService.class, "instance", null);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 20 ms each round so that
     * work from other threads and posted callbacks can finish. It throws AssertionError with the
     * label on timeout or interruption.
     */
    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timeout: " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void installQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // Makes the shadow package manager report a package under QQ's name as installed.
        shadowOf(app.getPackageManager()).installPackage(qq);
    }

    /** Starts the UPShareActivity that OpenSdk asked for and returns the request it sent to QQ. */
    private ShadowActivity runShareActivity(final ShadowActivity.IntentForResult[] toQq) {
        // Robolectric records started activities without launching them, so the test builds
        // UPShareActivity itself from the recorded intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(UPShareActivity.class.getName(), intent.getComponent().getClassName());
        final ShadowActivity activity = shadowOf(Robolectric.buildActivity(UPShareActivity.class, intent).setup().get());
        // The QQ request is sent asynchronously. The lambda stores it into the caller's array as
        // soon as it appears, so the caller can read it afterwards.
        waitFor("request to QQ", () -> (toQq[0] = activity.getNextStartedActivityForResult()) != null);
        assertEquals("com.tencent.mobileqq", toQq[0].intent.getPackage());
        return activity;
    }

    @Test
    public void shareLinkToQqReportsSuccess() {
        installQq();
        ShareParam param = new ShareParam(1);
        param.title = "港股资讯";
        param.message = "summary";
        param.linkUrl = "http://127.0.0.1:18080/news/n1.html";
        OpenSdk.share(host, OpenSdk.ShareChannel.platformCode("qq"), param, callback);

        ShadowActivity.IntentForResult[] toQq = new ShadowActivity.IntentForResult[1];
        ShadowActivity share = runShareActivity(toQq);
        // The message travels to QQ as summary and the link as targetUrl.
        assertEquals("summary", toQq[0].intent.getStringExtra("summary"));
        assertEquals(param.linkUrl, toQq[0].intent.getStringExtra("targetUrl"));

        // Fakes QQ's reply: RESULT_OK with a key_response JSON whose ret is 0, which reaches the
        // caller as plain success.
        share.receiveResult(toQq[0].intent, Activity.RESULT_OK, new Intent().putExtra("key_response", "{\"ret\":0}"));
        waitFor("share result", () -> !results.isEmpty());
        assertEquals("[success]", results.toString());
    }

    @Test
    public void qqLoginGivesUserInfoWithToken() {
        installQq();
        // This overload with 0 runs a QQ login: its result is a UserInfo rather than "success".
        OpenSdk.share(host, 0, callback);
        ShadowActivity.IntentForResult[] toQq = new ShadowActivity.IntentForResult[1];
        ShadowActivity login = runShareActivity(toQq);

        // The token, expiry and openid come back as one key_response JSON string. The UserInfo
        // exposes openid as openId and access_token as qqToken.
        login.receiveResult(toQq[0].intent, Activity.RESULT_OK, new Intent().putExtra("key_response",
                "{\"access_token\":\"TOKEN1\",\"expires_in\":\"7776000\",\"openid\":\"OPENID1\"}"));
        waitFor("login result", () -> !results.isEmpty());
        UserInfo user = (UserInfo) results.get(0);
        assertEquals("qq", user.platform);
        assertEquals("OPENID1", user.openId);
        assertEquals("TOKEN1", user.qqToken);
    }

    @Test
    public void missingAppsAndCancelReportedToCaller() {
        // no WeChat on the device: the share fails at once, no screen is started
        OpenSdk.share(host, OpenSdk.ShareChannel.platformCode("wechat"), new ShareParam(0), callback);
        assertEquals("[error 1]", results.toString());
        // No screen was started: the failure happens before any activity request.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // QQ returns without a result: the login is cancelled
        installQq();
        OpenSdk.share(host, 0, callback);
        ShadowActivity.IntentForResult[] toQq = new ShadowActivity.IntentForResult[1];
        // RESULT_CANCELED with no data Intent reaches the caller as cancel 0.
        runShareActivity(toQq).receiveResult(toQq[0].intent, Activity.RESULT_CANCELED, null);
        // The error from the first call is still at index 0, so the cancel is the second entry.
        waitFor("cancel", () -> results.size() == 2);
        assertEquals("cancel 0", results.get(1));
    }

    /** WeChat's answer to an auth request, in the extras its SDK reads at WXEntryActivity. */
    private Intent weChatAuthAnswer(int errCode) {
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = errCode;
        auth.state = "none";
        Bundle extras = new Bundle();
        // Serializes the auth response fields into the extras bundle that the entry activity
        // reads.
        auth.toBundle(extras);
        String content = "weixin://sendresp";
        // The Intent also carries the token key, the sending package, the SDK version, a content
        // string and the value stored under _mmessage_checksum, all alongside the serialized
        // response.
        return new Intent(app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void secondWeChatAnswerAtTheSameEntryScreenReachesCaller() {
        // the first WeChat login is refused in WeChat
        OpenSdk.share(host, OpenSdk.ShareChannel.platformCode("wechat"), callback);
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAuthAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED)).setup();
        waitFor("first answer", () -> results.size() == 1);
        assertEquals("error 1", results.get(0));

        // the next one is cancelled, and WeChat's answer comes to the same entry screen
        OpenSdk.share(host, OpenSdk.ShareChannel.platformCode("wechat"), callback);
        // newIntent delivers the second answer to the existing WXEntryActivity instead of building
        // a new one. The test checks that the answer still reaches the second caller, as cancel 1
        // for ERR_USER_CANCEL.
        entry.newIntent(weChatAuthAnswer(BaseResp.ErrCode.ERR_USER_CANCEL));
        waitFor("second answer", () -> results.size() == 2);
        assertEquals("cancel 1", results.get(1));
    }

    @Test
    public void shareToAChannelWithoutHandlerReportsError() {
        // a page asks for a channel that platformCode doesn't know: -1
        assertFalse(OpenSdk.isPlatformSupported(host, OpenSdk.ShareChannel.platformCode("weibo")));
        // The unknown channel fails both the support check and the share. The share reports error
        // -1 synchronously without starting any screen.
        OpenSdk.share(host, OpenSdk.ShareChannel.platformCode("weibo"), new ShareParam(0), callback);
        assertEquals("[error -1]", results.toString());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void level2PayAnswersUnpaid() {
        final List<Integer> payResults = payResults();
        // An order with payment type 2, an order number and name, amount 30.0 and a notify URL.
        // The activity is expected to answer -1.
        Intent order = new Intent(app, UPPayActivity.class)
                .putExtra("payment", 2)
                .putExtra("order_no", "L2-0001")
                .putExtra("order_name", "Level-2")
                .putExtra("amount", 30.0)
                .putExtra("notify_url", "http://127.0.0.1:18080/level2/notify");
        Activity pay = Robolectric.buildActivity(UPPayActivity.class, order).setup().get();
        // Finishing has already been requested by the end of setup.
        assertTrue(pay.isFinishing());
        waitFor("pay result", () -> !payResults.isEmpty());
        assertEquals(Integer.valueOf(-1), payResults.get(0));
    }

    @Test
    public void payWithoutAPaymentTypeAnswersUnpaid() {
        final List<Integer> payResults = payResults();
        // Only an order number and no payment extra: still answered with -1.
        Robolectric.buildActivity(UPPayActivity.class, new Intent(app, UPPayActivity.class).putExtra("order_no", "L2-0002")).setup();
        waitFor("pay result", () -> !payResults.isEmpty());
        assertEquals(Integer.valueOf(-1), payResults.get(0));
    }

    /** Pay results broadcast by UPPayActivity, as the app's pay callers receive them. */
    private List<Integer> payResults() {
        // Registered before the pay activity is built, so a broadcast sent during its setup is not
        // missed.
        final List<Integer> payResults = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 99 is the default for the read. A broadcast without the result extra would show
                // up as 99, not as a real code such as -1.
                payResults.add(intent.getIntExtra("UPPay.EXTRA_RESULT", 99));
            }
        }, new IntentFilter("UPPay.ACTION_PAY_FINISHED"));
        return payResults;
    }
}
