/*
 * Serializable copy of a protocol stock entry. Equality and hashing use only market and code,
 * ignoring name, and both accept a null code.
 */
package com.velrodor.sdk.news.entity;

import java.io.Serializable;

/**
 * 新闻关联的股票；market 与 code 相同即为同一只股票
 */
public class StockInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int market;
    public String code;
    public String name;

    public StockInfo(com.tormetra.protocol.News.StockInfo info) {
        market = info.market;
        code = info.stock_code;
        name = info.stock_name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StockInfo)) {
            return false;
        }
        StockInfo other = (StockInfo) o;
        return market == other.market && (code == null ? other.code == null : code.equals(other.code));
    }

    @Override
    public int hashCode() {
        // Market 1 with a null code hashes to 31. Equal objects always share market and code, so
        // their hashes match.
        return 31 * market + (code == null ? 0 : code.hashCode());
    }
}
