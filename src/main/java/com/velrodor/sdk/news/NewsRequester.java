/*
 * Static facade over the news request manager. Each method gets the manager singleton from the
 * given Context and passes its arguments unchanged to one fetch method, so paging, versioning and
 * threading all live in the manager. The private constructor stops instantiation.
 */
package com.velrodor.sdk.news;

import android.content.Context;

import com.velrodor.sdk.news.callback.NewsIdListCallback;
import com.velrodor.sdk.news.callback.NewsListCallback;
import com.velrodor.sdk.news.request.NewsRequestManager;

/**
 * 资讯请求入口（news_broker 服务）。结果在主线程回调。
 */
public final class NewsRequester {

    private NewsRequester() {
    }

    /**
     * 新闻简要列表（含横幅）
     *
     * @param beginId       起始新闻 id，"-1" 为最新
     * @param direction     0 向新，1 向旧
     * @param count         条数
     * @param bannerVersion 本地横幅版本
     */
    public static void requestBriefList(Context context, String upId, int type, String beginId, int direction, int count,
                                        String bannerVersion, NewsListCallback callback) {
        // The brief list goes through the paged id-list fetch with bannerVersion passed along, and
        // it answers with a NewsListCallback, not an id list.
        NewsRequestManager.getInstance(context).fetchNewsIdListPaged(upId, type, beginId, direction, count, bannerVersion, callback);
    }

    /**
     * 新闻 id 列表
     *
     * @param version 上次结果的版本（最新新闻标识），"-1" 为无
     */
    public static void requestNewsIdList(Context context, String upId, int type, String beginId, int direction, int count,
                                         String version, NewsIdListCallback callback) {
        NewsRequestManager.getInstance(context).fetchNewsIdList(upId, type, beginId, direction, count, version, callback);
    }

    /**
     * 按 id 取新闻内容
     */
    public static void requestNewsList(Context context, String upId, int type, String[] newsIds, String bannerVersion,
                                       NewsListCallback callback) {
        NewsRequestManager.getInstance(context).fetchNewsList(upId, type, newsIds, bannerVersion, callback);
    }

    /**
     * 某只股票（或板块等，由 type 决定）的新闻列表
     */
    public static void requestNewsList(Context context, String upId, int type, String stock, NewsListCallback callback) {
        // This overload keys on a stock string and forwards to the fetch by type, with no paging
        // or banner arguments.
        NewsRequestManager.getInstance(context).fetchNewsIdListByType(upId, type, stock, callback);
    }
}
