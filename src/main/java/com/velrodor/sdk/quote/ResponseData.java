package com.velrodor.sdk.quote;

import com.velrodor.sdk.quote.core.Request;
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
 * 回调数据
 */
public final class ResponseData {
    /**
     * Package-private so RequestManager can read the tag and compare the request by identity.
     */
    final Request request;
    private int errorCode;
    /**
     * Every data field stays null until its setter is called; the constructors fill in none of
     * them.
     */
    private Limit header;
    private List<QuoteData> quotes;
    private List<Kline> details;
    private List<Trade> ranks;
    private List<Index> trades;
    private List<Option> sectors;
    private MoneyFlowData indexes;
    private List<MoneyFlowRankData> boards;
    private List<Minute> funds;
    private Tape capital;
    private List<Block> news;
    private List<Depth> notices;
    private List<Quote> history;
    private List<Summary> extras;
    private List<Tick> summary;
    private BrokerQueueData footer;
    private MarketTrendData meta;

    /**
     * 构造函数
     * 
     * @param request
     *            命令
     */
    public ResponseData(Request request) {
        // Uses error code 0, which isSuccess treats as success.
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
    public ResponseData(Request request, int errorCode) {
        this.request = request;
        this.errorCode = errorCode;
    }

    /**
     * 是否请求成功
     * 
     * @return true：请求成功，false：请求失败
     */
    public boolean isSuccess() {
        // Any nonzero code is a failure, and RequestManager then retries after 3000 ms.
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
        // Returns null, not an exception, when quotes is unset or empty.
        return (quotes != null && quotes.size() > 0) ? quotes.get(0) : null;
    }

    /**
     * 获取行情数据列表
     * 
     * @return 行情数据列表
     */
    public List<QuoteData> getQuotes() {
        // Returns the stored list itself, which may be null.
        return quotes;
    }

    /**
     * 设置行情数据
     * 
     * @param quotes
     *            行情数据
     */
    public void setQuotes(List<QuoteData> quotes) {
        // Stores the given list without copying, so later changes to it show through getQuotes.
        this.quotes = quotes;
    }

    /**
     * 获取明细成交列表
     * 
     * @return 明细成交列表
     */
    public List<Kline> getDetails() {
        return details;
    }

    /**
     * 设置明细成交
     * 
     * @param details
     *            明细成交
     */
    public void setDetails(List<Kline> details) {
        this.details = details;
    }

    /**
     * 获取交易数据列表
     * 
     * @return 交易数据列表
     */
    public List<Trade> getRanks() {
        return ranks;
    }

    /**
     * 设置交易数据
     * 
     * @param ranks
     *            交易数据
     */
    public void setRanks(List<Trade> ranks) {
        this.ranks = ranks;
    }

    /**
     * 获取指数信息列表
     * 
     * @return 指数信息列表
     */
    public List<Index> getTrades() {
        return trades;
    }

    /**
     * 设置指数信息
     * 
     * @param trades
     *            指数信息
     */
    public void setTrades(List<Index> trades) {
        this.trades = trades;
    }

    /**
     * 获取板块数据列表
     * 
     * @return 板块数据列表
     */
    public List<Option> getSectors() {
        return sectors;
    }

    /**
     * 设置板块信息
     * 
     * @param sectors
     *            板块信息
     */
    public void setSectors(List<Option> sectors) {
        this.sectors = sectors;
    }

    /**
     * 获取资金流向
     * 
     * @return 资金流向
     */
    public MoneyFlowData getIndexes() {
        return indexes;
    }

    /**
     * 设置资金流向
     * 
     * @param indexes
     */
    public void setIndexes(MoneyFlowData indexes) {
        this.indexes = indexes;
    }

    /**
     * 设置板块参数
     * 
     * @param boards
     *            板块参数
     */
    public void setBoards(List<MoneyFlowRankData> boards) {
        this.boards = boards;
    }

    /***
     * 获取资金流向数据列表
     * 
     * @return 资金流向数据列表
     */
    public List<Minute> getFunds() {
        return funds;
    }

    /**
     * 设置资金流向数据参数
     * 
     * @param funds
     *            资金流向数据
     */
    public void setFunds(List<Minute> funds) {
        this.funds = funds;
    }

    /**
     * 获取总金额
     * 
     * @return 总金额
     */
    public Tape getCapital() {
        return capital;
    }

    /**
     * 设置总金额
     * 
     * @param capital
     *            总金额
     */
    public void setCapital(Tape capital) {
        this.capital = capital;
    }

    /**
     * 获取新闻列表
     * 
     * @return 新闻列表
     */
    public List<Block> getNews() {
        return news;
    }

    /**
     * 设置新闻
     * 
     * @param news
     *            新闻
     */
    public void setNews(List<Block> news) {
        this.news = news;
    }

    /**
     * 设置通知
     * 
     * @param notices
     *            通知
     */
    public void setNotices(List<Depth> notices) {
        this.notices = notices;
    }

    /**
     * 获取历史记录
     * 
     * @return 历史记录
     */
    public List<Quote> getHistory() {
        return history;
    }

    /**
     * 设置历史记录
     * 
     * @param history
     *            历史记录
     */
    public void setHistory(List<Quote> history) {
        this.history = history;
    }

    /**
     * 设置汇总
     * 
     * @param summary
     *            汇总
     */
    public void setSummary(List<Tick> summary) {
        this.summary = summary;
    }

    /**
     * 获取表头
     * 
     * @return 表头
     */
    public Limit getHeader() {
        return header;
    }

    /**
     * 设置表头
     * 
     * @param header
     *            表头
     */
    public void setHeader(Limit header) {
        this.header = header;
    }

    /**
     * 获取表尾
     * 
     * @return 表尾
     */
    public BrokerQueueData getFooter() {
        return footer;
    }

    /**
     * 设置表尾
     * 
     * @param footer
     *            表尾
     */
    public void setFooter(BrokerQueueData footer) {
        this.footer = footer;
    }

    /**
     * 获取附加数据
     * 
     * @return 附加数据
     */
    public List<Summary> getExtras() {
        return extras;
    }

    /**
     * 设置附加数据
     * 
     * @param extras
     *            附加数据
     */
    public void setExtras(List<Summary> extras) {
        this.extras = extras;
    }

    /**
     * 设置帮助数据
     * 
     * @param meta
     *            帮助数据
     */
    public void setMeta(MarketTrendData meta) {
        this.meta = meta;
    }
}
