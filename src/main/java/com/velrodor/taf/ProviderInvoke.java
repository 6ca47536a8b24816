package com.velrodor.taf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.velrodor.taf.util.ErrorReporter;

/**
 * Provider Invoke
 */
public abstract class ProviderInvoke {
    /**
     * Base for services reached through TAFProvider. Every operation defaults to doing nothing, so
     * a subclass overrides only what it serves.
     */
    protected Context context;

    private static Uri cachedAuthorityUri = null;

    public ProviderInvoke(Context context) {
        this.context = context;
    }

    /**
     * 查询
     *
     * @param method  方法
     * @param columns 列
     * @param selection selection
     * @param selectionArgs selectionArgs
     * @param orderBy orderBy
     * @return cursor
     */
    public Cursor query(String method, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return null;
    }

    /**
     * 插入
     *
     * @param method 方法
     * @param values ContentValues
     * @return Uri
     */
    public Uri insert(String method, ContentValues values) {
        return null;
    }

    /**
     * 删除
     *
     * @param method 方法
     * @param selection selection
     * @param selectionArgs selectionArgs
     * @return delete数量
     */
    public int delete(String method, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * 更新
     *
     * @param method 方法
     * @param values ContentValues
     * @param selection selection
     * @param selectionArgs selectionArgs
     * @return update数量
     */
    public int update(String method, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * 调用
     *
     * @param method 方法
     * @param arg arg
     * @param  extras extras
     * @return Bundle
     */
    public Bundle call(String method, String arg, Bundle extras) {
        return null;
    }

    /**
     * 插入 Record
     *
     * @param context context
     * @param name    Provider name
     * @param method  方法名
     * @param values  参数
     * @return Uri
     */
    public static Uri insertRecord(Context context, String name, String method,
                                   ContentValues values) {
        Uri uri = resolveAuthority(context).buildUpon().appendPath(name).appendQueryParameter(TAFProvider.PATH, method).build();
        try {
            return context.getContentResolver().insert(uri, values);
        } catch (Throwable e) {
            // 忽略异常
        }
        return null;
    }

    /**
     * 调用Provider
     *
     * @param context context
     * @param name    Provider name
     * @param method  方法名
     * @param arg     参数
     * @param extras  附加参数
     * @return Bundle
     */
    public static Bundle invokeProvider(Context context, String name, String method, String arg,
                                        Bundle extras) {
        Uri uri = resolveAuthority(context);
        if (extras == null) {
            extras = new Bundle();
        }
        // When a bundle is passed, the routing key is written into the caller's own bundle.
        // TAFProvider removes it again before dispatch.
        extras.putString(TAFProvider.NAME, name);

        try {
            return context.getContentResolver().call(uri, method, arg, extras);
        } catch (Throwable e) {
            // Failures are reported and turned into a null result, so callers must handle null.
            ErrorReporter.report(e);
        }
        return null;
    }

    private static Uri resolveAuthority(Context context) {
        if (cachedAuthorityUri == null) {
            // The lock is the TAFManager class monitor, also held while TAFManager.get builds the
            // singleton. The lock is reentrant, so the constructor's own provider call can still
            // enter it.
            synchronized (TAFManager.class) {
                if (cachedAuthorityUri == null) {
                    try {
                        PackageManager pm = context.getPackageManager();
                        ComponentName componentName = new ComponentName(context.getPackageName(),
                                TAFProvider.class.getName());
                        ProviderInfo providerInfo = pm.getProviderInfo(componentName, 0);
                        if (providerInfo.exported)
                            throw new SecurityException("TAFProvider MUST NOT be exported");
                        if (providerInfo.multiprocess)
                            throw new SecurityException("TAFProvider MUST NOT be multi-processed");
                        cachedAuthorityUri = Uri.parse("content://" + providerInfo.authority.split(";")[0]);
                    } catch (PackageManager.NameNotFoundException e) {
                        throw new RuntimeException("TAFProvider not found");
                    } catch (SecurityException e) {
                        throw e;
                    } catch (Exception e) {
                        // Any other exception returns a URI built from the package name without
                        // caching it, so the lookup runs again on the next call.
                        return Uri.parse("content://" + context.getPackageName() + ".TAFProvider");
                    }
                }
            }
        }
        return cachedAuthorityUri;
    }
}
