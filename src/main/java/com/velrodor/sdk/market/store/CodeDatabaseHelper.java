package com.velrodor.sdk.market.store;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CodeDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Constructor.
     *
     * @param context The Context within which to work.
     */
    CodeDatabaseHelper(Context context, DatabaseErrorHandler errorHandler) {
        // Version 3. onCreate builds the full current schema, so onUpgrade only runs for older
        // files.
        super(context, "up_sdk_market_code.db", null, 3, errorHandler);
    }

    /**
     * Called when database is created for the first time.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS config (key TEXT PRIMARY KEY,value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS code_entity (_id INTEGER PRIMARY KEY AUTOINCREMENT,setcode INTEGER,code TEXT,normalized_code TEXT,name TEXT,normalized_name TEXT,pinyin TEXT,simple_pinyin TEXT,normalized_pinyin TEXT,category INTEGER,unit INTEGER,precise INTEGER,status INTEGER,weight INTEGER,used_name_id INTEGER)");
        createIndexes(db);
    }

    private void createIndexes(SQLiteDatabase db) {
        // Uniqueness includes used_name_id, so one setcode and code can hold several rows that
        // differ only there.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS code_entity_setcode_code_used ON code_entity (setcode, code, used_name_id)");
    }

    /**
     * Called when database needs to be upgraded.
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps are cumulative: a version 1 file runs both.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE code_entity ADD COLUMN status INTEGER;");
        }
        if (oldVersion < 3) {
            // DEFAULT 0 makes existing rows count as usedNameId 0 when searches remove duplicates.
            db.execSQL("ALTER TABLE code_entity ADD COLUMN used_name_id INTEGER DEFAULT 0;");
            db.execSQL("DROP INDEX code_entity_setcode_code");
            createIndexes(db);

            // A stored code_version above 402731 is lowered to it; ABS compares the TEXT value as
            // a number.
            db.execSQL("UPDATE config SET value='402731' WHERE key = 'code_version' AND ABS(value) > 402731");
        }
    }

    /**
     * Downgrades are ignored and keep the existing schema.
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
