/*
 * Routes calls between a web page and native plugins. Requests from the page go as JSON text to a
 * main-thread Handler, are split into service and action names, and are handed to the registered
 * plugin. Plugins answer through postCallback and postEvent, which pass through the same Handler
 * and end as scripts run by the WebEngine. Activity launches and permission prompts get a fresh
 * request code mapped to the plugin and callback id, and the matching result method looks that
 * mapping up. After destroy every public entry point returns at once.
 */
package com.velrodor.sdk.hybrid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.velrodor.sdk.hybrid.engine.WebEngine;

/**
 * 功能插件管理器
 *
 */
public final class HybridManager implements Handler.Callback {

    /**
     * Shared by all managers and created by the first constructor that finds it null. It runs
     * plugin background work one task at a time on a single thread.
     */
    private static ExecutorService executor;

    private final Context context;
    /**
     * Keyed by service name; registering a second plugin with the same name replaces the first in
     * the map.
     */
    private final Map<String, HybridPlugin> plugins;
    private final Handler handler;
    /**
     * Reused for every script and touched only inside handleMessage on the main thread, which
     * clears it before each use.
     */
    private final StringBuilder scriptBuilder;
    /**
     * Maps each generated request code to the plugin, callback id and plugin-side code that
     * started an activity or permission prompt.
     */
    private final SparseArrayCompat<PendingRequest> pendingRequests;
    /**
     * Names of events the page has asked for, filled and emptied by EventPlugin and checked before
     * each event script is run.
     */
    private final Set<String> subscribedEvents;
    /**
     * Next code handed out by storePending, kept in the range 1000 to Short.MAX_VALUE - 1.
     */
    private int nextRequestCode = 1000;
    private boolean destroyed = false;
    private final WebEngine engine;

    public HybridManager(Context context, WebEngine engine) {
        this.context = context;
        this.engine = engine;

        plugins = new HashMap<>(4);
        if (executor == null) {
            syncForceStatic();
        }
        // Because the Handler uses the main looper, request parsing, plugin onAction calls and
        // script evaluation all run on the main thread, whatever thread posts the message.
        handler = new Handler(Looper.getMainLooper(), this);
        scriptBuilder = new StringBuilder(256);
        pendingRequests = new SparseArrayCompat<>();
        subscribedEvents = new HashSet<>();

        // Registered before any other plugin. registerPlugin calls attach, so this plugin's onInit
        // runs inside this constructor.
        registerPlugin(new EventPlugin());
    }

