/*
 * Static helpers that read device state from a Context: application context, connectivity, network
 * generation, IMEI and whether external storage is writable. Both network methods go through
 * getActiveNetwork, which turns any failure of the system service into null, so callers treat that
 * case as no network.
 */
package com.velrodor.taf.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;

/**
 * Context及设备状态相关工具
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    /**
     * 返回Application Context; 取不到时返回传入的context
     */
    public static Context getAppContext(Context context) {
        // Falling back to the passed context keeps the result non-null whenever the input is
        // non-null.
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 网络类型: 0 无网络, 1 WIFI, 2 2G, 3 3G, 4 4G及以上
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A network that exists but is not connected counts as none (0).
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Non-WiFi connections are graded by subtype: the listed 2G kinds give 2, LTE and NR give
        // 4, and every other subtype, unknown ones included, falls to 3.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            default:
                return 3;
        }
    }

    /**
     * 设备IMEI; 没有权限或取不到时返回""
     */
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException without the phone-state permission; the catch
            // turns that, or a null service, into the empty-string result.
            imei = tm.getDeviceId();
        } catch (Exception e) {
            // 没有READ_PHONE_STATE权限
        }
        return imei != null ? imei : "";
    }

    public static boolean canWriteExternalStorage(Context context) {
        // Both conditions must hold: the permission must be granted and the storage mounted
        // read-write, because the read-only state is a different string and fails the equals
        // check.
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
