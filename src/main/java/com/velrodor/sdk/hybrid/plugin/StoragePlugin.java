/*
 * Gives pages a string key-value store backed by a private SharedPreferences file. Three actions
 * are supported: "set" writes every top-level argument pair, "get" reads one "key", and "delete"
 * removes one "key". Each reply is {"ret": ...}, and other actions get an error.
 */
package com.velrodor.sdk.hybrid.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.velrodor.sdk.hybrid.HybridPlugin;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class StoragePlugin extends HybridPlugin {

    /**
     * Assigned in onInit; onAction depends on it being set.
     */
    SharedPreferences prefs;

    public StoragePlugin() {
        super("Storage");
    }


    @Override
    public void onInit() {
        super.onInit();
        prefs = context.getSharedPreferences("com.velrodor.sdk.hybrid", Context.MODE_PRIVATE);
    }

    @Override
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Storage", "callbackId : " + callbackId + " action: " + action);
        Log.d("Storage", "args : " + args.toString());
        // Each top-level argument is stored as a string, and each pair is committed synchronously
        // on its own. For example, {"a":"1","b":""} stores a, skips b, and replies ret 0. ret
        // stays -1 only when no pair was stored.
        if (TextUtils.equals(action, "set")) {
            Iterator<String> keys = args.keys();
            int ret = -1;
            while (keys.hasNext()) {
                String key = keys.next();
                // getString turns non-string values into text, so 5 is stored as "5".
                String value = args.getString(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    prefs.edit().putString(key, value).commit();
                    ret = 0;
                }
            }
            JSONObject result = new JSONObject();
            result.put("ret", ret);
            sendResult(callbackId, result);
        } else if (TextUtils.equals(action, "get")) {
            String key = null;
            if (args.has("key")) {
                key = args.getString("key");
            }
            String value = "";
            // A missing or empty key replies "", the same as a key that was never stored.
            if (!TextUtils.isEmpty(key))
                value = prefs.getString(key, "");

            JSONObject result = new JSONObject();
            result.put("ret", value);
            sendResult(callbackId, result);
        } else if (TextUtils.equals(action, "delete")) {
            // A missing "key" throws JSONException out of onAction. Otherwise the reply is ret 0
            // even if nothing was stored under that key.
            String key = args.getString("key");
            prefs.edit().remove(key).commit();

            JSONObject result = new JSONObject();
            result.put("ret", 0);
            sendResult(callbackId, result);
        } else {
            sendError(callbackId, "Action not found: " + action);
        }
        return true;
    }
}
