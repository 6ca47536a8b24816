/*
 * Result holder filled through setters and read through getters. isSuccessful is true only once
 * resultCode is set to 0, and getLastNewsId returns the stored version.
 */
package com.velrodor.sdk.news.model;

import com.velrodor.sdk.news.entity.StockInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新闻 id 列表结果：resultCode 0 为成功；version 为服务端列表版本（最新新闻标识）
 */
public class NewsIdListResponse {
    /**
     * Starts at -1, so a response whose code is never set counts as failed.
     */
    private int resultCode = -1;
    private List<String> idList;
    private List<StockInfo> stockList;
    private String version;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setIdList(String[] ids) {
        // Copies into a resizable ArrayList, unlike the fixed-size Arrays.asList view; null stays
        // null.
        idList = ids == null ? null : new ArrayList<>(Arrays.asList(ids));
    }

    public void setStockList(com.tormetra.protocol.News.StockInfo[] list) {
        // A null array leaves any earlier stock list unchanged.
        if (list != null) {
            stockList = new ArrayList<>(list.length);
            for (com.tormetra.protocol.News.StockInfo info : list) {
                stockList.add(new StockInfo(info));
            }
        }
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isSuccessful() {
        return resultCode == 0;
    }

    public List<String> getNewsIdList() {
        return idList;
    }

    public List<StockInfo> getStockInfoList() {
        return stockList;
    }

    public String getLastNewsId() {
        return version;
    }
}
