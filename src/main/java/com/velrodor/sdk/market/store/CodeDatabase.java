/*
 * Keeps a local SQLite store of securities and config values. On first use, a bundled zip asset is
 * unpacked into the database directory if no database file exists yet. A helper is then built with
 * a corruption handler that deletes the broken files and unpacks the asset again. Writers apply a
 * batch of code entities in one transaction, deleting rows whose status is 103 and replacing the
 * rest with a computed sort weight and pinyin initials. Readers run selections against code_entity
 * and map each row back into a CodeEntity, while a config table holds key and value strings.
 */
package com.velrodor.sdk.market.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.velrodor.base.network.AppUtils;
import com.velrodor.sdk.net.codec.TextUtil;
import com.velrodor.sdk.network.model.CodeEntity;
import com.velrodor.taf.util.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

/**
 * 代码仓库
 *
 */
public final class CodeDatabase {

	/**
	 * Declared volatile so the double-checked lock in getInstance never hands out a half-built
	 * instance.
	 */
	private static volatile CodeDatabase sInstance;

	private Context mContext;
	private CodeDatabaseHelper mHelper;

	/**
	 * Runs when SQLite reports a corrupt file. It closes the handle if open, then deletes every
	 * file in the handle's attached list, which on Android includes the main file. If that list
	 * could not be read, it deletes only the handle's own path. Finally it unpacks the asset
	 * again, so the next open starts from the bundled copy.
	 */
	private final DatabaseErrorHandler mErrorHandler = new DatabaseErrorHandler() {
		@Override
		public void onCorruption(SQLiteDatabase dbObj) {
			if (dbObj.isOpen()) {
				List<Pair<String, String>> attachedDbs = null;
				try {
					// Each step has its own catch, so a failure reading the attached list still
					// lets the close run, and the finally block deletes files in either case.
					try {
						attachedDbs = dbObj.getAttachedDbs();
					} catch (Exception e) {
					}

					try {
						dbObj.close();
					} catch (Exception e) {
					}
				} finally {
					if (attachedDbs != null) {
						for (Pair<String, String> p : attachedDbs) {
							deleteDatabaseFile(p.second);
						}
					} else {
						deleteDatabaseFile(dbObj.getPath());
					}
				}
				copyDatabase(mContext);
			} else {
				deleteDatabaseFile(dbObj.getPath());
				copyDatabase(mContext);
			}
		}

		private void deleteDatabaseFile(String fileName) {
			if (TextUtils.isEmpty(fileName)) {
				return;
			}
			try {
				mContext.deleteDatabase(fileName);
			} catch (Exception e) {
			}
		}
	};

	/**
	 * 获取单例
	 *
	 * @param context Context
	 * @return 仓库对象
	 */
	public static CodeDatabase getInstance(final Context context) {
		// The context passed on the first call builds the instance; contexts passed on later calls
		// are ignored.
		if (sInstance == null) {
			synchronized (CodeDatabase.class) {
				if (sInstance == null) {
					sInstance = new CodeDatabase(context);
				}
			}
		}
		return sInstance;
	}

	private CodeDatabase(final Context context) {
		mContext = AppUtils.getApplication(context);
		// The copy runs before the helper is created, so the file already exists when the helper
		// is built.
		copyDatabase(mContext);
		mHelper = new CodeDatabaseHelper(mContext, mErrorHandler);
	}

