/*
 * Small helpers around the app's Context: a cached debuggable check read from the manifest flags,
 * a way to reach the Application from any Context, and a version-name lookup that gives null on
 * failure.
 */
package com.velrodor.base.network;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/**
 * 应用相关的工具类
 */
public final class AppUtils {
    /**
     * Cache for isDebuggable: 0 means not yet read, 1 not debuggable, 2 debuggable.
     */
    private static volatile int sDebuggable = 0;

    /**
     * 是否可debug
     * @param context Context
     * @return 是否可debug标志
     */
    public static boolean isDebuggable(Context context) {
        // Computed once from the first Context passed; a race between threads only recomputes the
        // same flag.
        if (sDebuggable == 0) {
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                sDebuggable = 2;
            } else {
                sDebuggable = 1;
            }
        }
        return sDebuggable == 2;
    }

    /**
     * 获取全局的Application
     * @param context Context
     * @return 全局的Application
     */
    public static Application getApplication(Context context) {
        // Null stays null; any other Context is cast to Application, either directly or through
        // its application context.
        return context == null ? null : context instanceof Application ? (Application) context : (Application) context.getApplicationContext();
    }

    /**
     * 获取版本名称
     * @param context Context
     * @return 版本名称
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
