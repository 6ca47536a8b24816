/*
 * Wraps the market SQLite database behind one process-wide instance that holds a key/value config
 * table and a search history table. getInstance lazily builds the store around a MarketDbHelper.
 * Each method opens the database through that helper and uses replace, query or delete.
 * MarketGuideFlags relies on the config methods, and search history is returned newest first and
 * kept unique per setcode and code.
 */
package com.zalronor.securities.market.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据存储类，维持一次进程中只允许单实例
 */
public final class MarketDataStore {
    /**
     * Declared volatile so the double-checked locking in getInstance never sees a partly built
     * store.
     */
    private static volatile MarketDataStore instance;

    private MarketDbHelper dbHelper;

    /**
     * Only the context passed on the first call is used; later calls return the same store and
     * ignore their argument.
     */
    public static MarketDataStore getInstance(Context context) {
        if (instance == null) {
            synchronized (MarketDataStore.class) {
                if (instance == null) {
                    instance = new MarketDataStore(context);
                }
            }
        }
        return instance;
    }

    private MarketDataStore(Context context) {
        // The application context is preferred so the singleton does not keep an activity alive;
        // the given context is used only when it has none.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        dbHelper = new MarketDbHelper(appContext);
    }

    /**
     * 保存用户配置
     */
    public boolean setConfig(String key, String value) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        boolean ret = false;
        try {
            // replace overwrites the row for an existing key because key is the table's primary
            // key; -1 or an exception yields false.
            ret = database.replace("config", null, values) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取用户保存过的配置
     */
    public String getConfig(String key) {
        // Returns null when the key has no row or the query fails, so callers cannot tell a
        // missing key from a read error.
        Cursor cursor = null;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        try {
            cursor = database.query(false, "config", new String[]{"value"}, "key=?", new String[]{key}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 保存搜索历史
     */
    public boolean saveSearchHistory(QuoteData quoteData) {
        // Entries without a code are not stored, and false is returned.
        if (quoteData == null || TextUtils.isEmpty(quoteData.code)) {
            return false;
        }
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("setcode", quoteData.type);
        values.put("code", quoteData.code);
        values.put("name", quoteData.name);
        values.put("category", quoteData.category);
        values.put("modify_time", System.currentTimeMillis());
        // The unique index on (setcode, code) makes replace delete an earlier entry for the same
        // stock and insert a fresh row with the new modify_time, which moves it to the top of
        // getSearchHistory. The autoincrement row id is positive, so a successful insert returns
        // true.
        long rRow = database.replace("search_history", null, values);

        return rRow > 0;
    }

    /**
     * 清空搜索历史
     */
    public void clearSearchHistory() {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.delete("search_history", null, null);
    }

    /**
     * 获取搜索历史
     */
    public List<QuoteData> getSearchHistory(int max) {
        List<QuoteData> ret = new ArrayList<>();
        String[] projection = new String[]{"setcode", "code", "name", "category"};
        Cursor cursor = null;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        try {
            // Newest entries come first, at most max rows. A max of 0 returns an empty list, and
            // SQLite treats a negative limit as no limit.
            cursor = database.query("search_history", projection, null, null, null, null, "modify_time DESC", String.valueOf(max));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    QuoteData data = new QuoteData();
                    // Columns are read by position, so they must follow the projection order
                    // above.
                    data.type = cursor.getInt(0);
                    data.code = cursor.getString(1);
                    data.name = cursor.getString(2);
                    data.category = cursor.getInt(3);
                    ret.add(data);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ret;
    }

}
