/*
 * Base for push components that receive broadcasts and process them off the main thread. Every
 * instance sends its work through a Handler on one process-wide, low-priority HandlerThread.
 * onReceive only queues the Intent, and handleMessage later passes it to the subclass's
 * handleIntent, so intents for all instances are handled one at a time in queue order. Message
 * code 0 registers the system receivers, 1 unregisters both receivers and 2 carries an Intent.
 */
package com.velrodor.taf.push.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.push.internal.util.LogUtil;

public abstract class BasePushService extends BroadcastReceiver implements Handler.Callback {

    private final Handler handler;
    /**
     * Created once and shared by every subclass instance; volatile plus the double-checked lock in
     * the constructor ensure only one thread is started even when services are built concurrently.
     */
    private static volatile HandlerThread workerThread = null;

    protected final Context context;

    public BasePushService(Context context) {
        this.context = context;
        if (workerThread == null) {
            synchronized (BasePushService.class) {
                if (workerThread == null) {
                    HandlerThread thread = new HandlerThread("TAFPushBaseService");
                    thread.setPriority(Thread.MIN_PRIORITY);
                    thread.start();
                    workerThread = thread;
                }
            }
        }
        handler = new Handler(workerThread.getLooper(), this);
    }

    public void postRegister() {
        // System receivers are registered on the worker thread, so registration runs after any
        // messages already queued.
        handler.sendEmptyMessage(0);
    }

    public void registerActions(String... actions) {
        if (actions != null && actions.length > 0) {
            IntentFilter filter = new IntentFilter();
            for (int i = 0; i < actions.length; i++) {
                filter.addAction(actions[i]);
            }
            LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        }
    }

    public void postIntent(Intent intent) {
        handler.obtainMessage(2, intent).sendToTarget();
    }

    public void postIntentDelayed(Intent intent, long delayMs) {
        Message msg = handler.obtainMessage(2, intent);
        handler.sendMessageDelayed(msg, delayMs);
    }

    public void cancelIntent(Intent intent) {
        // Handler matches the object by identity, so only messages posted with this same Intent
        // instance are removed, not equal intents.
        handler.removeMessages(2, intent);
    }

    public void broadcastLocal(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public byte[] getGuid() {
        return TAFManager.getGUID(context);
    }

    public String getXua() {
        return TAFManager.getXUA(context);
    }

    public void registerSystemReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Battery changed is a sticky broadcast, so the current battery state reaches onReceive
        // right after registration.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED");
        context.registerReceiver(this, filter);
    }

    public void unregisterReceivers() {
        // The local manager ignores a receiver it does not hold, but Context.unregisterReceiver
        // throws IllegalArgumentException unless registerSystemReceivers has run for this
        // receiver.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Null intents are dropped here; every other intent, local or system, takes the same
            // worker-thread path.
            postIntent(intent);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                registerSystemReceivers();
                break;
            case 1:
                unregisterReceivers();
                break;
            case 2: {
                Intent intent = (Intent) msg.obj;
                LogUtil.log("TAFPushBaseService", getClass().getSimpleName() + " handleIntent: " + intent);
                handleIntent(intent);
                break;
            }
        }
        // Returning true tells the Handler the message is consumed; unknown codes are simply
        // ignored.
        return true;
    }

    public abstract void handleIntent(Intent intent);
}
