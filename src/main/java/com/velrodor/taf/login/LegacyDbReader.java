/*
 * Reads the GUID and the original channel from the key/value config table of the old taf.db
 * database. The helper opens the file at version 2, and its create, upgrade and downgrade
 * callbacks do nothing, so it only reads what already exists. Callers query first and then call
 * close.
 */
package com.velrodor.taf.login;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Base64;

import com.velrodor.taf.util.Logger;

/**
 * 老版本旧数据库文件taf.db的读取类<br>
 * 不推荐使用
 *
 */
@Deprecated
final class LegacyDbReader {
    /**
     * The empty onDowngrade replaces SQLiteOpenHelper's default, which throws when the file has a
     * newer version, so such a database can still be read.
     */
    class LegacyDbHelper extends SQLiteOpenHelper {

        public LegacyDbHelper(Context context) {
            super(context, "taf.db", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
    
    private final Context context;
    private final LegacyDbHelper dbHelper;

    /**
     * LegacyDbReader构造函数
     *
     * @param context Context
     */
    public LegacyDbReader(Context context) {
        this.context = context;
        this.dbHelper = new LegacyDbHelper(context);
    }

    /**
     * 获取GUID
     *
     * @return GUID
     */
    public byte[] getGuid() {
        byte[] guid = null;
        // The GUID is stored as Base64 text. A missing or empty value makes getGuid return null.
        String guidBase64 = queryConfig("guid");
        if (!TextUtils.isEmpty(guidBase64)) {
            guid = Base64.decode(guidBase64, Base64.DEFAULT);
        }
        return guid;
    }

    /**
     * 获取渠道号
     *
     * @return 渠道号
     */
    public String getChannelOrigin() {
        return queryConfig("channel_origin");
    }

    /**
     * 关闭数据读取类
     */
    public void close() {
        try {
            dbHelper.close();
        } catch (Exception ex) {
            Logger.getInstance(context).error(ex, "close failed");
        }
    }

    private String queryConfig(String key) {
        String value = null;
        Cursor cursor = null;
        // 打开数据库失败时异常直接抛出，不在此处处理
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            cursor = db.query(false, "config", new String[]{"value"},
                    "key = ?", new String[]{key}, null, null, null, null);
            // Only the first matching row's value is used. Query errors are logged and give null,
            // while failing to open the database propagates to the caller.
            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
        } catch (Exception ex) {
            Logger.getInstance(context).error(ex, "getConfig failed: %s", key);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }
}
