/*
 * Answers page queries about the host app: its version name, package name and label, and whether
 * certain other apps are installed. Each answer is a success callback with the value under "ret";
 * an unknown action gets an error callback instead.
 */
package com.velrodor.sdk.hybrid.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.velrodor.sdk.hybrid.HybridPlugin;

/**
 * App功能插件。
 */
public class AppPlugin extends HybridPlugin {
    public AppPlugin() {
        super("App");
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {

        // args is never null when the manager calls this, because it is parsed from the request
        // before dispatch.
        Log.d("App", "callbackId : " + callbackId + " action: " + action );
        Log.d("App", "args : "+ args.toString());

        if( TextUtils.equals(action, "getVersion")) {
            JSONObject data = new JSONObject();
            data.put("ret", getVersionName(context));

            sendResult(callbackId, data);
        }
        else if( TextUtils.equals(action, "getPackageID")){
            JSONObject data = new JSONObject();
            data.put("ret", context.getPackageName());

            sendResult(callbackId, data);
        }
        else if( TextUtils.equals(action, "getName")){
            JSONObject data = new JSONObject();
            data.put("ret", getAppName(context));

            sendResult(callbackId, data);
        }
        else if( TextUtils.equals(action, "isWeixinAvailable")){
            JSONObject data = new JSONObject();
            // Availability uses 0 for installed and -1 for not installed, the same values as the
            // callback status codes.
            data.put("ret", isWeixinInstalled(context) ? 0 : -1);

            sendResult(callbackId, data);
        }
        else if( TextUtils.equals(action, "isQQAvailable")){
            JSONObject data = new JSONObject();
            data.put("ret", isQQInstalled(context) ? 0 : -1);

            sendResult(callbackId, data);
        }
        else {
            // The error still reaches the page as a status -1 callback, and true is returned
            // because a reply was sent.
            sendError(callbackId, "Action not found: " + action);
        }

        return true;
    }

    /**
     * Returns the empty string if this app's own package cannot be found.
     */
    private static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            appName = (String) pm.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Returns the empty string if the package lookup fails.
     */
    private static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pm = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pm.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Installed means getPackageInfo found the package; any exception, including not found, counts
     * as absent.
     */
    private static boolean isWeixinInstalled(Context context) {
        boolean installed = false;
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            installed = true;
        } catch (Exception e) {
        }

        return installed;
    }

    /**
     * Two package names are tried in turn, and finding either one counts as available.
     */
    private static boolean isQQInstalled(Context context) {
        boolean installed = false;
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            installed = true;
        } catch (Exception e) {

        }

        if (!installed) {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.tim", 0);
                installed = true;
            } catch (Exception e) {

            }
        }


        return installed;
    }
}
