/*
 * Keeps ad data in the private "ad_config" SharedPreferences. Responses are Java-serialized,
 * Base64-encoded and stored as strings, then read back the same way. putRaw and getRaw also store
 * plain strings, such as the material id for each position, in the same key space as the
 * responses. Every public method catches and prints exceptions, so a failure shows up as a null
 * response, an empty string or a skipped write.
 */
package com.zalronor.securities.comm.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AdResponseStore {
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static void saveResponse(Context context, String key, UPADResponse response) {
        try {
            writeResponse(context, key, response);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Returns null when the key is missing or empty, the data cannot be decoded, or the stored
     * object is another type.
     */
    public static UPADResponse loadResponse(Context context, String key) {
        UPADResponse response = null;
        try {
            Object object = readResponse(context, key);
            if (object != null && object instanceof UPADResponse) {
                response = (UPADResponse) object;
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return response;
    }

    /**
     * A null response writes nothing, so any existing value under the key is kept.
     */
    private static void writeResponse(Context context, String key, UPADResponse response) throws IOException {
        if (response != null) {
            ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
            ObjectOutputStream output = new ObjectOutputStream(byteOutput);
            output.writeObject(response);
            String str = new String(Base64.encode(byteOutput.toByteArray(), Base64.DEFAULT));
            byteOutput.close();
            output.close();
            putRaw(context, key, str);
        }
    }

    public static void putRaw(Context context, String key, String value) {
        try {
            // apply() updates the in-memory value at once and writes to disk in the background.
            getPrefs(context).edit().putString(key, value).apply();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private static Object readResponse(Context context, String key) throws IOException, ClassNotFoundException {
        String raw = getRaw(context, key);
        Object object = null;
        if (!TextUtils.isEmpty(raw)) {
            byte[] bytes = Base64.decode(raw.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream byteInput = new ByteArrayInputStream(bytes);
            ObjectInputStream input = new ObjectInputStream(byteInput);
            object = input.readObject();
            byteInput.close();
            input.close();
        }
        return object;
    }

    public static String getRaw(Context context, String key) {
        // A missing key reads as "", which readResponse treats as no stored response.
        String raw = "";
        try {
            raw = getPrefs(context).getString(key, "");
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return raw;
    }

    public static void removeResponse(Context context, String key) {
        try {
            getPrefs(context).edit().remove(key).apply();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
