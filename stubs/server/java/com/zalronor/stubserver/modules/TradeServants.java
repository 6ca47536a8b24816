/*
 * Stand-in for the HK trading servers (trade part): servant hks_trade ("query" and "trade", the
 * function code in UserBaseInfoReq.cmd: 105 stock, 300/301 order amounts, 302 order, 304 cancel or
 * modify, 402/885 deals, 403 holdings, 417 fund flow, 421/806 orders, 808 accounts, 814 exchange
 * rate, 817/818 funds, 887 margin, 7600/7601/7603 IPO), hks_money ("request": 13 deposit notice,
 * 14 withdrawal, 15 money history, 16 cancel), stock_trade_day (trade calendar: Monday to Friday)
 * and stock_basic (stock names).
 * State: section "trade" of stubs/server/data/trade.json (clients, accounts with cash per currency,
 * holdings, orders, deals, fund flows, IPO subscriptions and money requests, IPO stocks); stock
 * names, lots and prices come from the quote section. An order freezes cash or shares; an open
 * order whose limit reaches the quote price is filled before the next request is answered (the
 * fill moves cash and holdings and adds a deal); a cancel ends it.
 * The caller is the session named by the request cookie (section user.sessions, kept by the user
 * part's servants); bodies are AES/ECB with that session's key, replies go back unencrypted.
 */
package com.zalronor.stubserver.modules;

