/*
 * Immutable value holder for a news column; the constructor sets all three fields once.
 */
package com.velrodor.sdk.news.model;

/**
 * 新闻栏目：type 新闻类型，name 栏目名，url 栏目页面地址（可空）
 */
public class NewsColumn {
    public final int type;
    public final String name;
    public final String url;

    public NewsColumn(int type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }
}
