/*
 * Process-wide singleton that runs NetworkRequest.execute on a cached thread pool and posts the
 * result to a Handler on the main looper, so callbacks arrive on the main thread.
 */
package com.velrodor.taf.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在工作线程执行请求, 在主线程回调结果
 */
public final class NetworkClient {
    private static NetworkClient sInstance;

    /**
     * A cached pool starts new threads as needed, so enqueued requests can run at the same time.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NetworkClient() {
    }

    /**
     * Synchronized so that two threads cannot both create an instance.
     */
    public static synchronized NetworkClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NetworkClient();
        }
        return sInstance;
    }

    public <T> void enqueue(final NetworkRequest<T> request, final NetworkCallback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final NetworkResult<T> result = request.execute();
                // With no callback the request still runs, and its result is dropped.
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(request, result);
                        }
                    });
                }
            }
        });
    }
}
