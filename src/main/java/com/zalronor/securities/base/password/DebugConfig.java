/*
 * Test switches read from SettingStore. The three static flags are loaded once, on first use of
 * the class, by fetching the current Application through ActivityThread with reflection. Later
 * changes to these settings therefore show only after the process restarts. The static methods
 * instead read their keys on every call with the given context, and return false or 0 when a key
 * is unset.
 */
package com.zalronor.securities.base.password;

import android.app.Application;
import android.content.Context;

import com.zalronor.securities.base.util.SettingStore;

public class DebugConfig {
    /**
     * UrlConfig's static fields read these flags when it loads, so their values at that moment fix
     * the ad endpoints.
     */
    public static boolean testAd = false;
    public static boolean testOpenAccount = false;
    public static boolean testOnlineCs = false;

    static {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, (Object[]) null);
            testAd = SettingStore.getInstance(application).getBoolean("key_test_ad", false);
            testOpenAccount = SettingStore.getInstance(application).getBoolean("key_test_open_account", false);
            testOnlineCs = SettingStore.getInstance(application).getBoolean("key_test_online_cs", false);
        } catch (Exception e) {
            // flags stay false when the settings cannot be read
        }
    }

    public static boolean isDebugPassword(Context context){
        return SettingStore.getInstance(context).getBoolean("KEY_TEST_DEBUG_PASSWORD", false);
    }

    public static int getUserPassDays(Context context){
        return SettingStore.getInstance(context).getInt("KEY_TEST_USER_PASS_DAYS", 0);
    }

    public static boolean isForceUserPass(Context context){
        return SettingStore.getInstance(context).getBoolean("KEY_TEST_FORCE_USER_PASS", false);
    }

    public static int getTradePassDays(Context context){
        return SettingStore.getInstance(context).getInt("KEY_TEST_TRADE_PASS_DAYS", 0);
    }

    public static boolean isForceTradePass(Context context){
        return SettingStore.getInstance(context).getBoolean("KEY_TEST_FORCE_TRADE_PASS", false);
    }
}
