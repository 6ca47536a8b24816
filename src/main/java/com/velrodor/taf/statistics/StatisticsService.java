/*
 * Collects statistics rows written through insert into a local SQLite database and uploads them
 * periodically through StatReporter, grouped per XUA. Each row is stamped with its insert time and
 * the hash of the current XUA string, whose text is kept in the xua table. A config table stores
 * the uid and the time of the last full upload. Pruning of rows older than five days and uploads
 * both run on one background HandlerThread, one message at a time. An upload first snapshots the
 * highest row id, then aggregates and sends the rows up to it per XUA hash, and deletes them only
 * after the server answers with code 0.
 */
package com.velrodor.taf.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.velrodor.taf.ProviderInvoke;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.util.ContextHelper;
import com.velrodor.taf.protocol.Base.StatEvent;
import com.velrodor.taf.protocol.Base.StatEventList;
import com.velrodor.taf.protocol.Base.StatReporter;
import com.velrodor.taf.protocol.Base.StatValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides the insert and call entry points of ProviderInvoke, and uses the context that the base
 * class receives from the constructor.
 */
public final class StatisticsService extends ProviderInvoke {
    private static final String[] XUA_COLUMNS = new String[] {
            "hash", "xua"
    };
    /**
     * Shared by all instances and reused for every XUA record; upload clears it before and after
     * each record so no events carry over between reports.
     */
    private static final EventAggregator aggregator = new EventAggregator();
    /**
     * Hash of the current XUA. While it is 0 it is unresolved: insert tags rows with 0 and initXua
     * tries again on the next insert.
     */
    private static int xuaHash;
    /**
     * Text of the current XUA, null until initXua gets a non-empty value; upload compares stored
     * records against it to decide which ones to prune.
     */
    private static String xua = null;
    private Handler handler;
    private StatisticsDbHelper dbHelper;

    /**
     * Turns aggregated rows into the nested map that StatEventList.mapEvents expects: bid, then
     * event key, then StatEvent.
     */
    static class EventAggregator {
        final Map<String, List<StatisticsEntry>> eventsByBid;
        /**
         * Keyed by the entry object, so lookups depend on StatisticsEntry's equals and hashCode.
         */
        final Map<StatisticsEntry, List<StatValue>> valuesByEvent;
        /**
         * Output map, filled by buildEvents and returned as is, not copied.
         */
        final Map<String, Map<String, StatEvent>> eventMap;

        public EventAggregator() {
            eventsByBid = new HashMap<String, List<StatisticsEntry>>();
            valuesByEvent = new HashMap<StatisticsEntry, List<StatValue>>();
            eventMap = new HashMap<String, Map<String, StatEvent>>(4);
        }

        /**
         * Registers the entry under its bid and gives it one StatValue. The float sum is cast to
         * int, so 2.7 becomes 2.
         */
        public void add(StatisticsEntry statistic) {
            addEvent(statistic.bid, statistic);

            StatValue value = new StatValue();
            value.sName = statistic.name;
            value.iValue = (int) statistic.value;
            value.iCount = statistic.count;
            addValue(statistic, value);
        }

        /**
         * For each bid it creates the inner map on first use. It then adds one StatEvent per entry
         * that has values, keyed by the entry's key, and skips entries with no values. Because the
         * live eventMap is returned, a later clear empties what the caller holds.
         */
        public Map<String, Map<String, StatEvent>> buildEvents() {
            for (Map.Entry<String, List<StatisticsEntry>> entry : eventsByBid.entrySet()) {
                String bid = entry.getKey();
                Map<String, StatEvent> events = eventMap.get(bid);
                if (events == null) {
                    events = new HashMap<String, StatEvent>(64);
                    eventMap.put(bid, events);
                }

                for (StatisticsEntry stat : entry.getValue()) {
                    List<StatValue> valueList = valuesByEvent.get(stat);
                    if (valueList == null || valueList.isEmpty()) {
                        continue;
                    }
                    StatEvent event = new StatEvent();
                    event.eType = stat.type;
                    event.vtValues = new StatValue[valueList.size()];
                    event.vtValues = valueList.toArray(event.vtValues);
                    events.put(stat.key, event);
                }
            }

            return eventMap;
        }

