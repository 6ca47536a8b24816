package com.velrodor.sdk.news.callback;

import com.velrodor.sdk.news.model.NewsListResponse;

/**
 * 新闻列表结果回调（主线程）。实现 onResponse 或 onResult 之一；请求失败时结果为 null 或不成功。
 */
public interface NewsListCallback {

    default void onResponse(NewsListResponse response) {
        onResult(response);
    }

    default void onResult(NewsListResponse response) {
    }
}
