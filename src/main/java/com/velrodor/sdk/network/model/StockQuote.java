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
     * 股票最新价格
     */
    public double price = 0.0;
    /**
     * 股票昨收价格
     */
    public double preClose = 0.0;
    /**
     * 股票状态
     */
    public int status = 0;
    /**
     * 股票最高价格
     */
    public double high = 0.0;
    /**
     * 股票最低价格
     */
    public double low = 0.0;
    /**
     * 股票是否暂停
     */
    public boolean halted = false;
    /**
     * 股票是否退市
     */
    public boolean delisted = false;
    /**
     * 股票是否指数
     */
    public boolean isIndex = false;

}
