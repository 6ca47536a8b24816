/*
 * Receiver for the result of a news id-list request.
 */
package com.velrodor.sdk.news.callback;

import com.velrodor.sdk.news.model.NewsIdListResponse;

/**
 * 新闻 id 列表结果回调（主线程）
 */
public interface NewsIdListCallback {
    void onResponse(NewsIdListResponse response);
}
