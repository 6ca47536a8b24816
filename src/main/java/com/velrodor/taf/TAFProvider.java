/*
 * Routes content provider requests by name to one of two ProviderInvoke services, login and
 * statistics, which are created once from the application context on first use. Query, insert,
 * delete and update take the service name from the first URI path segment and pass the p query
 * parameter as the method, while call takes the name from the extras under _NAME_.
 */
package com.velrodor.taf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrodor.taf.login.LoginService;
import com.velrodor.taf.statistics.StatisticsService;
import com.velrodor.taf.util.ContextHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TAFProvider
 */
public final class TAFProvider extends ContentProvider {
    /** 代理类型的key */
    static final String NAME = "_NAME_";
    /** method的key */
    static final String PATH = "p";

    /**
     * Filled once by oneTimeInit. sInited is volatile and set last, so readers that skip the lock
     * see a complete map.
     */
    private static Map<String, ProviderInvoke> sInvokes;
    private static volatile boolean sInited = false;

    @Override
    public boolean onCreate() {
        // No services are built here; getInvoke builds them on the first request.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] selectionArgs,
                        String orderBy) {
        ProviderInvoke invoke = getInvoke(uri);
        return (invoke != null) ? invoke.query(uri.getQueryParameter(PATH), columns, selection, selectionArgs, orderBy)
                : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ProviderInvoke invoke = getInvoke(uri);
        return (invoke != null) ? invoke.insert(uri.getQueryParameter(PATH), values) : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ProviderInvoke invoke = getInvoke(uri);
        return (invoke != null) ? invoke.delete(uri.getQueryParameter(PATH), selection, selectionArgs) : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ProviderInvoke invoke = getInvoke(uri);
        return (invoke != null) ? invoke.update(uri.getQueryParameter(PATH), values, selection, selectionArgs) : 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        String name = "";
        if (extras != null) {
            // The routing key is removed before forwarding, so the service sees only its own
            // extras; with no extras the name stays empty.
            name = extras.getString(NAME);
            extras.remove(NAME);
        }
        ProviderInvoke invoke = getInvoke(name);
        // A missing or unknown service falls back to ContentProvider.call.
        return (invoke != null) ? invoke.call(method, arg, extras) : super.call(method, arg, extras);
    }

    private ProviderInvoke getInvoke(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // A URI with no path gives null rather than an error.
        if (segments == null || segments.isEmpty()) {
            return null;
        }
        return getInvoke(segments.get(0));
    }

    private ProviderInvoke getInvoke(String name) {
        oneTimeInit();
        return (!TextUtils.isEmpty(name)) ? sInvokes.get(name) : null;
    }

    private void oneTimeInit() {
        if (!sInited) {
            synchronized (TAFProvider.class) {
                if (!sInited) {
                    Context appContext = ContextHelper.getAppContext(getContext());
                    sInvokes = new HashMap<String, ProviderInvoke>();
                    sInvokes.put("login", new LoginService(appContext));
                    sInvokes.put("statistics", new StatisticsService(appContext));
                    sInited = true;
                }
            }
        }
    }
}