    private void syncForceStatic() {
        synchronized (HybridManager.class) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
        }
    }

    /**
     * attach runs the plugin's onInit before this method returns.
     */
    public void registerPlugin(HybridPlugin plugin) {
        plugins.put(plugin.serviceName, plugin);
        plugin.attach(context, this);
    }

    /**
     * Drops pending mappings, subscriptions and messages still queued in the Handler. A result
     * that arrives later for a dropped code is ignored, because takePending finds no entry for it.
     */
    public void reset() {
        pendingRequests.clear();
        subscribedEvents.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only codes created by storePending match; any other code finds no entry and is ignored. The
     * plugin gets back its own request code, not the generated one. Anything the plugin throws
     * becomes a failure callback carrying the exception message.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (destroyed) {
            return;
        }

        PendingRequest req = takePending(requestCode);
        if (req != null) {
            HybridPlugin plugin = plugins.get(req.serviceName);
            if (plugin != null) {
                try {
                    plugin.onActivityResult(req.callbackId, req.requestCode, resultCode, data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    postCallback(CallbackMessage.failure(req.callbackId, e.getMessage()));
                }
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (destroyed) {
            return;
        }

        PendingRequest req = takePending(requestCode);
        if (req != null) {
            HybridPlugin plugin = plugins.get(req.serviceName);
            if (plugin != null) {
                // Granted only when there is at least one result and every entry is
                // PERMISSION_GRANTED; a null or empty array counts as denied. Example: {GRANTED,
                // DENIED} stops at the second entry and gives false.
                boolean granted = grantResults != null && grantResults.length > 0;
                if (grantResults != null && grantResults.length > 0) {
                    for (int result : grantResults) {
                        granted &= result == PackageManager.PERMISSION_GRANTED;
                        if (!granted) {
                            break;
                        }
                    }
                }
                try {
                    plugin.onPermissionResult(req.callbackId, req.requestCode, granted);
                } catch (Throwable e) {
                    e.printStackTrace();
                    postCallback(CallbackMessage.failure(req.callbackId, e.getMessage()));
                }
            }
        }
    }

    /**
     * Sets the flag before reset so that later posts are dropped, then calls each plugin's
     * onDestroy.
     */
    public void destroy() {
        destroyed = true;

        reset();
        for (HybridPlugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
    }

    /**
     * Expects a JSON array of two strings, for example
     * ["App.getVersion","{\"callbackId\":\"5\"}"]. Parsing happens later, in handleMessage on the
     * main thread.
     */
    public void postRequest(String request) {
        if (destroyed) {
            return;
        }

        handler.obtainMessage(MSG_REQUEST, request).sendToTarget();
    }

    public void postCallback(CallbackMessage callback) {
        if (destroyed) {
            return;
        }

        handler.obtainMessage(MSG_CALLBACK, callback).sendToTarget();
    }

    public void postEvent(EventMessage event) {
        if (destroyed) {
            return;
        }

        handler.obtainMessage(MSG_EVENT, event).sendToTarget();
    }

    /**
     * The plugin's own requestCode is kept in the pending entry and the engine receives a fresh
     * code, so codes chosen by different plugins cannot clash.
     */
    public void startActivityForResult(String serviceName, String callbackId, Intent data, int requestCode) {
        if (destroyed) {
            return;
        }

        int realRequestCode = storePending(serviceName, callbackId, requestCode);
        engine.launchActivity(data, realRequestCode);
    }

    /**
     * Only permissions not already held are requested. If none remain, or the array is null or
     * empty, onPermissionResult is called at once on the calling thread with granted true, and no
     * pending entry is stored.
     */
    public void requestPermissions(String serviceName, String callbackId, String[] permissions, int requestCode) {
        if (destroyed) {
            return;
        }

        List<String> permissionList = null;
        if (permissions != null && permissions.length > 0) {
            permissionList = new ArrayList<>(permissions.length);
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
        }

        if (permissionList == null || permissionList.isEmpty()) {
            HybridPlugin plugin = plugins.get(serviceName);
            if (plugin != null) {
                try {
                    plugin.onPermissionResult(callbackId, requestCode, true);
                } catch (Throwable e) {
                    e.printStackTrace();
                    postCallback(CallbackMessage.failure(callbackId, e.getMessage()));
                }
            }
        } else {
            String[] permissionArray = permissionList.toArray(new String[permissionList.size()]);
            int realRequestCode = storePending(serviceName, callbackId, requestCode);
            engine.requestAppPermissions(permissionArray, realRequestCode);
        }
    }

    /**
     * Tasks run one after another on the shared thread. Results sent from such a task still reach
     * the page on the main thread, because postCallback goes through the Handler.
     */
    public void runInBackground(Runnable r) {
        executor.execute(r);
    }

    private static final int MSG_REQUEST = 100;
    private static final int MSG_CALLBACK = 1000;
    private static final int MSG_EVENT = 1001;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Example: the action "App.getVersion" splits into service "App" and action
            // "getVersion"; any parts after the second dot are dropped. Bad JSON, a missing name,
            // an unknown service or an empty callbackId each become a failure callback. The
            // callbackId stays empty if parsing failed before it was read. The boolean returned by
            // onAction is not used.
            case MSG_REQUEST: {
                String request = (String) msg.obj;
                String callbackId = "";
                try {
                    JSONArray json = new JSONArray(request);
                    if (json == null || json.length() < 2) {
                        throw new IllegalArgumentException("Bad request argument: " + request);
                    }
                    String action = json.getString(0);
                    String query = json.getString(1);
                    JSONObject args = new JSONObject(query);
                    callbackId = args.optString("callbackId");
                    String serviceName = null;
                    String actName = null;
                    if (!TextUtils.isEmpty(action)) {
                        String[] actions = action.split("\\.");
                        if (actions != null && actions.length >= 2) {
                            serviceName = actions[0];
                            actName = actions[1];
                        }
                    }
                    if (TextUtils.isEmpty(serviceName)) {
                        throw new IllegalArgumentException("Service name is empty");
                    }
                    if (TextUtils.isEmpty(actName)) {
                        throw new IllegalArgumentException("Action name is empty");
                    }
                    HybridPlugin plugin = plugins.get(serviceName);
                    if (plugin == null) {
                        throw new IllegalArgumentException("Service not found: " + serviceName);
                    }
                    if (TextUtils.isEmpty(callbackId)) {
                        throw new IllegalArgumentException("callbackId is empty");
                    }
                    plugin.onAction(callbackId, actName, args);
                } catch (Throwable e) {
                    e.printStackTrace();
                    postCallback(CallbackMessage.failure(callbackId, e.getMessage()));
                }
                break;
            }
            // Errors while building or running the script are only logged; nothing is sent back to
            // the page.
            case MSG_CALLBACK: {
                CallbackMessage callback = (CallbackMessage) msg.obj;
                try {
                    scriptBuilder.setLength(0);
                    String script = callback.toScript(scriptBuilder);
                    engine.evaluateJs(script, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
            case MSG_EVENT: {
                EventMessage event = (EventMessage) msg.obj;
                // Events whose name was never subscribed are dropped without any reply.
                if (subscribedEvents.contains(event.eventName)) {
                    try {
                        scriptBuilder.setLength(0);
                        String script = event.toScript(scriptBuilder);
                        engine.evaluateJs(script, null);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
        // Returning true marks every message as handled, including unknown what values.
        return true;
    }

    /**
     * Example: codes run 1000, 1001 and so on; after 32766 is handed out the counter wraps back to
     * 1000. An entry still pending under a reused code is replaced by put.
     */
    private int storePending(String serviceName, String callbackId, int requestCode) {
        final int realRequestCode = this.nextRequestCode;
        this.nextRequestCode++;
        if (this.nextRequestCode >= Short.MAX_VALUE) {
            this.nextRequestCode = 1000;
        }
        pendingRequests.put(realRequestCode, new PendingRequest(serviceName, callbackId, requestCode));

        return realRequestCode;
    }

    /**
     * Removes the entry, so each code is answered once; a second result for the same code gets
     * null.
     */
    private PendingRequest takePending(int requestCode) {
        PendingRequest req = null;
        int index = pendingRequests.indexOfKey(requestCode);
        if (index >= 0) {
            req = pendingRequests.valueAt(index);
            pendingRequests.removeAt(index);
        }

        return req;
    }

    /**
     * Inner class, so each instance also holds a reference to its manager.
     */
    class PendingRequest {
        final String serviceName;
        final String callbackId;
        final int requestCode;

        public PendingRequest(String serviceName, String callbackId, int requestCode) {
            this.serviceName = serviceName;
            this.callbackId = callbackId;
            this.requestCode = requestCode;
        }
    }

    /**
     * Handles requests to the UPEvent service, where the action name is the event name to watch.
     * Example: "UPEvent.Media" with {"count":1} subscribes to events fired by the plugin named
     * Media, since fireEvent uses the plugin's service name as the event name. A count of 0 or a
     * missing count unsubscribes.
     */
    class EventPlugin extends HybridPlugin {

        public EventPlugin() {
            super("UPEvent");
        }

        @Override
        public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
            if (!TextUtils.isEmpty(action) && args != null) {
                int count = args.optInt("count", 0);
                if (count > 0) {
                    subscribedEvents.add(action);
                } else {
                    subscribedEvents.remove(action);
                }
            }
            // Reports the action as handled and sends no callback to the page.
            return true;
        }
    }


}
