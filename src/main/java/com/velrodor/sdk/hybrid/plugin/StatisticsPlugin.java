/*
 * Forwards page analytics calls to a TAFStatistics instance that onInit creates with the "H5" tag.
 * onAction reads key, name, extras and value from the arguments, then dispatches on the action
 * name. onInit must have run first, because the statistics field is unset until then.
 */
package com.velrodor.sdk.hybrid.plugin;

import android.text.TextUtils;

import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.taf.statistics.TAFStatistics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsPlugin extends HybridPlugin {

    private TAFStatistics statistics;

    public StatisticsPlugin() {
        super("Statistics");
    }

    @Override
    public void onInit() {
        super.onInit();
        statistics = new TAFStatistics(context, "H5");
    }

    @Override
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
        String key = args.optString("key");
        String name = args.optString("name");
        JSONArray extras = args.optJSONArray("extras");
        // Stays null when extras is missing or empty. Otherwise each element becomes a string
        // through optString.
        String[] extrasArr = null;
        if (extras != null && extras.length() > 0) {
            extrasArr = new String[extras.length()];
            for (int i = 0; i < extras.length(); i++) {
                extrasArr[i] = extras.optString(i);
            }
        }
        // A missing or non-numeric value becomes 0. It is only used by avg and sum.
        int value = args.optInt("value", 0);

        // uiClick is tested before the key check, so it is the only action that works without a
        // key. Any other action with an empty key, including an unknown one, gets the "key is
        // empty" error.
        if (TextUtils.equals(action, "uiClick")) {
            statistics.uiClick(name, extrasArr);
            // Success replies carry no payload.
            sendResult(callbackId, (JSONObject) null);
        } else if (TextUtils.isEmpty(key)) {
            sendError(callbackId, "statistics key is empty");
        } else if (TextUtils.equals(action, "avg")) {
            statistics.avg(key, name, extrasArr, value);
            sendResult(callbackId, (JSONObject) null);
        } else if (TextUtils.equals(action, "count")) {
            statistics.count(key, name, extrasArr);
            sendResult(callbackId, (JSONObject) null);
        } else if (TextUtils.equals(action, "sum")) {
            statistics.sum(key, name, extrasArr, value);
            sendResult(callbackId, (JSONObject) null);
        } else {
            sendError(callbackId, "statistics " + action + " not support");
        }
        return true;
    }
}
