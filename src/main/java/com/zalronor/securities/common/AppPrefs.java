/*
 * Keeps two app-wide values in SettingStore: whether the app has been started before, and a stored
 * version name. isFirstStart reads true until markFirstStartDone writes false.
 */
package com.zalronor.securities.common;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.util.SettingStore;

/**
 * App缓存。
 */
public class AppPrefs {
    //app是否第一次启动
    private static final String KEY_APP_FIRST_START = "KEY_APP_FIRST_START";

    public static boolean isFirstStart(Context context) {
        SettingStore storage = SettingStore.getInstance(context);
        return storage.getBoolean(KEY_APP_FIRST_START, true);
    }

    public static void markFirstStartDone(Context context) {
        SettingStore storage = SettingStore.getInstance(context);
        storage.putBoolean(KEY_APP_FIRST_START, false);
    }

    //App的versionName
    private static final String KEY_APP_VERSION_NAME = "KEY_APP_VERSION_NAME";

    public static boolean isVersionChanged(Context context) {
        String storeVersion = getVersionName(context);
        // Compares against the literal "1.0.9", which is also getVersionName's default. With
        // nothing stored this returns false; storing "1.0.8" makes it true.
        return !TextUtils.equals("1.0.9", storeVersion);
    }

    public static String getVersionName(Context context) {
        SettingStore storage = SettingStore.getInstance(context);
        return storage.getString(KEY_APP_VERSION_NAME, "1.0.9");
    }

    public static void setVersionName(Context context, String versionName) {
        SettingStore storage = SettingStore.getInstance(context);
        storage.putString(KEY_APP_VERSION_NAME, versionName);
    }
}
