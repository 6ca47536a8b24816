/*
 * Keeps at most one live request per caller-chosen slot number and keeps it running. send replaces
 * whatever the slot held and queues the new request at once on a main-looper Handler. Every
 * request built here carries the slot number as its tag and the shared resultCallback as its
 * listener. That listener forwards a response only if it answers the slot's current request, then
 * queues the next send. Handler messages use the slot number as their what, which is how schedule
 * and cancel find a queued send. The slot number is separate from the request number sent to the
 * server.
 */
package com.velrodor.sdk.quote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.velrodor.sdk.market.core.MarketCache;
import com.velrodor.sdk.market.core.PendingRequest;
import com.velrodor.sdk.market.core.RequestDispatcher;

/**
 * 请求管理类<br>
 * 按类型管理请求，同一类型的新请求会取消旧请求，并可在外层统一停止请求 <br>
 * 轮询逻辑：新请求立即发起；请求失败后3秒重试；请求成功且不是推送请求时，按各ID中最小的刷新间隔再次发起。
 * 
 */
public final class RequestManager implements Handler.Callback {
    private final Context context;
    private final Handler handler;
    /**
     * Slot number to its current Entry; a missing key means the slot is idle, and resultCallback
     * then drops any response for it.
     */
    private final SparseArray<Entry> pending = new SparseArray<>();
    private final int defaultTimeout;

    /**
     * Given to the dispatcher in place of the caller's callback, so every response passes the slot
     * checks first.
     */
    private final ResultCallback resultCallback = new ResultCallback() {
        @Override
        public void onResult(ResponseData resp) {
            // The tag is the Integer slot number that send and updateType pass to
            // buildRequestWithTag.
            int type = (Integer) resp.request.tag;
            Entry request = pending.get(type);
            // Identity check: a response to a request that cancel removed, or that send or
            // updateType replaced, no longer matches, so it is dropped and schedules nothing. For
            // example, after updateType(3, 2) swaps in a new request, a late response to the
            // page-1 request of slot 3 is ignored.
            if ((request != null) && (resp.request == request.request)) {
                // The caller gets every matching response, failures included, before the next send
                // is queued.
                request.callback.onResult(resp);
                if (!resp.isSuccess()) {
                    // A failure retries the same request object after a fixed 3000 ms, independent
                    // of defaultTimeout.
                    schedule(type, request.request, 3000L);
                } else if (!request.request.isPushRequest()) {
                    // A successful push request queues nothing more; any other request is re-sent
                    // after computeTimeout.
                    schedule(type, request.request, computeTimeout(request.request.params));
                }
            }
        }
    };

    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     * @param defaultTimeout
     *            默认超时
     */
    public RequestManager(Context context, int defaultTimeout) {
        this.context = context;
        // Bound to the main looper, so queued sends are posted on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), this);
        // Zero or a negative value falls back to 3000 ms, so computeTimeout always has a positive
        // fallback.
        this.defaultTimeout = (defaultTimeout > 0) ? defaultTimeout : 3000;
    }

    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     */
    public RequestManager(Context context) {
        this(context, 3000);
    }

    /**
     * 类型6的请求
     * 
     * @param type
     *            类型
     * @param requestParams
     *            请求参数
     * @param callback
     *            回调函数
     */
    public void queryQuote(int type, RequestParams requestParams, ResultCallback callback) {
        // Uses request type 6, while RequestHelper.queryMarketStatus uses 2.
        send(type, 6, requestParams, callback);
    }

