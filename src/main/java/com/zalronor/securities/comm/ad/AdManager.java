/*
 * Fetches ad data over HTTP for an ad position and parses the JSON into a UPADResponse with its
 * materials. The result is either stored through AdFileStorage or handed to the caller's
 * AdCallback on the main thread. requestAd builds the URL and passes it to sendRequest.
 * sendRequest records a PendingRequest per position in a shared map before sending, and the result
 * callback clears its loading flag and removes the entry only on status 200. A connectivity
 * receiver resends every idle pending entry whose callback is still alive, so failed requests are
 * retried when the network returns.
 */
package com.zalronor.securities.comm.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zalronor.securities.base.password.DebugConfig;
import com.zalronor.securities.base.password.UrlConfig;
import com.zalronor.securities.user.sdk.UserManager;
import com.velrodor.base.network.AppUtils;
import com.velrodor.base.network.NetworkUtils;
import com.velrodor.base.network.RequestExecutor;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告信息管理类
 */
public class AdManager {
    /**
     * Published through double-checked locking in getInstance; volatile makes the fully
     * constructed object visible to other threads.
     */
    private static volatile AdManager instance;
    /**
     * Context obtained through AppUtils.getApplication and kept for the singleton's lifetime; used
     * for the receiver, the user id, device identifiers and ad storage.
     */
    private Context appContext;
    private HttpClient requestClient;

    /**
     * Switches on DebugConfig.testAd and is sent as the platform parameter with every ad request
     * and every report.
     */
    public static final int PLATFORM = DebugConfig.testAd ? 33 : 22;
    /**
     * Also switches on DebugConfig.testAd; notifyResult stores parsed results for this one
     * position instead of passing them to the callback.
     */
    public static String positionId = DebugConfig.testAd ? "426" : "416";

    // 网络变化的广播接收者
    private BroadcastReceiver connectivityReceiver;
    /**
     * Keyed by position, so a newer request for the same position replaces the older entry. An
     * entry leaves the map on a 200 response, or at the next connectivity change once its callback
     * has been cleared, so failed requests stay here for retry.
     */
    private ConcurrentHashMap<String, PendingRequest> pendingRequests = new ConcurrentHashMap<>();
    private Handler mainHandler;

    /**
     * Creates the HTTP client and a main-looper Handler for callbacks, then registers the
     * connectivity receiver.
     */
    private AdManager(Context context) {
        appContext = AppUtils.getApplication(context);
        requestClient = HttpClient.create();
        mainHandler = new Handler(Looper.getMainLooper());
        registerReceiver(appContext);
    }

    /**
     * 获取实例
     *
     * @param context 上下文信息
     * @return AdManager 实例
     */
    public static AdManager getInstance(Context context) {
        // The unsynchronized first check avoids locking once the instance exists. The second check
        // inside the lock stops two threads that both saw null from building two instances. The
        // context argument only matters on the first call.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }
        return instance;
    }