import com.tormetra.protocol.DataCenter.GetTradeDateByRangeReq;
import com.tormetra.protocol.DataCenter.GetTradeDateReq;
import com.tormetra.protocol.DataCenter.GetTradeDateRsp;
import com.tormetra.protocol.DataCenter.StkBasicInfo;
import com.tormetra.protocol.DataCenter.StkBasicInfoReq;
import com.tormetra.protocol.DataCenter.StkBasicInfoRsp;
import com.tormetra.protocol.DataCenter.StkCodeInfo;
import com.tormetra.protocol.HK.*;
import com.velrodor.taf.wup.UniPacket;
import com.velrodor.taf.wup.jce.JceStruct;
import com.zalronor.stubserver.State;
import com.zalronor.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class TradeServants implements StubServer.Module {

    static final int ERR_SESSION = -80014;
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.wup("hks_trade", "query", this::tradeRequest);
        server.wup("hks_trade", "trade", this::tradeRequest);
        server.wup("hks_money", "request", this::moneyRequest);
        server.wup("stock_trade_day", "findTradeDatesByRange", (req, rsp) -> {
            GetTradeDateByRangeReq r = req.get("req", new GetTradeDateByRangeReq());
            List<String> dates = new ArrayList<>();
            LocalDate d = LocalDate.parse(r.startDate, YMD);
            while (dates.size() < r.range) {
                if (isTradeDay(d)) {
                    dates.add(d.format(YMD));
                }
                d = d.plusDays(1);
            }
            GetTradeDateRsp out = new GetTradeDateRsp();
            out.tradeDates = dates.toArray(new String[0]);
            rsp.put("", 0);
            rsp.put("rsp", out);
        });
        server.wup("stock_trade_day", "checkTradeDate", (req, rsp) -> {
            GetTradeDateReq r = req.get("req", new GetTradeDateReq());
            rsp.put("", 0);
            rsp.put("rsp", isTradeDay(LocalDate.parse(r.startDate, YMD)) ? 1 : 0);
        });
        server.wup("stock_basic", "getStkBasicInfo", (req, rsp) -> {
            StkBasicInfoReq r = req.get("req", new StkBasicInfoReq());
            StkBasicInfoRsp out = new StkBasicInfoRsp();
            out.mStockBasic = new HashMap<>();
            for (int i = 0; r.vStkCodeInfo != null && i < r.vStkCodeInfo.length; i++) {
                StkCodeInfo code = r.vStkCodeInfo[i];
                JSONObject stock = stock(code.sSecCode, "");
                if (stock != null) {
                    StkBasicInfo info = new StkBasicInfo();
                    info.sSecCode = code.sSecCode;
                    info.sSecShortName = stock.getString("name");
                    out.mStockBasic.put(code.sSecCode, info);
                }
            }
            rsp.put("", 0);
            rsp.put("rsp", out);
        });
    }

    // ================================ hks_trade ================================

    private void tradeRequest(UniPacket req, UniPacket rsp) throws Exception {
        UserBaseInfoReq head = req.get("reqBase", new UserBaseInfoReq());
        UserBaseInfoRsp rspHead = new UserBaseInfoRsp();
        rspHead.cmd = head.cmd;
        rspHead.cookie = head.cookie;
        String client = clientOf(head.cookie);
        byte[] body = decrypt(head.cookie, req.get("reqBuff", new byte[0]));
        matchOrders();
        JceStruct out = handleTrade(head.cmd, body, client);
        rsp.put("", 0);
        rsp.put("rspBase", rspHead);
        rsp.put("rspBuff", out.toByteArray());
    }

    private JceStruct handleTrade(int cmd, byte[] body, String client) throws Exception {
        switch (cmd) {
            case 105: return queryStock(read(new QueryStockReq(), body));
            case 300: return orderAmount(read(new OrderAmountReq(), body), client);
            case 301: return orderPrice(read(new OrderPriceReq(), body), client);
            case 302: return order(read(new OrderReq(), body), client);
            case 304: return cancelOrder(read(new OrderCancelReq(), body), client);
            case 402: return todayDeals(read(new QueryTradeReq(), body), client);
            case 403: return holdings(read(new QueryHoldReq(), body), client);
            case 417: return fundFlow(read(new QueryHistoryFundFlowReq(), body), client);
            case 421: return historyOrders(read(new QueryHistoryOrderReq(), body), client);
            case 806: return todayOrders(read(new QueryTodayOrderReq(), body), client);
            case 808: return accountList(read(new GetAccountListByClientIdReq(), body), client);
            case 814: return exchangeRate(read(new QueryExchangeRateReq(), body));
            case 817: return funds(read(new QueryFundReq(), body), client);
            case 818: return fundsNew(read(new QueryFundNewReq(), body), client);
            case 885: return historyDeals(read(new QueryHistoryTradeExSReq(), body), client);
            case 887: return marginInfo(read(new QueryUserMVReq(), body), client);
            case 7600: return submitIpo(read(new SubmitIPOReq(), body), client);
            case 7601: return ipoStocks(read(new QueryIPOStockReq(), body), client);
            case 7603: return ipoList(read(new QueryIPOReq(), body), client);
            default: throw new IllegalArgumentException("unknown hks_trade function " + cmd);
        }
    }

    /** 105 证券名称 */
    private JceStruct queryStock(QueryStockReq req) throws Exception {
        QueryStockRsp out = new QueryStockRsp();
        JSONObject stock = stock(req.stock_code, req.exchange_type);
        if (stock == null) {
            out.error_no = -1;
            out.error_info = "无此股票";
            return out;
        }
        out.exchange_type = stock.getString("exchangeType");
        out.stock_code = stock.getString("code");
        out.stock_name = stock.getString("name");
        out.stock_namegb = stock.getString("name");
        out.stock_namebig5 = stock.getString("name");
        return out;
    }

    /** 300 可卖数量、最新价、每手股数及可用资金 */
    private JceStruct orderAmount(OrderAmountReq req, String client) throws Exception {
        OrderAmountRsp out = new OrderAmountRsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null) {
            return sessionError(out);
        }
        JSONObject stock = stock(req.stock_code, req.exchange_type);
        if (stock == null) {
            out.error_no = -1;
            out.error_info = "无此股票";
            return out;
        }
        String currency = currencyOf(stock.getString("exchangeType"));
        double price = stock.getDouble("price");
        out.fund_account = req.fund_account;
        out.exchange_type = stock.getString("exchangeType");
        out.stock_account = String.valueOf(req.fund_account);
        out.stock_code = stock.getString("code");
        out.stock_name = stock.getString("name");
        out.money_type = (byte) currency.charAt(0);
        out.last_price = price;
        out.up_price = round(price * 1.1, 3);
        out.down_price = round(price * 0.9, 3);
        JSONObject hold = holding(acc, out.stock_code, out.exchange_type);
        out.enable_amount = hold == null ? 0 : hold.getDouble("amount") - hold.getDouble("frozen");
        out.enable_balance = available(acc, currency);
        out.fetch_balance = out.enable_balance;
        out.buy_unit = stock.getInt("lot");
        out.sell_unit = stock.getInt("lot");
        return out;
    }

    /** 301 按价格计算的最大可买数量（整手） */
    private JceStruct orderPrice(OrderPriceReq req, String client) throws Exception {
        OrderPriceRsp out = new OrderPriceRsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null) {
            return sessionError(out);
        }
        JSONObject stock = stock(req.stock_code, req.exchange_type);
        if (stock == null) {
            out.error_no = -1;
            out.error_info = "无此股票";
            return out;
        }
        double price = req.entrust_price > 0 ? req.entrust_price : stock.getDouble("price");
        int lot = stock.getInt("lot");
        double cash = available(acc, currencyOf(stock.getString("exchangeType")));
        long lots = (long) Math.floor(cash / (price * lot * (1 + feeRate())));
        out.enable_amount = Math.max(0, lots) * lot;
        return out;
    }

    /** 302 委托下单：冻结资金或股份，价格可成交时随后成交 */
    private JceStruct order(OrderReq req, String client) throws Exception {
        OrderRsp out = new OrderRsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null || !tokenValid(client, req.password)) {
            return sessionError(out);
        }
        JSONObject stock = stock(req.stock_code, req.exchange_type);
        if (stock == null) {
            return fail(out, -1, "无此股票");
        }
        String type = stock.getString("exchangeType");
        int lot = stock.getInt("lot");
        boolean buy = req.entrust_bs == '1';
        boolean marketOrder = req.entrust_prop == 'd';
        double price = marketOrder ? stock.getDouble("price") : req.entrust_price;
        if (req.entrust_amount <= 0 || req.entrust_amount % lot != 0) {
            return fail(out, -3, "委托数量须为每手股数（" + lot + "）的整数倍");
        }
        if (price <= 0) {
            return fail(out, -4, "委托价格无效");
        }
        if (buy) {
            String currency = currencyOf(type);
            double need = price * req.entrust_amount * (1 + feeRate());
            if (need > available(acc, currency)) {
                return fail(out, -2, "可用资金不足");
            }
            JSONObject cash = cash(acc, currency);
            State.put(cash, "frozen", cash.getDouble("frozen") + need);
        } else {
            JSONObject hold = holding(acc, stock.getString("code"), type);
            if (hold == null || hold.getDouble("amount") - hold.getDouble("frozen") < req.entrust_amount) {
                return fail(out, -58, "可卖数量不足");
            }
            State.put(hold, "frozen", hold.getDouble("frozen") + req.entrust_amount);
        }
        String no = String.valueOf(nextInt("nextEntrustNo"));
        JSONObject o = new JSONObject();
        State.put(o, "entrustNo", no);
        State.put(o, "date", today());
        State.put(o, "time", nowTime());
        State.put(o, "code", stock.getString("code"));
        State.put(o, "exchangeType", type);
        State.put(o, "bs", buy ? "1" : "2");
        State.put(o, "prop", String.valueOf((char) req.entrust_prop));
        State.put(o, "amount", req.entrust_amount);
        State.put(o, "price", price);
        State.put(o, "dealAmount", 0);
        State.put(o, "dealPrice", 0);
        State.put(o, "status", "2");
        orders(acc).put(o);
        out.entrust_no = no;
        return out;
    }

    /** 304 撤单（entrust_type '2'）或改单（'B'：新价格、未成交部分的新数量） */
    private JceStruct cancelOrder(OrderCancelReq req, String client) throws Exception {
        OrderCancelRsp out = new OrderCancelRsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null) {
            return sessionError(out);
        }
        JSONObject o = null;
        JSONArray orders = orders(acc);
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("entrustNo").equals(req.entrust_no_first)) {
                o = orders.getJSONObject(i);
            }
        }
        if (o == null) {
            return fail(out, -6, "委托不存在");
        }
        if (!"2".equals(o.getString("status")) && !"7".equals(o.getString("status"))) {
            return fail(out, -7, "该委托已成交或已撤单");
        }
        unfreeze(acc, o);
        if (req.entrust_type == 'B') {
            JSONObject stock = stock(o.getString("code"), o.getString("exchangeType"));
            double dealt = o.getDouble("dealAmount");
            double price = req.entrust_price > 0 ? req.entrust_price : o.getDouble("price");
            int lot = stock == null ? 1 : stock.getInt("lot");
            if (req.entrust_amount <= 0 || req.entrust_amount % lot != 0) {
                freeze(acc, o);
                return fail(out, -3, "委托数量须为每手股数（" + lot + "）的整数倍");
            }
            double oldAmount = o.getDouble("amount");
            double oldPrice = o.getDouble("price");
            State.put(o, "amount", dealt + req.entrust_amount);
            State.put(o, "price", price);
            if (!freeze(acc, o)) {
                State.put(o, "amount", oldAmount);
                State.put(o, "price", oldPrice);
                freeze(acc, o);
                return fail(out, "1".equals(o.getString("bs")) ? -2 : -58, "1".equals(o.getString("bs")) ? "可用资金不足" : "可卖数量不足");
            }
        } else {
            State.put(o, "status", o.getDouble("dealAmount") > 0 ? "5" : "6");
        }
        out.entrust_no = o.getString("entrustNo");
        return out;
    }

    /** 806 当日委托 */
    private JceStruct todayOrders(QueryTodayOrderReq req, String client) throws Exception {
        QueryTodayOrderRsp out = new QueryTodayOrderRsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null) {
            return sessionError(out);
        }
        List<QueryTodayOrderInfo> list = new ArrayList<>();
        JSONArray orders = orders(acc);
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            if (dateOf(o) != today() || !marketMatches(req.exchange_type, o.getString("exchangeType"))) {
                continue;
            }
            QueryTodayOrderInfo info = new QueryTodayOrderInfo();
            info.init_date = today();
            info.curr_date = today();
            info.curr_time = o.getInt("time");
            info.entrust_time = o.getInt("time");
            info.report_time = o.getInt("time");
            info.entrust_no = o.getString("entrustNo");
            info.fund_account = req.fund_account;
            info.exchange_type = o.getString("exchangeType");
            info.stock_code = o.getString("code");
            info.entrust_bs = (byte) o.getString("bs").charAt(0);
            info.entrust_prop = (byte) o.getString("prop").charAt(0);
            info.entrust_amount = o.getDouble("amount");
            info.entrust_price = o.getDouble("price");
            info.business_amount = o.getDouble("dealAmount");
            info.business_price = o.getDouble("dealPrice");
            info.business_balance = round(info.business_amount * info.business_price, 2);
            info.entrust_status = (byte) o.getString("status").charAt(0);
            String name = stockName(info.stock_code, info.exchange_type);
            info.stock_name = name;
            info.stock_namegb = name;
            info.stock_namebig5 = name;
            list.add(info);
        }
        out.vList = list.toArray(new QueryTodayOrderInfo[0]);
        return out;
    }

    /** 421 历史委托（起止日期之间） */
    private JceStruct historyOrders(QueryHistoryOrderReq req, String client) throws Exception {
        QueryHistoryOrderRsp out = new QueryHistoryOrderRsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null) {
            return sessionError(out);
        }
        List<QueryHistoryOrderInfo> list = new ArrayList<>();
        JSONArray orders = orders(acc);
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            int date = dateOf(o);
            if (date < req.start_date || date > req.end_date || !marketMatches(req.exchange_type, o.getString("exchangeType"))) {
                continue;
            }
            QueryHistoryOrderInfo info = new QueryHistoryOrderInfo();
            info.entrust_date = date;
            info.entrust_time = o.getInt("time");
            info.entrust_no = o.getString("entrustNo");
            info.exchange_type = o.getString("exchangeType");
            info.stock_code = o.getString("code");
            info.stock_account = String.valueOf(req.fund_account);
            info.entrust_bs = (byte) o.getString("bs").charAt(0);
            info.entrust_prop = (byte) o.getString("prop").charAt(0);
            info.entrust_amount = o.getDouble("amount");
            info.entrust_price = o.getDouble("price");
            info.business_amount = o.getDouble("dealAmount");
            info.business_price = o.getDouble("dealPrice");
            info.business_balance = round(info.business_amount * info.business_price, 2);
            info.entrust_status = (byte) o.getString("status").charAt(0);
            info.position_str = o.getString("entrustNo");
            String name = stockName(info.stock_code, info.exchange_type);
            info.stock_name = name;
            info.stock_namegb = name;
            info.stock_namebig5 = name;
            list.add(info);
        }
        out.vList = list.toArray(new QueryHistoryOrderInfo[0]);
        return out;
    }

    /** 402 当日成交 */
    private JceStruct todayDeals(QueryTradeReq req, String client) throws Exception {
        QueryTradeRsp out = new QueryTradeRsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null) {
            return sessionError(out);
        }
        List<QueryTradeInfo> list = new ArrayList<>();
        JSONArray deals = deals(acc);
        for (int i = 0; i < deals.length(); i++) {
            JSONObject d = deals.getJSONObject(i);
            if (dateOf(d) != today() || !marketMatches(req.exchange_type, d.getString("exchangeType"))) {
                continue;
            }
            QueryTradeInfo info = new QueryTradeInfo();
            info.init_date = today();
            info.fund_account = req.fund_account;
            info.exchange_type = d.getString("exchangeType");
            info.stock_code = d.getString("code");
            info.entrust_bs = (byte) d.getString("bs").charAt(0);
            info.business_amount = d.getInt("amount");
            info.business_price = d.getDouble("price");
            info.business_balance = round(d.getInt("amount") * d.getDouble("price"), 2);
            info.business_no = d.getString("businessNo");
            info.business_time = d.getInt("time");
            info.real_type = '0';
            info.real_status = '0';
            info.position_str = d.getString("businessNo");
            String name = stockName(info.stock_code, info.exchange_type);
            info.stock_name = name;
            info.stock_namegb = name;
            info.stock_namebig5 = name;
            list.add(info);
        }
        out.vList = list.toArray(new QueryTradeInfo[0]);
        return out;
    }

    /** 885 历史成交 */
    private JceStruct historyDeals(QueryHistoryTradeExSReq req, String client) throws Exception {
        QueryHistoryTradeExSRsp out = new QueryHistoryTradeExSRsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null) {
            return sessionError(out);
        }
        List<QueryHistoryTradeExSInfo> list = new ArrayList<>();
        JSONArray deals = deals(acc);
        for (int i = 0; i < deals.length(); i++) {
            JSONObject d = deals.getJSONObject(i);
            int date = dateOf(d);
            if (date < req.start_date || date > req.end_date || !marketMatches(req.exchange_type, d.getString("exchangeType"))) {
                continue;
            }
            QueryHistoryTradeExSInfo info = new QueryHistoryTradeExSInfo();
            info.init_date = date;
            info.trade_date = date;
            info.fund_account = req.fund_account;
            info.exchange_type = d.getString("exchangeType");
            info.stock_code = d.getString("code");
            info.entrust_bs = (byte) d.getString("bs").charAt(0);
            info.total_amount = d.getInt("amount");
            info.average_price = d.getDouble("price");
            info.gloss_balance = round(d.getInt("amount") * d.getDouble("price"), 2);
            info.poundage = d.getDouble("fee");
            info.business_time = d.getInt("time");
            info.sequence_no = d.getString("businessNo");
            info.position_str = d.getString("businessNo");
            String name = stockName(info.stock_code, info.exchange_type);
            info.stock_name = name;
            info.stock_namegb = name;
            info.stock_namebig5 = name;
            list.add(info);
        }
        out.vList = list.toArray(new QueryHistoryTradeExSInfo[0]);
        return out;
    }

    /** 403 持仓 */
    private JceStruct holdings(QueryHoldReq req, String client) throws Exception {
        QueryHoldRsp out = new QueryHoldRsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null) {
            return sessionError(out);
        }
        List<QueryHoldInfo> list = new ArrayList<>();
        JSONArray holdings = holdings(acc);
        for (int i = 0; i < holdings.length(); i++) {
            JSONObject h = holdings.getJSONObject(i);
            if (h.getDouble("amount") <= 0 || !marketMatches(req.exchange_type, h.getString("exchangeType"))) {
                continue;
            }
            JSONObject stock = stock(h.getString("code"), h.getString("exchangeType"));
            double price = stock == null ? h.getDouble("cost") : stock.getDouble("price");
            QueryHoldInfo info = new QueryHoldInfo();
            info.fund_account = req.fund_account;
            info.stock_account = String.valueOf(req.fund_account);
            info.exchange_type = h.getString("exchangeType");
            info.stock_code = h.getString("code");
            info.current_amount = h.getDouble("amount");
            info.enable_amount = h.getDouble("amount") - h.getDouble("frozen");
            info.cost_price = h.getDouble("cost");
            info.keep_cost_price = h.getDouble("cost");
            info.av_buy_price = h.getDouble("cost");
            info.last_price = price;
            info.market_value = round(price * info.current_amount, 2);
            info.income_balance = round((price - info.cost_price) * info.current_amount, 2);
            info.money_type = (byte) currencyOf(info.exchange_type).charAt(0);
            info.position_str = info.stock_code;
            String name = stockName(info.stock_code, info.exchange_type);
            info.stock_name = name;
            info.stock_namegb = name;
            info.stock_namebig5 = name;
            list.add(info);
        }
        out.vList = list.toArray(new QueryHoldInfo[0]);
        return out;
    }

    /** 417 历史资金流水，按流水号倒序分页（position_str 为上一页最后一条的流水号） */
    private JceStruct fundFlow(QueryHistoryFundFlowReq req, String client) throws Exception {
        QueryHistoryFundFlowRsp out = new QueryHistoryFundFlowRsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null) {
            return sessionError(out);
        }
        List<QueryHistoryFundFlowInfo> list = new ArrayList<>();
        JSONArray flows = flows(acc);
        boolean started = req.position_str == null || req.position_str.isEmpty();
        for (int i = flows.length() - 1; i >= 0; i--) {
            JSONObject f = flows.getJSONObject(i);
            if (!started) {
                started = f.getString("serialNo").equals(req.position_str);
                continue;
            }
            int date = dateOf(f);
            if (date < req.begin_date || date > req.end_date) {
                continue;
            }
            if (req.request_num > 0 && list.size() >= req.request_num) {
                break;
            }
            QueryHistoryFundFlowInfo info = new QueryHistoryFundFlowInfo();
            info.serial_no = f.getString("serialNo");
            info.position_str = f.getString("serialNo");
            info.init_date = date;
            info.business_name = f.getString("name");
            info.business_flag = (byte) f.getString("flag").charAt(0);
            info.business_flag_real = f.getString("flag");
            info.money_type = (byte) f.getString("moneyType").charAt(0);
            info.occur_balance = f.getDouble("occur");
            info.post_balance = f.getDouble("post");
            info.remark = f.getString("remark");
            list.add(info);
        }
        out.vList = list.toArray(new QueryHistoryFundFlowInfo[0]);
        return out;
    }

    /** 808 客户名下的资金账户 */
    private JceStruct accountList(GetAccountListByClientIdReq req, String client) throws Exception {
        GetAccountListByClientIdRsp out = new GetAccountListByClientIdRsp();
        if (client == null || !client.equals(req.client_id)) {
            return sessionError(out);
        }
        JSONArray ids = trade().getJSONObject("clients").getJSONArray(client);
        AccountInfo[] list = new AccountInfo[ids.length()];
        for (int i = 0; i < ids.length(); i++) {
            list[i] = new AccountInfo();
            list[i].fund_account = ids.getInt(i);
            list[i].asset_prop = (byte) accounts().getJSONObject(ids.getString(i)).getString("type").charAt(0);
        }
        out.vList = list;
        return out;
    }

    /** 814 汇率（按港币价值换算） */
    private JceStruct exchangeRate(QueryExchangeRateReq req) throws Exception {
        QueryExchangeRateRsp out = new QueryExchangeRateRsp();
        out.exch_rate = rate(String.valueOf((char) req.from_money_type), String.valueOf((char) req.to_money_type));
        out.exch_rate_reverse = rate(String.valueOf((char) req.to_money_type), String.valueOf((char) req.from_money_type));
        return out;
    }

    /** 817 各币种资金 */
    private JceStruct funds(QueryFundReq req, String client) throws Exception {
        QueryFundRsp out = new QueryFundRsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null) {
            return sessionError(out);
        }
        List<QueryFundInfo> list = new ArrayList<>();
        JSONObject cash = acc.getJSONObject("cash");
        for (String currency : new String[] {"2", "1", "0"}) {
            if (cash.has(currency)) {
                list.add(fundInfo(acc, currency, null, currency));
            }
        }
        out.vList = list.toArray(new QueryFundInfo[0]);
        return out;
    }

    /** 818 汇总资金（换算为 to_money_type；exchange_type 非空时只算该市场的币种与持仓） */
    private JceStruct fundsNew(QueryFundNewReq req, String client) throws Exception {
        QueryFundNewRsp out = new QueryFundNewRsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null) {
            return sessionError(out);
        }
        String market = req.exchange_type == null ? "" : req.exchange_type;
        String currency = market.isEmpty() ? null : currencyOf(market.substring(0, 1));
        out.vList = new QueryFundInfo[] {fundInfo(acc, currency, market, String.valueOf((char) req.to_money_type))};
        return out;
    }

    /** 887 孖展账户市值信息 */
    private JceStruct marginInfo(QueryUserMVReq req, String client) throws Exception {
        QueryUserMVRsp out = new QueryUserMVRsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null) {
            return sessionError(out);
        }
        UserMVInfo info = new UserMVInfo();
        double marketValue = holdingsValue(acc, "", "2");
        double debt = 0;
        JSONObject cash = acc.getJSONObject("cash");
        for (String c : keys(cash)) {
            double balance = cash.getJSONObject(c).getDouble("balance");
            if (balance < 0) {
                debt -= balance * rate(c, "2");
            }
        }
        info.fund_account = req.fund_account;
        info.market_value = round(marketValue, 2);
        info.margin_value = round(marketValue * 0.5, 2);
        info.debt_balance = round(debt, 2);
        info.credit_line = acc.optDouble("creditLine", 0);
        info.max_exposure = info.credit_line;
        info.margin_ratio = info.margin_value == 0 ? 0 : round(debt / info.margin_value * 100, 2);
        info.margin_call = Math.max(0, round(debt - info.margin_value, 2));
        out.vList = new UserMVInfo[] {info};
        return out;
    }

    /** 7601 可认购新股 */
    private JceStruct ipoStocks(QueryIPOStockReq req, String client) throws Exception {
        QueryIPOStockRsp out = new QueryIPOStockRsp();
        if (client == null) {
            return sessionError(out);
        }
        List<IPOStockInfo> list = new ArrayList<>();
        JSONArray stocks = trade().getJSONArray("ipoStocks");
        for (int i = 0; i < stocks.length(); i++) {
            JSONObject s = stocks.getJSONObject(i);
            if (req.stock_code != null && !req.stock_code.isEmpty() && !padded(req.stock_code).equals(s.getString("code"))) {
                continue;
            }
            IPOStockInfo info = new IPOStockInfo();
            info.stock_code = s.getString("code");
            info.stock_name = s.getString("name");
            info.link = s.optString("link");
            info.max_price = s.getDouble("maxPrice");
            info.start_time = tradeDayFrom(-s.getInt("startDaysAgo"));
            info.close_date = tradeDayFrom(s.getInt("endDaysAhead"));
            info.end_time = String.valueOf(info.close_date);
            info.deposit_date = tradeDayFrom(s.getInt("depositDaysAhead"));
            info.trading_date = tradeDayFrom(s.getInt("listDaysAhead"));
            JSONArray lots = s.getJSONArray("lots");
            info.vList = new IPOStockExInfo[lots.length()];
            for (int j = 0; j < lots.length(); j++) {
                info.vList[j] = new IPOStockExInfo();
                info.vList[j].stock_code = info.stock_code;
                info.vList[j].shared_applied = lots.getInt(j);
                info.vList[j].exempt_balance = ipoAmount(info.max_price, lots.getInt(j));
            }
            info.internet_cutofftime = info.end_time;
            info.financing_cutofftime = info.end_time;
            list.add(info);
        }
        out.vList = list.toArray(new IPOStockInfo[0]);
        return out;
    }

    /** 7600 新股认购（action 0 认购、1 修改、2 撤销），冻结应付金额 */
    private JceStruct submitIpo(SubmitIPOReq req, String client) throws Exception {
        SubmitIPORsp out = new SubmitIPORsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null || !tokenValid(client, req.password)) {
            return sessionError(out);
        }
        String code = padded(req.stock_code);
        JSONArray ipo = State.childList(acc, "ipo");
        int index = -1;
        for (int i = 0; i < ipo.length(); i++) {
            if (ipo.getJSONObject(i).getString("code").equals(code) && ipo.getJSONObject(i).getInt("status") == 0) {
                index = i;
            }
        }
        JSONObject old = index < 0 ? null : ipo.getJSONObject(index);
        if (req.action == 0 && old != null) {
            return fail(out, -8, "已认购该新股");
        }
        if (req.action != 0 && old == null) {
            return fail(out, -9, "认购记录不存在或已处理");
        }
        if (old != null) {
            JSONObject cash = cash(acc, "2");
            State.put(cash, "frozen", cash.getDouble("frozen") - old.getDouble("depositAmount"));
        }
        if (req.action == 2) {
            ipo.remove(index);
            out.over_flag = 0;
            return out;
        }
        JSONObject stock = ipoStock(code);
        if (stock == null) {
            restoreIpoFreeze(acc, old);
            return fail(out, -1, "无此新股");
        }
        if (today() > tradeDayFrom(stock.getInt("endDaysAhead"))) {
            restoreIpoFreeze(acc, old);
            return fail(out, -10, "认购已截止");
        }
        if (req.deposit_amount > available(acc, "2")) {
            restoreIpoFreeze(acc, old);
            return fail(out, -2, "可用资金不足");
        }
        JSONObject rec = old != null ? old : new JSONObject();
        State.put(rec, "code", code);
        State.put(rec, "name", stock.getString("name"));
        State.put(rec, "date", today());
        State.put(rec, "shares", req.shared_applied);
        State.put(rec, "applyAmount", req.apply_amount);
        State.put(rec, "depositAmount", req.deposit_amount);
        State.put(rec, "depositRate", req.deposit_rate);
        State.put(rec, "type", req.type);
        State.put(rec, "status", 0);
        if (old == null) {
            ipo.put(rec);
        }
        JSONObject cash = cash(acc, "2");
        State.put(cash, "frozen", cash.getDouble("frozen") + req.deposit_amount);
        out.over_flag = 0;
        return out;
    }

    /** 7603 认购记录 */
    private JceStruct ipoList(QueryIPOReq req, String client) throws Exception {
        QueryIPORsp out = new QueryIPORsp();
        JSONObject acc = account(client, req.fund_account);
        if (acc == null) {
            return sessionError(out);
        }
        JSONArray ipo = State.childList(acc, "ipo");
        IPOInfo[] list = new IPOInfo[ipo.length()];
        for (int i = 0; i < ipo.length(); i++) {
            JSONObject r = ipo.getJSONObject(i);
            JSONObject stock = ipoStock(r.getString("code"));
            IPOInfo info = new IPOInfo();
            info.stock_code = r.getString("code");
            info.stock_name = r.getString("name");
            info.init_date = r.getInt("date");
            info.shared_applied = r.getInt("shares");
            info.apply_amount = r.getDouble("applyAmount");
            info.deposit_amount = r.getDouble("depositAmount");
            info.deposit_rate = r.getDouble("depositRate");
            info.final_amount = r.getDouble("depositAmount");
            info.type = r.getInt("type");
            info.status = r.getInt("status");
            info.fund_account = req.fund_account;
            info.isValid = info.status == 0 && stock != null && today() <= tradeDayFrom(stock.getInt("endDaysAhead"));
            list[i] = info;
        }
        out.vList = list;
        return out;
    }

    // ================================ hks_money ================================

    private void moneyRequest(UniPacket req, UniPacket rsp) throws Exception {
        UserBaseInfoReq head = req.get("reqBase", new UserBaseInfoReq());
        UserBaseInfoRsp rspHead = new UserBaseInfoRsp();
        rspHead.cmd = head.cmd;
        rspHead.cookie = head.cookie;
        String client = clientOf(head.cookie);
        byte[] body = decrypt(head.cookie, req.get("reqBuff", new byte[0]));
        JceStruct out;
        switch (head.cmd) {
            case 13: out = commitRemit(read(new CommitRemitReq(), body), client); break;
            case 14: out = applyWithdraw(read(new ApplyWithDrawReq(), body), client); break;
            case 15: out = moneyHistory(read(new QueryMoneyHistoryReq(), body), client); break;
            case 16: out = cancelMoney(read(new CancelMoneyRequestReq(), body), client); break;
            default: throw new IllegalArgumentException("unknown hks_money command " + head.cmd);
        }
        rsp.put("", 0);
        rsp.put("rspBase", rspHead);
        rsp.put("rspBuff", out.toByteArray());
    }

    /** 13 存入通知：记为未处理的存入申请 */
    private JceStruct commitRemit(CommitRemitReq req, String client) throws Exception {
        CommitRemitRsp out = new CommitRemitRsp();
        JSONObject acc = account(client, req.fundAccount);
        if (acc == null) {
            out.errorNo = ERR_SESSION;
            out.errorInfo = "会话超时，请重新登录";
            return out;
        }
        if (req.money <= 0) {
            out.errorNo = -11;
            out.errorInfo = "存入金额须大于0";
            return out;
        }
        JSONObject rec = moneyRecord(1, req.currency, req.money, req.targetAccount);
        State.put(rec, "remark", req.remark == null ? "" : req.remark);
        State.put(rec, "images", new JSONArray(req.vImages == null ? new String[0] : req.vImages));
        State.childList(acc, "money").put(rec);
        return out;
    }

    /** 14 提取申请：不得超过该币种可提取资金，申请金额冻结至处理或撤销 */
    private JceStruct applyWithdraw(ApplyWithDrawReq req, String client) throws Exception {
        ApplyWithDrawRsp out = new ApplyWithDrawRsp();
        JSONObject acc = account(client, req.fundAccount);
        if (acc == null) {
            out.errorNo = ERR_SESSION;
            out.errorInfo = "会话超时，请重新登录";
            return out;
        }
        String currency = tradeCurrency(req.currency);
        if (req.money <= 0) {
            out.errorNo = -11;
            out.errorInfo = "提取金额须大于0";
            return out;
        }
        if (req.money > available(acc, currency)) {
            out.errorNo = -12;
            out.errorInfo = "可提取资金不足";
            return out;
        }
        JSONObject cash = cash(acc, currency);
        State.put(cash, "frozen", cash.getDouble("frozen") + req.money);
        JSONObject rec = moneyRecord(2, req.currency, req.money, req.payeeAccount);
        State.put(rec, "bankName", req.bankName == null ? "" : req.bankName);
        State.childList(acc, "money").put(rec);
        return out;
    }

    /** 15 出入金记录（按类型、状态、币种、日期筛选并分页） */
    private JceStruct moneyHistory(QueryMoneyHistoryReq req, String client) throws Exception {
        QueryMoneyHistoryRsp out = new QueryMoneyHistoryRsp();
        out.mTotalRemit = new HashMap<>();
        out.mTotalApply = new HashMap<>();
        JSONObject acc = account(client, req.fundAccount);
        if (acc == null) {
            out.errorNo = ERR_SESSION;
            out.errorInfo = "会话超时，请重新登录";
            return out;
        }
        int begin = parseDate(req.beginDate, 0);
        int end = parseDate(req.endDate, 99991231);
        List<MoneyHistoryInfo> all = new ArrayList<>();
        JSONArray money = State.childList(acc, "money");
        for (int i = money.length() - 1; i >= 0; i--) {
            JSONObject r = money.getJSONObject(i);
            int date = dateOf(r);
            short type = (short) r.getInt("type");
            short status = (short) r.getInt("status");
            short currency = (short) r.getInt("currency");
            if (date < begin || date > end || (req.type != 0 && req.type != type) || (req.status != 0 && req.status != status)) {
                continue;
            }
            if (req.currency >= 0 && req.currency != currency) {
                continue;
            }
            MoneyHistoryInfo info = new MoneyHistoryInfo();
            info.recordId = r.getString("recordId");
            info.requestTime = r.optString("time", formatDate(date) + " 09:30");
            info.updateTime = info.requestTime;
            info.account = r.optString("account");
            info.requestMoney = r.getDouble("requestMoney");
            info.actualMoney = r.getDouble("actualMoney");
            info.currency = currency;
            info.type = type;
            info.status = status;
            info.fundAccount = req.fundAccount;
            info.cancelReason = r.optString("cancelReason");
            info.rejectReason = r.optString("rejectReason");
            all.add(info);
            if (status == 2) {
                Map<Short, Double> totals = type == 1 ? out.mTotalRemit : out.mTotalApply;
                totals.put(currency, totals.getOrDefault(currency, 0.0) + info.actualMoney);
                if (type == 1) {
                    out.totalRemit += info.actualMoney * rate(tradeCurrency(currency), "2");
                } else {
                    out.totalApply += info.actualMoney * rate(tradeCurrency(currency), "2");
                }
            }
        }
        int len = req.len > 0 ? req.len : all.size();
        int from = Math.max(0, req.index);
        int to = Math.min(all.size(), from + len);
        out.vList = all.subList(Math.min(from, to), to).toArray(new MoneyHistoryInfo[0]);
        out.totalPage = len == 0 ? 0 : (all.size() + len - 1) / len;
        out.nextIndex = to;
        return out;
    }

    /** 16 撤销未处理的出入金申请 */
    private JceStruct cancelMoney(CancelMoneyRequestReq req, String client) throws Exception {
        CancelMoneyRequestRsp out = new CancelMoneyRequestRsp();
        JSONObject acc = account(client, req.fundAccount);
        if (acc == null) {
            out.errorNo = ERR_SESSION;
            out.errorInfo = "会话超时，请重新登录";
            return out;
        }
        JSONArray money = State.childList(acc, "money");
        for (int i = 0; i < money.length(); i++) {
            JSONObject r = money.getJSONObject(i);
            if (r.getString("recordId").equals(req.recordId)) {
                if (r.getInt("status") != 1) {
                    out.errorNo = -13;
                    out.errorInfo = "该申请已处理，不能撤销";
                    return out;
                }
                State.put(r, "status", 4);
                State.put(r, "cancelReason", req.reason == null ? "" : req.reason);
                if (r.getInt("type") == 2) {
                    JSONObject cash = cash(acc, tradeCurrency((short) r.getInt("currency")));
                    State.put(cash, "frozen", cash.getDouble("frozen") - r.getDouble("requestMoney"));
                }
                return out;
            }
        }
        out.errorNo = -14;
        out.errorInfo = "申请不存在";
        return out;
    }

    // ================================ matching ================================

    /** 价格可成交的未成交委托按行情价全部成交：资金与持仓变动，并记成交与资金流水 */
    private void matchOrders() throws Exception {
        for (String id : keys(accounts())) {
            JSONObject acc = accounts().getJSONObject(id);
            JSONArray orders = orders(acc);
            for (int i = 0; i < orders.length(); i++) {
                JSONObject o = orders.getJSONObject(i);
                if (!"2".equals(o.getString("status")) && !"7".equals(o.getString("status"))) {
                    continue;
                }
                JSONObject stock = stock(o.getString("code"), o.getString("exchangeType"));
                if (stock == null) {
                    continue;
                }
                double market = stock.getDouble("price");
                boolean buy = "1".equals(o.getString("bs"));
                if (buy ? o.getDouble("price") < market : o.getDouble("price") > market) {
                    continue;
                }
                fill(acc, o, market);
            }
        }
    }

    private void fill(JSONObject acc, JSONObject o, double price) throws Exception {
        unfreeze(acc, o);
        double qty = o.getDouble("amount") - o.getDouble("dealAmount");
        boolean buy = "1".equals(o.getString("bs"));
        String type = o.getString("exchangeType");
        String currency = currencyOf(type);
        double value = round(price * qty, 2);
        double fee = round(value * feeRate(), 2);
        JSONObject cash = cash(acc, currency);
        double balance = cash.getDouble("balance") + (buy ? -(value + fee) : value - fee);
        State.put(cash, "balance", round(balance, 2));
        JSONObject hold = holding(acc, o.getString("code"), type);
        if (hold == null) {
            hold = new JSONObject();
            State.put(hold, "code", o.getString("code"));
            State.put(hold, "exchangeType", type);
            State.put(hold, "amount", 0);
            State.put(hold, "frozen", 0);
            State.put(hold, "cost", 0);
            holdings(acc).put(hold);
        }
        double oldAmount = hold.getDouble("amount");
        if (buy) {
            State.put(hold, "cost", round((hold.getDouble("cost") * oldAmount + value + fee) / (oldAmount + qty), 3));
            State.put(hold, "amount", oldAmount + qty);
        } else {
            State.put(hold, "amount", oldAmount - qty);
        }
        double dealt = o.getDouble("dealAmount");
        State.put(o, "dealPrice", round((o.getDouble("dealPrice") * dealt + price * qty) / (dealt + qty), 3));
        State.put(o, "dealAmount", dealt + qty);
        State.put(o, "status", "8");
        int serial = nextInt("nextSerial");
        JSONObject deal = new JSONObject();
        State.put(deal, "businessNo", "D" + serial);
        State.put(deal, "entrustNo", o.getString("entrustNo"));
        State.put(deal, "date", today());
        State.put(deal, "time", nowTime());
        State.put(deal, "code", o.getString("code"));
        State.put(deal, "exchangeType", type);
        State.put(deal, "bs", o.getString("bs"));
        State.put(deal, "amount", (int) qty);
        State.put(deal, "price", price);
        State.put(deal, "fee", fee);
        deals(acc).put(deal);
        JSONObject flow = new JSONObject();
        State.put(flow, "serialNo", "F" + serial);
        State.put(flow, "date", today());
        State.put(flow, "name", buy ? "证券买入" : "证券卖出");
        State.put(flow, "flag", buy ? "2" : "1");
        State.put(flow, "moneyType", currency);
        State.put(flow, "occur", buy ? -(value + fee) : value - fee);
        State.put(flow, "post", round(balance, 2));
        State.put(flow, "remark", o.getString("code"));
        flows(acc).put(flow);
    }

    /** 按委托剩余部分冻结资金（买）或股份（卖）；不足时不冻结并返回 false */
    private boolean freeze(JSONObject acc, JSONObject o) throws Exception {
        double rest = o.getDouble("amount") - o.getDouble("dealAmount");
        if ("1".equals(o.getString("bs"))) {
            String currency = currencyOf(o.getString("exchangeType"));
            double need = o.getDouble("price") * rest * (1 + feeRate());
            if (need > available(acc, currency)) {
                return false;
            }
            JSONObject cash = cash(acc, currency);
            State.put(cash, "frozen", cash.getDouble("frozen") + need);
        } else {
            JSONObject hold = holding(acc, o.getString("code"), o.getString("exchangeType"));
            if (hold == null || hold.getDouble("amount") - hold.getDouble("frozen") < rest) {
                return false;
            }
            State.put(hold, "frozen", hold.getDouble("frozen") + rest);
        }
        return true;
    }

    private void unfreeze(JSONObject acc, JSONObject o) throws Exception {
        double rest = o.getDouble("amount") - o.getDouble("dealAmount");
        if ("1".equals(o.getString("bs"))) {
            JSONObject cash = cash(acc, currencyOf(o.getString("exchangeType")));
            double frozen = cash.getDouble("frozen") - o.getDouble("price") * rest * (1 + feeRate());
            State.put(cash, "frozen", Math.max(0, round(frozen, 4)));
        } else {
            JSONObject hold = holding(acc, o.getString("code"), o.getString("exchangeType"));
            if (hold != null) {
                State.put(hold, "frozen", Math.max(0, hold.getDouble("frozen") - rest));
            }
        }
    }

    private void restoreIpoFreeze(JSONObject acc, JSONObject old) throws Exception {
        if (old != null) {
            JSONObject cash = cash(acc, "2");
            State.put(cash, "frozen", cash.getDouble("frozen") + old.getDouble("depositAmount"));
        }
    }

    // ================================ accounts and funds ================================

    private QueryFundInfo fundInfo(JSONObject acc, String currency, String market, String to) throws Exception {
        QueryFundInfo info = new QueryFundInfo();
        info.money_type = (byte) to.charAt(0);
        JSONObject cash = acc.getJSONObject("cash");
        double balance = 0, frozen = 0, available = 0;
        for (String c : keys(cash)) {
            if (currency != null && !currency.equals(c)) {
                continue;
            }
            double r = rate(c, to);
            balance += cash.getJSONObject(c).getDouble("balance") * r;
            frozen += cash.getJSONObject(c).getDouble("frozen") * r;
            available += available(acc, c) * r;
        }
        double marketValue = holdingsValue(acc, market == null ? (currency == null ? "" : marketOf(currency)) : market, to);
        info.current_balance = round(balance, 2);
        info.frozen_balance = round(frozen, 2);
        info.enable_balance = round(available, 2);
        info.gf_fetch_balance_t = round(available, 2);
        info.market_value = round(marketValue, 2);
        info.asset = round(balance + marketValue, 2);
        info.net_value = info.asset;
        if ("M".equals(acc.getString("type"))) {
            info.credit_value = acc.optDouble("creditLine", 0) * rate("2", to);
            info.margin_value = round(marketValue * 0.5, 2);
            info.max_exposure = round(info.credit_value, 2);
            info.margin_call = Math.max(0, round(-balance - info.margin_value, 2));
        }
        return info;
    }

    private double holdingsValue(JSONObject acc, String market, String to) throws Exception {
        double sum = 0;
        JSONArray holdings = holdings(acc);
        for (int i = 0; i < holdings.length(); i++) {
            JSONObject h = holdings.getJSONObject(i);
            if (!marketMatches(market, h.getString("exchangeType"))) {
                continue;
            }
            JSONObject stock = stock(h.getString("code"), h.getString("exchangeType"));
            double price = stock == null ? h.getDouble("cost") : stock.getDouble("price");
            sum += price * h.getDouble("amount") * rate(currencyOf(h.getString("exchangeType")), to);
        }
        return sum;
    }

    /** 可用资金：余额减冻结；孖展账户可用至信贷额度 */
    private double available(JSONObject acc, String currency) throws Exception {
        JSONObject cash = acc.getJSONObject("cash").optJSONObject(currency);
        double balance = cash == null ? 0 : cash.getDouble("balance") - cash.getDouble("frozen");
        if ("M".equals(acc.getString("type"))) {
            balance += acc.optDouble("creditLine", 0) * rate("2", currency);
        }
        return Math.max(0, round(balance, 2));
    }

    private JSONObject cash(JSONObject acc, String currency) throws Exception {
        JSONObject all = acc.getJSONObject("cash");
        JSONObject cash = all.optJSONObject(currency);
        if (cash == null) {
            cash = new JSONObject();
            State.put(cash, "balance", 0.0);
            State.put(cash, "frozen", 0.0);
            State.put(all, currency, cash);
        }
        return cash;
    }

    private JSONObject holding(JSONObject acc, String code, String type) throws Exception {
        JSONArray holdings = holdings(acc);
        for (int i = 0; i < holdings.length(); i++) {
            JSONObject h = holdings.getJSONObject(i);
            if (h.getString("code").equals(code) && marketMatches(type, h.getString("exchangeType"))) {
                return h;
            }
        }
        return null;
    }

    /** The account, if the client of the session owns it. */
    private JSONObject account(String client, int fundAccount) throws Exception {
        if (client == null) {
            return null;
        }
        JSONArray ids = trade().getJSONObject("clients").optJSONArray(client);
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.getInt(i) == fundAccount) {
                return accounts().optJSONObject(String.valueOf(fundAccount));
            }
        }
        return null;
    }

    /**
     * Client id of the session the cookie names: a trade session, or a user session whose user has
     * a trade account bound (queries only; orders also need the trade token).
     */
    private String clientOf(int cookie) throws Exception {
        JSONObject user = server.state().section("user");
        JSONObject s = user.optJSONObject("sessions") == null ? null : user.getJSONObject("sessions").optJSONObject(String.valueOf(cookie));
        if (s == null) {
            return null;
        }
        String account = s.optString("account", "");
        if (account.isEmpty() && s.has("userId")) {
            JSONObject u = user.getJSONObject("users").optJSONObject(s.getString("userId"));
            account = u == null ? "" : u.optString("tradeAccount", "");
        }
        JSONObject acc = user.getJSONObject("tradeAccounts").optJSONObject(account);
        return acc == null ? null : acc.optString("clientId", account);
    }

    /** Orders and IPO subscriptions carry the trade login token as password. */
    private boolean tokenValid(String client, String token) throws Exception {
        JSONObject user = server.state().section("user");
        JSONObject sessions = user.getJSONObject("sessions");
        for (String key : keys(sessions)) {
            JSONObject s = sessions.getJSONObject(key);
            JSONObject acc = user.getJSONObject("tradeAccounts").optJSONObject(s.optString("account"));
            if ("trade".equals(s.optString("type")) && acc != null && client.equals(acc.optString("clientId"))
                    && s.optString("token").equals(token)) {
                return true;
            }
        }
        return false;
    }

    private byte[] decrypt(int cookie, byte[] body) throws Exception {
        JSONObject sessions = server.state().section("user").optJSONObject("sessions");
        JSONObject s = sessions == null ? null : sessions.optJSONObject(String.valueOf(cookie));
        if (s == null || !s.has("aesKey")) {
            return body;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(s.getString("aesKey")), "AES"));
        return cipher.doFinal(body);
    }

    // ================================ stocks, dates, helpers ================================

    /** A stock of the quote section: code, name, lot, price, exchangeType ("K", "t", "v", "P"). */
    private JSONObject stock(String code, String exchangeType) throws Exception {
        if (code == null || code.isEmpty()) {
            return null;
        }
        JSONObject quote = server.state().section("quote");
        JSONArray fields = quote.optJSONArray("fields");
        JSONArray stocks = quote.optJSONArray("stocks");
        if (fields == null || stocks == null) {
            return null;
        }
        Map<String, Integer> at = new HashMap<>();
        for (int i = 0; i < fields.length(); i++) {
            at.put(fields.getString(i), i);
        }
        String type = exchangeType == null ? "" : exchangeType;
        for (int i = 0; i < stocks.length(); i++) {
            JSONArray row = stocks.getJSONArray(i);
            String market = exchangeTypeOf(row.getInt(at.get("market")));
            if (market == null || row.getInt(at.get("category")) == 5) {
                continue;
            }
            String c = row.getString(at.get("code"));
            boolean sameCode = c.equals(code) || ("K".equals(market) && c.equals(padded(code)));
            if (sameCode && (type.isEmpty() || "t_v".equals(type) && ("t".equals(market) || "v".equals(market)) || market.equals(type))) {
                JSONObject s = new JSONObject();
                State.put(s, "code", c);
                State.put(s, "name", row.getString(at.get("name")));
                State.put(s, "lot", row.getInt(at.get("lot")));
                State.put(s, "price", row.getDouble(at.get("price")));
                State.put(s, "exchangeType", market);
                return s;
            }
        }
        return null;
    }

    private String stockName(String code, String type) throws Exception {
        JSONObject stock = stock(code, type);
        return stock == null ? code : stock.getString("name");
    }

    private JSONObject ipoStock(String code) throws Exception {
        JSONArray stocks = trade().getJSONArray("ipoStocks");
        for (int i = 0; i < stocks.length(); i++) {
            if (stocks.getJSONObject(i).getString("code").equals(code)) {
                return stocks.getJSONObject(i);
            }
        }
        return null;
    }

    /** 认购金额：股数 × 最高招股价 × (1 + 1% 佣金 + 0.0027% 证监会征费 + 0.005% 交易费) */
    static double ipoAmount(double maxPrice, int shares) {
        return round(maxPrice * shares * 1.010077, 2);
    }

    private static String exchangeTypeOf(int quoteMarket) {
        switch (quoteMarket) {
            case 2: return "K";
            case 1: return "t";
            case 0: return "v";
            case 13:
            case 14: return "P";
            default: return null;
        }
    }

    /** Trade money type of a market: HK dollars '2', renminbi '0', US dollars '1'. */
    static String currencyOf(String exchangeType) {
        if ("K".equals(exchangeType)) {
            return "2";
        } else if ("P".equals(exchangeType)) {
            return "1";
        }
        return "0";
    }

    private static String marketOf(String currency) {
        return "2".equals(currency) ? "K" : "1".equals(currency) ? "P" : "t_v";
    }

    /** Money-service currency (0 HKD, 1 RMB, 2 USD) as a trade money type. */
    static String tradeCurrency(short currency) {
        return currency == 0 ? "2" : currency == 2 ? "1" : "0";
    }

    private static boolean marketMatches(String wanted, String type) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        if ("t_v".equals(wanted)) {
            return "t".equals(type) || "v".equals(type);
        }
        return wanted.equals(type);
    }

    private double rate(String from, String to) throws Exception {
        JSONObject value = trade().getJSONObject("hkdValue");
        return value.getDouble(from) / value.getDouble(to);
    }

    private double feeRate() throws Exception {
        return trade().optDouble("feeRate", 0);
    }

    private JSONObject moneyRecord(int type, short currency, double money, String account) throws Exception {
        JSONObject rec = new JSONObject();
        State.put(rec, "recordId", "M" + nextInt("nextSerial"));
        State.put(rec, "date", today());
        State.put(rec, "time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        State.put(rec, "type", type);
        State.put(rec, "status", 1);
        State.put(rec, "currency", currency);
        State.put(rec, "requestMoney", money);
        State.put(rec, "actualMoney", 0.0);
        State.put(rec, "account", account == null ? "" : account);
        State.put(rec, "cancelReason", "");
        State.put(rec, "rejectReason", "");
        return rec;
    }

    private static boolean isTradeDay(LocalDate d) {
        return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    static int today() {
        return Integer.parseInt(LocalDate.now().format(YMD));
    }

    private static int nowTime() {
        LocalDateTime now = LocalDateTime.now();
        return now.getHour() * 10000 + now.getMinute() * 100 + now.getSecond();
    }

    /** The trade day n trade days after today (n < 0: before). */
    static int tradeDayFrom(int n) {
        LocalDate d = LocalDate.now();
        int step = n < 0 ? -1 : 1;
        for (int left = Math.abs(n); left > 0; ) {
            d = d.plusDays(step);
            if (isTradeDay(d)) {
                left--;
            }
        }
        return Integer.parseInt(d.format(YMD));
    }

    /** Date of a record: "date" (yyyyMMdd) or "daysAgo" trade days before today. */
    private static int dateOf(JSONObject record) throws Exception {
        if (record.has("date")) {
            return record.getInt("date");
        }
        return tradeDayFrom(-record.optInt("daysAgo", 0));
    }

    private static int parseDate(String s, int fallback) {
        try {
            return Integer.parseInt(s.replace("-", "").trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String formatDate(int date) {
        String s = String.valueOf(date);
        return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
    }

    private static String padded(String code) {
        if (code != null && code.matches("\\d{1,4}")) {
            return "00000".substring(code.length()) + code;
        }
        return code;
    }

    static double round(double v, int scale) {
        double f = Math.pow(10, scale);
        return Math.round(v * f) / f;
    }

    private int nextInt(String key) throws Exception {
        int n = trade().getInt(key);
        State.put(trade(), key, n + 1);
        return n;
    }

    private JSONObject trade() {
        return server.state().section("trade");
    }

    private JSONObject accounts() throws Exception {
        return trade().getJSONObject("accounts");
    }

    private static JSONArray orders(JSONObject acc) {
        return State.childList(acc, "orders");
    }

    private static JSONArray deals(JSONObject acc) {
        return State.childList(acc, "deals");
    }

    private static JSONArray holdings(JSONObject acc) {
        return State.childList(acc, "holdings");
    }

    private static JSONArray flows(JSONObject acc) {
        return State.childList(acc, "flows");
    }

    private static List<String> keys(JSONObject o) {
        List<String> out = new ArrayList<>();
        for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) {
            out.add(it.next());
        }
        return out;
    }

    /** A body that can't be read (no session, so no key to decrypt it) leaves the request empty: the handler then answers with the session error. */
    private static <T extends JceStruct> T read(T struct, byte[] body) {
        try {
            struct.readFromBytes(body);
        } catch (RuntimeException e) {
            // left empty
        }
        return struct;
    }

    private static <T extends JceStruct> T sessionError(T out) throws Exception {
        return fail(out, ERR_SESSION, "会话超时，请重新登录");
    }

    /** Sets error_no / error_info on any reply struct. */
    private static <T extends JceStruct> T fail(T out, int code, String message) throws Exception {
        out.getClass().getField("error_no").setInt(out, code);
        out.getClass().getField("error_info").set(out, message);
        return out;
    }
}
