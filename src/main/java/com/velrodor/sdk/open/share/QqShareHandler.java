/*
 * Implements QQ login and share on top of the Tencent SDK and reports every outcome through the
 * inherited broadcast callback. Login is a chain of asynchronous listener calls. loginListener
 * stores the token and open id on the Tencent instance, fetchUnionId adds the union id, and
 * fetchUserInfo adds profile fields before success is reported. The host activity delivers results
 * for both flows through handleResult, which routes them to the matching listener. The sharing
 * flag marks a login in progress so that cancel reports at most one cancel for it.
 */
package com.velrodor.sdk.open.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.UnionInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.velrodor.base.log.Logger;
import com.velrodor.sdk.open.OpenSdkConfig;
import com.velrodor.sdk.open.image.ImageCache;
import com.velrodor.sdk.open.model.ShareParam;
import com.velrodor.sdk.open.model.UserInfo;

import org.json.JSONObject;

/**
 * qq分享处理类
 *
 */
class QqShareHandler extends ShareHandler {

    private static final String TAG = QqShareHandler.class.getSimpleName();

    /**
     * share is called on ShareManager's executor thread, so the SDK share call is posted to the
     * main thread through this handler.
     */
    private Handler handler;
    private Tencent tencent;
    /**
     * Set when login starts and cleared by any login outcome, by handleResult and by cancel; only
     * this flag decides whether cancel sends a broadcast.
     */
    private boolean sharing;
    /**
     * The token and open id are set on the Tencent instance first because the later UnionInfo and
     * UserInfo calls are built from tencent.getQQToken(). The user record keeps the QQ token in
     * qqToken and is not reported until the union id and profile calls finish.
     */
    private IUiListener loginListener = new IUiListener() {

        @Override
        public void onComplete(Object response) {
            sharing = false;
            if (response == null) {
                callback.onError(getErrorCode());
            } else {
                JSONObject json = (JSONObject) response;
                String token = json.optString("access_token");
                String expires = json.optString("expires_in");
                String openId = json.optString("openid");
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
                UserInfo userInfo = new UserInfo();
                userInfo.platform = "qq";
                userInfo.openId = openId;
                userInfo.accessToken = "";
                userInfo.qqToken = token;
                fetchUnionId(userInfo);
            }
        }

        @Override
        public void onError(UiError uiError) {
            // The SDK error details go only to the log; the broadcast carries just the code from
            // getErrorCode().
            String msg = "err_code=" + uiError.errorCode + " err_msg=" + uiError.errorMessage + " err_detail=" + uiError.errorDetail;
            Logger.d(context, TAG, msg);
            sharing = false;
            callback.onError(getErrorCode());
        }

        @Override
        public void onCancel() {
            sharing = false;
            callback.onCancel(getErrorCode());
        }
    };
    /**
     * Share outcomes leave the sharing flag alone. Success passes null, so the broadcast carries
     * no result extra.
     */
    private IUiListener shareListener = new IUiListener() {

        @Override
        public void onComplete(Object response) {
            callback.onSuccess(null);
        }

        @Override
        public void onError(UiError uiError) {
            String msg = "err_code=" + uiError.errorCode + " err_msg=" + uiError.errorMessage + " err_detail=" + uiError.errorDetail;
            Logger.d(context, TAG, msg);
            callback.onError(getErrorCode());
        }

        @Override
        public void onCancel() {
            callback.onCancel(getErrorCode());
        }
    };

    QqShareHandler(Context context) {
        super(context);
        // Built once per handler with the application context; ShareManager caches the handler, so
        // later calls reuse this instance.
        tencent = Tencent.createInstance(OpenSdkConfig.qqPlatformKey, this.context);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void login(Activity activity) {
        sharing = true;
        tencent.login(activity, "all", loginListener);
    }

    @Override
    public void handleResult(int action, Intent data) {
        // Cleared before routing so that a later cancel from the activity does not broadcast a
        // second outcome.
        sharing = false;
        // 0为登录，其余为分享
        if (action == 0) {
            Tencent.handleResultData(data, loginListener);
        } else {
            Tencent.handleResultData(data, shareListener);
        }
    }

    @Override
    public void share(final Activity activity, int platformType, ShareParam param) {
        final Bundle params = new Bundle();
        if (param.type == 2) {
            params.putInt("req_type", 5);
        } else {
            params.putInt("req_type", 1);
        }
        if (!TextUtils.isEmpty(param.imageUrl)) {
            // The https test is already covered by the http prefix test, so any http or https
            // address takes this branch.
            if (param.type == 2 && (param.imageUrl.startsWith("http") || param.imageUrl.startsWith("https"))) {
                params.putString("imageLocalUrl", ImageCache.getCachedImagePath(activity, param.imageUrl));
            } else {
                params.putString("imageUrl", param.imageUrl);
            }
        }
        params.putString("title", param.title);
        params.putString("summary", param.message);
        params.putString("targetUrl", param.linkUrl);
        handler.post(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQQ(activity, params, shareListener);
            }
        });
    }

    @Override
    public boolean isAvailable() {
        // ShareManager.startShare checks this before launching, so a share fails at once when QQ
        // is not installed.
        return tencent.isQQInstalled(context);
    }

    /**
     * Always 0, so every error and cancel broadcast from this handler carries platformType 0, the
     * QQ slot in ShareManager.
     */
    public int getErrorCode() {
        return 0;
    }

    /**
     * Last login step. A null response still reports success with only the login fields set;
     * otherwise the profile fields are copied first, and avatar and avatarUrl receive the same
     * value.
     */
    private void fetchUserInfo(final UserInfo userInfo) {
        com.tencent.connect.UserInfo info = new com.tencent.connect.UserInfo(context, tencent.getQQToken());
        info.getUserInfo(new IUiListener() {

            @Override
            public void onComplete(Object response) {
                if (response == null) {
                    callback.onSuccess(userInfo);
                } else {
                    JSONObject json = (JSONObject) response;
                    userInfo.city = json.optString("city");
                    userInfo.province = json.optString("province");
                    userInfo.nickname = json.optString("nickname");
                    userInfo.avatarUrl = json.optString("figureurl_qq_2");
                    userInfo.avatar = userInfo.avatarUrl;
                    if ("".equals(json.optString("gender"))) {
                        userInfo.gender = "";
                    } else {
                        userInfo.gender = "";
                    }
                    callback.onSuccess(userInfo);
                }
            }

            @Override
            public void onError(UiError uiError) {
                callback.onError(getErrorCode());
            }

            @Override
            public void onCancel() {
                callback.onCancel(getErrorCode());
            }
        });
    }

    /**
     * Second login step. A null response skips the union id and goes on to fetchUserInfo, while an
     * error or cancel ends the login here.
     */
    private void fetchUnionId(final UserInfo userInfo) {
        UnionInfo unionId = new UnionInfo(context, tencent.getQQToken());
        unionId.getUnionId(new IUiListener() {

            @Override
            public void onComplete(Object response) {
                if (response != null) {
                    JSONObject json = (JSONObject) response;
                    userInfo.unionId = json.optString("unionid");
                }
                fetchUserInfo(userInfo);
            }

            @Override
            public void onError(UiError uiError) {
                callback.onError(getErrorCode());
            }

            @Override
            public void onCancel() {
                callback.onCancel(getErrorCode());
            }
        });
    }

    @Override
    public void cancel() {
        if (sharing) {
            sharing = false;
            callback.onCancel(0);
        }
    }
}
