/*
 * Flattens protocol news and banner records into one Serializable item, which NewsCacheManager
 * writes to disk as lists. Both public constructors start from the shared base info. The list form
 * then adds tags and stocks, and the banner form may override the image and link.
 */
package com.velrodor.sdk.news.model;

import com.tormetra.protocol.News.NewsBannerInfo;
import com.tormetra.protocol.News.NewsBaseInfo;
import com.tormetra.protocol.News.NewsListInfo;
import com.tormetra.protocol.News.TagInfo;
import com.velrodor.sdk.news.entity.NewsTag;
import com.velrodor.sdk.news.entity.StockInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条新闻（列表项或横幅）。id 与 newsId、url 与 linkUrl、time 与 publishTime（秒）为同一值；
 * timeText、displayTime 由界面填写的显示时间。
 */
public class NewsItem implements Serializable {
    /**
     * Cached items are read back by Java serialization, so changing this value makes old cache
     * files unreadable, and they are then deleted on read.
     */
    private static final long serialVersionUID = 1L;

    public String id;
    public String newsId;
    public int type;
    public String title;
    public String summary;
    public String source;
    public long time;
    public long publishTime;
    public String url;
    public String linkUrl;
    public String imageUrl;
    public List<NewsTag> tags;
    public List<StockInfo> stocks;
    public String timeText;
    public String displayTime;

    private NewsItem(NewsBaseInfo base) {
        // A null base leaves every field at its default, so id and title stay null.
        if (base != null) {
            id = newsId = base.newsId;
            type = base.newsType;
            title = base.title;
            summary = base.summary;
            source = base.source;
            time = publishTime = base.timestamp;
            url = linkUrl = base.toUrl;
            // Only the first image URL is kept; an empty array leaves imageUrl null.
            if (base.imageUrl != null && base.imageUrl.length > 0) {
                imageUrl = base.imageUrl[0];
            }
        }
    }

    public NewsItem(NewsListInfo info) {
        this(info.baseInfo);
        if (info.vTag != null) {
            tags = new ArrayList<>(info.vTag.length);
            for (TagInfo tag : info.vTag) {
                tags.add(new NewsTag(tag));
            }
        }
        if (info.vStockList != null) {
            stocks = new ArrayList<>(info.vStockList.length);
            for (com.tormetra.protocol.News.StockInfo stock : info.vStockList) {
                stocks.add(new StockInfo(stock));
            }
        }
    }

    public NewsItem(NewsBannerInfo banner) {
        this(banner.baseInfo);
        // Banner values replace the base values only when non-empty, so an empty picturePath keeps
        // the base image.
        if (banner.picturePath != null && !banner.picturePath.isEmpty()) {
            imageUrl = banner.picturePath;
        }
        if (banner.toUrl != null && !banner.toUrl.isEmpty()) {
            url = linkUrl = banner.toUrl;
        }
    }
}
