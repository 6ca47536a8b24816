/*
 * Turns news-list network results into NewsListResponse objects for the manager's callbacks, using
 * one rule for both result types. The response gets code 0 with news, banners and banner version
 * when both the outer and inner ret are 0, and code -2 otherwise.
 */
package com.velrodor.sdk.news.request;

import com.tormetra.protocol.News.NewsListRsp;
import com.tormetra.protocol.News.NewsRequestFactory;
import com.velrodor.sdk.news.model.NewsListResponse;
import com.velrodor.taf.network.NetworkResult;

/**
 * 请求数据转换
 */
class NewsResultConverter {
    static NewsListResponse toNewsListResult(NetworkResult<NewsRequestFactory.NewsListResult> networkResult) {
        if (networkResult == null) {
            // A null network result gives a null response rather than code -2.
            return null;
        }
        NewsListResponse response = new NewsListResponse();
        // data is read only after isSuccess() returns true, which relies on data being present for
        // every successful result.
        if (networkResult.isSuccess() && networkResult.data.ret == 0) {
            NewsListRsp
                    listRsp = networkResult.data.listRsp;
            if (listRsp != null && listRsp.ret == 0) {
                response.setResultCode(0);
                response.setNewsList(listRsp.vList);
                response.setBannerList(listRsp.vBannerList);
                response.setBannerVersion(listRsp.bannerVersion);
            } else {
                response.setResultCode(-2);
            }
        } else {
            response.setResultCode(-2);
        }
        return response;
    }

    /**
     * This applies the same mapping as toNewsListResult to the brief-list result type returned by
     * the paged and by-type queries.
     */
    static NewsListResponse toNewsListResultAlt(NetworkResult<NewsRequestFactory.NewsBriefListResult> networkResult) {
        if (networkResult == null) {
            return null;
        }
        NewsListResponse response = new NewsListResponse();
        if (networkResult.isSuccess() && networkResult.data.ret == 0) {
            NewsListRsp
                    listRsp = networkResult.data.listRsp;
            if (listRsp != null && listRsp.ret == 0) {
                response.setResultCode(0);
                response.setNewsList(listRsp.vList);
                response.setBannerList(listRsp.vBannerList);
                response.setBannerVersion(listRsp.bannerVersion);
            } else {
                response.setResultCode(-2);
            }
        } else {
            response.setResultCode(-2);
        }
        return response;
    }
}
