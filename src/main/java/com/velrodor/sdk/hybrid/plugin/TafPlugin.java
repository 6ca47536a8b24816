/*
 * Lets pages read three values from TAFManager: the XUA, the GUID string and the token string.
 * Each is returned as {"ret": value}; other actions get an error, and every call returns true.
 */
package com.velrodor.sdk.hybrid.plugin;

import android.text.TextUtils;

import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.taf.TAFManager;

import org.json.JSONException;
import org.json.JSONObject;

public class TafPlugin extends HybridPlugin {

    public TafPlugin() {
        super("TAF");
    }

    @Override
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "getXUA")) {
            JSONObject result = new JSONObject();
            result.put("ret", TAFManager.getXUA(context));
            sendResult(callbackId, result);
        } else if (TextUtils.equals(action, "getGUID")) {
            JSONObject result = new JSONObject();
            result.put("ret", TAFManager.getGUIDString(context));
            sendResult(callbackId, result);
        } else if (TextUtils.equals(action, "getToken")) {
            JSONObject result = new JSONObject();
            result.put("ret", TAFManager.getTokenString(context));
            sendResult(callbackId, result);
        } else {
            sendError(callbackId, "Action not found: " + action);
        }
        return true;
    }
}
