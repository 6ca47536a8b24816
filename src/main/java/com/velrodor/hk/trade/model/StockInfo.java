/*
 * Code plus three name variants, each an empty string by default.
 */
package com.velrodor.hk.trade.model;

/**
 * 证券名称（HK.QueryStockRsp）。
 */
public class StockInfo {
    public String code = "";
    public String name = "";
    public String nameGb = "";
    public String nameBig5 = "";
}
