/*
 * Runs the account, order, trade, IPO and rate requests plus order submit and cancel in the
 * background, and reports each result or error code to the caller's callback. Every public method
 * wraps its work in an anonymous RequestTask and enqueues it. When that task's execute runs, it
 * usually builds a protocol request from the login info and a fund account resolved from a
 * one-character index. It sends the request through the shared HkTradeClient with a numeric
 * request code. Lists requested with the "t_v" exchange type are fetched unfiltered and then cut
 * down to records of type "t" or "v", and order and trade lists are sorted newest first. A
 * currency-pair rate cache shared across tasks feeds the rates that queryFundNew attaches to fund
 * data.
 */
package com.velrodor.hk.response;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zalronor.securities.base.data.Task;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.user.Callback;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.TradeLog;
import com.tormetra.protocol.HK.GetAccountListByClientIdReq;
import com.tormetra.protocol.HK.OrderAmountReq;
import com.tormetra.protocol.HK.OrderCancelReq;
import com.tormetra.protocol.HK.OrderPriceReq;
import com.tormetra.protocol.HK.OrderReq;
import com.tormetra.protocol.HK.QueryExchangeRateReq;
import com.tormetra.protocol.HK.QueryHistoryFundFlowReq;
import com.tormetra.protocol.HK.QueryHistoryOrderReq;
import com.tormetra.protocol.HK.QueryHistoryTradeExSReq;
import com.tormetra.protocol.HK.QueryHoldReq;
import com.tormetra.protocol.HK.QueryIPOReq;
import com.tormetra.protocol.HK.QueryIPOStockReq;
import com.tormetra.protocol.HK.QueryFundNewReq;
import com.tormetra.protocol.HK.QueryFundReq;
import com.tormetra.protocol.HK.QueryStockReq;
import com.tormetra.protocol.HK.QueryTodayOrderReq;
import com.tormetra.protocol.HK.QueryTradeReq;
import com.tormetra.protocol.HK.QueryUserMVReq;
import com.tormetra.protocol.HK.SubmitIPOReq;
import com.velrodor.hk.trade.model.BaseRecord;
import com.velrodor.hk.trade.model.AccountEntry;
import com.velrodor.hk.trade.model.DealRecord;
import com.velrodor.hk.trade.model.ExchangeRate;
import com.velrodor.hk.trade.model.FundAccount;
import com.velrodor.hk.trade.model.FundFlow;
import com.velrodor.hk.trade.model.HoldPosition;
import com.velrodor.hk.trade.model.IpoInfo;
import com.velrodor.hk.trade.model.IpoStock;
import com.velrodor.hk.trade.model.MarginAccount;
import com.velrodor.hk.trade.model.OrderEntry;
import com.velrodor.hk.trade.model.StockInfo;
import com.velrodor.hk.trade.data.util.StockCodeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Singleton that turns each trade call into a RequestTask. A public method only builds and
 * enqueues the task, so it returns before the request runs. Results come back through
 * callbackSuccess, and UPHKException failures through postError / handleTradeError.
 */
public class TradeManager extends TradeBaseServer {
    static final String logTag = TradeManager.class.getSimpleName();
    /**
     * Maps key fromMoneyType * 100 + toMoneyType to the from-to rate. Only fetchRate fills it, and
     * it writes both directions at once. Every read and write synchronizes on this object, because
     * tasks run on the worker threads.
     */
    private SparseArray<Double> rateCache;
    /**
     * volatile so the unlocked first check in getInstance cannot see a half-built instance.
     */
    private static volatile TradeManager instance;
    /**
     * Three threads are created and started in the constructor, named UPHKThread#0 to
     * UPHKThread#2.
     */
    private TaskThread[] workers;
    /**
     * Shared by all tasks: query carries the read requests and trade carries order submit and
     * cancel.
     */
    HkTradeClient requestClient;

    /**
     * Package-private, so code outside the package obtains the object through getInstance. The
     * worker threads start as soon as the object is built.
     */
    TradeManager(Context context) {
        super(context);
        rateCache = new SparseArray<Double>();
        workers = new TaskThread[3];
        for (int i = 0; i < workers.length; i++) {
            workers[i] = new TaskThread("UPHKThread#" + i);
            workers[i].start();
        }
        requestClient = new HkTradeClient(context);
    }

