/*
 * Runs a single QQ login or share, chosen by the integer "action" extra, and reports the outcome
 * as a broadcast limited to this app's package. That broadcast carries the "key" extra from the
 * starting intent. Login continues through loginListener, fetchUnionId and fetchUserInfo to
 * finishAuth. Share builds its Bundle on a background thread, then calls shareToQQ on the main
 * thread, and shareListener reports through finishShare. An optional timeout finishes the activity
 * without a result, and onActivityResult forwards the SDK's result to the matching listener. The
 * Tencent instance is static and shared by every instance of this activity.
 */
package com.velrodor.sdk.open.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import shared.connect.request.UnionIdRequest;
import shared.connect.request.UserInfoRequest;
import shared.sdk.core.open.QQConfig;
import shared.sdk.core.open.model.LoginInfo;
import shared.sdk.core.open.model.ShareData;
import shared.sdk.core.open.util.ImageUtils;
import shared.sdk.core.open.util.SdkLog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQStubActivity extends Activity implements Handler.Callback {
    private static Tencent qqAuth;

    private int action;
    private String key;
    private long timeout;
    private Handler handler;

    /**
     * Only the delayed timeout is sent as a message; runnables posted to the handler run directly
     * and never reach here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        SdkLog.log("[QQStubActivity] timeout: %d|%s", action, key);
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkLog.log("[QQStubActivity] onActivityResult: %d|%s", action, key);

        // action 0 is login, action 1 is share
        if (action == 0) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        } else if (action == 1) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (qqAuth == null) {
            qqAuth = Tencent.createInstance(QQConfig.APP_ID, getApplicationContext());
        }
        handler = new Handler(Looper.getMainLooper(), this);
        Intent intent = getIntent();
        SdkLog.log("[QQStubActivity] onCreate");
        if (intent != null) {
            action = intent.getIntExtra("action", -1);
            key = intent.getStringExtra("key");
            timeout = intent.getLongExtra("timeout", 0);
            if (timeout > 0) {
                // The timeout is armed before the recreation check, so a recreated activity keeps
                // a timeout.
                handler.sendEmptyMessageDelayed(0, timeout);
            }
            // A recreated activity does not start a second login or share.
            if (savedInstanceState != null) {
                return;
            }
            SdkLog.log("[QQStubActivity] do action: %d|%s", action, key);
            final ShareData shareData = intent.getParcelableExtra("data");
            if (action == 0) {
                qqAuth.login(this, "all", loginListener);
            } else if (action == 1 && shareData != null) {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        final Bundle bundle = new Bundle();

                        // For type 2 and a non-empty image, an http or https URL is first cached
                        // through ImageUtils, so this runs off the main thread. Any other path is
                        // passed on unchanged as the local image. Other types pass the URL as
                        // imageUrl instead.
                        if (shareData.type == 2) {
                            bundle.putInt("req_type", 5);
                        } else {
                            bundle.putInt("req_type", 1);
                        }

                        if (!TextUtils.isEmpty(shareData.imageUrl)) {
                            if (shareData.type == 2) {
                                String url = shareData.imageUrl;
                                if (shareData.imageUrl.startsWith("http") || shareData.imageUrl.startsWith("https")) {
                                    url = ImageUtils.cacheImage(QQStubActivity.this, shareData.imageUrl);
                                }
                                bundle.putString("imageLocalUrl", url);
                            } else {
                                bundle.putString("imageUrl", shareData.imageUrl);
                            }
                        }
                        bundle.putString("title", shareData.title);
                        bundle.putString("summary", shareData.summary);
                        bundle.putString("targetUrl", shareData.targetUrl);

                        // shareToQQ is called back on the main looper through the same handler,
                        // which onDestroy clears.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                qqAuth.shareToQQ(QQStubActivity.this, bundle, shareListener);
                            }
                        });
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkLog.log("[QQStubActivity] onDestroy");
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A result counts as a login only when openid, access_token and expires_in are all non-empty.
     * They are then stored on the shared Tencent instance, so the later union-id and user-info
     * requests can use getQQToken.
     */
    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (o == null) {
                finishAuth(1, null);
                return;
            }
            JSONObject jsonObject = (JSONObject) o;

            String openId = jsonObject.optString("openid");
            String accessToken = jsonObject.optString("access_token");
            String expires = jsonObject.optString("expires_in");
            if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires)) {
                qqAuth.setAccessToken(accessToken, expires);
                qqAuth.setOpenId(openId);
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.type = "qq";
                loginInfo.openId = openId;
                fetchUnionId(loginInfo);
            } else {
                finishAuth(1, null);
            }
        }

        @Override
        public void onError(UiError uiError) {
            finishAuth(1, null);
        }

        @Override
        public void onCancel() {
            finishAuth(2, null);
        }
    };

    private IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            finishShare(0);
        }

        @Override
        public void onError(UiError uiError) {
            finishShare(1);
        }

        @Override
        public void onCancel() {
            finishShare(2);
        }
    };

    /**
     * A null union-id result still continues to the user-info step with unionId unset. An error
     * sends result 1 and a cancel sends result 2.
     */
    private void fetchUnionId(final LoginInfo loginInfo) {
        UnionIdRequest unionIdRequest = new UnionIdRequest(this, qqAuth.getQQToken());
        unionIdRequest.request(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (o != null) {
                    JSONObject jsonObject = (JSONObject) o;
                    loginInfo.unionId = jsonObject.optString("unionid");
                }
                fetchUserInfo(loginInfo);
            }

            @Override
            public void onError(UiError uiError) {
                finishAuth(1, null);
            }

            @Override
            public void onCancel() {
                finishAuth(2, null);
            }
        });
    }

    /**
     * Profile fields are copied only when a result object arrives; either way the login finishes
     * with result 0 and the LoginInfo. An error or a cancel at this step sends result 1.
     */
    private void fetchUserInfo(final LoginInfo loginInfo) {
        UserInfoRequest userInfoRequest = new UserInfoRequest(this, qqAuth.getQQToken());
        userInfoRequest.request(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (o != null) {
                    JSONObject jsonObject = (JSONObject) o;
                    loginInfo.city = jsonObject.optString("city");
                    loginInfo.province = jsonObject.optString("province");
                    loginInfo.nickname = jsonObject.optString("nickname");
                    loginInfo.figureUrl = jsonObject.optString("figureurl_qq_2");
                    String gender = jsonObject.optString("gender");
                    if ("".equals(gender)) {
                        loginInfo.gender = "";
                    } else {
                        loginInfo.gender = "";
                    }
                }
                finishAuth(0, loginInfo);
            }

            @Override
            public void onError(UiError uiError) {
                finishAuth(1, null);
            }

            @Override
            public void onCancel() {
                finishAuth(1, null);
            }
        });
    }

    /**
     * Result 0 carries the LoginInfo under "data"; failures send no data. The activity finishes
     * right after broadcasting, so each run reports once through this path.
     */
    private void finishAuth(int result, LoginInfo loginInfo) {
        SdkLog.log("[QQStubActivity] authFinish: %d|%d|%s", result, action, key);
        Intent intent = new Intent("com.velrodor.sdk.open.qq.ACTION_QQ_AUTH_RESULT");
        intent.setPackage(getPackageName());
        intent.putExtra("key", key);
        intent.putExtra("result", result);
        if (loginInfo != null) {
            intent.putExtra("data", loginInfo);
        }
        sendBroadcast(intent);
        finish();
    }

    /**
     * The listeners pass 0 on complete, 1 on error and 2 on cancel; no share data is attached.
     */
    private void finishShare(int result) {
        SdkLog.log("[QQStubActivity] shareFinish: %d|%d|%s", result, action, key);
        Intent intent = new Intent("com.velrodor.sdk.open.qq.ACTION_QQ_SHARE_RESULT");
        intent.setPackage(getPackageName());
        intent.putExtra("key", key);
        intent.putExtra("result", result);
        sendBroadcast(intent);
        finish();
    }
}
