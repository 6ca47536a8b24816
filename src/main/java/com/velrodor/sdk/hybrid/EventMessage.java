/*
 * Describes a native event for the page and renders it as a javascript: URL calling
 * window.nativeFireEvent. The event name goes in single quotes, followed by a quoted JSON string
 * holding the data plus an optional action key.
 */
package com.velrodor.sdk.hybrid;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件消息
 *
 */
final class EventMessage {
    final String eventName;
    final String action;
    final JSONObject data;

    public EventMessage(String eventName, String action, JSONObject data) {
        this.eventName = eventName;
        this.action = action;
        this.data = data;
    }

    /**
     * Appends to the given builder without clearing it. When data is non-null, the action key is
     * written into that same object, so the caller's JSON is changed.
     */
    public String toScript(StringBuilder scriptBuilder) throws JSONException {
        StringBuilder sb = scriptBuilder;
        sb.append("javascript:window.nativeFireEvent(");
        sb.append("'").append(eventName).append("'");
        sb.append(",");
        JSONObject json = data != null ? data : new JSONObject();
        if (!TextUtils.isEmpty(action)) {
            json.put("action", action);
        }
        sb.append(JSONObject.quote(json.toString()));
        sb.append(")");

        return sb.toString();
    }
}
