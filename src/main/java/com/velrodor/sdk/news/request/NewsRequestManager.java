/*
 * Provides one process-wide entry point for news requests. Each fetch method submits a job to a
 * three-thread pool; there, NewsRequestBuilder creates a task that is executed synchronously, the
 * network result is turned into a response object, and the callback is posted to the main looper.
 * Callers never block, and non-null callbacks run on the main thread. With more than three fetches
 * in flight the extra ones wait in the pool's queue, and results from parallel fetches can arrive
 * in any order.
 */
package com.velrodor.sdk.news.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tormetra.protocol.News.NewsIdListRsp;
import com.tormetra.protocol.News.NewsRequestFactory;
import com.velrodor.sdk.news.callback.NewsIdListCallback;
import com.velrodor.sdk.news.callback.NewsListCallback;
import com.velrodor.sdk.news.model.NewsIdListResponse;
import com.velrodor.sdk.news.model.NewsListResponse;
import com.velrodor.taf.network.NetworkResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求管理类
 */
public class NewsRequestManager {
    /**
     * This handler is bound to the main looper, so runnables posted to it run on the UI thread no
     * matter which pool thread posts them.
     */
    private final Handler mainHandler;
    private final ExecutorService executor;
    private final NewsRequestBuilder requestBuilder;
    private final Context context;
    /**
     * The instance is created once by getInstance and kept for the life of the process, together
     * with its pool threads.
     */
    private static NewsRequestManager instance = null;

    private NewsRequestManager(Context context) {
        this.context = context;
        this.executor = Executors.newFixedThreadPool(3);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.requestBuilder = new NewsRequestBuilder(context);
    }

    public static NewsRequestManager getInstance(Context context) {
        if (instance == null) {
            // The singleton stores the application context so it does not hold on to an Activity;
            // the context passed on later calls is ignored.
            instance = new NewsRequestManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 请求数据Id列表
     */
    public void fetchNewsIdList(final String upId,
                               final int type,
                               final String stockCode,
                               final int skip,
                               final int stockCount,
                               final String allStk,
                               final NewsIdListCallback callback) {
        executor.execute(() -> {
            // 构建请求
            NetworkResult<NewsRequestFactory.NewsIdListResult> networkResult = requestBuilder.queryNewsIdList(upId, type, stockCode, skip, stockCount, allStk).execute();

            NewsIdListResponse response = new NewsIdListResponse();
            // Every failure collapses to result code -2: a null result, isSuccess false, a
            // non-zero result.ret, a null idListRsp or a non-zero idListRsp.ret. Only when both
            // ret fields are 0 does the response get code 0 plus ids, stocks and version. Unlike
            // the converter the other fetches use, this path never yields a null response.
            if (networkResult != null && networkResult.isSuccess()) {
                NewsRequestFactory.NewsIdListResult result = networkResult.data;
                if (result.ret == 0) {
                    NewsIdListRsp idListRsp = result.idListRsp;
                    if (idListRsp != null && idListRsp.ret == 0) {
                        response.setResultCode(0);
                        response.setIdList(idListRsp.vList);
                        response.setStockList(idListRsp.vStockList);
                        response.setVersion(idListRsp.version);
                    } else {
                        response.setResultCode(-2);
                    }
                } else {
                    response.setResultCode(-2);
                }
            } else {
                response.setResultCode(-2);
            }
            mainHandler.post(() -> {
                // A null callback is allowed; the request still runs and its result is dropped.
                if (callback != null) {
                    callback.onResponse(response);
                }
            });
        });
    }

    /**
     * 请求数据列表
     */
    public void fetchNewsList(final String upId,
                             final int type,
                             final String[] newsidlist,
                             final String stockCode,
                             final NewsListCallback callback) {
        executor.execute(() -> {
            // 构建请求
            NetworkResult<NewsRequestFactory.NewsListResult> networkResult = requestBuilder.queryNewsList(upId, type, stockCode, newsidlist).execute();

            // The response can be null when the network result itself is null, so NewsListCallback
            // must handle a null response.
            NewsListResponse response = NewsResultConverter.toNewsListResult(networkResult);
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onResponse(response);
                }
            });
        });
    }

    /**
     * 请求数据Id列表带分页
     */
    public void fetchNewsIdListPaged(final String upId,
                                    final int type,
                                    final String stockCode,
                                    final int skip,
                                    final int stockCount,
                                    final String allStk,
                                    final NewsListCallback callback) {
        executor.execute(() -> {
            // 构建请求
            NetworkResult<NewsRequestFactory.NewsBriefListResult> networkResult = requestBuilder.queryNewsIdListPaged(upId, type, stockCode, skip, stockCount, allStk).execute();

            // This uses the brief-list converter, but the response is the same NewsListResponse
            // type that fetchNewsList returns.
            NewsListResponse response = NewsResultConverter.toNewsListResultAlt(networkResult);
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onResponse(response);
                }
            });
        });
    }

    /**
     * 请求数据Id列表根据type映射
     */
    public void fetchNewsIdListByType(final String upId,
                                      final int type,
                                      final String stockCode,
                                      final NewsListCallback callback) {
        executor.execute(() -> {
            // 构建请求
            NetworkResult<NewsRequestFactory.NewsBriefListResult> networkResult = requestBuilder.queryNewsIdListByType(upId, type, stockCode).execute();

            NewsListResponse response = NewsResultConverter.toNewsListResultAlt(networkResult);
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onResponse(response);
                }
            });
        });
    }
}