        /**
         * Must run between XUA records, because buildEvents merges into eventMap instead of
         * replacing it.
         */
        public void clear() {
            eventsByBid.clear();
            valuesByEvent.clear();
            eventMap.clear();
        }

        private void addEvent(String bid, StatisticsEntry statistic) {
            List<StatisticsEntry> list = eventsByBid.get(bid);
            if (list == null) {
                list = new ArrayList<StatisticsEntry>(64);
                eventsByBid.put(bid, list);
            }
            list.add(statistic);
        }

        private void addValue(StatisticsEntry statistic, StatValue value) {
            List<StatValue> list = valuesByEvent.get(statistic);
            if (list == null) {
                list = new ArrayList<StatValue>(8);
                valuesByEvent.put(statistic, list);
            }
            list.add(value);
        }
    }

    /**
     * Starts a dedicated looper thread. Message 0 prunes old rows; message 1 uploads, with arg1 >
     * 0 meaning forced.
     */
    public StatisticsService(Context context) {
        super(context);

        final HandlerThread handlerThread = new HandlerThread("TAFStatisticsService");
        handlerThread.start();

        dbHelper = new StatisticsDbHelper(context);
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {

            public boolean handleMessage(Message msg) {
                // Any exception from the database or network is swallowed, so the looper thread
                // stays alive for later messages.
                try {
                    switch (msg.what) {
                        case 0:
                            cleanOldStatistics();
                            break;
                        case 1:
                            upload(msg.arg1 > 0);
                            break;
                    }
                } catch (Exception e) {
                }

                return true;
            }
        });

