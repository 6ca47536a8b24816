/*
 * Runs logins on a dedicated `HandlerThread`. The constructor queues `MSG_INIT` immediately and
 * `MSG_LOGIN` after a delay, so `requester` and `storage` exist before the first login.
 * Connectivity broadcasts, activity resume/pause and `set_extra_id` calls only schedule messages,
 * so the cached credentials, extra ids and retry counters are read and written on the handler
 * thread; only `active` is written from the caller's thread. Each login response can replace the
 * GUID, the token and the server addresses. Each change is persisted through `storage` and
 * announced with a broadcast limited to this package, and failed logins are retried with a growing
 * delay.
 */
package com.velrodor.taf.login;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrodor.base.network.HashUtils;
import com.velrodor.taf.ProviderInvoke;
import com.velrodor.taf.protocol.Base.IPListInfo;
import com.velrodor.taf.protocol.Base.LoginRsp;
import com.velrodor.taf.util.ContextHelper;
import com.velrodor.taf.util.ErrorReporter;
import com.velrodor.taf.util.TafLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录服务
 *
 */
public final class LoginService extends ProviderInvoke implements Handler.Callback {
    /**
     * `what` codes dispatched in `handleMessage`.
     */
    private final static int MSG_INIT = 0;
    private final static int MSG_LOGIN = 10;
    private final static int MSG_SET_EXTRA_ID = 20;

    private final Handler handler;

    private LoginRequester requester;
    private LoginDataManager storage;

    /**
     * Cached credentials, loaded lazily from `storage` on the first login and replaced whenever
     * the server returns new values.
     */
    private byte[] guid = null;
    private String xua = null;
    private byte[] token = null;
    /**
     * Key/value pairs added through `call("set_extra_id")` and sent with every login; a later
     * value for the same key replaces the earlier one.
     */
    private Map<String, String> extraIds = new HashMap<>(2);
    /**
     * Retry state: the count stops retries at 10, the delay grows by 5000 ms per failure, and both
     * reset only after a successful response.
     */
    private int retryCount = 0;
    private long retryDelay = 0L;

    /**
     * Volatile because the lifecycle callbacks write it on the thread that delivers them, while
     * `handleMessage` reads it on the login thread.
     */
    private volatile boolean active = false;

    public LoginService(Context context) {
        super(context);

        HandlerThread ht = new HandlerThread("TAFLoginService");
        ht.start();

        // Bound to the new thread's looper with this object as callback, so every `handleMessage`
        // call runs off the thread that created the service.
        handler = new Handler(ht.getLooper(), this);
        handler.sendEmptyMessage(MSG_INIT);

        context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Lifecycle callbacks need an `Application`; with any other context only construction,
        // connectivity and extra-id updates trigger a login.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

        scheduleLogin();
    }

