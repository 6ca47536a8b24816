/*
 * Shared base for the update workers: holds the context, a log tag from the runtime class name,
 * the worker handler and a state byte used as 0x00 idle, 0x01 loading, 0x02 done and 0x03 failed.
 */
package com.velrodor.sdk.update.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

abstract class BaseWorker implements Handler.Callback {
    final Context context;
    final String tag = getClass().getSimpleName();
    Handler handler;
    byte state = 0x00;

    /**
     * Leaves handler null, so the subclass must create it, as MarketCodeService does with its own
     * thread.
     */
    BaseWorker(Context context) {
        this.context = context;
    }

    BaseWorker(Context context, Looper looper) {
        if (looper == Looper.getMainLooper()) {
            throw new IllegalArgumentException("looper cannot be main looper !");
        }
        this.context = context;
        this.handler = new Handler(looper, this);
    }

    boolean isLoading() {
        return state == 0x01;
    }

    public boolean hasFailed() {
        return state == 0x03;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }
}
