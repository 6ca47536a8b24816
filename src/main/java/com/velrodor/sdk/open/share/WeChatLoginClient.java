/*
 * Runs the two WeChat sns calls of a login over HTTP GET. requestAccessToken trades an
 * authorization code for a token reply, and requestUserInfo fetches the profile for an openid and
 * access token. Both go through request, which runs on one shared background thread, turns the
 * JSON reply into a flat string map with parse, and then calls onSuccess with that map or calls
 * onFailure.
 */
package com.velrodor.sdk.open.share;

import android.content.Context;
import android.net.Uri;

import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 微信登录：用授权码换取 access_token，再取用户资料（微信开放平台 sns 接口）。回调在后台线程。
 */
class WeChatLoginClient {
    private static final String API_BASE = "https://api.weixin.qq.com/sns";
    /**
     * One thread is shared by all instances, so requests run one at a time in the order they were
     * submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    interface WeChatLoginCallback {
        void onSuccess(Map<String, String> map);

        void onFailure();
    }

    WeChatLoginClient(Context context) {
    }

    void requestAccessToken(String appId, String secret, String code, WeChatLoginCallback callback) {
        // appendQueryParameter encodes each value, so codes and secrets that contain reserved
        // characters reach the server intact.
        request(Uri.parse(API_BASE + "/oauth2/access_token").buildUpon()
                .appendQueryParameter("appid", appId)
                .appendQueryParameter("secret", secret)
                .appendQueryParameter("code", code)
                .appendQueryParameter("grant_type", "authorization_code")
                .build().toString(), callback);
    }

    void requestUserInfo(String openId, String accessToken, WeChatLoginCallback callback) {
        request(Uri.parse(API_BASE + "/userinfo").buildUpon()
                .appendQueryParameter("access_token", accessToken)
                .appendQueryParameter("openid", openId)
                .build().toString(), callback);
    }

    private void request(final String url, final WeChatLoginCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // map stays null for a non-success HTTP status and is reset to null on any
                // exception, so every failure ends in onFailure.
                Map<String, String> map = null;
                try {
                    HttpResponse response = HttpClient.create().execute(HttpRequest.get(url));
                    if (response.isSuccessful()) {
                        map = parse(response.readString());
                    }
                } catch (Exception e) {
                    map = null;
                }
                if (map != null) {
                    // Callbacks run on the executor thread, so callers must switch threads
                    // themselves before touching UI.
                    callback.onSuccess(map);
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * 接口返回 JSON；带 errcode（非 0）的是错误
     */
    static Map<String, String> parse(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        // A missing errcode counts as 0, so a reply without one is treated as success.
        if (json.optInt("errcode", 0) != 0) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Each top-level value is kept as a string; numbers and nested objects come back in
            // their text form.
            map.put(key, json.optString(key));
        }
        return map;
    }
}