    /**
     * Handles "set_extra_id" by posting `arg` as the key and the extras' "data" string as the
     * value to the login thread, returning null; every other method goes to the superclass. A null
     * `extras` yields a null value, which the handler ignores.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = null;
        if (TextUtils.equals(method, "set_extra_id")) {
            String value = extras != null ? extras.getString("data") : null;
            handler.obtainMessage(MSG_SET_EXTRA_ID, new Pair<>(arg, value)).sendToTarget();
        } else {
            result = super.call(method, arg, extras);
        }
        return result;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                requester = new LoginRequester(context);
                storage = new LoginDataManager(context);

                // When legacy data is migrated the stored GUID may differ, so listeners are told
                // to reread it.
                if (storage.migrateLegacyData()) {
                    Intent intent = new Intent("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED");
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                }

                String manifestChannel = storage.getChannel();
                String savedChannel = storage.readChannel();
                // The manifest channel is saved only when the stored one is empty or equals
                // "10000" and the manifest value is non-empty; any other stored channel is kept.
                if (TextUtils.isEmpty(savedChannel) || TextUtils.equals(savedChannel, "10000")) {
                    if (!TextUtils.isEmpty(manifestChannel)) {
                        storage.saveChannel(manifestChannel);
                    }
                }

                if (storage.isTestMode()) {
                    showTestToast();
                }
                break;
            case MSG_LOGIN:
                // With no network the login is skipped and no retry is queued; the next
                // connectivity broadcast schedules it again.
                if (ContextHelper.isNetworkAvailable(context)) {
                    // `active` becomes true on the first resumed or paused activity and is never
                    // set back, so `mn` stays "active" from then on.
                    String mn = active ? "active" : "background";
                    if (guid == null) {
                        guid = storage.getGuid();
                    }
                    if (xua == null) {
                        xua = storage.getXUA();
                    }
                    if (token == null) {
                        token = storage.readToken();
                    }
                    if (guid != null) {
                        TafLogger.getInstance(context).log("Login with GUID: %s", HashUtils.toHexString(guid));
                    }
                    if (xua != null) {
                        TafLogger.getInstance(context).log("Login with XUA: %s", xua);
                    }
                    if (token != null) {
                        TafLogger.getInstance(context).log("Login with Token: %d bytes", token.length);
                    }
                    if (extraIds != null) {
                        TafLogger.getInstance(context).log("Login with ExtraID: %s", extraIds.toString());
                    }

                    LoginRsp loginRsp = requester.login(mn, guid, xua, token, extraIds, null);
                    boolean isLoginFailed = false;
                    if (loginRsp != null) {
                        // A response is counted as failed only when both the GUID sent and the
                        // GUID returned are null, empty or zero-filled. A zero GUID in the
                        // response while a real one is held still counts as success.
                        isLoginFailed = isZeroBytes(guid) && isZeroBytes(loginRsp.vGUID);
                        if (isLoginFailed) {
                            ErrorReporter.report("[TAFLoginService] BAD LOGIN");
                        }

                        // Runs for every response carrying a non-zero GUID, even one equal to the
                        // current value, so the GUID-changed broadcast can repeat.
                        if (!isZeroBytes(loginRsp.vGUID)) {
                            updateGuid(loginRsp.vGUID);
                        }
                        if (loginRsp.vToken != null && loginRsp.vToken.length > 0) {
                            updateToken(loginRsp.vToken);
                        }
                        if (loginRsp.vInfoList != null && loginRsp.vInfoList.length > 0) {
                            updateAddresses(loginRsp.vInfoList);
                        }

                        if (!isLoginFailed) {
                            retryCount = 0;
                            retryDelay = 0L;
                        }
                    } else {
                        isLoginFailed = true;
                    }

                    // Retry delays grow 5 s, 10 s, up to 50 s on the tenth. After that
                    // `retryCount` stays at 10 until a successful response, so further failures
                    // are not retried unless another trigger schedules a login.
                    if (isLoginFailed && retryCount < 10) {
                        TafLogger.getInstance(context).log("Login by retry");
                        ++retryCount;
                        retryDelay += 5000L;
                        // Dropping any pending login keeps at most one `MSG_LOGIN` queued.
                        handler.removeMessages(MSG_LOGIN);
                        handler.sendEmptyMessageDelayed(MSG_LOGIN, retryDelay);
                    }
                }
                break;
            case MSG_SET_EXTRA_ID:
                @SuppressWarnings("unchecked")
                Pair<String, String> extra = (Pair<String, String>) msg.obj;
                // Both key and value must be non-empty; otherwise the pair is dropped and no login
                // is scheduled.
                if (!TextUtils.isEmpty(extra.first) && !TextUtils.isEmpty(extra.second)) {
                    extraIds.put(extra.first, extra.second);
                    scheduleLogin();
                }
                break;
        }
        return true;
    }

    /**
     * Debounces triggers: each call cancels any pending login, including a queued retry, and
     * restarts a 1.5 s wait, so a burst of triggers produces one login.
     */
    private void scheduleLogin() {
        handler.removeMessages(MSG_LOGIN);
        handler.sendEmptyMessageDelayed(MSG_LOGIN, 1500);
    }

