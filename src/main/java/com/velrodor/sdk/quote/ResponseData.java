/*
 * Carries the outcome of one request: the PendingRequest it answers, an error code fixed at
 * construction, and result slots that start as null and are filled through setters. Getters return
 * exactly what was set. The setters store the given reference without copying, so a later change
 * to a list by the setter's caller shows through the getter. isSuccess and getErrorCode read the
 * same code, and firstQuote is a null-tolerant shortcut into the quote list.
 */
package com.velrodor.sdk.quote;

import com.velrodor.sdk.market.core.PendingRequest;
import com.velrodor.sdk.market.data.BrokerQueueData;
import com.velrodor.sdk.market.data.Block;
import com.velrodor.sdk.market.data.Depth;
import com.velrodor.sdk.market.data.Index;
import com.velrodor.sdk.market.data.Kline;
import com.velrodor.sdk.market.data.Limit;
import com.velrodor.sdk.market.data.MarketTrendData;
import com.velrodor.sdk.market.data.Minute;
import com.velrodor.sdk.market.data.MoneyFlowData;
import com.velrodor.sdk.market.data.MoneyFlowRankData;
import com.velrodor.sdk.market.data.Option;
import com.velrodor.sdk.market.data.Quote;
import com.velrodor.sdk.market.data.Summary;
import com.velrodor.sdk.market.data.Tape;
import com.velrodor.sdk.market.data.Tick;
import com.velrodor.sdk.market.data.Trade;

import java.util.List;

/**
 * 回调数据<br>
 * 每种请求只填写与其对应的一项数据，其余保持 null。
 */
public final class ResponseData {
    /**
     * Package-private so RequestManager can read its tag to find the slot and compare it by
     * identity with the slot's current request.
     */
    final PendingRequest request;
    /**
     * Only the constructors set it, so the code holds for the object's whole life.
     */
    private int errorCode;
    /**
     * Each result slot stays null until its setter is called, so a getter on an unfilled slot
     * returns null and callers must check before use.
     */
    private Limit marketStatus;
    private List<QuoteData> quotes;
    private List<Kline> ticks;
    private List<Option> transactions;
    private List<Trade> minutes;
    private List<Index> kLines;
    private MoneyFlowData moneyFlow;
    private List<MoneyFlowRankData> moneyRanks;
    private List<Minute> orderQueue;
    private Tape priceOrders;
    private List<Block> blocks;
    private List<Depth> ddeData;
    private List<Quote> indexData;
    private List<Tick> indexStocks;
    private BrokerQueueData brokerQueue;
    private List<Summary> ahStocks;
    private MarketTrendData marketTrend;

    /**
     * 构造函数
     * 
     * @param request
     *            命令
     */
    public ResponseData(PendingRequest request) {
        // The one-argument form means success, since it passes error code 0.
        this(request, 0);
    }

    /**
     * 构造函数
     * 
     * @param request
     *            命令
     * @param errorCode
     *            错误代码
     */
    public ResponseData(PendingRequest request, int errorCode) {
        this.request = request;
        this.errorCode = errorCode;
    }

    /**
     * 是否请求成功
     * 
     * @return true：请求成功，false：请求失败
     */
    public boolean isSuccess() {
        // Any nonzero code, negative ones included, counts as failure; RequestManager then
        // re-sends the request after 3000 ms instead of at its refresh interval.
        return (errorCode == 0);
    }

    /**
     * 获取错误代码：0代表请求成功
     * 
     * @return 错误代码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 获取第一个报价数据
     * 
     * @return 行情数据
     */
    public QuoteData firstQuote() {
        // Returns null both when no quote list was set and when the list is empty, so null alone
        // does not tell these apart; a one-item list yields that item.
        return (quotes != null && quotes.size() > 0) ? quotes.get(0) : null;
    }

    /** 行情数据列表（快照、类型/板块成分股、股票所属板块） */
    public List<QuoteData> getQuotes() {
        return quotes;
    }

    public void setDataList(List<QuoteData> quotes) {
        // Keeps the caller's list itself; firstQuote and getQuotes read that same list.
        this.quotes = quotes;
    }

    /** 市场状态 */
    public Limit getMarketStatus() {
        return marketStatus;
    }

    public void setMarketStatus(Limit marketStatus) {
        this.marketStatus = marketStatus;
    }

    /** 分时成交（tick） */
    public List<Kline> getTicks() {
        return ticks;
    }

    public void setTickData(List<Kline> ticks) {
        this.ticks = ticks;
    }

    /** 逐笔成交 */
    public List<Option> getTransData() {
        return transactions;
    }

    public void setTransData(List<Option> transactions) {
        this.transactions = transactions;
    }

    /** 分时（每个交易日一项，按日期升序） */
    public List<Trade> getMinuteData() {
        return minutes;
    }

    public void setMinuteData(List<Trade> minutes) {
        this.minutes = minutes;
    }

    /** K线 */
    public List<Index> getKLineData() {
        return kLines;
    }

    public void setKLineData(List<Index> kLines) {
        this.kLines = kLines;
    }

    /** 资金流向 */
    public MoneyFlowData getMoneyFlowData() {
        return moneyFlow;
    }

    public void setMoneyFlow(MoneyFlowData moneyFlow) {
        this.moneyFlow = moneyFlow;
    }

    /** 资金流向排行 */
    public List<MoneyFlowRankData> getMoneyRankData() {
        return moneyRanks;
    }

    public void setMoneyRankData(List<MoneyFlowRankData> moneyRanks) {
        this.moneyRanks = moneyRanks;
    }

    /** 委托队列 */
    public List<Minute> getOrderQueue() {
        return orderQueue;
    }

    public void setOrderQueueData(List<Minute> orderQueue) {
        this.orderQueue = orderQueue;
    }

    /** 价位委托（千档） */
    public Tape getTape() {
        return priceOrders;
    }

    public void setPriceOrderData(Tape priceOrders) {
        this.priceOrders = priceOrders;
    }

    /** L2 资金统计榜单 */
    public List<Block> getL2PoolData() {
        return blocks;
    }

    public void setL2PoolData(List<Block> blocks) {
        this.blocks = blocks;
    }

    /** DDE 数据 */
    public List<Depth> getDdeData() {
        return ddeData;
    }

    public void setDdeData(List<Depth> ddeData) {
        this.ddeData = ddeData;
    }

    /** 指标数据 */
    public List<Quote> getIndexData() {
        return indexData;
    }

    public void setIndexData(List<Quote> indexData) {
        this.indexData = indexData;
    }

    /** 指数成分股 */
    public List<Tick> getIndexStockData() {
        return indexStocks;
    }

    public void setIndexStockData(List<Tick> indexStocks) {
        this.indexStocks = indexStocks;
    }

    /** 经纪队列 */
    public BrokerQueueData getBrokerQueue() {
        return brokerQueue;
    }

    public void setBrokerQueue(BrokerQueueData brokerQueue) {
        this.brokerQueue = brokerQueue;
    }

    /** AH 股（列表或个股的 AH 关联） */
    public List<Summary> getAHStockData() {
        return ahStocks;
    }

    public void setAHStockData(List<Summary> ahStocks) {
        this.ahStocks = ahStocks;
    }

    /** 市场趋势 */
    public MarketTrendData getMarketTrend() {
        return marketTrend;
    }

    public void setMarketTrend(MarketTrendData marketTrend) {
        // Like every setter here, it overwrites any earlier value, null included, without a check.
        this.marketTrend = marketTrend;
    }
}
