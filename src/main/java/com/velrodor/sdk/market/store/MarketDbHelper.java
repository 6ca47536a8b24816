/*
 * Opens up_sdk_market.db at schema version 1 and, on first creation, builds three tables: a
 * key/value config table, a server address table with test and failure-count columns, and an hsgt
 * table whose setcode and code pair is unique. The column-name constants are shared with
 * ServerDatabase, which builds its queries from them.
 */
package com.velrodor.sdk.market.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class MarketDbHelper extends SQLiteOpenHelper {
	// 配置表名
	static final String CONFIG_TABLE_NAME = "config";
	// 列名
	static final String CONFIG_KEY = "key";
	static final String CONFIG_VALUE = "value";

	// 地址表名
	static final String ADDRESS_TABLE_NAME = "address";
	// 列名
	static final String ADDRESS_IP = "ip";
	static final String ADDRESS_PORT = "port";
	static final String ADDRESS_SERVANT_NAME = "servant_name";
	static final String ADDRESS_DISPLAY_NAME = "display_name";
	static final String ADDRESS_IS_L2 = "is_l2";
	static final String ADDRESS_IS_TEST = "is_test";
	static final String ADDRESS_FAILED_COUNT = "failed_count";

	// 沪深港通表名
	static final String HSGT_TABLE_NAME = "hsgt";
	// 列名
	static final String HSGT_SET_CODE = "setcode";
	static final String HSGT_CODE = "code";
	static final String HSGT_NAME = "name";
	static final String HSGT_TYPE = "type";
	// 索引
	static final String HSGT_TABLE_INDEX_NAME = "hsgt_setcode_code";

	MarketDbHelper(final Context context) {
		super(context, "up_sdk_market.db", null, 1);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		// key is the primary key, so replace on this table overwrites the value stored for an
		// existing key.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + CONFIG_TABLE_NAME + " (" + CONFIG_KEY + " TEXT PRIMARY KEY," + CONFIG_VALUE
				+ " TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + ADDRESS_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + ADDRESS_IP
				+ " TEXT," + ADDRESS_PORT + " INTEGER," + ADDRESS_SERVANT_NAME + " TEXT," + ADDRESS_DISPLAY_NAME + " TEXT,"
				+ ADDRESS_IS_L2 + " INTEGER," + ADDRESS_IS_TEST + " INTEGER," + ADDRESS_FAILED_COUNT + " INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + HSGT_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + HSGT_SET_CODE
				+ " INTEGER," + HSGT_CODE + " TEXT," + HSGT_NAME + " TEXT," + HSGT_TYPE + " INTEGER)");
		// With this index, inserting a second hsgt row with the same setcode and code fails;
		// SQLiteDatabase.insert reports that by returning -1 instead of throwing.
		db.execSQL(
				"CREATE UNIQUE INDEX IF NOT EXISTS " + HSGT_TABLE_INDEX_NAME + " ON " + HSGT_TABLE_NAME + " ("
						+ HSGT_SET_CODE + ", " + HSGT_CODE + ");");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

	}

	/**
	 * Overriding with an empty body stops the base class from throwing when the stored version is
	 * above 1; the tables are left as they are.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