    /**
     * Updates the in-memory copy first so the next login uses it, then persists it and notifies
     * listeners in this package.
     */
    private void updateGuid(byte[] guid) {
        TafLogger.getInstance(context).log("GUID changed: %s", HashUtils.toHexString(guid));

        this.guid = guid;
        storage.saveGuid(guid);

        Intent intent = new Intent("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void updateToken(byte[] token) {
        TafLogger.getInstance(context).log("Token changed: %d bytes", token.length);

        this.token = token;
        storage.saveToken(token);

        Intent intent = new Intent("com.velrodor.taf.TAFManager.ACTION_TOKEN_CHANGED");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Flattens each `IPListInfo` into one `Address` per non-empty IP, all sharing that entry's
     * type and servant array. For example, type 1 with IPs ["a", "", "b"] gives two addresses.
     * Entries with a null or empty IP list are skipped without logging, and an exception from the
     * broadcast is ignored.
     */
    private void updateAddresses(IPListInfo[] ipListInfo) {
        List<Address> addressList = new ArrayList<>(ipListInfo.length * 2);
        for (int i = 0; i < ipListInfo.length; ++i) {
            IPListInfo info = ipListInfo[i];
            if (info != null && info.vIPList != null && info.vIPList.length > 0) {
                for (int j = 0; j < info.vIPList.length; ++j) {
                    if (!TextUtils.isEmpty(info.vIPList[j])) {
                        Address addr = new Address();
                        addr.type = info.eIpType;
                        addr.address = info.vIPList[j];
                        addr.servants = info.vServantList;
                        addressList.add(addr);
                    }
                }
                TafLogger.getInstance(context).log("Address updated: %d | %s | %s", info.eIpType, Arrays.toString(info.vIPList), Arrays.toString(info.vServantList));
            }
        }
        storage.saveAddresses(addressList);

        Intent intent = new Intent("com.velrodor.taf.TAFManager.ACTION_ADDRESS_UPDATED");
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
            // skip
        }
    }

    /**
     * ORs all bytes together and tests the result, so it returns true for null, empty or all-zero
     * arrays; for example, {0, 0, 1} ORs to 1 and returns false.
     */
    private boolean isZeroBytes(byte[] bytes) {
        boolean isZero = true;
        if (bytes != null && bytes.length > 0) {
            byte combined = bytes[0];
            for (int i = 1; i < bytes.length; ++i) {
                combined |= bytes[i];
            }
            isZero = (combined == 0);
        }
        return isZero;
    }

    /**
     * Only schedules a login, so no login work runs on the broadcast thread.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ContextHelper.isNetworkAvailable(context)) {
                TafLogger.getInstance(context).log("Login by network");
                scheduleLogin();
            }
        }
    };

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // `lastElapsed` is the latest interaction time; `lastInteraction` is the time of the last
        // interaction that scheduled a login.
        long lastElapsed = 0L;
        long lastInteraction = 0L;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            onUserInteraction();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            onUserInteraction();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        // Schedules a login on the first call and then at most once per 150000 ms. For example, a
        // resume at 0 s schedules one, a pause at 60 s does not, and a resume at 150 s does,
        // because the 150000 ms gap equals the limit.
        private void onUserInteraction() {
            lastElapsed = SystemClock.elapsedRealtime();

            if (!active) {
                active = true;
            }

            if (lastInteraction == 0L || (lastElapsed - lastInteraction) >= 2.5 * 60 * 1000) {
                lastInteraction = lastElapsed;

                TafLogger.getInstance(context).log("Login by user interaction");
                scheduleLogin();
            }
        }
    };

    /**
     * The toast is shown from the main looper. count runs from 0 to 11, so it appears 12 times, 30
     * s apart, over about 5.5 minutes.
     */
    private void showTestToast() {
        final String message = "[TAF]" + context.getPackageName() + " 处于测试环境";
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The runnable reposts itself and keeps its count in its own field, so each call to this
        // method starts an independent series.
        mainHandler.post(new Runnable() {
            int count = 0;

            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                if (count <= 10) {
                    ++count;
                    mainHandler.postDelayed(this, 30 * 1000);
                }
            }
        });
    }
}
