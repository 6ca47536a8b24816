/*
 * Subclasses the support-library FileProvider so it still works when the path strategy failed to
 * load during attach. attachInfo records the authority and suppresses a NullPointerException from
 * the parent setup. delete, getType, openFile and query each rebuild a missing strategy by
 * reflection before deferring to the parent. getUriForFile reads this provider's registered
 * authority from the package manager, so callers pass no authority.
 */
package com.velrodor.taf.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 实现获取文件uri的FileProvider
 * authority取自本Provider注册信息中以";"分隔的第一项
 *
 */
public class FileProvider extends android.support.v4.content.FileProvider {
    private String authority;

    public static Uri getUriForFile(Context context, File file) {
        return android.support.v4.content.FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // Saved before the parent call so initStrategy still has it if that call fails.
        authority = info.authority;
        try {
            super.attachInfo(context, info);
        } catch (SecurityException e) {
            // Security problems from the parent setup still propagate; only the null-pointer case
            // is suppressed.
            throw e;
        } catch (NullPointerException e) {
            // 忽略初始化时的空指针异常
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        initStrategy();
        return super.delete(uri, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        initStrategy();
        return super.getType(uri);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        initStrategy();
        return super.openFile(uri, mode);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        initStrategy();
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * 获取本Provider注册的authority中的第一个，失败时返回null
     */
    private static String getAuthority(Context context) {
        try {
            // A multi-authority declaration such as "a.files;b.files" gives "a.files".
            return context.getPackageManager().getProviderInfo(
                    new ComponentName(context.getPackageName(), FileProvider.class.getName()), 0).authority.split(";")[0];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 通过反射在mStrategy为空时调用getPathStrategy对其初始化
     */
    private void initStrategy() {
        try {
            Field fieldStrategy = android.support.v4.content.FileProvider.class.getDeclaredField("mStrategy");
            fieldStrategy.setAccessible(true);
            Object strategy = fieldStrategy.get(this);
            // An existing strategy is left in place, so the reflective build only runs while the
            // field is null.
            if (strategy == null) {
                Method getPathStrategyMethod = android.support.v4.content.FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                getPathStrategyMethod.setAccessible(true);
                // getPathStrategy is static, hence the null receiver. If it or any lookup throws,
                // the field stays null and the parent call proceeds without a strategy.
                fieldStrategy.set(this, getPathStrategyMethod.invoke(null, getContext(), authority));
            }
        } catch (Throwable throwable) {
            // 忽略反射失败
        }
    }
}
