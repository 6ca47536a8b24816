/*
 * Wraps the SharedPreferences file named "setting" with typed getters and setters. Each
 * getInstance call creates a new wrapper, but all wrappers read and write the same file. Every put
 * commits before returning.
 */
package com.zalronor.securities.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * setting型数据存储
 */
public class SettingStore {
    private SharedPreferences preferences;
    private Context context;

    //构造
    private SettingStore(Context c, String name) {
        context = c;
        preferences = c.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    public static SettingStore getInstance(Context c) {
        return new SettingStore(c, "setting");
    }

    //是否包含该key
    public boolean contains(String key) {
        return preferences == null ? false : preferences.contains(key);
    }


    public void putInt(String key, Integer i) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, i);
        // commit writes synchronously on the calling thread, so the value is stored once this
        // returns.
        editor.commit();
    }

    public void putBoolean(String key, Boolean bool) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, bool);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public int getInt(String key, int i) {
        return preferences.getInt(key, i);
    }

    public boolean getBoolean(String key, boolean bool) {
        return preferences.getBoolean(key, bool);
    }

    public String getString(String key, String string) {
        String value = preferences.getString(key, string);
        // Stored strings come back trimmed, and a null default yields "" rather than null.
        return value == null ? "" : value.trim();
    }
}
