/*
 * Abstract ContentProvider whose call() answers every method with an empty Bundle. query, getType
 * and insert return null, and delete and update report 0 rows. Only an overriding call() in a
 * subclass can hand out data.
 */
package com.zalronor.securities.user.sdk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * 用户数据Provider基类：只通过call()交互，增删改查不提供数据
 */
public abstract class BaseUserProvider extends ContentProvider {

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // A fresh empty Bundle rather than null, so callers can read extras from it without a null
        // check.
        return new Bundle();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Zero rows reported affected, whatever the URI or selection.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