        // The messages are queued in this order, so pruning finishes before the first unforced
        // upload runs.
        handler.sendEmptyMessage(0);
        scheduleUpload(false);
    }

    @Override
    public Uri insert(String table, ContentValues values) {
        // Resolves the XUA before stamping, so a new row carries its hash whenever one is
        // available.
        initXua();
        boolean forceUpload = false;
        // Only the statistics table is written; any other table name is ignored, and null is
        // returned in both cases.
        if ("statistics".equals(table)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            values.put("time", System.currentTimeMillis());
            // db.insert returns the new row id, or -1 on failure. Since -1 % 10 is -1, a failed
            // insert never forces an upload.
            values.put("xua", xuaHash);
            // force an upload after every tenth inserted row
            forceUpload = db.insert("statistics", null, values) % 10 == 0;
        }
        if (forceUpload) {
            scheduleUpload(true);
        }
        return null;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("UPLOAD".equals(method)) {
            scheduleUpload(true);
        } else if ("SET_UID".equals(method)) {
            putConfig("uid", arg);
        }
        return null;
    }

    private void scheduleUpload(boolean force) {
        // Message 1 with arg1 set to 1 when forced and 0 otherwise; handleMessage reads it back as
        // arg1 > 0.
        handler.obtainMessage(1, force ? 1 : 0, 0).sendToTarget();
    }

    /**
     * The cutoff is now minus 432,000,000 ms, and rows whose time is at or before it are deleted.
     */
    private void cleanOldStatistics() {
        // keep statistics for at most five days
        String[] whereArgs = new String[] {
                String.valueOf(System.currentTimeMillis() - 120 * 60 * 60 * 1000L)
        };
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("statistics", "time <= ?", whereArgs);
    }

    /**
     * Checks the static hash twice, so the lookup and table update run once per process after a
     * non-empty XUA is found. An empty XUA leaves the hash at 0, and the next insert tries again.
     */
    private void initXua() {
        if (xuaHash == 0) {
            synchronized (StatisticsService.class) {
                if (xuaHash == 0 ) {
                    xua = TAFManager.getXUA(context);
                    if (!TextUtils.isEmpty(xua)) {
                        xuaHash = xua.hashCode();

                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        // The xua record and the re-tagging of earlier rows are committed together
                        // or not at all.
                        db.beginTransaction();
                        try {
                            ContentValues values = new ContentValues();
                            values.put("hash", xuaHash);
                            values.put("xua", xua);
                            // replace works on the hash primary key, so an existing record for the
                            // same XUA is overwritten.
                            db.replace("xua", null, values);

                            values.clear();
                            values.put("xua", xuaHash);
                            // Only rows stored with hash 0 by insert are moved to the current
                            // XUA.
                            db.update("statistics", values, "xua = NULL OR xua = 0", null);

                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                }
            }
        }
    }

    private void upload(boolean force) {
        // Returns without network. An unforced run also returns until two hours have passed since
        // the last full upload.
        if (!ContextHelper.isNetworkAvailable(context) || !force && !shouldUpload()) {
            return;
        }

        // Without a GUID nothing is sent, and the upload time is not stamped.
        byte[] guid = TAFManager.getGUID(context);
        if (guid == null) {
            return;
        }

        StatReporter reporter = new StatReporter(context, "appstat");
        String uid = getConfig("uid");

        // Stays true only if every XUA record that has rows is accepted. Only then is the upload
        // time stamped, so a partial failure lets the next unforced run retry.
        boolean allSubmitted = true;
        // Rows inserted after this snapshot get larger ids, so this run neither sends nor deletes
        // them.
        int maxId = getMaxId();
        XuaRecord[] xuaRecords = getXuaRecords();
        if (xuaRecords == null || xuaRecords.length <= 0) {
            return;
        }

        for (XuaRecord xuaRecord : xuaRecords) {
            StatisticsEntry[] statistics = queryStatistics(xuaRecord.hash, maxId);
            if (statistics == null || statistics.length <= 0) {
                // A record with no rows left is dropped unless it is the current XUA, which still
                // receives new rows.
                if (xua != null && !TextUtils.equals(xua, xuaRecord.xua)) {
                    deleteXua(xuaRecord.hash);
                }
                continue;
            }

            // Cleared first so events from a previous record or an interrupted run are not resent.
            aggregator.clear();
            for (StatisticsEntry stat : statistics) {
                aggregator.add(stat);
            }

            StatEventList list = new StatEventList();
            list.vGuid = guid;
            list.sXua = xuaRecord.xua;
            list.sToken = "STAT_TOKEN_PLACEHOLDER";
            list.uid = uid;
            list.mapEvents = aggregator.buildEvents();

            NetworkResult<StatReporter.ReportResult> result = reporter.createReport(list).send();
            if (result.isSuccess()) {
                if (result.data.code == 0) {
                    Log.d("StatisticsService", "Upload statistics");
                    // Uses the same hash and id bound as the query, so only the rows that were
                    // sent are removed.
                    deleteStatistics(xuaRecord.hash, maxId);
                } else {
                    Log.d("StatisticsService", "Upload statistics failed: " + result.data.code);
                    allSubmitted = false;
                }
            } else {
                Log.e("StatisticsService", "Upload statistics failed", result.error);
                allSubmitted = false;
            }
            aggregator.clear();
        }
        if (allSubmitted) {
            putConfig("latest_upload_time", String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * A missing or unparsable time becomes 0, which lets the upload proceed. Math.abs also
     * triggers an upload when the clock has moved backwards, once the gap reaches 7,200,000 ms.
     */
    private boolean shouldUpload() {
        String latestTime = getConfig("latest_upload_time");
        long time = 0;
        try {
            time = Long.parseLong(latestTime);
        } catch (Exception e) {
            time = 0L;
        }

        return Math.abs(System.currentTimeMillis() - time) >= 2 * 60 * 60 * 1000L;
    }

    /**
     * Returns null for an empty table; otherwise one record per row, in cursor order.
     */
    private XuaRecord[] getXuaRecords() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(false, "xua", XUA_COLUMNS, null, null, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }

            XuaRecord[] xuaRecords = new XuaRecord[cursor.getCount()];
            // The cursor already sits on the first row, so each pass fills a slot and then
            // advances, returning when moveToNext fails.
            for (int i = 0; true; i++) {
                xuaRecords[i] = new XuaRecord(cursor.getInt(0), cursor.getString(1));
                if (!cursor.moveToNext()) {
                    return xuaRecords;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Removes only the xua record; statistics rows tagged with that hash stay in place.
     */
    private void deleteXua(int xuaHash) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String[] whereArgs = new String[] {
                String.valueOf(xuaHash)
        };
        db.delete("xua", "hash = ?", whereArgs);
    }

    /**
     * Highest row id, used as the inclusive upper bound for both querying and deleting in one
     * upload.
     */
    private int getMaxId() {
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            cursor = db.rawQuery("SELECT max(id) FROM statistics", null);
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * For one XUA hash up to maxId, sums value and counts rows per bid, key and name. For example,
     * rows of 1.5 and 2 under the same bid, key and name give value 3.5 and count 2. type is not
     * grouped, so SQLite takes it from one row of each group. Returns null when nothing matches.
     */
    private StatisticsEntry[] queryStatistics(int xuaHash, int maxId) {
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "SELECT bid, key, type, name, SUM(value) AS value, COUNT(*) AS count " +
                "FROM statistics " +
                "WHERE xua = ? AND id <= ? " +
                "GROUP BY bid, key, name";
        String[] whereArgs = new String[] {
                String.valueOf(xuaHash),
                String.valueOf(maxId)
        };
        try {
            cursor = db.rawQuery(sql, whereArgs);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }

            StatisticsEntry[] statistics = new StatisticsEntry[cursor.getCount()];
            for (int i = 0; true; i++) {
                statistics[i] = new StatisticsEntry(cursor.getString(0), cursor.getString(1),
                        cursor.getInt(2), cursor.getString(3),
                        cursor.getFloat(4), cursor.getInt(5));
                if (!cursor.moveToNext()) {
                    return statistics;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void deleteStatistics(int xuaHash, int maxId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String[] whereArgs = new String[] {
                String.valueOf(xuaHash),
                String.valueOf(maxId)
        };
        db.delete("statistics", "xua = ? AND id <= ?", whereArgs);
    }

    /**
     * replace works on the key primary key, so storing an option again overwrites its value.
     */
    private void putConfig(String option, String value) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("key", option);
        values.put("value", value);
        db.replace("config", null, values);
    }

    /**
     * Returns null when the option has never been stored.
     */
    private String getConfig(String option) {
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            cursor = db.query(false, "config", new String[] {
                    "value"
            }, "key = ?", new String[] {
                    option
            }, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Schema version 1. The upgrade and downgrade hooks do nothing, so the tables come only from
     * onCreate on a new database.
     */
    static class StatisticsDbHelper extends SQLiteOpenHelper {
        public StatisticsDbHelper(Context context) {
            super(context, "velrodor_taf_statistics.db", null, 1);
        }

        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT keeps ids rising without reuse, so the maxId bound taken in upload is
            // never given to a later row.
            String sqlStatistics = "CREATE TABLE IF NOT EXISTS statistics (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "bid TEXT," +
                    "key TEXT," +
                    "type INTEGER," +
                    "name TEXT," +
                    "value REAL," +
                    "time INTEGER," +
                    "xua INTEGER" +
                    ")";
            // hash is the primary key, so there is one record per XUA hash.
            String sqlXua = "CREATE TABLE IF NOT EXISTS xua (" +
                    "hash INTEGER PRIMARY KEY," +
                    "xua TEXT" +
                    ")";
            String sqlConfig = "CREATE TABLE IF NOT EXISTS config (" +
                    "key TEXT PRIMARY KEY," +
                    "value TEXT" +
                    ")";
            db.execSQL(sqlStatistics);
            db.execSQL(sqlXua);
            db.execSQL(sqlConfig);
        }

        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
