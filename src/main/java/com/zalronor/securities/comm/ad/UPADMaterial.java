/*
 * Builds a serializable ad material record from a JSON object whose "info" field is itself a JSON
 * string. Top-level id, tag and name are copied as they are. The first element of info's "list"
 * array supplies the display fields, optionally through a nested "json" string that replaces it.
 * Each display field is set only when its key is present and not JSON null, so absent keys leave
 * the Java defaults of null, 0 or false.
 */
package com.zalronor.securities.comm.ad;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UPADMaterial implements Serializable {
    private static final long serialVersionUID = -5466151880900444129L;

    public String url;
    public String content;
    public String image;
    public String tag;
    public String position;
    public String adId;
    public int width;
    public int height;
    public String id;
    public String name;
    public String title;
    public String extra;

    public boolean bold;

    public String color;

    /**
     * Returns null for a null object. When info is empty or its list is missing or empty, returns
     * a material holding only position, adId, id, tag and name. Throws JSONException when info, a
     * nested json string or the first list entry is not valid JSON.
     */
    public static UPADMaterial parse(JSONObject object, String position, String adId) throws JSONException {
        if (object == null) {
            return null;
        }
        UPADMaterial material = new UPADMaterial();
        material.position = position;
        material.adId = adId;
        material.id = object.optString("id");
        material.tag = object.optString("tag");
        material.name = object.optString("name");
        String infoStr = object.optString("info");
        if (TextUtils.isEmpty(infoStr)) {
            return material;
        }

        // The pattern is a backslash followed by n, not a newline character. Only those
        // two-character sequences are removed before parsing.
        JSONObject infoObject = new JSONObject(infoStr.replace("\\n", ""));
        JSONArray list = infoObject.optJSONArray("list");

        if (list == null || list.length() == 0) {
            return material;
        }

        // Only the first entry is read, and any later entries are ignored.
        JSONObject info = list.getJSONObject(0);

        // When "json" is present, every key below is read only from the parsed nested object, not
        // from the list entry itself.
        if (!info.isNull("json")) {
            String json = info.optString("json");
            info = new JSONObject(json);
        }
        if (!info.isNull("pic")) {
            material.image = info.optString("pic");
        }
        // picUrl is checked after pic, so it wins when both are present. For example, pic "a.png"
        // and picUrl "b.png" leave image as "b.png".
        if (!info.isNull("picUrl")) {
            material.image = info.optString("picUrl");
        }
        if (!info.isNull("title")) {
            material.title = info.optString("title");
        }
        if (!info.isNull("content")) {
            material.content = info.optString("content");
        }
        if (!info.isNull("fontBold")) {
            material.bold = info.optBoolean("fontBold");
        }
        if (!info.isNull("fontColor")) {
            material.color = info.optString("fontColor");
        }
        if (!info.isNull("width")) {
            material.width = info.optInt("width");
        }
        if (!info.isNull("height")) {
            material.height = info.optInt("height");
        }
        if (!info.isNull("link")) {
            material.url = info.optString("link");
        }
        if (!info.isNull("extra")) {
            material.extra = info.optString("extra");
            // for these positions the extra field holds the image
            if(TextUtils.equals(AdPosition.EXTRA_IMAGE_FIRST, position)
                    || TextUtils.equals(AdPosition.EXTRA_IMAGE_SECOND, position)
                    || TextUtils.equals(AdPosition.EXTRA_IMAGE_THIRD, position)) {
                // For these three positions this overrides any pic or picUrl value read above.
                material.image = material.extra;
            }
        }
        return material;
    }
}