    // 注册广播
    private void registerReceiver(Context context) {
        // Keeps the receiver from being registered twice on this instance.
        if (connectivityReceiver == null) {
            connectivityReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onConnectivityChanged(context, intent);
                }
            };
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(connectivityReceiver, intentFilter);
        }
    }

    // 网络变化
    private void onConnectivityChanged(final Context context, Intent intent) {
        String action = intent.getAction();
        // Does nothing unless requests are pending and the network is available again.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action) && !pendingRequests.isEmpty() && NetworkUtils.isNetworkAvailable(context)) {
            Iterator<Map.Entry<String, PendingRequest>> iterator = pendingRequests.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PendingRequest> entry = iterator.next();
                final String position = entry.getKey();
                final PendingRequest pendingRequest = entry.getValue();
                // Entries whose caller has been garbage-collected are dropped instead of retried;
                // removal goes through the iterator.
                if (pendingRequest.callback == null || pendingRequest.callback.get() == null) {
                    iterator.remove();
                    continue;
                }
                // A request still in flight is skipped so the same position is not sent twice at
                // once.
                if (pendingRequest.loading) {
                    continue;
                }
                // Resends the stored HttpRequest. sendRequest puts a new PendingRequest under the
                // same key, which ConcurrentHashMap permits during iteration.
                sendRequest(pendingRequest.request, position, pendingRequest.firstOnly, pendingRequest.callback);
            }
        }
    }

    /**
     * 获取广告
     *
     * @param position  广告位id
     * @param firstOnly 是否每条广告只解析第一个素材
     * @param callback  请求回调
     */
    public void requestAd(String position, boolean firstOnly, WeakReference<AdCallback> callback) {
        // Parameters are appended by hand, so each free-form value goes through urlEncode;
        // getUserId already returns an encoded value.
        StringBuilder sb = new StringBuilder(UrlConfig.adUrl);
        sb.append("?platform=").append(PLATFORM);
        sb.append("&position=").append(urlEncode(position));
        sb.append("&userId=").append(getUserId(appContext));
        sb.append("&type=").append(0);
        sb.append("&guid=").append(urlEncode(TAFManager.getGUIDString(appContext)));
        sb.append("&xua=").append(urlEncode(TAFManager.getXUA(appContext)));

        HttpRequest request = HttpRequest.getWithTimeout(sb.toString(), 30000);
        sendRequest(request, position, firstOnly, callback);
    }

    // 网络请求
    private void sendRequest(HttpRequest request, final String position, final boolean firstOnly, final WeakReference<AdCallback> callback) {
        // Recorded with loading true before sending, so a connectivity change during the call
        // leaves it alone.
        final PendingRequest sentRequest = new PendingRequest(request, callback, firstOnly, true);
        pendingRequests.put(position, sentRequest);

        RequestExecutor.sendRequest(request, new RequestExecutor.Callback() {
            @Override
            public void onResult(HttpResponse response) {
                // Uses the captured entry rather than a map lookup, so this request's flag is
                // cleared even if a newer one has replaced it in the map.
                PendingRequest pendingRequest = sentRequest;
                if (pendingRequest != null) {
                    pendingRequest.loading = false;
                }
                // Null if the caller was collected; notifyResult then does nothing unless the
                // response belongs to positionId.
                AdCallback adCallback = callback.get();
                try {
                    if (response == null) {
                        notifyResult(adCallback, false, null);
                    } else {
                        boolean isSuccess = response.statusCode == 200;
                        if (isSuccess) {
                            // The two-argument remove deletes the entry only if it is still this
                            // request, so a newer request for the same position is kept. Any other
                            // status leaves the entry in place for retry.
                            pendingRequests.remove(position, sentRequest);
                        }
                        // Parsing also runs for non-200 responses; the success flag passed on is
                        // still false.
                        final UPADResponse requestResult = parseResponse(response, position, firstOnly);
                        notifyResult(adCallback, isSuccess, requestResult);
                    }
                } catch (Exception e) {
                    // If parsing fails after a 200, failure is reported and the entry is already
                    // gone, so it is not retried.
                    notifyResult(adCallback, false, null);
                    e.printStackTrace();
                }
            }
        });
    }

    // 返回结果
    private void notifyResult(final AdCallback callback, final boolean success, final UPADResponse response) {
        // 指定广告位的结果保存到本地
        if (response != null && positionId.equals(response.position)) {
            // For positionId the callback is not invoked; the parsed result is stored only when
            // the request succeeded.
            if (success) {
                AdFileStorage.storeAd(appContext, response.position, response);
            }
            return;
        }
        // 其他广告在UI线程回调结果
        if (callback != null) {
            // Posted to the main looper so callers can touch views directly.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onAdLoaded(success, response);
                }
            });
        }
    }

    // 解析广告响应
    private UPADResponse parseResponse(HttpResponse response, String position, boolean firstOnly) throws JSONException {
        UPADResponse adResponse = null;
        // Returns null when the response is not successful, the body is empty or "ads" is missing
        // or JSON null.
        if (response.isSuccessful()) {
            String content = response.readString();
            if (!TextUtils.isEmpty(content)) {
                Log.d("AdInfo", content);
                JSONObject jsonObj = new JSONObject(content);
                if (!jsonObj.isNull("ads")) {
                    adResponse = new UPADResponse();
                    adResponse.position = position;
                    adResponse.requestTime = System.currentTimeMillis();

                    JSONArray ads = jsonObj.optJSONArray("ads");
                    // Each ad overwrites tag, feature, pri, startTime, endTime and adId, so after
                    // the loop these hold the last ad's values. Materials from every ad accumulate
                    // in adResponse.materials.
                    for (int i = 0; i < ads.length(); i++) {
                        JSONObject ad = ads.optJSONObject(i);
                        adResponse.tag = ad.optString("tag");
                        adResponse.feature = ad.optString("feature");
                        adResponse.pri = ad.optString("pri");
                        adResponse.startTime = ad.optLong("startT");
                        adResponse.endTime = ad.optLong("endT");
                        JSONArray positions = ad.optJSONArray("positions");
                        if (positions != null && positions.length() > 0) {
                            // The first entry's id replaces the local position and carries over to
                            // later ads that have no positions array. adResponse.position keeps
                            // the requested value set above.
                            JSONObject positionItem = positions.optJSONObject(0);
                            if (positionItem != null) {
                                position = positionItem.optString("id");
                            }
                        }
                        adResponse.adId = ad.optString("id");
                        JSONArray materials = ad.optJSONArray("materials");
                        // An ad without materials adds nothing to the materials list.
                        if (materials == null || materials.length() == 0) {
                            continue;
                        }
                        for (int j = 0; j < materials.length(); j++) {
                            // With firstOnly, only index 0 is parsed for each ad; for example,
                            // three materials yield one.
                            if (j > 0 && firstOnly) {
                                break;
                            }
                            // Each material is parsed in its own try, so one bad material does not
                            // drop the others.
                            try {
                                parseMaterial(adResponse, materials.optJSONObject(j), position, adResponse.adId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return adResponse;
    }

    // 解析素材
    private void parseMaterial(UPADResponse response, JSONObject materialJson, String position, String adId) throws JSONException {
        if (materialJson != null) {
            UPADResponse.Material material = new UPADResponse.Material();
            material.position = position;
            material.adId = adId;
            material.id = materialJson.optString("id");
            material.tag = materialJson.optString("tag");
            material.name = materialJson.optString("name");
            String info = materialJson.optString("info");
            if (!TextUtils.isEmpty(info)) {
                // The info field holds JSON as a string; literal backslash-n pairs are stripped
                // before it is parsed.
                JSONObject infoObj = new JSONObject(info.replace("\\n", ""));
                JSONArray infoList = infoObj.optJSONArray("list");
                // Without a non-empty list the material is not added at all.
                if (infoList == null || infoList.length() == 0) {
                    return;
                }
                JSONObject listItem = infoList.optJSONObject(0);
                // If the first item has a "json" key, its string value is parsed and used in place
                // of the item.
                if (!listItem.isNull("json")) {
                    listItem = new JSONObject(listItem.optString("json"));
                }
                // Keys that are absent or JSON null leave the field unchanged. When both pic and
                // picUrl are present, picUrl wins because it is read second.
                if (!listItem.isNull("pic")) {
                    material.image = listItem.optString("pic");
                }
                if (!listItem.isNull("picUrl")) {
                    material.image = listItem.optString("picUrl");
                }
                if (!listItem.isNull("title")) {
                    material.title = listItem.optString("title");
                }
                if (!listItem.isNull("content")) {
                    material.content = listItem.optString("content");
                }
                if (!listItem.isNull("fontBold")) {
                    material.bold = listItem.optBoolean("fontBold");
                }
                if (!listItem.isNull("fontColor")) {
                    material.color = listItem.optString("fontColor");
                }
                if (!listItem.isNull("width")) {
                    material.width = listItem.optInt("width");
                }
                if (!listItem.isNull("height")) {
                    material.height = listItem.optInt("height");
                }
                if (!listItem.isNull("link")) {
                    material.url = listItem.optString("link");
                }
                // Reached only when info is non-empty and its list has at least one item.
                response.materials.add(material);
            }
        }
    }

    /**
     * 统计行为事件
     *
     * @param position 广告位id
     * @param adId     广告id
     * @param material 素材id
     * @param action   行为事件
     */
    public void reportAction(String position, String adId, String material, int action) {
        // Query values go through addQueryParam instead of manual concatenation. No callback is
        // passed, so the outcome is ignored.
        HttpRequest request = HttpRequest.get(UrlConfig.reportUrl);
        request.addQueryParam("platform", String.valueOf(PLATFORM));
        request.addQueryParam("position", position);
        request.addQueryParam("userId", getUserId(appContext));
        request.addQueryParam("type", String.valueOf(0));
        request.addQueryParam("action", String.valueOf(action));
        request.addQueryParam("adId", adId);
        request.addQueryParam("material", material);
        request.addQueryParam("xua", TAFManager.getXUA(appContext));
        request.addQueryParam("timestamp", String.valueOf(System.currentTimeMillis()));

        RequestExecutor.sendRequest(request, null);
    }

    /**
     * Builds a new UserManager on each call. Returns the encoded user id only when a cached
     * session with a non-empty id exists, otherwise an empty string, so the parameter is sent
     * blank.
     */
    private static String getUserId(Context context) {
        UserManager userManager = new UserManager(context);
        if (userManager.hasCachedSession() && userManager.getLoginResult() != null && !TextUtils.isEmpty(userManager.getLoginResult().userId)) {
            return urlEncode(userManager.getLoginResult().userId);
        }
        return "";
    }

    /**
     * Null, empty or unencodable input yields an empty string instead of throwing.
     */
    private static String urlEncode(String param) {
        String encoded = "";
        if (!TextUtils.isEmpty(param)) {
            try {
                encoded = URLEncoder.encode(param, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return encoded;
    }

    /**
     * Holds what a resend needs: the built request, the caller's weak callback and the firstOnly
     * flag. loading is true between send and result.
     */
    private class PendingRequest {
        HttpRequest request;
        WeakReference<AdCallback> callback;
        boolean firstOnly;
        boolean loading;

        PendingRequest(HttpRequest request, WeakReference<AdCallback> callback, boolean firstOnly, boolean loading) {
            this.request = request;
            this.callback = callback;
            this.firstOnly = firstOnly;
            this.loading = loading;
        }
    }
}
