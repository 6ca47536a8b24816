/*
 * Keeps the user module's local SQLite data behind one shared instance: self-selected stock rows
 * keyed by user, market and code, a version string per user, one saved-login row and one lock
 * flag. Each query and write method is synchronized on that instance, so calls from different
 * threads run one at a time. Writes use insert with conflict replace, so saving an existing key
 * overwrites the row instead of failing; saveLogin and setLoginLocked always write id 0, holding a
 * single row in their tables.
 */
package com.zalronor.securities.user.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.webkit.CookieManager;

import com.zalronor.securities.user.sdk.model.OptionalItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自选股与登录信息本地存储（SQLite）
 */
public class OptionalDao extends SQLiteOpenHelper {

    private static final String DB_NAME = "up_hk_user.db";
    private static final int DB_VERSION = 1;

    private static final String T_OPTIONAL = "optional_stock";
    private static final String T_VERSION = "optional_version";
    private static final String T_LOGIN = "login_info";
    private static final String T_STATE = "login_state";

    /**
     * Created lazily by getInstance and then shared by all callers.
     */
    private static OptionalDao instance;

    public static synchronized OptionalDao getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the singleton keeps no reference to the Activity
            // or Service that first asked for it.
            instance = new OptionalDao(context.getApplicationContext());
        }
        return instance;
    }

    private OptionalDao(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key (user_id, market_id, code) lets saveItems replace an existing
        // stock entry rather than add a duplicate.
        db.execSQL("CREATE TABLE " + T_OPTIONAL + " (user_id TEXT NOT NULL, market_id INTEGER NOT NULL,"
                + " code TEXT NOT NULL, name TEXT, group_id INTEGER, position TEXT, status INTEGER,"
                + " create_time INTEGER, update_time INTEGER, delete_time INTEGER, platform TEXT,"
                + " dirty INTEGER, PRIMARY KEY (user_id, market_id, code))");
        db.execSQL("CREATE TABLE " + T_VERSION + " (user_id TEXT PRIMARY KEY, version TEXT)");
        db.execSQL("CREATE TABLE " + T_LOGIN + " (id INTEGER PRIMARY KEY, login_type INTEGER,"
                + " account TEXT, password TEXT, union_id TEXT, open_id TEXT)");
        db.execSQL("CREATE TABLE " + T_STATE + " (id INTEGER PRIMARY KEY, locked INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    //================================自选股=================================

    public synchronized List<OptionalItem> queryByUser(String userId) {
        // A null userId is bound as the empty string, matching how saveItems stores a null userId.
        return query("user_id = ?", new String[]{userId == null ? "" : userId});
    }

    public synchronized List<OptionalItem> queryDirty(String userId) {
        return query("user_id = ? AND dirty = 1", new String[]{userId == null ? "" : userId});
    }

    /**
     * Returns an empty list, not null, when nothing matches; the cursor is closed in finally even
     * if a column lookup throws.
     */
    private List<OptionalItem> query(String selection, String[] args) {
        List<OptionalItem> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(T_OPTIONAL, null, selection, args, null, null, null);
        try {
            while (c.moveToNext()) {
                OptionalItem item = new OptionalItem();
                item.userId = c.getString(c.getColumnIndexOrThrow("user_id"));
                item.marketId = c.getInt(c.getColumnIndexOrThrow("market_id"));
                item.code = c.getString(c.getColumnIndexOrThrow("code"));
                item.name = c.getString(c.getColumnIndexOrThrow("name"));
                item.groupId = c.getInt(c.getColumnIndexOrThrow("group_id"));
                item.position = c.getString(c.getColumnIndexOrThrow("position"));
                item.status = c.getInt(c.getColumnIndexOrThrow("status"));
                item.createTime = c.getLong(c.getColumnIndexOrThrow("create_time"));
                item.updateTime = c.getLong(c.getColumnIndexOrThrow("update_time"));
                item.deleteTime = c.getLong(c.getColumnIndexOrThrow("delete_time"));
                item.platform = c.getString(c.getColumnIndexOrThrow("platform"));
                // Stored as 0 or 1; any nonzero value reads back as true.
                item.dirty = c.getInt(c.getColumnIndexOrThrow("dirty")) != 0;
                list.add(item);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * 按用户、市场、代码写入（已存在则覆盖），全部成功返回true
     */
    public synchronized boolean saveItems(List<OptionalItem> items) {
        if (items == null) {
            return false;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (OptionalItem item : items) {
                ContentValues cv = new ContentValues();
                cv.put("user_id", item.userId == null ? "" : item.userId);
                cv.put("market_id", item.marketId);
                cv.put("code", item.code == null ? "" : item.code);
                cv.put("name", item.name);
                cv.put("group_id", item.groupId);
                cv.put("position", item.position);
                cv.put("status", item.status);
                cv.put("create_time", item.createTime);
                cv.put("update_time", item.updateTime);
                cv.put("delete_time", item.deleteTime);
                cv.put("platform", item.platform);
                cv.put("dirty", item.dirty ? 1 : 0);
                // CONFLICT_REPLACE deletes the row with the same user, market and code and inserts
                // this one, so columns not set here do not survive from the old row.
                if (db.insertWithOnConflict(T_OPTIONAL, null, cv, SQLiteDatabase.CONFLICT_REPLACE) < 0) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void updateItems(List<OptionalItem> items) {
        // Same upsert as saveItems, rows replaced by key in one transaction.
        saveItems(items);
    }

    public synchronized void clearByUser(String userId) {
        getWritableDatabase().delete(T_OPTIONAL, "user_id = ?", new String[]{userId == null ? "" : userId});
    }

    public synchronized String getVersion(String userId) {
        Cursor c = getReadableDatabase().query(T_VERSION, new String[]{"version"}, "user_id = ?",
                new String[]{userId}, null, null, null);
        try {
            // Returns the empty string when no version row exists for the user.
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    public synchronized void updateVersion(String userId, String version) {
        ContentValues cv = new ContentValues();
        cv.put("user_id", userId);
        cv.put("version", version);
        // One row per user_id; a second call for the same user replaces the stored version.
        getWritableDatabase().insertWithOnConflict(T_VERSION, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    //================================登录信息=================================

    /**
     * 保存自动登录信息：手机号登录存帐号和密码，第三方登录（2微信、3QQ）存加密后的id
     */
    public synchronized void saveLogin(int type, String account, String password, String encryptId) {
        ContentValues cv = new ContentValues();
        cv.put("id", 0);
        cv.put("login_type", type);
        cv.put("account", account);
        cv.put("password", password);
        cv.put("union_id", type == 2 ? encryptId : "");
        cv.put("open_id", type == 3 ? encryptId : "");
        getWritableDatabase().insertWithOnConflict(T_LOGIN, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 无保存的登录信息时返回null
     */
    public synchronized Map<String, String> getLoginParams() {
        // Looks up the single id 0 row written by saveLogin; login_type comes back as a decimal
        // string, and the other values may be null if null was saved.
        Cursor c = getReadableDatabase().query(T_LOGIN, null, "id = ?", new String[]{"0"}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            Map<String, String> map = new HashMap<>();
            map.put("login_type", String.valueOf(c.getInt(c.getColumnIndexOrThrow("login_type"))));
            map.put("account", c.getString(c.getColumnIndexOrThrow("account")));
            map.put("password", c.getString(c.getColumnIndexOrThrow("password")));
            map.put("union_id", c.getString(c.getColumnIndexOrThrow("union_id")));
            map.put("open_id", c.getString(c.getColumnIndexOrThrow("open_id")));
            return map;
        } finally {
            c.close();
        }
    }

    public synchronized void clearLoginInfo() {
        // Deletes every row of the login table, after which getLoginParams returns null.
        getWritableDatabase().delete(T_LOGIN, null, null);
    }

    public synchronized void clearCookies() {
        // Removes all cookies from the WebView CookieManager; the null callback means nothing is
        // told when removal finishes.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * 帐号被锁定（多次登录失败）后，登录需要图片验证码，登录成功后解除
     */
    public synchronized void setLoginLocked(boolean locked) {
        ContentValues cv = new ContentValues();
        cv.put("id", 0);
        cv.put("locked", locked ? 1 : 0);
        // Writes the id 0 row, replacing any earlier state, so the latest call decides the flag.
        getWritableDatabase().insertWithOnConflict(T_STATE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 登录是否处于锁定状态（即是否需要图片验证码），与setLoginLocked对应
     */
    public synchronized boolean isLoginLocked() {
        Cursor c = getReadableDatabase().query(T_STATE, new String[]{"locked"}, "id = ?", new String[]{"0"}, null, null, null);
        try {
            // With no row yet, moveToFirst fails and the result is false, so a fresh database
            // counts as unlocked.
            return c.moveToFirst() && c.getInt(0) != 0;
        } finally {
            c.close();
        }
    }
}
