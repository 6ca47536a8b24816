/*
 * Runs HTTP requests in the background through one shared HttpClient on a pool of two threads, so
 * at most two requests execute at once and the rest wait in the pool's queue.
 */
package com.velrodor.base.network;

import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求执行者
 *
 */
public final class RequestExecutor {
    private static final HttpClient client = HttpClient.create();

    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * 发送请求
     *
     * @param request  发送的请求
     * @param callback 为null则不关心结果，否则关心请求执行结果，结果在线程中回调
     */
    public static void sendRequest(final HttpRequest request, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = client.execute(request);
                if (callback != null) {
                    // Runs on the pool thread, so callers must switch threads themselves before
                    // touching UI.
                    callback.onResult(response);
                }
            }
        });
    }

    public interface Callback {
        void onResult(HttpResponse response);
    }
}