    /***
     * 类型7的请求
     *
     * @param requestParams
     *            请求参数
     * @param callback
     *            回调函数
     */
    public void queryType7(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 7, requestParams, callback);
    }

    /***
     * 类型8的请求
     *
     * @param requestParams
     *            请求参数
     * @param callback
     *            回调函数
     */
    public void queryType8(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 8, requestParams, callback);
    }

    /***
     * 类型9的请求
     *
     * @param requestParams
     *            请求参数
     * @param callback
     *            回调函数
     */
    public void queryType9(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 9, requestParams, callback);
    }

    /***
     * 类型12的请求
     *
     * @param requestParams
     *            请求参数
     * @param callback
     *            回调函数
     */
    public void queryType12(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 12, requestParams, callback);
    }

    /***
     * 类型4的请求
     *
     * @param requestParams
     *            请求参数
     * @param callback
     *            回调函数
     */
    public void queryType4(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 4, requestParams, callback);
    }

    /***
     * 类型5的请求
     * 
     * @param requestParams
     *            请求参数
     * @param callback
     *            回调函数
     */
    public void queryType5(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 5, requestParams, callback);
    }

    /***
     * 类型13的请求
     *
     * @param requestParams
     *            请求参数
     * @param callback
     *            回调函数
     */
    public void queryType13(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 13, requestParams, callback);
    }

    /***
     * 类型15的请求
     *
     * @param requestParams
     *            请求参数
     * @param callback
     *            回调函数
     */
    public void queryType15(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 15, requestParams, callback);
    }

    /***
     * 类型16的请求
     *
     * @param requestParams
     *            请求参数
     * @param callback
     *            回调函数
     */
    public void queryType16(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 16, requestParams, callback);
    }

    /***
     * 类型19的请求
     *
     * @param requestParams
     *            请求参数
     * @param callback
     *            回调函数
     */
    public void queryType19(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 19, requestParams, callback);
    }

    /***
     * 类型20的请求
     *
     * @param requestParams
     *            请求参数
     * @param callback
     *            回调函数
     */
    public void queryType20(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 20, requestParams, callback);
    }

    /***
     * 类型21的请求
     *
     * @param requestParams
     *            请求参数
     * @param callback
     *            回调函数
     */
    public void queryType21(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 21, requestParams, callback);
    }

    /**
     * 类型24的请求
     * 
     * @param type
     *            类型
     * @param requestParams
     *            请求参数
     * @param callback
     *            回调函数
     */
    public void queryType24(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 24, requestParams, callback);
    }

    private void send(int type, int reqType, RequestParams requestParams, ResultCallback callback) {
        // Cancelling first drops any queued send for the slot and, for a push request, posts the
        // unsubscribe before the new Entry takes the slot.
        cancel(type);

        // The caller's callback stays in Entry; the dispatcher only ever sees resultCallback.
        PendingRequest pending = RequestDispatcher.buildRequestWithTag(context, Integer.valueOf(type), reqType, requestParams, resultCallback);
        this.pending.put(type, new Entry(pending, callback));
        // Delay 0 still goes through the handler, so the first send runs on the main looper.
        schedule(type, pending, 0);
    }

    /**
     * 取消响应的请求
     * 
     * @param type
     *            类型
     */
    public void cancel(int type) {
        // Runs even when no Entry exists, so cancel on an idle slot only clears queued messages.
        handler.removeMessages(type);

        Entry request = pending.get(type);
        if (request != null) {
            // Removed first, so a late response to the old request finds no Entry and is dropped.
            pending.remove(type);
            if (request.request.isPushRequest()) {
                // RequestParams.autoRefresh returns a nonzero cache flag ahead of the boolean, so
                // 2 is what gets sent; it is set on the params object that the slot shared.
                request.request.params.setCacheFlag((byte) 2);
                // Built with the old request's id instead of a slot tag and with a null listener,
                // then posted directly instead of through the handler.
                PendingRequest r = RequestDispatcher.buildRequestWithId(context, request.request.id, request.request.reqType, request.request.params, null);
                MarketCache.postRequest(context, r);
            }
        }
    }

    /**
     * 更改请求的页索引
     * 
     * @param type
     *            类型
     * @param pageIndex
     *            页索引
     */
    public void updateType(int type, int pageIndex) {
        // Acts only when the page index changes. It edits the same params object and builds a new
        // request with the same listener and type tag, then queues it at once in place of any
        // queued send.
        Entry request = pending.get(type);
        if (request != null && request.request.params.getPageIndex() != pageIndex) {
            request.request.params.setPageIndex(pageIndex);
            // The old request object is discarded, so a late response to it fails the identity
            // check in resultCallback.
            request.request = RequestDispatcher.buildRequestWithTag(context,
                    Integer.valueOf(type), request.request.reqType, request.request.params, request.request.listener);
            schedule(type, request.request, 0);
        }
    }

    private void schedule(int type, PendingRequest request, long timeout) {
        // Clearing first keeps at most one queued send per slot; the newest schedule call wins,
        // whatever the delays.
        handler.removeMessages(type);
        // what is the slot number and obj is the request; handleMessage reads only obj.
        Message msg = handler.obtainMessage(type, request);
        handler.sendMessageDelayed(msg, timeout);
    }

    @Override
    public boolean handleMessage(Message msg) {
        MarketCache.postRequest(context, (PendingRequest) msg.obj);
        return true;
    }

    /**
     * Shortest refresh wait in ms among the params' IDs, where a non-positive remaining time
     * counts as defaultTimeout. With defaultTimeout 3000, IDs reporting 5000 and 0 give min(5000,
     * 3000) = 3000, and IDs reporting 8000 and 2000 give 2000. With no IDs the loop never runs,
     * Long.MAX_VALUE survives, and defaultTimeout is returned.
     */
    private long computeTimeout(RequestParams requestParams) {
        long timeout = Long.MAX_VALUE;
        int count = requestParams.size();
        for (int i = 0; i < count; ++i) {
            long reqTimeout = MarketCache.refreshRemaining(context, requestParams.idAt(i));
            if (reqTimeout <= 0) {
                reqTimeout = defaultTimeout;
            }
            timeout = Math.min(timeout, reqTimeout);
        }
        return (timeout != Long.MAX_VALUE) ? timeout : defaultTimeout;
    }

    /**
     * Pairs the caller's callback with the slot's request; request is not final because updateType
     * swaps it.
     */
    private final class Entry {
        final ResultCallback callback;
        PendingRequest request;

        Entry(PendingRequest request, ResultCallback callback) {
            this.request = request;
            this.callback = callback;
        }
    }

    /** 分类/板块行情列表（类型4） */
    public void queryQuoteByType(int type, RequestParams requestParams, ResultCallback callback) {
        // The named methods from here down call send with the same request number as the matching
        // queryTypeN, so within a slot they replace each other like any two sends.
        send(type, 4, requestParams, callback);
    }

    /** 板块成分股（类型5） */
    public void querySortedQuote(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 5, requestParams, callback);
    }

    /** 分时成交（类型7） */
    public void queryTicks(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 7, requestParams, callback);
    }

    /** 逐笔成交（类型8） */
    public void queryTrades(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 8, requestParams, callback);
    }

    /** 分时（类型9） */
    public void queryMinute(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 9, requestParams, callback);
    }

    /** K线（类型12） */
    public void queryKLine(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 12, requestParams, callback);
    }

    /** 资金流向（类型13） */
    public void monitorMoneyFlow(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 13, requestParams, callback);
    }

    /** 委托队列（类型15） */
    public void startOrderQueue(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 15, requestParams, callback);
    }

    /** 指标（类型19） */
    public void queryIndex(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 19, requestParams, callback);
    }

    /** 经纪队列（类型20） */
    public void monitorBrokerQueue(int type, RequestParams requestParams, ResultCallback callback) {
        send(type, 20, requestParams, callback);
    }

    /** 个股的 AH 关联（类型24） */
    public void monitorAHSummary(int type, RequestParams requestParams, ResultCallback callback) {
        // As with every send, this replaces whatever the slot held, even a request with a
        // different number.
        send(type, 24, requestParams, callback);
    }
}
