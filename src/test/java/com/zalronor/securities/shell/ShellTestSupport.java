package com.zalronor.securities.shell;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velrodor.taf.TAFManager;
import com.zalronor.securities.ShellEnv;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.StubServer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Screen steps for the shell tests: start what the app started, let app time pass. */
final class ShellTestSupport {
    private ShellTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The app's process started against the local server (ShellEnv), once its TAF login (which the
     * Application starts) has the server's address list, so the jobs' first requests go out as on
     * a device that has been online for a moment.
     */
    static StubServer started() {
        StubServer server = ShellEnv.prepare();
        AppSetup.waitFor("TAF login", () -> !TAFManager.getTokenString(app()).isEmpty());
        return server;
    }

    /** Lets ms of app time pass, with a little real time for the app's network threads. */
    static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity of the given type that the app started since the last call (other starts, such
     * as the system's permission request, are dropped).
     */
    static Intent next(Class<? extends Activity> expected) {
        Intent found = null;
        StringBuilder seen = new StringBuilder();
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
            if (name == null && app().getPackageManager().resolveActivity(intent, 0) != null) {
                name = app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            }
            if (found == null && expected.getName().equals(name)) {
                found = intent;
            }
            seen.append(' ').append(name != null ? name : intent.getAction());
        }
        assertNotNull(expected.getSimpleName() + " not started; started:" + seen, found);
        return found;
    }

    private static Result await(String what, Consumer<AtomicReference<Result>> call) {
        AtomicReference<Result> done = new AtomicReference<>();
        call.accept(done);
        AppSetup.waitFor(what, () -> done.get() != null);
        assertTrue(what + ": " + done.get().getCode() + " " + done.get().getMessage(), done.get().isEmpty());
        return done.get();
    }

    /** Logs in a user with a trade account of the stub server's data, as the login screens do. */
    @SuppressWarnings("unchecked")
    static void tradeLogin(StubServer server) {
        String phone = "85291234567";
        UserManager users = new UserManager(app());
        await("login", r -> users.loginByType(1, phone, "abc123", "", "", (DataCallback) r::set));
        await("trade login", r -> users.tradeLogin("80001", "135790", (DataCallback) r::set));
        await("sms", r -> users.requestDoubleCheckSms(phone, (ResultCallback) r::set));
        JSONObject sms = server.state().section("user").optJSONObject("sms").optJSONObject(phone);
        await("sms check", r -> users.checkDoubleCheckSms(phone, sms.optString("code"), (ResultCallback) r::set));
        assertTrue(users.isTradeEnabled());
    }

    /** Starts the activity for the intent as the system would. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(300);
        return activity;
    }
}
