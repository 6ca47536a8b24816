/*
 * Reads Wi-Fi, screen and process state from system services and maps them to heartbeat choices:
 * slow when the screen is off, fast when another process of the same app is in the foreground, and
 * fixed on Wi-Fi. Each query swallows exceptions from the system services and falls back to a
 * default. On failure Wi-Fi and foreground report false and the screen reports off.
 */
package com.velrodor.taf.push.internal.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;

import com.velrodor.taf.util.ContextHelper;

import java.util.List;

/**
 * 网络、屏幕和前台状态相关工具类
 */
public final class NetworkUtil {
    /**
     * 判断是否处于wifi
     *
     * @param context 上下文
     * @return 是否处于wifi
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm.getActiveNetworkInfo();
        } catch (Exception ignored) {
        }
        // A connecting Wi-Fi network counts as well as a connected one.
        return info != null && (info.getType() == ConnectivityManager.TYPE_WIFI) && info.isConnectedOrConnecting();
    }

    /**
     * 屏幕是否关闭
     *
     * @param context 上下文
     * @return 屏幕是否关闭
     */
    public static boolean isScreenOff(Context context) {
        // Stays false if the service call throws, so a failure reports the screen as off.
        boolean isOn = false;
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // isInteractive is used on API 20 and up, isScreenOn before that.
            isOn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? pm.isInteractive() : pm.isScreenOn();
        } catch (Exception ignored) {
        }
        return !isOn;
    }

    /**
     * 判断同一App的其他进程是否处于前台
     *
     * @param context 上下文
     * @return 是否是前台
     */
    public static boolean isAppForeground(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
            if (appProcesses == null || appProcesses.isEmpty()) {
                return false;
            }
            int size = appProcesses.size();
            final int uid = android.os.Process.myUid();
            final int pid = android.os.Process.myPid();
            for (int i = 0; i < size; i ++) {
                ActivityManager.RunningAppProcessInfo info = appProcesses.get(i);
                // Skips this process; the first other process with the same uid decides the
                // result, and later ones are not checked.
                if (info.uid == uid && info.pid != pid) {
                    return appProcesses.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        } catch (Exception ignored) {
        }
        // Also reached when no other process of this uid is listed or a call throws.
        return false;
    }

    /**
     * 网络是否可用
     *
     * @param context 上下文
     * @return 是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        return ContextHelper.isNetworkAvailable(context);
    }

    /**
     * 屏幕关闭时放慢心跳
     */
    public static boolean useSlowHeartbeat(Context context) {
        return isScreenOff(context);
    }

    /**
     * 同一App的其他进程在前台时加快心跳
     */
    public static boolean useFastHeartbeat(Context context) {
        return isAppForeground(context);
    }

    /**
     * WIFI下使用固定心跳间隔
     */
    public static boolean useFixedHeartbeat(Context context) {
        return isWifiConnected(context);
    }
}
