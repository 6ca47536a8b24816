/*
 * Parses one pipe-separated text line into a feature entry.
 */
package com.zalronor.securities.market.l2.model;

/**
 * Level2 功能列表的一项，由资源数组中的一行"id|图标|标题|简介"解析而来。
 */
public class MarketItem {
    public long id;         // 功能编号
    public String icon;     // 图标的drawable名称
    public String title;    // 标题
    public String summary;  // 简介

    public MarketItem(String text) {
        // Limit -1 keeps trailing empty fields, so "5|icon||" gives empty title and summary, while
        // a non-numeric first field throws NumberFormatException.
        String[] fields = text.split("\\|", -1);
        id = Long.parseLong(fields[0].trim());
        icon = fields.length > 1 ? fields[1] : null;
        title = fields.length > 2 ? fields[2] : null;
        summary = fields.length > 3 ? fields[3] : null;
    }
}
