/*
 * Holds one news list reply. The setters fill it from protocol arrays, wrapping each NewsListInfo
 * or NewsBannerInfo in a NewsItem, while fromCache builds a successful result straight from stored
 * lists. Callers check isSuccess before reading the lists, which stay null until something sets
 * them.
 */
package com.velrodor.sdk.news.model;

import com.tormetra.protocol.News.NewsBannerInfo;
import com.tormetra.protocol.News.NewsListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表结果：resultCode 0 为成功
 */
public class NewsListResponse {
    /**
     * Starts at -1, so a response whose code was never set does not count as success.
     */
    private int resultCode = -1;
    private List<NewsItem> newsList;
    private List<NewsItem> bannerList;
    private String bannerVersion;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setNewsList(NewsListInfo[] list) {
        // A null array leaves the list as it was, which is null on a new object; an empty array
        // gives an empty list.
        if (list != null) {
            newsList = new ArrayList<>(list.length);
            for (NewsListInfo info : list) {
                newsList.add(new NewsItem(info));
            }
        }
    }

    public void setBannerList(NewsBannerInfo[] list) {
        if (list != null) {
            bannerList = new ArrayList<>(list.length);
            for (NewsBannerInfo info : list) {
                bannerList.add(new NewsItem(info));
            }
        }
    }

    public void setBannerVersion(String bannerVersion) {
        this.bannerVersion = bannerVersion;
    }

    /**
     * 本地缓存读出的结果
     */
    public static NewsListResponse fromCache(List<NewsItem> newsList, List<NewsItem> bannerList) {
        NewsListResponse response = new NewsListResponse();
        // Cached data counts as success; bannerVersion stays null on this path.
        response.resultCode = 0;
        // The given lists are stored as they are, not copied, so later changes to them show
        // through here.
        response.newsList = newsList;
        response.bannerList = bannerList;
        return response;
    }

    public int getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return resultCode == 0;
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public List<NewsItem> getBanners() {
        return bannerList;
    }

    public List<NewsItem> getBannerList() {
        return bannerList;
    }

    public String getVersion() {
        return bannerVersion;
    }
}
