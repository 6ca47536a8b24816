/*
 * The stub server's data: the top-level sections of every stubs/server/data/*.json file (files in
 * name order; an object section named in several files is merged key by key). Requests change it
 * in memory; the files are only the starting state. Handlers run while holding this object's lock.
 */
package com.zalronor.stubserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class State {
    private final File dir;
    private JSONObject root;

    State(File dir) {
        this.dir = dir;
        reload();
    }

    synchronized void reload() {
        JSONObject loaded = new JSONObject();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            StubServer.log("no data directory: " + dir.getAbsolutePath());
            files = new File[0];
        }
        Arrays.sort(files);
        for (File f : files) {
            try {
                JSONObject data = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                    String key = it.next();
                    Object value = data.get(key);
                    JSONObject existing = loaded.optJSONObject(key);
                    if (existing != null && value instanceof JSONObject) {
                        JSONObject add = (JSONObject) value;
                        for (Iterator<String> k = add.keys(); k.hasNext(); ) {
                            String name = k.next();
                            existing.put(name, add.get(name));
                        }
                    } else {
                        loaded.put(key, value);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("bad data file " + f, e);
            }
        }
        root = loaded;
    }

    /** The object section with this name (created empty when absent). */
    public synchronized JSONObject section(String name) {
        JSONObject o = root.optJSONObject(name);
        if (o == null) {
            o = new JSONObject();
            put(root, name, o);
        }
        return o;
    }

    /** The array section with this name (created empty when absent). */
    public synchronized JSONArray list(String name) {
        JSONArray a = root.optJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            put(root, name, a);
        }
        return a;
    }

    /** The object under key in parent (created empty when absent). */
    public static JSONObject child(JSONObject parent, String key) {
        JSONObject o = parent.optJSONObject(key);
        if (o == null) {
            o = new JSONObject();
            put(parent, key, o);
        }
        return o;
    }

    /** The array under key in parent (created empty when absent). */
    public static JSONArray childList(JSONObject parent, String key) {
        JSONArray a = parent.optJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            put(parent, key, a);
        }
        return a;
    }

    /** JSONObject.put without the checked exception. */
    public static JSONObject put(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
