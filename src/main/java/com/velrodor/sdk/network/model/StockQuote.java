package com.velrodor.sdk.network.model;

/**
 * UPMarketSDK股票详情信息
 */
public final class StockQuote {

    /**
     * 股票市场代码
     */
    public int market = 0;

    /**
     * 股票代码
     */
    public String code = "";
    /**
     * 股票名字
     */
    public String name = "";
    /**
     * 股票类型
     */
    public int type = 0;
    /**
     * 每股净资产
     */
    public double netAssetPerShare = 0.0;
    /**
     * 动态每股收益
     */
    public double earningsPerShare = 0.0;
    /**
     * 币种
     */
    public int currencyType = 0;
    /**
     * 总股本
     */
    public double totalShares = 0.0;
    /**
     * 流通股本
     */
    public double floatShares = 0.0;
    /**
     * 是否融资融券标的
     */
    public boolean marginMark = false;
    /**
     * 证券标识
     */
    public boolean securitiesMark = false;
    /**
     * 是否标的
     */
    public boolean isTarget = false;

}
