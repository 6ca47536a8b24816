/*
 * Fills a name and a code from the matching keys of a JSON object string.
 */
package com.zalronor.securities.trade.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UPHKIntoBrokerEntity implements Serializable {
    public String name;
    public String code;

    public UPHKIntoBrokerEntity(String response) {
        // A missing key leaves its field null; text that is not valid JSON prints the stack trace
        // and leaves both fields null.
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("name")) {
                name = jsonObject.optString("name");
            }
            if (jsonObject.has("code")) {
                code = jsonObject.optString("code");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
