package com.zalronor.securities;

import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.StubServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host-side set-up before the app's process starts, for classes run with
 * {@code @LazyApplication(ON)} (the Application is created, from the manifest, only when first asked
 * for): the local stub server runs and is the JVM's http proxy; the app's own test switches are
 * already stored in its data directory, as the debug screen would leave them: the TAF test
 * environment (its flag file, so the config asset's 127.0.0.1 addresses are used) and DebugConfig's
 * test ad service (key_test_ad, whose fixed host the proxy setting brings here); and the static
 * state a previous test left in this JVM is cleared, as a new process would have it.
 */
public final class ShellEnv {
    public static final String PACKAGE = "com.zalronor.securities";
    /** Static state of the app that a process starts without (class, field, value of a new process). */
    private static final Object[][] STATICS = {
            {"com.zalronor.securities.home.activity.UPHKLauncherActivity", "launched", false},
            {"com.zalronor.securities.upgrade.UpgradeService", "checkInProgress", false},
            {"com.zalronor.securities.base.remote.CommDataServer", "instance", null},
            {"com.zalronor.securities.common.LoginStateNotifier", "listeners", new java.util.ArrayList<>()},
            {"com.zalronor.securities.user.sdk.core.UserCoreManager", "instance", null},
            {"com.zalronor.securities.user.sdk.core.UserCoreManager", "providerUri", null},
            {"com.zalronor.securities.user.sdk.core.UserCoreService", "instance", null},
            {"com.zalronor.securities.user.sdk.core.CookieCheckService", "instance", null},
            {"com.zalronor.securities.user.sdk.core.UserServer", "instance", null},
            {"com.zalronor.securities.user.sdk.core.UserService", "instance", null},
            {"com.zalronor.securities.user.sdk.optional.StockManager", "instance", null},
            {"com.zalronor.securities.user.sdk.db.OptionalDao", "instance", null},
            {"com.velrodor.hk.response.TradeManager", "instance", null},
            {"com.velrodor.hk.response.MoneyServer", "instance", null},
            {"com.zalronor.securities.trade.data.TradeAccountManager", "instance", null},
            {"com.zalronor.securities.trade.data.MarketQuoteManager", "instance", null},
    };

    private ShellEnv() {
    }

    /**
     * Prepares the host, then creates the manifest's Application (its onCreate runs now). AdManager's
     * instance is dropped only after that: loading AdManager loads DebugConfig, which reads the test
     * ad switch from the running Application once.
     */
    public static StubServer prepare() {
        StubServer server = StubServer.start();
        server.resetState();
        server.useAsHttpProxy();
        AppSetup.stopUserThreads();
        AppSetup.resetTaf();
        for (Object[] field : STATICS) {
            resetStatic((String) field[0], (String) field[1], field[2]);
        }
        // the data directory Robolectric gives the package (AndroidTestEnvironment: <package>-dataDir)
        File dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists(PACKAGE + "-dataDir").toFile();
        write(new File(dataDir, "files/velrodor_taf_test.dat"), "");
        write(new File(dataDir, "shared_prefs/setting.xml"),
                "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                        + "    <boolean name=\"key_test_ad\" value=\"true\" />\n</map>\n");
        RuntimeEnvironment.getApplication();
        resetStatic("com.zalronor.securities.comm.ad.AdManager", "instance", null);
        return server;
    }

    private static void write(File file, String text) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void resetStatic(String className, String field, Object value) {
        try {
            ReflectionHelpers.setStaticField(Class.forName(className), field, value);
        } catch (ClassNotFoundException | RuntimeException ignored) {
            // not part of this build (yet)
        }
    }
}
