package com.zalronor.securities.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.securities.user.sdk.optional.UPHKOptionalSyncService;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.StubServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Local server, fresh process state and screen helpers for the user and news tests. */
final class UserTestSupport {

    private static final String[][] SINGLETONS = {
            {"com.zalronor.securities.user.sdk.core.UserCoreManager", "instance"},
            {"com.zalronor.securities.user.sdk.core.UserCoreManager", "providerUri"},
            // the cookie checker before the service: a service made in between (by an app thread) sets
            // itself as the listener of the checker in use, which a later reset would leave without one
            {"com.zalronor.securities.user.sdk.core.CookieCheckService", "instance"},
            {"com.zalronor.securities.user.sdk.core.UserCoreService", "instance"},
            {"com.zalronor.securities.user.sdk.core.UserServer", "instance"},
            {"com.zalronor.securities.user.sdk.core.UserService", "instance"},
            {"com.zalronor.securities.user.sdk.optional.StockManager", "instance"},
            {"com.zalronor.securities.user.sdk.db.OptionalDao", "instance"},
            {"com.zalronor.securities.base.remote.CommDataServer", "instance"},
            {"com.zalronor.securities.base.data.BaseClient", "cachedGuid"},
    };

    private UserTestSupport() {
    }

    /** Starts the local server with its starting data; the app's singletons start fresh, as in a new process. */
    static StubServer startServer() throws Exception {
        // the singletons after the earlier tests' threads are stopped, so none of those makes a new one
        StubServer server = AppSetup.pointApp(context());
        for (String[] s : SINGLETONS) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // What UPHKApplication.onCreate does in a fresh process.
        new UserManager(context()).setSdkMode(false);
        return server;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void waitFor(String what, BooleanSupplier done) {
        AppSetup.waitFor(what, done);
    }

    /** Lets answers already on their way reach the main thread. */
    static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor("settle", () -> System.currentTimeMillis() > end);
    }

    /** Waits until a toast with this text was shown. */
    static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The last SMS code the server issued to this phone. */
    static String smsCode(StubServer server, String phone) {
        // under the state's lock, as the server's handlers change it
        synchronized (server.state()) {
            JSONObject sms = server.state().section("user").optJSONObject("sms");
            JSONObject last = sms == null ? null : sms.optJSONObject(phone);
            return last == null ? null : last.optString("code", null);
        }
    }

    /** Logs in through the user SDK, as the login screen does. */
    static void login(String phone, String password) {
        AtomicReference<DataResult<UserInfo>> result = new AtomicReference<>();
        new UserManager(context()).loginByType(1, phone, password, "", "", result::set);
        waitFor("login", () -> result.get() != null);
        if (result.get().getCode() != 0) {
            throw new AssertionError("login failed: " + result.get().getMessage());
        }
    }

    /** Runs the sync service the app started (Robolectric only records startService) until it stops. */
    static void runSyncService() {
        Application app = (Application) context();
        Intent[] started = new Intent[1];
        waitFor("sync started", () -> {
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && UPHKOptionalSyncService.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        UPHKOptionalSyncService service = Robolectric.buildService(UPHKOptionalSyncService.class, started[0])
                .create().startCommand(0, 1).get();
        waitFor("sync done", () -> shadowOf(service).isStoppedBySelf());
    }

    /**
     * Builds the activity the app started (Robolectric only records startActivity), waiting for
     * the server's answer that starts it to reach the main thread.
     */
    static <T extends Activity> T startedActivity(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName() + " started", () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (!view.isEnabled()) {
            throw new AssertionError("view is disabled: " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
    }
}
