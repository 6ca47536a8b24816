/*
 * Tells pages whether the device is on Wi-Fi, on another network, or offline, encoded as {"ret":
 * "wifi" | "other" | "none"}. The value is returned when the page calls the "getConnectionInfo"
 * action. It is also pushed as a "connectivityChange" event from a broadcast receiver that onInit
 * registers. The event fires only when the value differs from the last one sent. onDestroy
 * unregisters the receiver.
 */
package com.velrodor.sdk.hybrid.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.velrodor.sdk.hybrid.HybridPlugin;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkPlugin extends HybridPlugin {
    private BroadcastReceiver receiver;
    private ConnectivityManager connectivityManager;
    /**
     * Last event payload sent; it stays null until the first broadcast, so the first broadcast
     * always fires.
     */
    private JSONObject lastInfo = null;
    public NetworkPlugin() {
        super("Network");
    }

    @Override
    public void onInit() {
        super.onInit();

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // The guard keeps a repeated onInit from registering twice. onDestroy resets the field to
        // null, so a later onInit registers again.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    notifyChange(connectivityManager.getActiveNetworkInfo());
                }
            };
            context.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                Log.e("NetworkPlugin", "Error unregistering network receiver: " + e.getMessage(), e);
            } finally {
                receiver = null;
            }
        }
    }

    @Override
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Network", "callbackId : " + callbackId + " action: " + action);
        Log.d("Network", "args : " + args.toString());
        if (action.equals("getConnectionInfo")) {
            JSONObject result = buildResult(connectivityManager.getActiveNetworkInfo());
            sendResult(callbackId,result);
        } else {
            sendError(callbackId, "Action not found: " + action);
        }
        return true;
    }

    /**
     * Only the "ret" value is compared. For example, wifi to wifi sends nothing, while wifi to
     * none fires an event and updates lastInfo.
     */
    private void notifyChange(NetworkInfo networkInfo) {
        JSONObject info = buildResult(networkInfo);
        if (lastInfo == null || !info.optString("ret").equals(lastInfo.optString("ret"))) {
            fireEvent("connectivityChange", info);
            lastInfo = info;
        }
    }

    /**
     * A null or disconnected network gives "none"; only a connected network is classified further.
     */
    private JSONObject buildResult(NetworkInfo networkInfo) {
        String type = "none";
        if (networkInfo != null) {
            if (!networkInfo.isConnected()) {
                type = "none";
            } else {
                type = getNetworkType(networkInfo);
            }
        }
        JSONObject result = new JSONObject();
        try {
            result.put("ret", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String getNetworkType(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            return "none";
        }
        // The type name is lower-cased in the US locale so "WIFI" matches. Any other connected
        // type, such as "MOBILE", reports "other".
        String typeName = networkInfo.getTypeName().toLowerCase(Locale.US);
        return typeName.equals("wifi") ? "wifi" : "other";
    }
}
