/*
 * Turns a raw response, identified by a numeric type code, into the trade model objects the rest
 * of the package works with. parseResponse picks the protocol response class for the code, lets it
 * fill itself through readFromBytes, copies its error number and text, and builds a result from
 * its fields, mostly by passing each list item to one of the static to... mappers. The error
 * number is checked only after the switch, so a nonzero value throws UPHKException and the result
 * built so far is dropped. The mappers are field-by-field copies that share no state, so they can
 * be called in any order, and code elsewhere in the package can call them directly.
 */
package com.velrodor.hk.response;

import android.text.TextUtils;

import com.zalronor.securities.base.data.UPHKException;
import com.tormetra.protocol.HK.AccountInfo;
import com.tormetra.protocol.HK.BankInfo;
import com.tormetra.protocol.HK.GetAccountListByClientIdRsp;
import com.tormetra.protocol.HK.IPOInfo;
import com.tormetra.protocol.HK.IPOStockExInfo;
import com.tormetra.protocol.HK.IPOStockInfo;
import com.tormetra.protocol.HK.MoneyHistoryInfo;
import com.tormetra.protocol.HK.OrderAmountRsp;
import com.tormetra.protocol.HK.OrderCancelRsp;
import com.tormetra.protocol.HK.OrderPriceRsp;
import com.tormetra.protocol.HK.OrderRsp;
import com.tormetra.protocol.HK.OrderStatus;
import com.tormetra.protocol.HK.QueryExchangeRateRsp;
import com.tormetra.protocol.HK.QueryFundInfo;
import com.tormetra.protocol.HK.QueryFundNewRsp;
import com.tormetra.protocol.HK.QueryFundRsp;
import com.tormetra.protocol.HK.QueryHistoryFundFlowInfo;
import com.tormetra.protocol.HK.QueryHistoryFundFlowRsp;
import com.tormetra.protocol.HK.QueryHistoryOrderInfo;
import com.tormetra.protocol.HK.QueryHistoryOrderRsp;
import com.tormetra.protocol.HK.QueryHistoryTradeExSInfo;
import com.tormetra.protocol.HK.QueryHistoryTradeExSRsp;
import com.tormetra.protocol.HK.QueryHoldInfo;
import com.tormetra.protocol.HK.QueryHoldRsp;
import com.tormetra.protocol.HK.QueryIPORsp;
import com.tormetra.protocol.HK.QueryIPOStockRsp;
import com.tormetra.protocol.HK.QueryOrderStatusRsp;
import com.tormetra.protocol.HK.QueryStockRsp;
import com.tormetra.protocol.HK.QueryTodayFlowInfo;
import com.tormetra.protocol.HK.QueryTodayFlowRsp;
import com.tormetra.protocol.HK.QueryTodayOrderInfo;
import com.tormetra.protocol.HK.QueryTodayOrderRsp;
import com.tormetra.protocol.HK.QueryTradeInfo;
import com.tormetra.protocol.HK.QueryTradeRsp;
import com.tormetra.protocol.HK.QueryUserMVRsp;
import com.tormetra.protocol.HK.SubmitIPORsp;
import com.tormetra.protocol.HK.UserMVInfo;
import com.velrodor.hk.trade.model.AccountEntry;
import com.velrodor.hk.trade.model.BankAccount;
import com.velrodor.hk.trade.model.DealRecord;
import com.velrodor.hk.trade.model.DepositRecord;
import com.velrodor.hk.trade.model.ExchangeRate;
import com.velrodor.hk.trade.model.FundAccount;
import com.velrodor.hk.trade.model.FundFlow;
import com.velrodor.hk.trade.model.HoldPosition;
import com.velrodor.hk.trade.model.IpoInfo;
import com.velrodor.hk.trade.model.IpoStock;
import com.velrodor.hk.trade.model.IpoStockDetail;
import com.velrodor.hk.trade.model.MarginAccount;
import com.velrodor.hk.trade.model.OrderEntry;
import com.velrodor.hk.trade.model.OrderState;
import com.velrodor.hk.trade.model.StockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 港股交易响应解析器
 *
 */
