/*
 * Serializable copy of a protocol tag, stored inside cached news items. Both title and text take
 * the same tittle value.
 */
package com.velrodor.sdk.news.entity;

import com.tormetra.protocol.News.TagInfo;

import java.io.Serializable;

/**
 * 新闻标签：type 标签类型，value 数值，title（亦作 text）标签文字
 */
public class NewsTag implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    public int value;
    public String title;
    public String text;

    public NewsTag(TagInfo info) {
        type = info.type;
        value = info.value;
        title = info.tittle;
        text = info.tittle;
    }
}
