/*
 * Serves two calls from hybrid web pages under the plugin name "UPHKApp". "getInfo" returns the
 * device ids (xua, guid) plus the logged-in user's phone, user id as tmpId and account-opening
 * step, and "getLoginState" returns the ids with a "1"/"0" login flag. onInit must run before
 * onAction: it builds the UserManager and preloads the user and progress when a session is cached.
 * onAction then fills any value that is still null, and once set these values are kept for the
 * plugin's life. Every action answers its callback and returns true, and unknown actions get an
 * error.
 */
package com.zalronor.securities.comm.webview;

import android.text.TextUtils;
import android.util.Log;

import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.OpenAccountProgress;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.taf.TAFManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app相关信息获取
 */
public class UPHKAppPlugin extends HybridPlugin {

    private UserManager userManager;
    /**
     * Null until a login result is found; getInfo looks it up again on each call while it stays
     * null.
     */
    private UserInfo userInfo;
    private OpenAccountProgress stepInfo;

    public UPHKAppPlugin() {
        super("UPHKApp");
    }

    @Override
    public void onInit() {
        super.onInit();
        userManager = new UserManager(context);
        if (userManager.hasCachedSession()) {
            userInfo = userManager.getLoginResult();
            stepInfo = userManager.getOpenAccountProgress();
        }
    }

    @Override
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("UPHKAppPlugin", "callbackId : " + callbackId + " action: " + action);
        Log.d("UPHKAppPlugin", "args : " + args.toString());
        if (TextUtils.equals(action, "getInfo")) {
            // 返回：phone (手机号码), xua, guid, tmpId, step
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("xua", TAFManager.getXUA(context));
            jsonObject.put("guid", TAFManager.getGUIDString(context));

            if (userInfo == null) {
                userInfo = userManager.getLoginResult();
            }

            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.phone)) {
                    jsonObject.put("phone", userInfo.phone);
                }
                // tmpId is sent whenever a user exists, even when phone is empty and therefore
                // omitted.
                jsonObject.put("tmpId", userInfo.userId); // 添加登陆用户的unique
            }

            /**
             * 获取当前用户的开户进度
             */
            if (stepInfo == null) {
                stepInfo = userManager.getOpenAccountProgress();
            }
            if (stepInfo != null) {
                jsonObject.put("step", stepInfo.step);
            }

            sendResult(callbackId, jsonObject);
        } else if (TextUtils.equals(action, "getLoginState")) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("xua", TAFManager.getXUA(context));
            jsonObject.put("guid", TAFManager.getGUIDString(context));
            // Read from the session check on each call rather than from the cached userInfo.
            jsonObject.put("isLogin", userManager.hasCachedSession() ? "1" : "0");
            sendResult(callbackId, jsonObject);
        } else {
            sendError(callbackId, "获取用户信息失败");
        }
        return true;
    }
}
