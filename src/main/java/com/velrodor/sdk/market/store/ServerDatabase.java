/*
 * Stores server-side settings through one shared instance over the database opened by
 * MarketDbHelper. Config values are kept by key, server addresses are kept as separate test and
 * non-test sets, and hsgt entries are kept per type. Saving a list deletes the stored set for that
 * flag or type and inserts the new entries in the same transaction, so a failed save leaves the
 * old set. Failure counts are updated in place, and lookups return 0, null or an empty list when
 * nothing matches or a query fails.
 */
package com.velrodor.sdk.market.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velrodor.base.network.AppUtils;
import com.velrodor.sdk.network.model.ServerAddress;
import com.velrodor.sdk.quote.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器相关配置仓库
 *
 */
public final class ServerDatabase {

	/**
	 * Declared volatile so the double-checked lock below publishes a fully built instance.
	 */
	private static volatile ServerDatabase sInstance;

	private MarketDbHelper mHelper;

	/**
	 * 获取单例
	 *
	 * @param context Context
	 * @return 仓库对象
	 */
	public static ServerDatabase getInstance(final Context context) {
		// Only the context from the first call is used, passed through AppUtils.getApplication.
		if (sInstance == null) {
			synchronized (ServerDatabase.class) {
				if (sInstance == null) {
					sInstance = new ServerDatabase(context);
				}
			}
		}
		return sInstance;
	}

	private ServerDatabase(final Context context) {
		mHelper = new MarketDbHelper(AppUtils.getApplication(context));
	}

