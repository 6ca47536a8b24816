/*
 * Carries the outcome of one bridge call back to the page. success and failure build an immutable
 * message, and toScript turns it into a javascript: URL that calls window.nativeCallback with the
 * id, a status code and the payload as a quoted JSON string.
 */
package com.velrodor.sdk.hybrid;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调消息
 *
 */
final class CallbackMessage {
    /**
     * Inserted into the script exactly as given, with no quotes added around it.
     */
    final String callbackId;
    /**
     * 0 for success, -1 for failure.
     */
    final int status;
    final JSONObject data;
    final String error;

    private CallbackMessage(String callbackId, int status, JSONObject data, String error) {
        this.callbackId = callbackId;
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * Appends to the caller's builder without clearing it, so the caller must empty it first.
     * Example: id 7, status 0 and null data give javascript:window.nativeCallback(7,0,"{}").
     * Failure messages have null data, so their error key goes into a fresh object.
     */
    public String toScript(StringBuilder scriptBuilder) throws JSONException {
        StringBuilder sb = scriptBuilder;
        sb.append("javascript:window.nativeCallback(");
        sb.append(callbackId);
        sb.append(",");
        sb.append(status);
        sb.append(",");
        JSONObject json = data != null ? data : new JSONObject();
        if (!TextUtils.isEmpty(error)) {
            json.put("error", error);
        }
        sb.append(JSONObject.quote(json.toString()));
        sb.append(")");

        return sb.toString();
    }

    public static CallbackMessage success(String callbackId, JSONObject data) {
        return new CallbackMessage(callbackId, 0, data, null);
    }

    public static CallbackMessage failure(String shortCallbackId, String error) {
        return new CallbackMessage(shortCallbackId, -1, null, error);
    }
}