    /**
     * Double-checked locking creates at most one instance. Only the Context from the first call is
     * used, and later calls ignore their argument.
     */
    public static TradeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TradeManager.class) {
                if (instance == null) {
                    instance = new TradeManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Like queryFund but sends exchange type and target currency. With withRate, the first
     * returned entry also gets HKD, RMB and USD rates into cUnitCurrency, read through getRate.
     */
    public void queryFundNew(final char fundAccountIndex, final String strExchageType, final char cUnitCurrency, 
            final boolean withRate, final DataCallback<List<FundAccount>> callback) {

        // Every task here is made with an empty name and no extras, and its outcome is reported
        // only through the given callback.
        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {
                    QueryFundNewReq queryFundNewReq = new QueryFundNewReq();
                    queryFundNewReq.exchange_type = strExchageType;
                    queryFundNewReq.fund_account = findFundAccount(fundAccountIndex);
                    queryFundNewReq.to_money_type = (byte) cUnitCurrency;

                    // Request code 818 with an empty password argument, unlike the
                    // password-bearing queries below. The last argument is the resolved fund
                    // account as text.
                    List<FundAccount> accountList = (ArrayList<FundAccount>) requestClient.query(818, queryFundNewReq,
                            getAccountId(), "", String.valueOf(queryFundNewReq.fund_account));
                    // Rates are attached only when the list is non-null and non-empty and withRate
                    // is set, and only to element 0. If any getRate call throws UPHKException, the
                    // catch below runs and the caller gets an error instead of the list.
                    if (accountList != null && accountList.size() > 0 && withRate) {
                        // For the characters '2' and '0', getRate looks up key 50 * 100 + 48 =
                        // 5048. When cUnitCurrency equals the source type, fetchRate returns 1.0
                        // with no request.
                        accountList.get(0).hkdRate = getRate('2', cUnitCurrency);
                        accountList.get(0).rmbRate = getRate('0', cUnitCurrency);
                        accountList.get(0).usdRate = getRate('1', cUnitCurrency);
                    }

                    callbackSuccess(callback, accountList);
                } catch (UPHKException ande) {
                    postError(callback, ande.getCode(), ande.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Plain fund query with code 817: no exchange type, no currency and no rates.
     */
    public void queryFund(final char fundAccountIndex, final DataCallback<List<FundAccount>> callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {

                    QueryFundReq queryFundReq = new QueryFundReq();
                    queryFundReq.fund_account = findFundAccount(fundAccountIndex);
                    // Whatever the client returns, including null, goes to the callback unchanged.
                    List<FundAccount> dataList = (ArrayList<FundAccount>) requestClient.query(817, queryFundReq,
                            getAccountId(), "", String.valueOf(queryFundReq.fund_account));
                    callbackSuccess(callback, dataList);
                } catch (UPHKException ande) {
                    postError(callback, ande.getCode(), ande.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Sends the logged-in trade account as client_id and verifyKey as password. The password is
     * also passed as the fourth query argument, as in the other password-bearing requests.
     */
    public void queryUserMarketValue(final char fundAccountIndex, final DataCallback<List<MarginAccount>> callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {
                    QueryUserMVReq queryUserMVReq = new QueryUserMVReq();
                    queryUserMVReq.fund_account = findFundAccount(fundAccountIndex);
                    queryUserMVReq.client_id = getLoginInfo().tradeAccountInfo.tradeAccount;
                    queryUserMVReq.password = getLoginInfo().verifyKey;

                    final List<MarginAccount> list = (ArrayList<MarginAccount>) requestClient.query(887, queryUserMVReq,
                            getAccountId(), queryUserMVReq.password, String.valueOf(queryUserMVReq.fund_account));

                    callbackSuccess(callback, list);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * "t_v" is not sent to the server. It asks for all holdings and then keeps only records whose
     * own exchangeType is "t" or "v".
     */
    public void queryHoldings(final char fundAccountIndex, final String exchangeType,
            final DataCallback<List<HoldPosition>> callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {
                    QueryHoldReq queryHoldReq = new QueryHoldReq();
                    // TextUtils.equals treats null safely, so a null exchangeType goes to the else
                    // branch and is sent as null.
                    if (TextUtils.equals(exchangeType, "t_v")) {
                        queryHoldReq.exchange_type = "";
                    } else {
                        queryHoldReq.exchange_type = exchangeType;
                    }
                    queryHoldReq.fund_account = findFundAccount(fundAccountIndex);
                    // stock_account is the same fund account written as a string.
                    queryHoldReq.stock_account = String.valueOf(findFundAccount(fundAccountIndex));
                    queryHoldReq.query_direction = 48;
                    queryHoldReq.query_mode = 48;
                    queryHoldReq.password = getLoginInfo().verifyKey;

                    TradeLog.debug(logTag, "queryHoldReq.fund_account = " + queryHoldReq.fund_account);

                    List<HoldPosition> holdings = (List<HoldPosition>) requestClient.query(403, queryHoldReq,
                            getAccountId(), queryHoldReq.password, String.valueOf(queryHoldReq.fund_account));

                    // A null reply becomes an empty list, so the callback always gets a list here.
                    if (holdings == null) {
                        holdings = new ArrayList<HoldPosition>();
                    }

                    // filterVisible builds a new list. For any other exchange type, the server
                    // list itself is passed on.
                    final List<HoldPosition> dataList = TextUtils.equals(exchangeType, "t_v") ? filterVisible(holdings)
                            : holdings;

                    callbackSuccess(callback, dataList);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Looks up accounts by client id with code 808 and an empty password, passing the client id as
     * the account string.
     */
    public void queryAccountList(final String clientID, final DataCallback<List<AccountEntry>> callback) {
        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {
                    GetAccountListByClientIdReq getAccountReq = new GetAccountListByClientIdReq();
                    getAccountReq.client_id = clientID;
                    List<AccountEntry> dataList = (ArrayList<AccountEntry>) requestClient.query(808, getAccountReq,
                            getAccountId(), "", clientID);
                    // setAccountList runs before the callback, so the stored list is already
                    // replaced when the caller is told of success.
                    setAccountList(dataList);
                    callbackSuccess(callback, dataList);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Today's orders, with the same "t_v" handling as queryHoldings, sorted newest first by
     * sortOrders.
     */
    public void queryTodayOrders(final char fundAccountIndex, final String exchangeType,
            final DataCallback<List<OrderEntry>> callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {
                    QueryTodayOrderReq queryTodayOrderReq = new QueryTodayOrderReq();
                    queryTodayOrderReq.fund_account = findFundAccount(fundAccountIndex);
                    // An empty exchange_type is what "t_v" becomes on the wire, so the filtering
                    // happens only locally.
                    if (TextUtils.equals(exchangeType, "t_v")) {
                        queryTodayOrderReq.exchange_type = "";
                    } else {
                        queryTodayOrderReq.exchange_type = exchangeType;
                    }
                    queryTodayOrderReq.password = getLoginInfo().verifyKey;

                    List<OrderEntry> entrustList = (List<OrderEntry>) requestClient.query(806, queryTodayOrderReq,
                            getAccountId(), queryTodayOrderReq.password, String.valueOf(queryTodayOrderReq.fund_account));

                    // A null reply is safe on both branches: filterVisible returns an empty list
                    // for null, and sortOrders turns null into an empty list.
                    List<OrderEntry> dataList = TextUtils.equals(exchangeType, "t_v") ? filterVisible(entrustList)
                            : entrustList;
                    // When no filtering happens, sortOrders reorders the server list in place and
                    // returns that same object.
                    dataList = sortOrders(dataList);

                    callbackSuccess(callback, dataList);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * History orders between startDate and endDate, in the direction given by queryDirection.
     */
    public void queryHistoryOrders(final char fundAccountIndex, final String exchangeType, final int startDate,
            final int endDate, final char queryDirection, final DataCallback<List<OrderEntry>> callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {
                    QueryHistoryOrderReq queryHistoryOrderReq = new QueryHistoryOrderReq();
                    queryHistoryOrderReq.fund_account = findFundAccount(fundAccountIndex);
                    if (TextUtils.equals(exchangeType, "t_v")) {
                        queryHistoryOrderReq.exchange_type = "";
                    } else {
                        queryHistoryOrderReq.exchange_type = exchangeType;
                    }
                    // Like queryHoldings, the fund account is sent again as the stock account
                    // string.
                    queryHistoryOrderReq.stock_account = String.valueOf(findFundAccount(fundAccountIndex));
                    queryHistoryOrderReq.start_date = startDate;
                    queryHistoryOrderReq.end_date = endDate;
                    queryHistoryOrderReq.position_str = "";
                    queryHistoryOrderReq.query_direction = (byte) queryDirection;
                    queryHistoryOrderReq.password = getLoginInfo().verifyKey;
                    // position_str is "" and request_num is 0 on every call, so the caller cannot
                    // pass a continuation key here.
                    queryHistoryOrderReq.request_num = 0;

                    List<OrderEntry> entrustList = (List<OrderEntry>) requestClient.query(421, queryHistoryOrderReq,
                            getAccountId(), queryHistoryOrderReq.password,
                            String.valueOf(queryHistoryOrderReq.fund_account));

                    List<OrderEntry> dataList = TextUtils.equals(exchangeType, "t_v") ? filterVisible(entrustList)
                            : entrustList;
                    dataList = sortOrders(dataList);

                    callbackSuccess(callback, dataList);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }
    
    /**
     * Today's trades with code 402 and the same "t_v" filtering, sorted by sortTrades.
     */
    public void queryTrades(final char fundAccountIndex, final String exchangeType,
            final DataCallback<List<DealRecord>> callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {
                    QueryTradeReq queryTradeReq = new QueryTradeReq();
                    queryTradeReq.fund_account = findFundAccount(fundAccountIndex);
                    if (TextUtils.equals(exchangeType, "t_v")) {
                        queryTradeReq.exchange_type = "";
                    } else {
                        queryTradeReq.exchange_type = exchangeType;
                    }
                    queryTradeReq.password = getLoginInfo().verifyKey;
                    queryTradeReq.query_mode = 48;

                    List<DealRecord> tradeList = (List<DealRecord>) requestClient.query(402, queryTradeReq,
                            getAccountId(), queryTradeReq.password, String.valueOf(queryTradeReq.fund_account));

                    // Null from the server ends as an empty list after filterVisible or
                    // sortTrades.
                    List<DealRecord> dataList = TextUtils.equals(exchangeType, "t_v") ? filterVisible(tradeList) : tradeList;
                    dataList = sortTrades(dataList);

                    callbackSuccess(callback, dataList);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * History trades with code 885. Range, direction and "t_v" handling match queryHistoryOrders.
     */
    public void queryHistoryTrades(final char fundAccountIndex, final String exchangeType, final int startDate,
            final int endDate, final char queryDirection, final DataCallback<List<DealRecord>> callback) {
        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {
                    QueryHistoryTradeExSReq updateHistoryReq = new QueryHistoryTradeExSReq();
                    updateHistoryReq.fund_account = findFundAccount(fundAccountIndex);
                    // The arguments are in the opposite order from the other methods, which makes
                    // no difference because TextUtils.equals is symmetric.
                    if (TextUtils.equals("t_v", exchangeType)) {
                        updateHistoryReq.exchange_type = "";
                    } else {
                        updateHistoryReq.exchange_type = exchangeType;
                    }
                    updateHistoryReq.start_date = startDate;
                    updateHistoryReq.end_date = endDate;
                    updateHistoryReq.password = getLoginInfo().verifyKey;
                    updateHistoryReq.position_str = "";
                    updateHistoryReq.query_direction = (byte) queryDirection;
                    updateHistoryReq.request_num = 0;

                    List<DealRecord> entrustList = (List<DealRecord>) requestClient.query(885, updateHistoryReq,
                            getAccountId(), updateHistoryReq.password, String.valueOf(updateHistoryReq.fund_account));

                    List<DealRecord> dataList = TextUtils.equals(exchangeType, "t_v") ? filterVisible(entrustList)
                            : entrustList;
                    // Same newest-first ordering as queryTrades, applied after filtering.
                    dataList = sortTrades(dataList);

                    callbackSuccess(callback, dataList);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Fund flow history. Unlike the order and trade history queries, position_str and request_num
     * come from the caller, through key and requestNum.
     */
    public void queryHistoryFundFlow(final char fundAccountIndex, final int startDate, final int endDate,
            final String key, final char queryDirection, final int requestNum, final DataCallback<List<FundFlow>> callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {
                    QueryHistoryFundFlowReq getHistoryFundReq = new QueryHistoryFundFlowReq();
                    getHistoryFundReq.fund_account = findFundAccount(fundAccountIndex);
                    getHistoryFundReq.password = getLoginInfo().verifyKey;
                    getHistoryFundReq.begin_date = startDate;
                    getHistoryFundReq.end_date = endDate;
                    getHistoryFundReq.position_str = key;
                    getHistoryFundReq.query_direction = (byte) queryDirection;
                    getHistoryFundReq.request_num = requestNum;

                    // The list is delivered unfiltered and unsorted, null included.
                    List<FundFlow> fundFlows = (ArrayList<FundFlow>) requestClient.query(417, getHistoryFundReq,
                            getAccountId(), getHistoryFundReq.password, String.valueOf(getHistoryFundReq.fund_account));

                    callbackSuccess(callback, fundFlows);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Looks up a stock code with request 105. It sends no fund account or password, and the
     * account string is empty.
     */
    public void queryStock(final String strStockCode, final DataCallback<StockInfo> callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {
                    QueryStockReq queryStockReq = new QueryStockReq();
                    queryStockReq.stock_code = strStockCode;

                    StockInfo stockInfo = (StockInfo) requestClient.query(105, queryStockReq, getAccountId(), "", "");

                    callbackSuccess(callback, stockInfo);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Returns a HoldPosition for the given stock, exchange and fund account, as reported by
     * request 300.
     */
    public void queryOrderAmount(final char fundAccountIndex, final String exchangeType, final String stockCode,
            final DataCallback<HoldPosition> callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {
                    OrderAmountReq getBuyableAmountReq = new OrderAmountReq();
                    getBuyableAmountReq.password = getLoginInfo().verifyKey;
                    getBuyableAmountReq.fund_account = findFundAccount(fundAccountIndex);
                    getBuyableAmountReq.exchange_type = exchangeType;
                    getBuyableAmountReq.stock_code = stockCode;

                    HoldPosition buyableAmount = (HoldPosition) requestClient.query(300, getBuyableAmountReq,
                            getAccountId(), getBuyableAmountReq.password,
                            String.valueOf(getBuyableAmountReq.fund_account));

                    callbackSuccess(callback, buyableAmount);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Sends the candidate entrustPrice with request 301 and delivers the Double the server
     * returns.
     */
    public void queryOrderPrice(final char fundAccountIndex, final String exchangeType, final String stockCode,
            final double entrustPrice, final DataCallback<Double> callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {
                try {
                    OrderPriceReq query = new OrderPriceReq();
                    query.password = getLoginInfo().verifyKey;
                    query.fund_account = findFundAccount(fundAccountIndex);
                    query.exchange_type = exchangeType;
                    query.stock_code = stockCode;
                    query.entrust_price = entrustPrice;

                    Double orderPrice = (Double) requestClient.query(301, query, getAccountId(), query.password,
                            String.valueOf(query.fund_account));
                    // Null becomes 0.0, so the callback never gets null from this method.
                    if (orderPrice == null) {
                        orderPrice = 0.0;
                    }

                    callbackSuccess(callback, orderPrice);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Places an order with trade 302. entrustBs and entrustProp are sent as single bytes, and
     * entrust_type, shortsell_type and hedge_flag are fixed values.
     */
    public void submitOrder(final char fundAccountIndex, final String exchangeType, final String stockCode,
            final double entrustPrice, final double entrustAmount, final char entrustBs, final char entrustProp,
            final ResultCallback callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {
                    OrderReq orderReq = new OrderReq();
                    orderReq.password = getLoginInfo().verifyKey;
                    orderReq.fund_account = findFundAccount(fundAccountIndex);
                    orderReq.exchange_type = exchangeType;
                    orderReq.stock_code = stockCode;
                    orderReq.entrust_amount = entrustAmount;
                    orderReq.entrust_bs = (byte) entrustBs;
                    orderReq.entrust_type = 48;
                    orderReq.entrust_prop = (byte) entrustProp;

                    // entrust property 'd' is sent without a price
                    if (entrustProp == 'd') {
                        orderReq.entrust_price = 0;
                    } else {
                        orderReq.entrust_price = entrustPrice;
                    }
                    orderReq.shortsell_type = 78;
                    orderReq.hedge_flag = 66;

                    // trade is used here instead of query, and its return value is not kept, so
                    // success carries no data.
                    requestClient.trade(302, orderReq, getAccountId(), orderReq.password,
                            String.valueOf(orderReq.fund_account));

                    // Success is signalled with a null result.
                    callbackSuccess(callback, null);
                } catch (UPHKException ex) {
                    // Order failures go through handleTradeError with true, not postError as the
                    // read queries do.
                    handleTradeError(callback, ex.getCode(), ex.getMessage(), true);
                }
            }
        }.enqueue();
    }

    /**
     * Cancels the order named by entrustNoFirst with trade 304, sending the order's price, amount
     * and type along with it, and a fixed batch_flag.
     */
    public void cancelOrder(final char fundAccountIndex, final String exchangeType, final String stockCode,
            final double entrustPrice, final double entrustAmount, final String entrustNoFirst,
            final char entrustType, final ResultCallback callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {
                    OrderCancelReq orderCancelReq = new OrderCancelReq();
                    orderCancelReq.password = getLoginInfo().verifyKey;
                    orderCancelReq.fund_account = findFundAccount(fundAccountIndex);
                    orderCancelReq.exchange_type = exchangeType;
                    orderCancelReq.stock_code = stockCode;
                    orderCancelReq.entrust_price = entrustPrice;
                    orderCancelReq.entrust_amount = entrustAmount;
                    orderCancelReq.entrust_type = (byte) entrustType;
                    orderCancelReq.batch_flag = 48;
                    orderCancelReq.entrust_no_first = entrustNoFirst;

                    requestClient.trade(304, orderCancelReq, getAccountId(), orderCancelReq.password,
                            String.valueOf(orderCancelReq.fund_account));

                    callbackSuccess(callback, null);
                } catch (UPHKException ex) {
                    // Same error path as submitOrder.
                    handleTradeError(callback, ex.getCode(), ex.getMessage(), true);
                }
            }
        }.enqueue();
    }

    /**
     * Passes marketType and queryType to getTradeDateByRange and delivers the string list it
     * returns. No login data or fund account is used.
     */
    public void queryStockCodes(final int marketType, final int queryType,
            final DataCallback<List<String>> callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {

                try {
                    final List<String> codes = requestClient.getTradeDateByRange(marketType, queryType);

                    callbackSuccess(callback, codes);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Delivers the boolean from checkTradeDate(type).
     */
    public void checkStatus(final int type, final DataCallback<Boolean> callback) {

        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    // A primitive boolean, so the callback always gets Boolean.TRUE or
                    // Boolean.FALSE on success.
                    final boolean open = requestClient.checkTradeDate(type);

                    callbackSuccess(callback, open);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * IPO stock query with request 7601. queryType is sent as action.
     */
    public void queryIpoStocks(final char fundAccountIndex, final int queryType, final String stockCode,
            final String exchangeType, final DataCallback<List<IpoStock>> callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {
                try {
                    QueryIPOStockReq getIPOReq = new QueryIPOStockReq();
                    getIPOReq.password = getLoginInfo().verifyKey;
                    getIPOReq.fund_account = findFundAccount(fundAccountIndex);
                    getIPOReq.exchange_type = exchangeType;
                    getIPOReq.stock_code = stockCode;
                    getIPOReq.action = queryType;
                    List<IpoStock> list = (ArrayList<IpoStock>) requestClient.query(7601, getIPOReq, getAccountId(),
                            getIPOReq.password, String.valueOf(getIPOReq.fund_account));

                    callbackSuccess(callback, list);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * IPO application with request 7600. The deposit ratio, applied amount, deposit money, type
     * and action go straight into the request unchanged.
     */
    public void submitIpo(final char fundAccountIndex, final String stockCode, final int count, final String exchangeType,
            final double dbDepositBanlanceRatio, final double dbApplyAmount, final double dbDepositMoney, final int type,
            final int action, final DataCallback<Integer> callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {
                try {
                    SubmitIPOReq orderIPOReq = new SubmitIPOReq();
                    orderIPOReq.password = getLoginInfo().verifyKey;
                    orderIPOReq.fund_account = findFundAccount(fundAccountIndex);
                    orderIPOReq.client_id = getLoginInfo().tradeAccountInfo.tradeAccount;
                    orderIPOReq.stock_code = stockCode;
                    orderIPOReq.shared_applied = count;
                    orderIPOReq.exchange_type = exchangeType;
                    orderIPOReq.deposit_rate = dbDepositBanlanceRatio;
                    orderIPOReq.apply_amount = dbApplyAmount;
                    orderIPOReq.deposit_amount = dbDepositMoney;
                    orderIPOReq.type = type;
                    orderIPOReq.action = action;
                    orderIPOReq.name = getLoginInfo().tradeAccountInfo.phone;

                    // The reply is cast to Integer and unboxed into an int before it is handed to
                    // the callback.
                    final int result = (Integer) requestClient.query(7600, orderIPOReq, getAccountId(),
                            orderIPOReq.password, String.valueOf(orderIPOReq.fund_account));

                    callbackSuccess(callback, result);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Fetches IPO entries with request 7603 and fills in stock names the server left blank,
     * through a second lookup, before delivering the list.
     */
    public void queryIpoList(final char fundAccountIndex, final String exchangeType,
            final DataCallback<List<IpoInfo>> callback) {

        new RequestTask("", callback, null) {

            @Override
            public void execute() {
                try {
                    QueryIPOReq getIPOInfoReq = new QueryIPOReq();
                    getIPOInfoReq.password = getLoginInfo().verifyKey;
                    getIPOInfoReq.fund_account = findFundAccount(fundAccountIndex);
                    getIPOInfoReq.exchange_type = exchangeType;
                    getIPOInfoReq.client_id = getLoginInfo().tradeAccountInfo.tradeAccount;
                    List<IpoInfo> ipoList = (ArrayList<IpoInfo>) requestClient.query(7603, getIPOInfoReq,
                            getAccountId(), getIPOInfoReq.password, String.valueOf(getIPOInfoReq.fund_account));
                    // Naming runs only when there is at least one entry, so a null or empty reply
                    // is passed straight through.
                    if (ipoList != null && !ipoList.isEmpty()) {
                        // collect codes of entries that still lack a name
                        List<String> reqCodes = new ArrayList<String>();
                        for (IpoInfo ipo : ipoList) {
                            // Only entries with an empty name and a non-empty code are looked up.
                            // For example, three entries of which one lacks a name give a single
                            // code.
                            if (TextUtils.isEmpty(ipo.stockName) && !TextUtils.isEmpty(ipo.stockCode)) {
                                reqCodes.add(StockCodeUtil.formatCode(ipo.stockCode));
                            }
                        }
                        // When every entry already has a name, no second request is made.
                        if (!reqCodes.isEmpty()) {
                            // A failed name lookup is swallowed here, so the IPO list is still
                            // delivered, just without the missing names.
                            try {
                                Map<String, String> map = requestClient.getStockBasicInfo(reqCodes);
                                if (map != null && map.size() > 0) {
                                    Iterator<IpoInfo> it = ipoList.iterator();
                                    while (it.hasNext()) {
                                        IpoInfo next = it.next();
                                        String code = StockCodeUtil.formatCode(next.stockCode);
                                        // Keys are compared after formatCode on both sides, so the
                                        // map must use the same formatted form. Any entry whose
                                        // formatted code is in the map gets that name, whether or
                                        // not it already had one.
                                        if (map.containsKey(code)) {
                                            next.stockName = map.get(code);
                                        }
                                    }
                                }
                            } catch (UPHKException e) {
                            }
                        }
                    }
                    callbackSuccess(callback, ipoList);
                } catch (UPHKException ex) {
                    postError(callback, ex.getCode(), ex.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Returns the cached rate when present. For example, from '0' to '1' checks key 48 * 100 + 49
     * = 4849.
     */
    private double getRate(char fromMoneyType, char toMoneyType) throws UPHKException {
        synchronized (rateCache) {
            if (rateCache.get(fromMoneyType * 100 + toMoneyType) != null) {
                return rateCache.get(fromMoneyType * 100 + toMoneyType);
            }
        }
        // A cache miss calls fetchRate outside the lock, so the network request does not hold
        // rateCache. Two tasks that miss together may both fetch and both write.
        ExchangeRate rate = fetchRate(fromMoneyType, toMoneyType);
        return rate.rate;
    }

    /**
     * Equal currencies short-circuit to 1.0 both ways without a request and are never cached, so
     * getRate reaches this branch again each time.
     */
    private ExchangeRate fetchRate(char fromMoneyType, char toMoneyType) throws UPHKException {
        ExchangeRate ret;
        if (fromMoneyType == toMoneyType) {
            ret = new ExchangeRate(1.0, 1.0);
        } else {
            QueryExchangeRateReq req = new QueryExchangeRateReq();
            // action_in and the two currency bytes are the whole request, and it carries no
            // password or account.
            req.action_in = 2;
            req.from_money_type = (byte) fromMoneyType;
            req.to_money_type = (byte) toMoneyType;

            ret = (ExchangeRate) requestClient.query(814, req, getAccountId(), "", "");
            // cache both directions
            synchronized (rateCache) {
                // A reply for '2' to '0' stores rate under 5048 and reverseRate under 48 * 100 +
                // 50 = 4850, so the opposite pair then hits the cache.
                rateCache.put(fromMoneyType * 100 + toMoneyType, ret.rate);
                rateCache.put(toMoneyType * 100 + fromMoneyType, ret.reverseRate);
            }
        }
        return ret;
    }

    /**
     * Returns a new list with only the records whose exchangeType is exactly "t" or "v". Null or
     * empty input gives an empty list, never null.
     */
    private <T extends BaseRecord> List<T> filterVisible(List<T> records) {
        final List<T> results = new ArrayList<T>();
        if (records != null && !records.isEmpty()) {
            for (T record : records) {
                if (TextUtils.equals(record.exchangeType, "t") || TextUtils.equals(record.exchangeType, "v")) {
                    results.add(record);
                }
            }
        }
        return results;
    }

    /**
     * Sorts in place, newest first: by entrustDate descending, then entrustTime descending, then
     * entrustNo as a number, descending. Null input returns a new empty list.
     */
    final List<OrderEntry> sortOrders(List<OrderEntry> orders) {
        if (orders == null) {
            orders = new ArrayList<OrderEntry>();
        } else {
            Collections.sort(orders, new Comparator<OrderEntry>() {
                public int compare(OrderEntry lhs, OrderEntry rhs) {

                    if (lhs.entrustDate != rhs.entrustDate) {
                        // With lhs date 3 and rhs date 5 this returns 2, so lhs sorts after rhs
                        // and the larger value comes first.
                        return rhs.entrustDate - lhs.entrustDate;
                    } else if (lhs.entrustTime != rhs.entrustTime) {
                        // Order numbers are compared only when both date and time are equal.
                        return rhs.entrustTime - lhs.entrustTime;
                    } else {
                        // 委托号为数字字符串
                        return Long.compare(toNumber(rhs.entrustNo), toNumber(lhs.entrustNo));
                    }
                }
            });
        }
        return orders;
    }

    /**
     * Parses the trimmed text as a long. Null, blank or non-numeric text gives 0 through the
     * catch, so such orders sort last among ties.
     */
    private static long toNumber(String no) {
        try {
            return Long.parseLong(no.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sorts trades in place by businessDate, then businessTime, both descending. Collections.sort
     * is stable, so trades equal on both keep their server order.
     */
    final List<DealRecord> sortTrades(List<DealRecord> records) {
        if (records == null) {
            records = new ArrayList<DealRecord>();
        } else {
            Collections.sort(records, new Comparator<DealRecord>() {

                public int compare(DealRecord lhs, DealRecord rhs) {
                    if (lhs.businessDate != rhs.businessDate) {
                        // Same rhs-minus-lhs subtraction as sortOrders, so the larger value comes
                        // first.
                        return rhs.businessDate - lhs.businessDate;
                    } else {
                        return rhs.businessTime - lhs.businessTime;
                    }
                }
            });
        }
        return records;
    }

    /**
     * Inner class, so enqueue reaches the outer instance's inherited taskQueue. Subclasses supply
     * execute, and the Task base receives the callback.
     */
    abstract class RequestTask extends Task {

        public RequestTask(String name, Callback callback, Bundle extras) {
            super(name, callback, extras);
        }

        /**
         * Adds the task to taskQueue and returns without waiting.
         */
        public void enqueue() {
            // With no queue the task is quietly not added, and its callback is never called.
            if (taskQueue != null) {
                try {
                    // add throws IllegalStateException when a capacity-bounded queue is full. The
                    // request is then logged and dropped, and the caller's callback is not
                    // invoked.
                    taskQueue.add(this);
                } catch (IllegalStateException ise) {
                    TradeLog.error(logTag, "enqueue - mBlockingQueue is Full! Drop this request!");
                }
            }
        }
    }
}
