/*
 * Answers the hybrid "getUserInfo" call under the plugin name "UPUser". It returns the logged-in
 * user's phone number as "uid" and an avatar image as a Base64 JPEG string. onInit creates the
 * UserManager and preloads the user when a session is cached, and onAction retries the lookup
 * while it is still null. An error is sent when there is no user or the action is unknown.
 */
package com.zalronor.securities.comm.webview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.zalronor.securities.base.cache.ImageCache;
import com.zalronor.securities.base.util.Base64Util;
import com.zalronor.securities.comm.AppResources;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.velrodor.sdk.hybrid.HybridPlugin;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关信息获取
 */
public class UPHKCustomerPlugin extends HybridPlugin {
    private UserManager userManager;
    private UserInfo userInfo;

    public UPHKCustomerPlugin() {
        super("UPUser");
    }

    @Override
    public void onInit() {
        super.onInit();
        userManager = new UserManager(context);
        if (userManager.hasCachedSession()) {
            userInfo = userManager.getLoginResult();
        }
    }

    @Override
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("UPHKCustomerPlugin", "execute: callbackId : " + callbackId + " , action : " + action + " , args : " + args);
        if (TextUtils.equals(action, "getUserInfo")) {
            if (userInfo == null) {
                userInfo = userManager.getLoginResult();
            }
            if (userInfo != null) {
                JSONObject result = new JSONObject();
                if (!TextUtils.isEmpty(userInfo.phone)) {
                    result.put("uid", userInfo.phone);
                }
                // The avatar comes from the image cache under the user's avatar key. When that key
                // is empty or yields nothing, the bundled default head drawable is used instead,
                // and the field is left out only if both give null.
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(userInfo.avatar)) {
                    bitmap = ImageCache.getInstance(context).getBitmap(userInfo.avatar);
                }
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), AppResources.drawable.up_hk_customer_head);
                }
                if (bitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Quality 100 keeps the JPEG as close to lossless as the format allows, and
                    // the bytes are then Base64-encoded so they fit in a JSON string.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] bytes = baos.toByteArray();
                    result.put("avatar", Base64Util.encode(bytes));
                }
                sendResult(callbackId, result);
            } else {
                sendError(callbackId, "获取用户信息失败");
            }
        } else {
            sendError(callbackId, "不支持的操作: " + action);
        }
        return true;
    }
}