class HkResponseParser {

    /**
     * Decodes data according to type and returns a model object, a list of model objects, a single
     * response field, or null. The declared return type is Object, so each caller must know which
     * shape its type code produces and cast to it. Type codes with no case fall through the switch
     * with errorNo still 0, so they return null rather than throwing.
     */
    static Object parseResponse(int type, byte[] data) throws UPHKException {
        // errorNo starts at 0 so that a type with no case, or a case that never reads an error
        // number, counts as success at the final check.
        int errorNo = 0;
        // Starts as an empty string rather than null, so the exception text has a value even if no
        // case assigns one.
        String errorInfo = "";
        Object target = null;
        // Each case has its own braces so that every branch can declare its own local named rsp.
        // No default branch exists, which is why an unknown code reaches the error check
        // untouched.
        switch (type) {
            case 105: {
                QueryStockRsp rsp = new QueryStockRsp();
                // readFromBytes fills the freshly created response object in place from data.
                // Every case below reads the fields only after this call.
                rsp.readFromBytes(data);
                // The object was created on the line before, so this branch is always taken.
                if (rsp != null) {
                    StockInfo stockInfo = new StockInfo();
                    target = stockInfo;
                    errorInfo = rsp.error_info;
                    errorNo = rsp.error_no;
                    stockInfo.code = rsp.stock_code;
                    stockInfo.name = rsp.stock_name;
                    stockInfo.nameGb = rsp.stock_namegb;
                    stockInfo.nameBig5 = rsp.stock_namebig5;
                }
                break;
            }
            // The list is created and set as target before vList is inspected. A null or
            // zero-length vList therefore produces an empty list, never null, and the caller can
            // iterate the result without a null check.
            case 817: {
                QueryFundRsp rsp = new QueryFundRsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                List<FundAccount> accountList = new ArrayList<FundAccount>();
                target = accountList;
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (QueryFundInfo it : rsp.vList) {
                        accountList.add(toFundBalance(it));
                    }
                }
                break;
            }
            // Has the same shape as case 817 and uses the same item type and mapper, so both codes
            // produce identical FundAccount lists. Only the response class that decodes the bytes
            // differs.
            case 818: {
                QueryFundNewRsp rsp = new QueryFundNewRsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                List<FundAccount> accountList = new ArrayList<FundAccount>();
                target = accountList;
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (QueryFundInfo it : rsp.vList) {
                        accountList.add(toFundBalance(it));
                    }
                }
                break;
            }
            // Maps each position item through toHoldPosition. The result keeps the item order of
            // the response.
            case 403: {
                QueryHoldRsp rsp = new QueryHoldRsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                List<HoldPosition> holdList = new ArrayList<HoldPosition>();
                target = holdList;
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (QueryHoldInfo it : rsp.vList) {
                        holdList.add(toHoldPosition(it));
                    }
                }
                break;
            }
            // No target is set here, so success returns null. The caller learns about a failure
            // only through the exception thrown after the switch.
            case 304: {
                OrderCancelRsp rsp = new OrderCancelRsp();
                rsp.readFromBytes(data);
                if (rsp != null) {
                    errorNo = rsp.error_no;
                    errorInfo = rsp.error_info;
                }
                break;
            }
            // Like case 304, only the error fields are read and a successful result is null.
            case 302: {
                OrderRsp rsp = new OrderRsp();
                rsp.readFromBytes(data);
                if (rsp != null) {
                    errorNo = rsp.error_no;
                    errorInfo = rsp.error_info;
                }
                break;
            }
            // Today's orders and historical orders (case 421) both become OrderEntry objects, but
            // through different mappers, so each list fills a different subset of fields.
            case 806: {
                QueryTodayOrderRsp rsp = new QueryTodayOrderRsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                List<OrderEntry> orderList = new ArrayList<OrderEntry>();
                target = orderList;
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (QueryTodayOrderInfo it : rsp.vList) {
                        orderList.add(toTodayOrder(it));
                    }
                }
                break;
            }
            // Both this case and case 885 yield DealRecord lists. This one uses toTrade, which
            // copies the per-fill business_* fields.
            case 402: {
                QueryTradeRsp rsp = new QueryTradeRsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                List<DealRecord> dealList = new ArrayList<DealRecord>();
                target = dealList;
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (QueryTradeInfo it : rsp.vList) {
                        dealList.add(toTrade(it));
                    }
                }
                break;
            }
            // Returns the enable_amount field itself as the result, not a model object, so the
            // caller casts to that field's type.
            case 301: {
                OrderPriceRsp rsp = new OrderPriceRsp();
                rsp.readFromBytes(data);
                if (rsp != null) {
                    errorInfo = rsp.error_info;
                    errorNo = rsp.error_no;
                    target = rsp.enable_amount;
                }
                break;
            }
            // The whole response object, not a list item, is handed to toOrderAmount, and the
            // result is a single HoldPosition.
            case 300: {
                OrderAmountRsp rsp = new OrderAmountRsp();
                rsp.readFromBytes(data);
                if (rsp != null) {
                    errorInfo = rsp.error_info;
                    errorNo = rsp.error_no;
                    target = toOrderAmount(rsp);
                }
                break;
            }
            // Each OrderStatus item becomes an OrderState through toOrderState. An empty or
            // missing vList gives an empty list.
            case 858: {
                QueryOrderStatusRsp rsp = new QueryOrderStatusRsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                List<OrderState> stateList = new ArrayList<OrderState>();
                target = stateList;
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (OrderStatus it : rsp.vList) {
                        stateList.add(toOrderState(it));
                    }
                }
                break;
            }
            // The response is still decoded so that its error number can raise the exception. On
            // success the caller always receives an empty FundFlow list.
            case 404: {
                QueryTodayFlowRsp rsp = new QueryTodayFlowRsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                List<FundFlow> todayFlowList = new ArrayList<FundFlow>();
                target = todayFlowList;
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (QueryTodayFlowInfo it : rsp.vList) {
                        // today's flow entries are not converted; the list stays empty
                    }
                }
                break;
            }
            // Historical flows, unlike today's, are converted item by item through toFundFlow.
            case 417: {
                QueryHistoryFundFlowRsp rsp = new QueryHistoryFundFlowRsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                List<FundFlow> flowList = new ArrayList<FundFlow>();
                target = flowList;
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (QueryHistoryFundFlowInfo it : rsp.vList) {
                        flowList.add(toFundFlow(it));
                    }
                }
                break;
            }
            // This is the one case that builds a single ExchangeRate from top-level response
            // fields instead of looping over vList.
            case 814: {
                QueryExchangeRateRsp rsp = new QueryExchangeRateRsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                ExchangeRate exchangeRate = new ExchangeRate();
                target = exchangeRate;
                // The forward rate is copied even when it is zero. Only the reverse rate gets the
                // zero check below.
                exchangeRate.rate = rsp.exch_rate;
                // The reverse rate (to -> from) is copied as sent. For example, exch_rate_reverse
                // 0.8 gives reverseRate 0.8. When it is zero, reverseRate keeps its default.
                if (rsp.exch_rate_reverse != 0) {
                    exchangeRate.reverseRate = rsp.exch_rate_reverse;
                }
                break;
            }
            // Account entries are mapped inline here, not through a helper method, and only two
            // fields are copied per item.
            case 808: {
                GetAccountListByClientIdRsp rsp = new GetAccountListByClientIdRsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                List<AccountEntry> accountList = new ArrayList<AccountEntry>();
                target = accountList;
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (AccountInfo it : rsp.vList) {
                        AccountEntry account = new AccountEntry();
                        account.accountId = it.fund_account;
                        // The cast turns the numeric asset_prop into the char with that code, so a
                        // value of 65 would be stored as 'A'. If asset_prop is wider than char, a
                        // value above 65535 keeps only its low 16 bits.
                        account.accountType = (char) it.asset_prop;
                        accountList.add(account);
                    }
                }
                break;
            }
            // Uses toHistoryTrade, which fills DealRecord from the aggregated total, average and
            // sequence fields rather than the per-fill ones used by case 402.
            case 885: {
                QueryHistoryTradeExSRsp rsp = new QueryHistoryTradeExSRsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                List<DealRecord> dealList = new ArrayList<DealRecord>();
                target = dealList;
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (QueryHistoryTradeExSInfo it : rsp.vList) {
                        dealList.add(toHistoryTrade(it));
                    }
                }
                break;
            }
            // Historical orders go through toHistoryOrder, which sets recordNo, positionStr and
            // entrustDate but not the current time, report time or entrust property.
            case 421: {
                QueryHistoryOrderRsp rsp = new QueryHistoryOrderRsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                List<OrderEntry> orderList = new ArrayList<OrderEntry>();
                target = orderList;
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (QueryHistoryOrderInfo it : rsp.vList) {
                        orderList.add(toHistoryOrder(it));
                    }
                }
                break;
            }
            // Each UserMVInfo item becomes a MarginAccount. The list keeps the order of the
            // response.
            case 887: {
                QueryUserMVRsp rsp = new QueryUserMVRsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                List<MarginAccount> accountList = new ArrayList<MarginAccount>();
                target = accountList;
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (UserMVInfo it : rsp.vList) {
                        accountList.add(toMarginAccount(it));
                    }
                }
                break;
            }
            // Each IPO stock item is mapped by toIpoStock, which also flattens that item's own
            // nested vList into a details list.
            case 7601: {
                QueryIPOStockRsp rsp = new QueryIPOStockRsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                List<IpoStock> stockList = new ArrayList<IpoStock>();
                target = stockList;
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (IPOStockInfo it : rsp.vList) {
                        stockList.add(toIpoStock(it));
                    }
                }
                break;
            }
            // The result is the over_flag field alone. The caller must cast it to that field's
            // type.
            case 7600: {
                SubmitIPORsp rsp = new SubmitIPORsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                target = rsp.over_flag;
                break;
            }
            // Each IPOInfo item becomes an IpoInfo through toIpo.
            case 7603: {
                QueryIPORsp rsp = new QueryIPORsp();
                rsp.readFromBytes(data);
                errorInfo = rsp.error_info;
                errorNo = rsp.error_no;
                List<IpoInfo> ipoList = new ArrayList<IpoInfo>();
                target = ipoList;
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (IPOInfo it : rsp.vList) {
                        ipoList.add(toIpo(it));
                    }
                }
                break;
            }
        }
        // The check runs after every case, so all error handling for the switch happens in one
        // place. With any nonzero errorNo, for example -1 together with a filled target list, the
        // list is discarded and only the exception reaches the caller.
        if (errorNo != 0) {
            // TextUtils.isEmpty is true for both null and a zero-length string. A null error_info
            // is therefore replaced by "", so the exception never carries null text.
            if (TextUtils.isEmpty(errorInfo)) {
                errorInfo = "";
            }
            throw new UPHKException(errorNo, errorInfo);
        }
        // Reached only when errorNo is 0, so a returned value always comes from a response that
        // reported success, or from an unknown code, which gives null.
        return target;
    }

    /**
     * Copies one historical order item into an OrderEntry. Fields that only today's orders carry,
     * such as currTime, currDate and reportTime, keep the OrderEntry defaults.
     */
    static OrderEntry toHistoryOrder(QueryHistoryOrderInfo info) {
        OrderEntry orderEntry = new OrderEntry();
        orderEntry.entrustNo = info.entrust_no;
        orderEntry.opEntrustWay = info.op_entrust_way;
        orderEntry.exchangeType = info.exchange_type;
        orderEntry.stockCode = info.stock_code;
        orderEntry.entrustBs = info.entrust_bs;
        orderEntry.entrustAmount = info.entrust_amount;
        orderEntry.entrustPrice = info.entrust_price;
        orderEntry.businessAmount = info.business_amount;
        orderEntry.entrustStatus = info.entrust_status;
        orderEntry.businessPrice = info.business_price;
        orderEntry.businessBalance = info.business_balance;
        orderEntry.stockNameGb = info.stock_namegb;
        orderEntry.stockNameBig5 = info.stock_namebig5;
        orderEntry.entrustTime = info.entrust_time;
        orderEntry.stockName = info.stock_name;
        orderEntry.entrustTime = info.entrust_time;
        orderEntry.recordNo = info.record_no;
        orderEntry.positionStr = info.position_str;
        orderEntry.entrustDate = info.entrust_date;
        return orderEntry;
    }

    /**
     * Builds a DealRecord from an aggregated trade item: amount comes from total_amount, price
     * from average_price, businessNo from sequence_no and balance from gloss_balance. Unlike
     * toTrade, this fills poundage and leaves realType and realStatus unset.
     */
    static DealRecord toHistoryTrade(QueryHistoryTradeExSInfo it) {
        DealRecord tradeRecord = new DealRecord();
        tradeRecord.initDate = it.init_date;
        tradeRecord.exchangeType = it.exchange_type;
        tradeRecord.stockCode = it.stock_code;
        tradeRecord.entrustBs = it.entrust_bs;
        tradeRecord.businessTime = it.business_time;
        tradeRecord.amount = it.total_amount;
        tradeRecord.businessNo = it.sequence_no;
        tradeRecord.price = it.average_price;
        tradeRecord.balance = it.gloss_balance;
        tradeRecord.stockName = it.stock_name;
        tradeRecord.recordNo = it.branch_no;
        tradeRecord.stockNameGb = it.stock_namegb;
        tradeRecord.stockNameBig5 = it.stock_namebig5;
        tradeRecord.poundage = it.poundage;
        tradeRecord.positionStr = it.position_str;
        return tradeRecord;
    }

    /**
     * Copies one fund item into a FundAccount. All fields are copied directly except
     * frozenBalance, which is a sum of two fields.
     */
    static FundAccount toFundBalance(QueryFundInfo info) {
        FundAccount fundAccount = new FundAccount();
        fundAccount.asset = info.asset;
        fundAccount.moneyType = info.money_type;
        fundAccount.enableBalance = info.enable_balance;
        // The cash on hold is folded into the frozen figure. For example, frozen_balance 100 and
        // cash_on_hold 50 give frozenBalance 150, and the model keeps no separate cash-on-hold
        // field.
        fundAccount.frozenBalance = info.frozen_balance + info.cash_on_hold;
        fundAccount.unfrozenBalance = info.unfrozen_balance;
        fundAccount.marketValue = info.market_value;
        fundAccount.netValue = info.net_value;
        fundAccount.gfFetchBalance = info.gf_fetch_balance_t;
        fundAccount.marginValue = info.margin_value;
        fundAccount.maxExposure = info.max_exposure;
        fundAccount.creditValue = info.credit_value;
        fundAccount.marginCall = info.margin_call;
        fundAccount.uncomeBuyBalance = info.uncome_buy_balance;
        fundAccount.uncomeSellBalance = info.uncome_sell_balance;
        fundAccount.borrowValue = info.borrow_value;
        fundAccount.interest = info.interest;
        fundAccount.currentBalance = info.current_balance;
        fundAccount.realBuyBalance = info.real_buy_balance;
        fundAccount.realSellBalance = info.real_sell_balance;
        fundAccount.ipoBalance = info.ipo_balance;
        return fundAccount;
    }

    /**
     * Copies one position item field by field. Unlike toOrderAmount, this fills costPrice,
     * currentAmount, marketValue and the cost and income fields, and leaves the unit and
     * price-limit fields unset.
     */
    static HoldPosition toHoldPosition(QueryHoldInfo info) {
        HoldPosition holdPosition = new HoldPosition();
        holdPosition.positionStr = info.position_str;
        holdPosition.exchangeType = info.exchange_type;
        holdPosition.fundAccount = info.fund_account;
        holdPosition.stockAccount = info.stock_account;
        holdPosition.stockCode = info.stock_code;
        holdPosition.stockName = info.stock_name;
        holdPosition.currentAmount = info.current_amount;
        holdPosition.costPrice = info.cost_price;
        holdPosition.enableAmount = info.enable_amount;
        holdPosition.marketValue = info.market_value;
        holdPosition.lastPrice = info.last_price;
        holdPosition.handFlag = info.hand_flag;
        holdPosition.moneyType = info.money_type;
        holdPosition.stockNameGb = info.stock_namegb;
        holdPosition.stockNameBig5 = info.stock_namebig5;
        holdPosition.avBuyPrice = info.av_buy_price;
        holdPosition.keepCostPrice = info.keep_cost_price;
        holdPosition.incomeBalance = info.income_balance;
        return holdPosition;
    }

    /**
     * Fills the today-specific time fields (currTime, currDate, reportTime) and entrustProp. It
     * does not set recordNo, positionStr or entrustDate, which only toHistoryOrder fills.
     */
    static OrderEntry toTodayOrder(QueryTodayOrderInfo info) {
        OrderEntry todayOrder = new OrderEntry();
        todayOrder.entrustNo = info.entrust_no;
        todayOrder.currTime = info.curr_time;
        todayOrder.currDate = info.curr_date;
        todayOrder.opEntrustWay = info.op_entrust_way;
        todayOrder.exchangeType = info.exchange_type;
        todayOrder.stockCode = info.stock_code;
        todayOrder.entrustBs = info.entrust_bs;
        todayOrder.entrustAmount = info.entrust_amount;
        todayOrder.entrustPrice = info.entrust_price;
        todayOrder.businessAmount = info.business_amount;
        todayOrder.entrustStatus = info.entrust_status;
        todayOrder.businessPrice = info.business_price;
        todayOrder.businessBalance = info.business_balance;
        todayOrder.reportTime = info.report_time;
        todayOrder.stockNameGb = info.stock_namegb;
        todayOrder.stockNameBig5 = info.stock_namebig5;
        todayOrder.entrustTime = info.entrust_time;
        todayOrder.stockName = info.stock_name;
        todayOrder.entrustProp = info.entrust_prop;
        return todayOrder;
    }

    /**
     * Maps a per-fill trade item. amount, price and balance come from the business_* fields, and
     * realType and realStatus are set here only.
     */
    static DealRecord toTrade(QueryTradeInfo info) {
        DealRecord dealRecord = new DealRecord();
        dealRecord.initDate = info.init_date;
        dealRecord.exchangeType = info.exchange_type;
        dealRecord.stockCode = info.stock_code;
        dealRecord.entrustBs = info.entrust_bs;
        dealRecord.businessTime = info.business_time;
        dealRecord.realType = info.real_type;
        dealRecord.realStatus = info.real_status;
        dealRecord.amount = info.business_amount;
        dealRecord.businessNo = info.business_no;
        dealRecord.price = info.business_price;
        dealRecord.balance = info.business_balance;
        dealRecord.stockNameGb = info.stock_namegb;
        dealRecord.stockNameBig5 = info.stock_namebig5;
        dealRecord.stockName = info.stock_name;
        dealRecord.recordNo = info.record_no;
        dealRecord.positionStr = info.position_str;
        return dealRecord;
    }

    /**
     * Copies a historical fund-flow item into FundFlow, keeping both the change amount
     * (occurBalance) and the balance after it (postBalance).
     */
    static FundFlow toFundFlow(QueryHistoryFundFlowInfo info) {
        FundFlow fundFlow = new FundFlow();
        fundFlow.businessName = info.business_name;
        fundFlow.serialNo = info.serial_no;
        fundFlow.initDate = info.init_date;
        fundFlow.businessFlag = info.business_flag;
        fundFlow.occurBalance = info.occur_balance;
        fundFlow.postBalance = info.post_balance;
        fundFlow.remark = info.remark;
        fundFlow.positionStr = info.position_str;
        fundFlow.moneyType = info.money_type;
        return fundFlow;
    }

    /**
     * Reuses HoldPosition to carry the order-amount response. The buy and sell units, the up and
     * down prices and enableBalance are set, while cost, market value and positionStr keep their
     * defaults.
     */
    static HoldPosition toOrderAmount(OrderAmountRsp rsp) {
        HoldPosition orderAmount = new HoldPosition();
        orderAmount.exchangeType = rsp.exchange_type;
        orderAmount.fundAccount = rsp.fund_account;
        orderAmount.stockAccount = rsp.stock_account;
        orderAmount.stockCode = rsp.stock_code;
        orderAmount.stockName = rsp.stock_name;
        orderAmount.enableAmount = rsp.enable_amount;
        orderAmount.lastPrice = rsp.last_price;
        orderAmount.handFlag = rsp.hand_flag;
        orderAmount.moneyType = rsp.money_type;
        orderAmount.buyUnit = rsp.buy_unit;
        orderAmount.sellUnit = rsp.sell_unit;
        orderAmount.upPrice = rsp.up_price;
        orderAmount.downPrice = rsp.down_price;
        orderAmount.enableBalance = rsp.enable_balance;
        return orderAmount;
    }

    /**
     * Copies all twenty listed status fields one to one, including both entrustNo and entrustNoX.
     */
    static OrderState toOrderState(OrderStatus orderStatus) {
        OrderState orderState = new OrderState();
        orderState.initDate = orderStatus.init_date;
        orderState.entrustNo = orderStatus.entrust_no;
        orderState.entrustNoX = orderStatus.entrust_no_x;
        orderState.recordNo = orderStatus.record_no;
        orderState.currDate = orderStatus.curr_date;
        orderState.currTime = orderStatus.curr_time;
        orderState.opEntrustWay = orderStatus.op_entrust_way;
        orderState.fundAccount = orderStatus.fund_account;
        orderState.clientId = orderStatus.client_id;
        orderState.exchangeType = orderStatus.exchange_type;
        orderState.stockAccount = orderStatus.stock_account;
        orderState.stockCode = orderStatus.stock_code;
        orderState.stockType = orderStatus.stock_type;
        orderState.entrustBs = orderStatus.entrust_bs;
        orderState.entrustProp = orderStatus.entrust_prop;
        orderState.entrustAmount = orderStatus.entrust_amount;
        orderState.entrustPrice = orderStatus.entrust_price;
        orderState.businessAmount = orderStatus.business_amount;
        orderState.entrustStatus = orderStatus.entrust_status;
        orderState.businessPrice = orderStatus.business_price;
        return orderState;
    }

    /**
     * Copies the bank name, fee and arrival time from a BankInfo. parseResponse does not call it,
     * so it serves callers that decode bank data themselves.
     */
    static BankAccount toBankAccount(BankInfo flowInfo) {
        BankAccount bankAccount = new BankAccount();
        bankAccount.bankName = flowInfo.bankName;
        bankAccount.bankFee = flowInfo.bankFee;
        bankAccount.arriveTime = flowInfo.arriveTime;
        return bankAccount;
    }

    /**
     * Copies a MoneyHistoryInfo into a DepositRecord field by field, keeping both the requested
     * and actual amounts and both the cancel and reject reasons.
     */
    static DepositRecord toMoneyTransfer(MoneyHistoryInfo flowInfo) {
        DepositRecord moneyTransfer = new DepositRecord();
        moneyTransfer.requestTime = flowInfo.requestTime;
        moneyTransfer.updateTime = flowInfo.updateTime;
        moneyTransfer.account = flowInfo.account;
        moneyTransfer.requestMoney = flowInfo.requestMoney;
        moneyTransfer.actualMoney = flowInfo.actualMoney;
        moneyTransfer.currency = flowInfo.currency;
        moneyTransfer.type = flowInfo.type;
        moneyTransfer.status = flowInfo.status;
        moneyTransfer.recordId = flowInfo.recordId;
        moneyTransfer.fundAccount = flowInfo.fundAccount;
        moneyTransfer.cancelReason = flowInfo.cancelReason;
        moneyTransfer.rejectReason = flowInfo.rejectReason;
        return moneyTransfer;
    }

    /**
     * Maps one UserMVInfo into MarginAccount one to one. The ratio fields are copied as sent, with
     * no scaling.
     */
    static MarginAccount toMarginAccount(UserMVInfo mvInfo) {
        MarginAccount account = new MarginAccount();
        account.debtBalance = mvInfo.debt_balance;
        account.marginValue = mvInfo.margin_value;
        account.marketValue = mvInfo.market_value;
        account.marginCall = mvInfo.margin_call;
        account.creditLine = mvInfo.credit_line;
        account.maxExposure = mvInfo.max_exposure;
        account.marginRatio = mvInfo.margin_ratio;
        account.marginRatioPlus = mvInfo.margin_ratio_plus;
        account.pvRatio = mvInfo.pv_ratio;
        account.creditRatio = mvInfo.credit_ratio;
        account.exemptBalance = mvInfo.exempt_balance;
        account.sendTimes = mvInfo.send_times;
        account.fundAccount = mvInfo.fund_account;
        return account;
    }

    /**
     * Builds an IpoStock from one IPO stock item, including its nested detail entries.
     */
    static IpoStock toIpoStock(IPOStockInfo stockInfo) {
        IpoStock account = new IpoStock();
        account.stockCode = stockInfo.stock_code;
        account.stockName = stockInfo.stock_name;
        account.link = stockInfo.link;
        account.maxPrice = stockInfo.max_price;
        account.startTime = stockInfo.start_time;
        account.endTime = stockInfo.end_time;
        account.tradingDate = stockInfo.trading_date;
        account.closeDate = stockInfo.close_date;
        account.depositDate = stockInfo.deposit_date;
        // A new list is created for every call, so details is never null. It is empty when the
        // item's vList is null or has no entries.
        ArrayList<IpoStockDetail> details = new ArrayList<>();
        if (stockInfo.vList != null && stockInfo.vList.length > 0) {
            for (IPOStockExInfo info : stockInfo.vList) {
                IpoStockDetail detail = new IpoStockDetail();
                detail.stockCode = info.stock_code;
                detail.exemptBalance = info.exempt_balance;
                detail.sharedApplied = info.shared_applied;
                details.add(detail);
            }
        }
        // details is assigned after the loop finishes, so the IpoStock never holds a partly filled
        // list.
        account.details = details;
        account.financingCutoffTime = stockInfo.financing_cutofftime;
        account.internetCutoffTime = stockInfo.internet_cutofftime;
        return account;
    }

    /**
     * Copies one IPO application item into IpoInfo. The boolean-like isValid field becomes valid,
     * and all other fields keep their meaning.
     */
    static IpoInfo toIpo(IPOInfo stockInfo) {
        IpoInfo account = new IpoInfo();
        account.stockCode = stockInfo.stock_code;
        account.initDate = stockInfo.init_date;
        account.sharedApplied = stockInfo.shared_applied;
        account.quantityAllotted = stockInfo.quantity_allotted;
        account.applyAmount = stockInfo.apply_amount;
        account.type = stockInfo.type;
        account.status = stockInfo.status;
        account.fundAccount = stockInfo.fund_account;
        account.stockName = stockInfo.stock_name;
        account.depositRate = stockInfo.deposit_rate;
        account.depositAmount = stockInfo.deposit_amount;
        account.finalAmount = stockInfo.final_amount;
        account.valid = stockInfo.isValid;
        return account;
    }

}
