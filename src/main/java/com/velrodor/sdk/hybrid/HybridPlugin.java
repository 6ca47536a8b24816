/*
 * Base class for native services that the page reaches under a fixed service name. The manager
 * calls attach on registration and then routes actions, activity results, permission results and
 * destroy to the overridable hooks. The helper methods send results, errors and events back, or
 * start activities and permission prompts, all through the attached manager.
 */
package com.velrodor.sdk.hybrid;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能插件接口
 *
 */
public abstract class HybridPlugin {
    final String serviceName;
    protected Context context;
    /**
     * Null until attach runs, so the helper methods throw NullPointerException if called before
     * the plugin is registered.
     */
    private HybridManager manager;

    public HybridPlugin(String serviceName) {
        this.serviceName = serviceName;
    }

    void attach(Context context, HybridManager manager) {
        this.context = context;
        this.manager = manager;

        onInit();
    }

    public void onInit() {
    }

    /**
     * By default the action is ignored and nothing is sent back to the page.
     */
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
        return false;
    }

    public void onActivityResult(String callbackId, int requestCode, int resultCode, Intent data) throws JSONException {
    }

    public void onPermissionResult(String callbackId, int requestCode, boolean granted) throws JSONException {
    }

    public void onDestroy() {
    }

    public void post(Runnable r) {
        manager.runInBackground(r);
    }

    public void startActivityForResult(String callbackId, Intent data, int requestCode) {
        manager.startActivityForResult(serviceName, callbackId, data, requestCode);
    }

    public void requestPermissions(String callbackId, String[] permissions, int requestCode) {
        manager.requestPermissions(serviceName, callbackId, permissions, requestCode);
    }

    public void sendResult(String callbackId, JSONObject data) {
        manager.postCallback(CallbackMessage.success(callbackId, data));
    }

    public void sendError(String callbackId, String error) {
        manager.postCallback(CallbackMessage.failure(callbackId, error));
    }

    /**
     * The page sees this as an event named after this plugin's service, with the event argument
     * placed under the action key.
     */
    public void fireEvent(String event, JSONObject data) {
        manager.postEvent(new EventMessage(serviceName, event, data));
    }
}
