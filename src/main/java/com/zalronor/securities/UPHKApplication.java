/*
 * Starts the app's shared services on launch: crash reporting, the TAF framework, push, the saved
 * app locale and the user SDK mode. It then hands the setup needed only in the main process to a
 * low-priority background thread. attachBaseContext installs MultiDex, and the framework calls it
 * before onCreate. The static instance is set first in onCreate, because the background setup
 * resolves its context from it. isMainProcess compares the current process name with the package
 * name. It gets that name from one of two reflective ActivityThread lookups, or from
 * /proc/self/cmdline if both fail.
 */
package com.zalronor.securities;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.zalronor.securities.market.L2LoginManager;
import com.zalronor.securities.trade.util.LanguageUtils;
import com.zalronor.securities.user.sdk.UserManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.velrodor.base.network.AppUtils;
import com.velrodor.sdk.open.OpenSdkConfig;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.push.PushManager;
import com.velrodor.taf.util.StreamUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 应用程序Application。
 */
public class UPHKApplication extends Application {
    // 应用程序的实例
    private static UPHKApplication instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before initMainProcessInThread, which passes instance to
        // AppUtils.getApplication.
        instance = this;

        // 初始化bugly
        initCrashReport();

        // 初始化TAF
        TAFManager.start(this);

        // 初始化push推送服务
        PushManager.init(this);

        // 获取APP的语言，并应用
        Locale locale = LanguageUtils.getLocale(this);
        // Locales are compared by their string form, so a default of "en_US" with a saved "zh_HK"
        // triggers applyLocale, while equal strings skip it.
        if (!TextUtils.equals(Locale.getDefault().toString(), locale.toString())) {
            LanguageUtils.applyLocale(this, locale);
        }

        // 禁用用户SDK自动登录
        UserManager userManager = new UserManager(this);
        userManager.setSdkMode(false);

        // 初始化主进程需要初始化的东西
        initMainProcessInThread();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs here so classes in secondary dex files can load once onCreate
        // starts using them.
        super.attachBaseContext(base);

        // 开启多dex
        MultiDex.install(base);
    }

    /**
     * 初始化主进程时需要初始化的东西
     */
    private void initMainProcessInThread() {
        final Context context = AppUtils.getApplication(instance);
        // In any other process of the app, neither L2LoginManager nor OpenSdkConfig is set up.
        if (isMainProcess()) {
            Thread initMainProcessThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    L2LoginManager.init(context);

                    OpenSdkConfig.load(context);
                }
            });
            initMainProcessThread.setName("MainProcessInitThread");
            // Minimum priority keeps this setup from competing with the threads busy with startup.
            initMainProcessThread.setPriority(Thread.MIN_PRIORITY);
            initMainProcessThread.start();
        }
    }

    /**
     * 初始化bugly信息
     */
    private void initCrashReport() {
        // 配置用户信息
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // The device ID and the "GUID" user data both come from TAFManager.getGUIDString, so crash
        // reports can be matched to the TAF GUID.
        strategy.setDeviceID(TAFManager.getGUIDString(this));

        // 开启ANR监控
        strategy.setEnableANRCrashMonitor(true);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setIsDevelopmentDevice(this, false);

        CrashReport.putUserData(this, "GUID", TAFManager.getGUIDString(this));
        CrashReport.putUserData(this, "XUA", TAFManager.getXUA(this));
    }

    /**
     * 判断是否是主进程
     */
    private boolean isMainProcess() {
        BufferedReader reader = null;
        String processName = "";
        try {
            // First try is the hidden static ActivityThread.currentProcessName. Any failure is
            // swallowed and leaves processName empty.
            Method currentProcessNameMethod = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName");
            currentProcessNameMethod.setAccessible(true);
            processName = (String) currentProcessNameMethod.invoke(null);
        } catch (Throwable e) { // catch all the throwable
            //ignore
        }
        if (TextUtils.isEmpty(processName)) {
            // Second try is currentActivityThread().getProcessName(). A null ActivityThread keeps
            // the earlier empty value.
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
                currentActivityThreadMethod.setAccessible(true);
                Method getProcessNameMethod = activityThreadClass.getDeclaredMethod("getProcessName");
                getProcessNameMethod.setAccessible(true);
                Object currentActivityThreadInstance = currentActivityThreadMethod.invoke(null);
                processName = currentActivityThreadInstance != null ? (String) getProcessNameMethod.invoke(currentActivityThreadInstance) : processName;
            } catch (Throwable e) { // catch all the throwable
                //ignore
            }
        }
        if (TextUtils.isEmpty(processName)) {
            // Last resort is the first line of /proc/self/cmdline. trim drops every char at or
            // below U+0020, which strips the trailing NUL characters that follow the process name.
            try {
                reader = new BufferedReader(new
                        FileReader("/proc/self/cmdline"));
                processName = reader.readLine();
                if (!TextUtils.isEmpty(processName)) {
                    processName = processName.trim();
                }
            } catch (Throwable throwable) {
                //ignore
            } finally {
                StreamUtils.closeQuietly(reader);
            }
        }
        // If all three lookups fail, processName stays empty and the result is false, so
        // main-process setup is skipped.
        return TextUtils.equals(processName, getPackageName());
    }
}
