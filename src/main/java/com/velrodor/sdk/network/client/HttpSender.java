/*
 * Sends a pending request over HTTP on a shared pool of two threads and reports the outcome to a
 * callback. send forwards to the static sendHttp with the instance's context and callback. The
 * pooled task runs the call, unpacks compressed replies, then calls onResponse, or onError with
 * code -3. All instances share one executor and one queue.
 */
package com.velrodor.sdk.network.client;

import android.content.Context;
import android.support.annotation.NonNull;

import com.velrodor.base.log.Logger;
import com.velrodor.sdk.market.core.PendingRequest;
import com.velrodor.sdk.market.util.CompressUtils;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.wup.WupResponse;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class HttpSender {

    private final Context context;
    private final Callback callback;

    public interface Callback {
        void onResponse(PendingRequest pack, NetworkResult result);

        void onError(PendingRequest pack, int code, Throwable e);
    }

    HttpSender(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    void send(final PendingRequest pack) {
        sendHttp(context, pack, callback);
    }

    /**
     * Bounded to 256 waiting tasks: with two tasks running and 256 waiting, the next execute
     * throws RejectedExecutionException, which the catch below reports as error -3 instead of
     * queuing the request.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(256);

    private static final ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "UPMarketHttpNetwork-thread-" + threadNumber.getAndIncrement());
        }
    };

    /**
     * Core and maximum size are both 2, so at most two requests run at once and bursts wait in the
     * queue rather than starting extra threads. The 10 s keep-alive only applies to threads above
     * the core size.
     */
    private static final Executor executor = new ThreadPoolExecutor(2, 2, 10L, TimeUnit.SECONDS, workQueue, threadFactory);

    public static void sendHttp(final Context context, final PendingRequest pack, final Callback callback) {
        try {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                NetworkResult result = HttpClient.getInstance(context).execute(pack.call);
                // A packet of type 103 has its buffer decompressed in place, and the call's parser
                // is run again to replace the result. If either step throws, the error is logged
                // and the undecoded result is kept.
                if (result.wupResponse != null && result.wupResponse.getPacketType() == 103) {
                    WupResponse wupRsp = result.wupResponse;
                    try {
                        //zip转换
                        byte[] zipContent = CompressUtils.decompress(wupRsp.getBuffer());
                        wupRsp.setBuffer(zipContent);
                        result = NetworkResult.fromResponse(pack.call.parseResponse(wupRsp), wupRsp);
                    } catch (Exception e) {
                        //没有采用zip压缩成功
                        Logger.error(context, "UPMarketHttpNetwork", e.getMessage());
                    }
                }
                // Callbacks run on the pool thread; a null callback silently drops the result.
                if (callback != null) {
                    if (result.isSuccessful()) {
                        callback.onResponse(pack, result);
                    } else {
                        callback.onError(pack, -3, result.error);
                    }
                }
            }
        });
        } catch (RejectedExecutionException e) {
            if (callback != null) {
                callback.onError(pack, -3, e);
            }
        }
    }
}
