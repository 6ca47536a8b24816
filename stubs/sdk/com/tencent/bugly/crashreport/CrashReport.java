package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Bugly crash-report SDK (com.tencent.bugly:crashreport), which no registry
 * serves. It sends nothing anywhere: it keeps the settings and user data it is given and logs the
 * start. Only the members the app calls.
 */
public class CrashReport {
    private static final String TAG = "CrashReport";
    private static final Map<String, String> userData = new HashMap<>();
    private static boolean developmentDevice;

    public static class UserStrategy {
        private String deviceId;
        private boolean anrMonitor;

        public UserStrategy(Context context) {
        }

        public void setDeviceID(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setEnableANRCrashMonitor(boolean enable) {
            this.anrMonitor = enable;
        }
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        Log.i(TAG, "crash report (stand-in) for " + appId + ", device " + strategy.deviceId + ", anr " + strategy.anrMonitor);
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void putUserData(Context context, String key, String value) {
        synchronized (userData) {
            userData.put(key, value);
        }
    }
}
