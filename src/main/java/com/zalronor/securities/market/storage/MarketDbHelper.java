/*
 * Opens market.db at schema version 1 and creates its config and search history tables the first
 * time the database is opened.
 */
package com.zalronor.securities.market.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 行情数据库
 */
final class MarketDbHelper extends SQLiteOpenHelper {

    MarketDbHelper(Context context) {
        super(context, "market.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS config (key TEXT PRIMARY KEY,value TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT,setcode INTEGER,code TEXT,name TEXT,category INTEGER,modify_time INTEGER)");
        // This unique index lets MarketDataStore.saveSearchHistory use replace as an upsert keyed
        // by setcode and code.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS search_history_setcode_code ON search_history (setcode, code);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The empty override means opening with an older version leaves the database unchanged instead
     * of throwing, which is SQLiteOpenHelper's default.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
