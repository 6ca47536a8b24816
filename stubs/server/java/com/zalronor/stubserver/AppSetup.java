/*
 * Test-side set-up for running the app against the stub server: starts the server, turns on the
 * app's own test-environment switch (the TAF flag file that LoginDataManager/TAFManager.setTestEnv
 * use, so the TAF config asset's "test" addresses, 127.0.0.1, are taken), and clears the TAF
 * singletons a previous test in the same JVM left behind, as a fresh process would have them.
 */
package com.zalronor.stubserver;

import android.content.Context;

import com.velrodor.taf.login.LoginDataManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

public final class AppSetup {
    private AppSetup() {
    }

    /**
     * Starts the stub server with its state fresh from the data files and points the app (before
     * TAFManager.start) at it.
     */
    public static StubServer pointApp(Context context) {
        StubServer server = StubServer.start();
        stopUserThreads();
        server.resetState();
        // the flag first: a TAFManager that an app thread makes right after the reset is in test mode
        new LoginDataManager(context).setTestMode(true);
        resetTaf();
        return server;
    }

    /**
     * Ends the user SDK's threads an earlier test left running, as a new process has none: their
     * cookie checks (which log out, by cookie number, whatever session now has it) and queued user
     * requests would act on the next test's singletons and server state. Waits (up to 20 s each)
     * for work in progress.
     */
    public static void stopUserThreads() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            try {
                if (t instanceof android.os.HandlerThread && "CookieCheckThread".equals(t.getName())) {
                    ((android.os.HandlerThread) t).quit();
                    t.join(20000);
                } else if ("UPHKUserCoreServer".equals(t.getName())) {
                    // its loop never ends: wait until it idles on its empty queue
                    for (long end = System.currentTimeMillis() + 20000;
                         t.getState() != Thread.State.WAITING && t.isAlive() && System.currentTimeMillis() < end; ) {
                        Thread.sleep(20);
                    }
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits (real time, up to 20 s) until done holds, running the main looper and moving the
     * clock on 100 ms per round, so delayed work on the app's threads comes due.
     */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Clears the TAF and push singletons (and unregisters the old push services), as a fresh
     * process has them; for set-ups that must run before the Application exists.
     */
    public static void resetTaf() {
        for (String name : new String[]{"sHeartbeatService", "sRegisterService", "sThirdTokenReporter", "sPushMsgService"}) {
            Object service = take("com.velrodor.taf.push.PushManager", name, null);
            if (service != null) {
                try {
                    Method m = service.getClass().getMethod("unregisterReceivers");
                    m.invoke(service);
                } catch (Exception ignored) {
                    // never registered
                }
            }
        }
        take("com.velrodor.taf.TAFManager", "sInstance", null);
        take("com.velrodor.taf.TAFProvider", "sInited", false);
        take("com.velrodor.taf.TAFProvider", "sInvokes", null);
        take("com.velrodor.taf.ProviderInvoke", "cachedAuthorityUri", null);
        take("com.velrodor.taf.statistics.StatisticsService", "xuaHash", 0);
        take("com.velrodor.taf.statistics.StatisticsService", "xua", null);
    }

    /** Sets a static field and returns its old value. */
    private static Object take(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            Object old = f.get(null);
            f.set(null, value);
            return old;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reset " + className + "." + field, e);
        }
    }
}