	private void copyDatabase(final Context context) {
		File file = context.getDatabasePath("up_sdk_market_code.db");
		// An existing file is never overwritten. Only the first zip entry is extracted, and if the
		// archive has no entry, no file is created.
		if (!file.exists()) {
			ZipInputStream inZip = null;
			FileOutputStream out = null;
			try {
				inZip = new ZipInputStream(context.getAssets().open("up_market_dat.zip"));
				if (inZip.getNextEntry() != null) {
					out = new FileOutputStream(file);
					byte[] buf = new byte[4096];
					int len;
					while ((len = inZip.read(buf)) != -1) {
						out.write(buf, 0, len);
					}
					out.flush();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception e) {
					}
				}
				if (inZip != null) {
					try {
						inZip.close();
					} catch (Exception e) {
					}
				}
			}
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
		values.put("key", key);
		values.put("value", value);
		try {
			// replace removes any row that clashes on a unique column before inserting, so whether
			// a repeated key updates or adds a row depends on the config table's constraints.
			mHelper.getWritableDatabase().replace("config", null, values);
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
		Cursor cursor = null;
		try {
			cursor = mHelper.getReadableDatabase().query(false, "config",
					new String[] {"value"}, "key=?", new String[] {key},
					null, null, null, null);
			// Only the first matching row is read; null comes back when there is none or the query
			// fails.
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

	private void replaceCodeEntity(final SQLiteDatabase db, final CodeEntity e) {
		ContentValues values = new ContentValues();
		values.put("setcode", e.setCode);
		values.put("code", e.code);
		values.put("normalized_code", e.normalizedCode);
		values.put("name", e.name);
		values.put("normalized_name", e.normalizedName);
		values.put("pinyin", e.pinyin);
		values.put("category", e.category);
		values.put("unit", e.unit);
		values.put("precise", e.precise);
		values.put("status", e.status);
		values.put("weight", calcWeight(e));
		values.put("used_name_id", e.usedNameId);
		// The initials and normalized pinyin columns are set only for non-empty pinyin. Because
		// replace inserts a fresh row, otherwise they take the column default rather than any
		// earlier value.
		if (!TextUtils.isEmpty(e.pinyin)) {
			values.put("simple_pinyin", toPinyinInitials(e.pinyin));
			values.put("normalized_pinyin", TextUtil.normalizeText(e.pinyin));
		}
		db.replace("code_entity", null, values);
	}

	/**
	 * A row is matched on market code and code together, so the same code in another market is
	 * kept.
	 */
	private void deleteCodeEntity(final SQLiteDatabase db, final CodeEntity e) {
		db.delete("code_entity",
				"setcode=" + e.setCode + " AND code=?",
				new String[] {e.code});
	}

	/**
	 * 保存证券列表信息
	 *
	 * @param entityList 证券列表信息
	 * @return 是否成功
	 */
	public boolean saveCodes(final List<CodeEntity> entityList) {
		// A null or empty list returns true without opening the database.
		if (entityList != null && !entityList.isEmpty()) {
			try {
				SQLiteDatabase db = mHelper.getWritableDatabase();
				db.beginTransaction();
				try {
					for (CodeEntity e : entityList) {
						// Entries without a code are skipped instead of failing the batch.
						if (TextUtils.isEmpty(e.code)) {
							continue;
						}
						// 状态为103时删除该证券, 否则写入
						if (e.status == 103) {
							deleteCodeEntity(db, e);
						} else {
							replaceCodeEntity(db, e);
						}
					}

					// If any write throws, this line is not reached and endTransaction rolls back
					// the whole batch, so the caller gets false and no partial write.
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			} catch (Exception e) {
				e.printStackTrace();
				ErrorReporter.report(e);
				return false;
			}
		}
		return true;
	}

	/**
	 * 查询证券列表
	 *
	 * @param selection 查询条件
	 * @param selectionArgs 查询条件值
	 * @param orderBy 排序关键字
	 * @param limit 最大返回数量
	 * @return 证券列表
	 */
	public List<CodeEntity> queryCodes(String selection, String[] selectionArgs, String orderBy, int limit) {
		List<CodeEntity> entityList = new ArrayList<>();
		Cursor cursor = null;
		try {
			// Column order here fixes the cursor indexes read below; weight, unit and the
			// pinyin-derived columns are not read back.
			String[] projection = new String[] {"setcode", "code",
					"normalized_code", "name",
					"normalized_name", "pinyin",
					"category", "precise",
					"status", "used_name_id"};
			// The limit is passed as text; for example, 1 returns at most one row.
			cursor = mHelper.getReadableDatabase().query("code_entity", projection, selection,
					selectionArgs, null, null, orderBy, String.valueOf(limit));
			if (cursor != null && cursor.moveToFirst()) {
				do {
					CodeEntity e = new CodeEntity();
					e.setCode = cursor.getInt(0);
					e.code = cursor.getString(1);
					e.normalizedCode = cursor.getString(2);
					e.name = cursor.getString(3);
					e.normalizedName = cursor.getString(4);
					e.pinyin = cursor.getString(5);
					e.category = cursor.getInt(6);
					e.precise = cursor.getInt(7);
					e.status = cursor.getInt(8);
					e.usedNameId = cursor.getInt(9);
					entityList.add(e);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return entityList;
	}

	/**
	 * 查询证券列表
	 *
	 * @param setCode 市场代码, 小于0表示不指定市场代码
	 * @param code 查询证券代码
	 * @return 证券列表
	 */
	public List<CodeEntity> queryCodesByCode(int setCode, String code) {
		// For setCode 1 and code X, the selection is setcode=1 AND code=? AND used_name_id=0; with
		// setCode -1 the market clause is dropped. Only rows with used_name_id 0 match, and at
		// most one is returned.
		StringBuilder builder = new StringBuilder();
		if (setCode >= 0) {
			builder.append("setcode").append('=').append(setCode).append(" AND ");
		}
		builder.append("code").append("=? AND ").append("used_name_id")
				.append("=0");
		return queryCodes(builder.toString(), new String[] {code}, null, 1);
	}

	// 按类别和市场计算排序权重, 同一档内名称越短权重越高
	private int calcWeight(final CodeEntity e) {
		// The name length is subtracted from a tier value, so higher tiers outrank lower ones and
		// shorter names rank first within a tier. Category is tested before market code 8, so
		// category 1 in market 8 still gets 2000. A category 5 item in market 2 with a 3-character
		// name gets 1200 - 3 = 1197, and anything unmatched gets 100 minus the length.
		int weight = e.normalizedName != null ? e.normalizedName.length() : 0;
		if (e.category == 1 || e.category == 3) {
			weight = 2000 - weight;
		} else if (e.category == 6 || e.category == 7 || e.category == 8) {
			weight = 1900 - weight;
		} else if (e.category == 5) {
			weight = (e.setCode == 0 || e.setCode == 1) ? 1800 - weight : 1200 - weight;
		} else if (e.category == 11) {
			weight = 1700 - weight;
		} else if (e.category == 12) {
			weight = 1600 - weight;
		} else if (e.setCode == 8) {
			weight = 1500 - weight;
		} else if (e.category == 2 || e.category == 4) {
			weight = 1400 - weight;
		} else if (e.category == 17) {
			weight = 1300 - weight;
		} else if (e.category == 13) {
			weight = 1100 - weight;
		} else if (e.category == 14) {
			weight = 1000 - weight;
		} else if (e.category == 9) {
			weight = 900 - weight;
		} else if (e.category == 16) {
			weight = 800 - weight;
		} else {
			weight = 100 - weight;
		}
		return weight;
	}

	private String toPinyinInitials(final String pinyin) {
		StringBuilder builder = new StringBuilder();
		// Each ☆-separated name becomes the first character of each piece TextUtil.splitText
		// yields on a space, and the names are rejoined with ☆. Empty names are dropped, so a
		// leading or doubled ☆ adds nothing.
		String[] names = pinyin.split("☆");
		for (String name : names) {
			if (TextUtils.isEmpty(name)) {
				continue;
			}
			if (builder.length() > 0) {
				builder.append("☆");
			}
			String[] items = TextUtil.splitText(name, " ");
			for (String item : items) {
				builder.append(item.charAt(0));
			}
		}
		return builder.toString();
	}
}
