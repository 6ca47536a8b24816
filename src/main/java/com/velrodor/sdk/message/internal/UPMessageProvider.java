/*
 * Keeps each user's stored messages and per-type counts in SQLite, and serves them through
 * ContentProvider.call rather than the standard query and insert methods, which return only empty
 * values. call matches the method name to a private handler. Each handler reads uid (default "")
 * and type details from the extras Bundle, then works through MessageDao on one writable database
 * that is opened lazily and cached. Query handlers return a result Bundle. Write handlers return
 * null, and call then notifies the types or messages URI from MessageUris so observers can reload.
 */
package com.velrodor.sdk.message.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import shared.sdk.core.message.MessageUris;
import shared.sdk.core.message.entity.MessageItem;
import shared.sdk.core.message.entity.MessageType;

import java.util.ArrayList;
import java.util.Collections;

public class UPMessageProvider extends ContentProvider {
    private SQLiteDatabase database;
    private MessageDbHelper dbHelper;

    /**
     * Opens the database on first use and then reuses it for the provider's lifetime; onCreate
     * does not open it, so the first call through call() pays that cost.
     */
    private SQLiteDatabase getDatabase() {
        if (database == null) {
            database = getDbHelper().getWritableDatabase();
        }
        return database;
    }

    private MessageDbHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new MessageDbHelper(getContext());
        }
        return dbHelper;
    }

    /**
     * Sets the count of every listed type to zero and adds up what setTypeCount returns; with no
     * types this returns 0, and call then sends no notification.
     */
    private int clearAllCount(Bundle data) {
        String uid = data.getString("uid", "");
        int cnt = 0;
        ArrayList<MessageType> types = MessageDao.listTypes(getDatabase(), uid);
        for (MessageType type : types) {
            cnt += MessageDao.setTypeCount(getDatabase(), uid, type.type, type.subType, 0);
        }
        return cnt;
    }

    private int clearTypeCount(Bundle data) {
        String uid = data.getString("uid", "");
        int type = data.getInt("type");
        String subType = data.getString("subType");
        if (TextUtils.isEmpty(subType)) {
            subType = "0";
        }
        return MessageDao.setTypeCount(getDatabase(), uid, type, subType, 0);
    }

    /**
     * Like most handlers, an empty or missing subType becomes "0" before it reaches MessageDao.
     */
    private int deleteType(Bundle data) {
        String uid = data.getString("uid", "");
        int type = data.getInt("type");
        String subType = data.getString("subType");
        if (TextUtils.isEmpty(subType)) {
            subType = "0";
        }

        return MessageDao.deleteType(getDatabase(), uid, type, subType);
    }

    /**
     * Counts before deleting so the caller learns how many messages went; unlike the other
     * handlers, an empty subType stays "" here instead of becoming "0".
     */
    private int deleteTypeMessages(Bundle data) {
        String uid = data.getString("uid", "");
        int type = data.getInt("type");
        String subType = data.getString("subType");
        if (TextUtils.isEmpty(subType)) {
            subType = "";
        }
        int count = MessageDao.countMessages(getDatabase(), uid, type, subType);
        MessageDao.deleteMessages(getDatabase(), uid, type, subType);
        return count;
    }

    /**
     * Only items flagged saveLocal are stored; each stored item also updates its type row through
     * upsertType, carrying the item's content and time. A null or empty list does nothing.
     */
    private void insertMessages(Bundle data) {
        String uid = data.getString("uid", "");
        ArrayList<MessageItem> messages = data.getParcelableArrayList("messageList");
        if (messages != null && !messages.isEmpty()) {
            for (MessageItem item : messages) {
                if (item.saveLocal) {
                    MessageDao.insertMessage(getDatabase(), uid, item);
                    upsertType(uid, item.type, item.subType, item.content, item.time);
                }
            }
        }
    }

    private void insertType(Bundle data) {
        String uid = data.getString("uid", "");
        MessageType type = data.getParcelable("typeData");
        if (type == null) {
            return;
        }
        // The type is saved with the marker value 2, which differs from the 1 that insertTypeList
        // uses.
        MessageDao.saveType(getDatabase(), uid, 2, type);
    }

    private void insertTypeInfo(Bundle data) {
        String uid = data.getString("uid", "");
        MessageType type = data.getParcelable("typeData");
        if (type == null) {
            return;
        }

        upsertType(uid, type.type, type.subType, type.content, type.time);
    }

    /**
     * Replaces the user's type rows written with marker 1: they are cleared and then the new list
     * is inserted. A missing or empty list leaves the stored rows untouched.
     */
    private void insertTypeList(Bundle data) {
        String uid = data.getString("uid", "");
        ArrayList<MessageType> data2 = data.getParcelableArrayList("typeList");
        if (data2 != null && !data2.isEmpty()) {
            MessageDao.clearTypes(getDatabase(), uid, 1);
            MessageDao.insertTypeList(getDatabase(), uid, 1, data2);
        }
    }

    private int minusTypeCount(Bundle data) {
        String uid = data.getString("uid", "");
        int type = data.getInt("type");
        String subType = data.getString("subType");
        if (TextUtils.isEmpty(subType)) {
            subType = "0";
        }
        return MessageDao.minusCount(getDatabase(), uid, type, subType);
    }

    private Bundle queryMessageList(Bundle data) {
        String uid = data.getString("uid", "");
        int type = data.getInt("type");
        String subType = data.getString("subType");
        // With no paging extras, page 1 of size 10 is requested.
        int pageNum = data.getInt("pageNum", 1);
        int pageSize = data.getInt("pageSize", 10);
        if (TextUtils.isEmpty(subType)) {
            subType = "0";
        }
        ArrayList<MessageItem> list = MessageDao.listMessages(getDatabase(), uid, type, subType, pageNum, pageSize);
        Bundle resultBundle = new Bundle();
        resultBundle.putParcelableArrayList("messageList", list);
        return resultBundle;
    }

    /**
     * loadTypeCount fills in count on each listed type before it is added; for example, types with
     * counts 2 and 5 give totalCount 7.
     */
    private Bundle queryTotalCount(Bundle data) {
        String uid = data.getString("uid", "");
        Bundle result = new Bundle();
        int cnt = 0;
        ArrayList<MessageType> types = MessageDao.listTypes(getDatabase(), uid);
        for (MessageType type : types) {
            MessageDao.loadTypeCount(getDatabase(), uid, type);
            cnt += type.count;
        }
        result.putInt("totalCount", cnt);
        return result;
    }

    private Bundle queryTypeList(Bundle data) {
        String uid = data.getString("uid", "");
        ArrayList<MessageType> list = MessageDao.listTypes(getDatabase(), uid);
        for (MessageType type : list) {
            MessageDao.loadTypeCount(getDatabase(), uid, type);
        }
        // The order comes from MessageType's own compareTo, applied after counts are loaded.
        Collections.sort(list);

        Bundle resultBundle = new Bundle();
        resultBundle.putParcelableArrayList("messageTypeList", list);
        return resultBundle;
    }

    private Bundle queryTypeName(Bundle data) {
        String uid = data.getString("uid", "");
        int type = data.getInt("type");
        String subType = data.getString("subType");
        if (TextUtils.isEmpty(subType)) {
            subType = "0";
        }

        // Always returns a Bundle; typeName is left out when nothing or an empty name is found.
        Bundle result = new Bundle();
        String typeName = MessageDao.findTypeName(getDatabase(), uid, type, subType);
        if (!TextUtils.isEmpty(typeName)) {
            result.putString("typeName", typeName);
        }
        return result;
    }

    /**
     * Each call adds one to the stored count, or starts at 1 for a new type. For example, with
     * count 3 and time 100 stored, a message at time 50 writes count 4 and keeps the stored
     * content and time 100. A message at time 0 skips that branch and writes its own content with
     * time 0.
     */
    private void upsertType(String uid, int type, String subType, String typeName, long msgTime) {
        if (TextUtils.isEmpty(subType)) {
            subType = "0";
        }
        MessageType typeData = MessageDao.findType(getDatabase(), uid, type, subType);
        int newCount = 1;
        if (typeData != null) {
            newCount = typeData.count + 1;
        }
        // an older message only raises the count and keeps the stored content and time
        if (typeData != null && msgTime < typeData.time && msgTime != 0) {
            MessageDao.writeType(getDatabase(), uid, type, subType, typeData.content, typeData.time, newCount);
        } else {
            MessageDao.writeType(getDatabase(), uid, type, subType, typeName, msgTime, newCount);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    /**
     * getContext can be null before the provider is attached, so the notification is skipped then.
     */
    private void notifyChange2(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * Unknown method names fall through and return null. Clear, minus and delete notify only when
     * the handler reports more than zero changes. The insert methods always notify, even when the
     * handler returned early on missing data.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (TextUtils.equals(method, "queryTypeName")) {
            return queryTypeName(extras);
        } else if (TextUtils.equals(method, "insertTypeList")) {
            insertTypeList(extras);
            notifyChange2(MessageUris.uriTypes(getContext()));
        } else if (TextUtils.equals(method, "insertMessage")) {
            insertMessages(extras);
            notifyChange2(MessageUris.uriMessages(getContext()));
        } else if (TextUtils.equals(method, "clearTypeCount")) {
            if (clearTypeCount(extras) > 0) {
                notifyChange2(MessageUris.uriTypes(getContext()));
            }
        } else if (TextUtils.equals(method, "minusTypeCount")) {
            if (minusTypeCount(extras) > 0) {
                notifyChange2(MessageUris.uriTypes(getContext()));
            }
        } else if (TextUtils.equals(method, "clearAllCount")) {
            if (clearAllCount(extras) > 0) {
                notifyChange2(MessageUris.uriTypes(getContext()));
            }
        } else if (TextUtils.equals(method, "queryTypeList")) {
            return queryTypeList(extras);
        } else if (TextUtils.equals(method, "queryMessageList")) {
            return queryMessageList(extras);
        } else if (TextUtils.equals(method, "insertType")) {
            insertType(extras);
            notifyChange2(MessageUris.uriTypes(getContext()));
        } else if (TextUtils.equals(method, "deleteType")) {
            if (deleteType(extras) > 0) {
                notifyChange2(MessageUris.uriTypes(getContext()));
            }
        } else if (TextUtils.equals(method, "insertTypeInfo")) {
            insertTypeInfo(extras);
            notifyChange2(MessageUris.uriTypes(getContext()));
        } else if (TextUtils.equals(method, "queryTotalCount")) {
            return queryTotalCount(extras);
        } else if (TextUtils.equals(method, "clearTypeMessage")) {
            if (deleteTypeMessages(extras) > 0) {
                notifyChange2(MessageUris.uriMessages(getContext()));
            }
        }
        return null;
    }

}