	/**
	 * 删除配置信息
	 *
	 * @param key key
	 */
	public void deleteConfig(String key) {
		try {
			mHelper.getWritableDatabase().delete(MarketDbHelper.CONFIG_TABLE_NAME, MarketDbHelper.CONFIG_KEY + "=?",
					new String[] {key});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存配置信息
	 *
	 * @param key   key
	 * @param value value
	 * @return 是否成功
	 */
	public boolean putConfig(String key, String value) {
		ContentValues values = new ContentValues();
		values.put(MarketDbHelper.CONFIG_KEY, key);
		values.put(MarketDbHelper.CONFIG_VALUE, value);
		try {
			mHelper.getWritableDatabase().replace(MarketDbHelper.CONFIG_TABLE_NAME, null, values);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 查询配置信息
	 *
	 * @return 配置信息
	 */
	public String getConfig(String key) {
		// Returns the first matching value, or null when no row exists or the query fails.
		Cursor cursor = null;
		try {
			cursor = mHelper.getReadableDatabase().query(false, MarketDbHelper.CONFIG_TABLE_NAME,
					new String[] {MarketDbHelper.CONFIG_VALUE}, MarketDbHelper.CONFIG_KEY + "=?", new String[] {key}, null, null,
					null, null);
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
	 * 更新地址失败次数
	 *
	 * @param address 地址
	 */
	public void updateFailedCount(final ServerAddress address) {
		// A row is matched on host, port and token together. Rows in both the test and non-test
		// sets can match, and nothing is inserted when none matches.
		if (address == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put(MarketDbHelper.ADDRESS_FAILED_COUNT, address.failCount);
		try {
			mHelper.getWritableDatabase().update(MarketDbHelper.ADDRESS_TABLE_NAME, values,
					MarketDbHelper.ADDRESS_IP + "=? AND " + MarketDbHelper.ADDRESS_PORT + "=" + address.port + " AND "
							+ MarketDbHelper.ADDRESS_SERVANT_NAME + "=?",
					new String[] {address.host, address.token});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Exceptions are caught here, so a failed delete does not stop the caller's transaction from
	 * going on to insert and commit.
	 */
	private void deleteAddresses(final SQLiteDatabase db, boolean test) {
		try {
			db.delete(MarketDbHelper.ADDRESS_TABLE_NAME, MarketDbHelper.ADDRESS_IS_TEST + "=" + (test ? 1 : 0), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存地址信息
	 *
	 * @param addressList 地址信息列表
	 * @param test 测试版本
	 * @return 是否成功
	 */
	public boolean saveAddresses(final List<ServerAddress> addressList, boolean test) {
		// A null or empty list returns true and leaves the stored addresses of that set unchanged
		// rather than clearing them.
		if (addressList != null && !addressList.isEmpty()) {
			try {
				SQLiteDatabase db = mHelper.getWritableDatabase();
				db.beginTransaction();
				try {

				// The old set for this flag is deleted first, so the table holds only the latest
				// list. Each new row's test flag comes from the argument, not from the address.
				deleteAddresses(db, test);
				for (ServerAddress address : addressList) {
					// Addresses without a host are dropped.
					if (TextUtils.isEmpty(address.host)) {
						continue;
					}

					ContentValues values = new ContentValues();
					values.put(MarketDbHelper.ADDRESS_IP, address.host);
					values.put(MarketDbHelper.ADDRESS_PORT, address.port);
					values.put(MarketDbHelper.ADDRESS_SERVANT_NAME, address.token);
					values.put(MarketDbHelper.ADDRESS_DISPLAY_NAME, address.label);
					values.put(MarketDbHelper.ADDRESS_IS_L2, address.level2 ? 1 : 0);
					values.put(MarketDbHelper.ADDRESS_IS_TEST, test ? 1 : 0);
					values.put(MarketDbHelper.ADDRESS_FAILED_COUNT, address.failCount);
					db.insert(MarketDbHelper.ADDRESS_TABLE_NAME, null, values);
				}

				db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * 查询地址信息列表
	 *
	 * @param test 测试版本
	 * @return 地址信息列表
	 */
	public List<ServerAddress> queryAddresses(boolean test) {
		List<ServerAddress> addressList = new ArrayList<>();

		Cursor cursor = null;
		try {
			String[] projection = new String[] {MarketDbHelper.ADDRESS_IP, MarketDbHelper.ADDRESS_PORT,
					MarketDbHelper.ADDRESS_SERVANT_NAME, MarketDbHelper.ADDRESS_DISPLAY_NAME, MarketDbHelper.ADDRESS_IS_L2,
					MarketDbHelper.ADDRESS_FAILED_COUNT};

			// Rows come back in table order with no sorting, and the test flag is not read into
			// the result.
			String selection = MarketDbHelper.ADDRESS_IS_TEST + "=" + (test ? 1 : 0);

			cursor = mHelper.getReadableDatabase().query(MarketDbHelper.ADDRESS_TABLE_NAME, projection, selection, null, null,
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					ServerAddress address = new ServerAddress();
					address.host = cursor.getString(0);
					address.port = cursor.getInt(1);
					address.token = cursor.getString(2);
					address.label = cursor.getString(3);
					address.level2 = cursor.getInt(4) != 0;
					address.failCount = cursor.getInt(5);
					addressList.add(address);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return addressList;
	}

	private void deleteHsgt(final SQLiteDatabase db, int type) {
		try {
			db.delete(MarketDbHelper.HSGT_TABLE_NAME, MarketDbHelper.HSGT_TYPE + "=" + type, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存沪深港通信息
	 *
	 * @param type 类型
	 * @param quoteList 沪深港通信息列表
	 * @return 是否成功
	 */
	public boolean saveHsgt(int type, List<QuoteData> quoteList) {
		if (quoteList != null && !quoteList.isEmpty()) {
			try {
				SQLiteDatabase db = mHelper.getWritableDatabase();
				db.beginTransaction();
				try {
				// Only entries of this type are cleared; entries of other types stay.
				deleteHsgt(db, type);

				for (QuoteData e : quoteList) {
					// Entries with an empty code are skipped.
					if (TextUtils.isEmpty(e.code)) {
						continue;
					}
					ContentValues values = new ContentValues();
					// The setcode column takes the quote's own type field, while the type column
					// takes the method argument.
					values.put(MarketDbHelper.HSGT_SET_CODE, e.type);
					values.put(MarketDbHelper.HSGT_CODE, e.code);
					values.put(MarketDbHelper.HSGT_NAME, e.name);
					values.put(MarketDbHelper.HSGT_TYPE, type);
					// Because of the unique index on setcode and code, a duplicate pair makes
					// insert return -1 and that entry is dropped while the rest commit. This holds
					// for duplicates within this list and for pairs still stored under another
					// type.
					db.insert(MarketDbHelper.HSGT_TABLE_NAME, null, values);
				}

				db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * 查询沪深港通code对应的type
	 *
	 * @param setCode 市场代码
	 * @param code 证券代码
	 * @return 沪深港通类型
	 */
	public int getHsgtType(final int setCode, final String code) {
		Cursor cursor = null;
		// The database is opened outside the try, so a failure opening it reaches the caller
		// instead of producing 0.
		SQLiteDatabase db = mHelper.getReadableDatabase();
		try {
			cursor = db.query(false, MarketDbHelper.HSGT_TABLE_NAME,
					new String[] {MarketDbHelper.HSGT_TYPE}, MarketDbHelper.HSGT_SET_CODE + "=" + setCode + " AND "
							+ MarketDbHelper.HSGT_CODE + "=?", new String[] {code}, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// 0 stands for no match or a failed query, so it cannot be told apart from a stored type
		// of 0.
		return 0;
	}
}
