/*
 * Stub-server handler file of the quote part: the quote servants the quote SDK calls (hq_basichq,
 * hq_realtimebasichq, ic_index, hq_config, hq_feature), answered on the quote socket
 * (QuoteSocket, HTTP port + 2) and over WUP/HTTP (the SDK's fallback). Function names are the
 * request struct names as HQSysMessages.funcName makes them (HStockHqReq -> stockHq).
 * Market status 5 is trading (the SDK shows it as 6). Everything is computed from the "quote" section (stubs/server/data/quote.json): quotes, order
 * book, minute bars, ticks, trades, K-lines, indicators, money flow, brokers, blocks, AH pairs,
 * the code table, trade periods, intervals, the server list and Level-2 users (the A+H premium at
 * the "stockbase" section's central parity, the rate the app reads). A stock's price
 * moves one step by a fixed pattern after each snapshot that includes it, and once a second for
 * pushed (subscribed) quotes; a second Level-2 login with the same account pushes a kick-off
 * (status 3) to the first connection.
 */
package com.zalronor.stubserver.modules;

import com.velrodor.taf.protocol.HQSys.*;
import com.velrodor.taf.protocol.IC.DateTime;
import com.velrodor.taf.wup.BasePacket;
import com.velrodor.taf.wup.UniPacket;
import com.velrodor.taf.wup.jce.JceStruct;
import com.zalronor.stubserver.QuoteSocket;
import com.zalronor.stubserver.StubServer;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuoteServants implements StubServer.Module {
    /** Price steps, in ticks, taken one after another. */
    private static final int[] PATTERN = {3, -1, 2, -2, 1, 4, -3, 2};
    private static final String[] SERVANTS = {"hq_basichq", "hq_realtimebasichq", "ic_index", "hq_config", "hq_feature"};

    private interface Fn {
        JceStruct call(JceStruct req, QuoteSocket.Conn conn) throws Exception;
    }

    private StubServer server;
    private QuoteSocket socket;
    private final Map<String, Object[]> funcs = new HashMap<>();
    /** The book is rebuilt whenever the server's state is reloaded. */
    private JSONObject loaded;
    private Book book;

    @Override
    public void register(StubServer server) {
        this.server = server;
        def(new HRegStatusReq(), (r, c) -> regStatus((HRegStatusReq) r));
        def(new HStockBaseInfoReq(), (r, c) -> baseInfo((HStockBaseInfoReq) r));
        def(new HType2StockSimpleReq(), (r, c) -> typeList((HType2StockSimpleReq) r));
        def(new HBlock2StockReq(), (r, c) -> blockList((HBlock2StockReq) r));
        def(new HStock2BlockReq(), (r, c) -> stockBlocks((HStock2BlockReq) r));
        def(new HStockHqReq(), (r, c) -> stockHq((HStockHqReq) r, c));
        def(new HTickDataReq(), (r, c) -> ticks((HTickDataReq) r));
        def(new HTransDataReq(), (r, c) -> trans((HTransDataReq) r));
        def(new HRTMinDataReq(), (r, c) -> rtMinute((HRTMinDataReq) r));
        def(new HHisMinBatchReq(), (r, c) -> hisMinBatch((HHisMinBatchReq) r));
        def(new HHisMinuteReq(), (r, c) -> hisMinute((HHisMinuteReq) r));
        def(new HKLineDataReq(), (r, c) -> kLine((HKLineDataReq) r));
        def(new HOrderQueueReq(), (r, c) -> orderQueue((HOrderQueueReq) r));
        def(new HPriceOrderReq(), (r, c) -> priceOrder((HPriceOrderReq) r));
        def(new HSZFYComReq(), (r, c) -> pool((HSZFYComReq) r));
        def(new HBrokerQueueReq(), (r, c) -> brokers((HBrokerQueueReq) r));
        def(new HStockAHListReq(), (r, c) -> ahList((HStockAHListReq) r));
        def(new HStockAHReq(), (r, c) -> ahItem((HStockAHReq) r));
        def(new HIntervalReq(), (r, c) -> interval((HIntervalReq) r));
        def(new HTradePeriodReq(), (r, c) -> tradePeriods());
        def(new HUserLoginReq(), (r, c) -> login((HUserLoginReq) r, c));
        def(new SGetIndexByIntervalReq(), (r, c) -> indicators((SGetIndexByIntervalReq) r));
        def(new HServerListReq(), (r, c) -> serverList((HServerListReq) r));
        def(new JMarketsUpdateReq(), (r, c) -> codeTable((JMarketsUpdateReq) r));
        try {
            socket = new QuoteSocket(server.port() + 2, this::onPacket, server.state());
        } catch (Exception e) {
            throw new IllegalStateException("quote socket failed to start", e);
        }
        Thread pusher = new Thread(this::pushLoop, "QuoteServants-push");
        pusher.setDaemon(true);
        pusher.start();
    }

    private void def(JceStruct proto, Fn fn) {
        String func = HQSysMessages.funcName(proto);
        funcs.put(func, new Object[]{proto.getClass(), fn});
        for (String servant : SERVANTS) {
            server.wup(servant, func, (UniPacket req, UniPacket rsp) -> {
                JceStruct out = fn.call(req.get("req", newStruct(proto.getClass())), null);
                rsp.put("", 0);
                rsp.put("rsp", out);
            });
        }
    }

    private static JceStruct newStruct(Class<?> type) throws Exception {
        return (JceStruct) type.getDeclaredConstructor().newInstance();
    }

    private QuoteSocket.Answer onPacket(QuoteSocket.Conn conn, BasePacket packet) throws Exception {
        Object[] f = funcs.get(packet.sFuncName);
        if (f == null) {
            return new QuoteSocket.Answer(StubServer.RET_NO_FUNCTION, null);
        }
        JceStruct req = QuoteSocket.body(packet, newStruct((Class<?>) f[0]));
        ConnState st = state(conn);
        if (req instanceof HStockHqReq && ((HStockHqReq) req).ePushFlag != 0) {
            st.subscriptions.remove(packet.iRequestId);
            if (((HStockHqReq) req).ePushFlag == 1) {
                st.subscriptions.put(packet.iRequestId, new Object[]{req, packet.sServantName});
            }
        }
        return new QuoteSocket.Answer(0, ((Fn) f[1]).call(req, conn));
    }

    /** Per-connection state: pushed quote subscriptions by request id, the Level-2 account. */
    private static final class ConnState {
        final Map<Integer, Object[]> subscriptions = new LinkedHashMap<>();
        String l2Account;
    }

    private static ConnState state(QuoteSocket.Conn conn) {
        if (conn.attachment == null) {
            conn.attachment = new ConnState();
        }
        return (ConnState) conn.attachment;
    }

    /** Once a second: moves every subscribed stock and pushes its quote to the subscriber. */
    private void pushLoop() {
        while (true) {
            try {
                Thread.sleep(1000);
                synchronized (server.state()) {
                    for (QuoteSocket.Conn conn : socket.connections()) {
                        if (conn.attachment == null) {
                            continue;
                        }
                        for (Map.Entry<Integer, Object[]> e : state(conn).subscriptions.entrySet()) {
                            conn.send(e.getKey(), (String) e.getValue()[1], "stockHq", 0, stockHq((HStockHqReq) e.getValue()[0], null));
                        }
                    }
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                System.out.println("[stubserver] quote push: " + e);
            }
        }
    }

    // ---- the stock book ----

    private static final class Stock {
        int market;
        String code;
        String name;
        String pinyin;
        int category;
        int precise;
        int lot;
        double preClose;
        double open;
        double high;
        double low;
        double price;
        long volume;
        double amount;
        double totalShares;
        double floatShares;
        double netValue;
        double eps;
        int coin;
        int moves;
        List<Stock> members;
        /** A sector's kind: 1 industry, 2 concept. */
        int kind;

        String key() {
            return market + ":" + code;
        }

        int seed() {
            return Math.abs(key().hashCode());
        }

        double ratio() {
            return preClose == 0 ? 0 : (price - preClose) / preClose * 100;
        }

        /** The price step: HK tick sizes for HK, 0.01 for others, 0.02% for indices. */
        double unit() {
            if (category == 5) {
                return Math.max(0.01, round(price * 0.0002, 2));
            }
            if (market != 2) {
                return 0.01;
            }
            return price < 0.25 ? 0.001 : price < 10 ? 0.01 : price < 100 ? 0.05 : price < 500 ? 0.2 : 0.5;
        }

        void move() {
            if (members != null) {
                return;
            }
            double step = PATTERN[moves % PATTERN.length] * unit();
            moves++;
            price = round(Math.max(unit(), price + step), precise);
            high = Math.max(high, price);
            low = Math.min(low, price);
            if (category != 5) {
                long v = (long) lot * (10 + (moves % 7) * 5);
                volume += v;
                amount += v * price;
            }
        }

        /** A sector's figures come from its members. */
        void sum() {
            if (members == null) {
                return;
            }
            double o = 0;
            double h = 0;
            double l = 0;
            double p = 0;
            volume = 0;
            amount = 0;
            for (Stock m : members) {
                o += m.open / m.preClose;
                h += m.high / m.preClose;
                l += m.low / m.preClose;
                p += m.price / m.preClose;
                volume += m.volume;
                amount += m.amount;
            }
            int n = members.size();
            preClose = 1000;
            open = round(1000 * o / n, 2);
            high = round(1000 * h / n, 2);
            low = round(1000 * l / n, 2);
            price = round(1000 * p / n, 2);
        }
    }

    private static final class Book {
        final JSONObject data;
        final Map<String, Stock> stocks = new LinkedHashMap<>();
        final int date;

        Book(JSONObject data) {
            this.data = data;
            this.date = data.optInt("date");
            JSONArray list = data.optJSONArray("stocks");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONArray a = list.optJSONArray(i);
                Stock s = new Stock();
                s.market = a.optInt(0);
                s.code = a.optString(1);
                s.name = a.optString(2);
                s.pinyin = a.optString(3);
                s.category = a.optInt(4);
                s.precise = a.optInt(5);
                s.lot = a.optInt(6);
                s.preClose = a.optDouble(7);
                s.open = a.optDouble(8);
                s.high = a.optDouble(9);
                s.low = a.optDouble(10);
                s.price = a.optDouble(11);
                s.volume = a.optLong(12);
                s.amount = a.optDouble(13);
                s.totalShares = a.optDouble(14);
                s.floatShares = a.optDouble(15);
                s.netValue = a.optDouble(16);
                s.eps = a.optDouble(17);
                s.coin = a.optInt(18);
                stocks.put(s.key(), s);
            }
            JSONArray sectors = data.optJSONArray("sectors");
            for (int i = 0; sectors != null && i < sectors.length(); i++) {
                JSONArray a = sectors.optJSONArray(i);
                Stock s = new Stock();
                s.market = a.optInt(0);
                s.code = a.optString(1);
                s.name = a.optString(2);
                s.pinyin = a.optString(3);
                s.category = 6;
                s.precise = 2;
                s.lot = 1;
                s.members = lookup(a.optJSONArray(4));
                s.kind = a.optInt(5);
                s.sum();
                stocks.put(s.key(), s);
            }
        }

        List<Stock> lookup(JSONArray keys) {
            List<Stock> out = new ArrayList<>();
            for (int i = 0; keys != null && i < keys.length(); i++) {
                Stock s = stocks.get(keys.optString(i));
                if (s != null) {
                    out.add(s);
                }
            }
            return out;
        }

        Stock get(int market, String code) {
            Stock s = stocks.get(market + ":" + code);
            if (s == null) {
                for (Stock t : stocks.values()) {
                    if (t.code.equals(code)) {
                        return t;
                    }
                }
            }
            return s;
        }

        JSONObject market(int market) {
            JSONObject m = data.optJSONObject("markets").optJSONObject(String.valueOf(market));
            return m != null ? m : data.optJSONObject("markets").optJSONObject("2");
        }
    }

    private Book book() {
        JSONObject section = server.state().section("quote");
        if (section != loaded) {
            loaded = section;
            book = new Book(section);
        }
        for (Stock s : book.stocks.values()) {
            s.sum();
        }
        return book;
    }

    private Stock stock(HeaderInfo header, String code) {
        return book().get(header != null ? header.shtMarket : -1, code);
    }

    static double round(double v, int precise) {
        double f = Math.pow(10, Math.max(precise, 0));
        return Math.round(v * f) / f;
    }

    // ---- quotes ----

    private HStockHq hq(Stock s) {
        HStockHq hq = new HStockHq();
        hq.shtSetcode = (short) s.market;
        hq.sCode = s.code;
        hq.sName = s.name;
        hq.shtPrecise = (short) s.precise;
        HSimHq sim = new HSimHq();
        sim.fNowPrice = s.price;
        sim.fChgValue = round(s.price - s.preClose, s.precise);
        sim.fChgRatio = s.ratio();
        sim.fZhenfu = s.preClose == 0 ? 0 : (s.high - s.low) / s.preClose * 100;
        sim.fOpen = s.open;
        sim.fHigh = s.high;
        sim.fLow = s.low;
        sim.fClose = s.preClose;
        sim.lVolume = s.volume;
        sim.fAmount = s.amount;
        hq.stSimHq = sim;
        HExHq ex = new HExHq();
        ex.lNowVol = (long) s.lot * (10 + (s.moves % 7) * 5);
        ex.lInside = s.volume * 45 / 100;
        ex.lOutside = s.volume - ex.lInside;
        ex.fAveragePrice = s.volume == 0 ? s.price : round(s.amount / s.volume, s.precise);
        ex.fZTPrice = s.market == 0 || s.market == 1 ? round(s.preClose * 1.1, 2) : 0;
        ex.fDTPrice = s.market == 0 || s.market == 1 ? round(s.preClose * 0.9, 2) : 0;
        ex.fTurnoverRate = s.floatShares == 0 ? 0 : s.volume / s.floatShares * 100;
        ex.iTradeDate = book().date;
        // HHMMSS of the market's latest trading minute
        int minute = minuteTimes(s.market).get(minuteTimes(s.market).size() - 1);
        ex.iTradeTime = (minute / 60) * 10000 + (minute % 60) * 100;
        int levels = s.category == 5 || s.members != null ? 0 : 10;
        ex.vBuyp = new double[levels];
        ex.vSellp = new double[levels];
        ex.vBuyv = new long[levels];
        ex.vSellv = new long[levels];
        ex.vBuyNum = new int[levels];
        ex.vSellNum = new int[levels];
        for (int i = 0; i < levels; i++) {
            ex.vBuyp[i] = round(s.price - (i + 1) * s.unit(), s.precise);
            ex.vSellp[i] = round(s.price + (i + 1) * s.unit(), s.precise);
            ex.vBuyv[i] = (long) s.lot * (5 + (s.seed() + i * 7 + s.moves) % 40);
            ex.vSellv[i] = (long) s.lot * (5 + (s.seed() + i * 11 + s.moves * 3) % 40);
            ex.vBuyNum[i] = 1 + (int) (ex.vBuyv[i] / s.lot) % 9;
            ex.vSellNum[i] = 1 + (int) (ex.vSellv[i] / s.lot) % 9;
        }
        hq.stExHq = ex;
        HDeriveHq derive = new HDeriveHq();
        derive.dLiangBi = 1 + (s.seed() % 50) / 100.0;
        derive.dBuyAvg = levels == 0 ? 0 : ex.vBuyp[levels / 2];
        derive.dSellAvg = levels == 0 ? 0 : ex.vSellp[levels / 2];
        derive.lBuyPriceNum = levels;
        derive.lSellPriceNum = levels;
        derive.lBuyVol = Arrays.stream(ex.vBuyv).sum();
        derive.lSellVol = Arrays.stream(ex.vSellv).sum();
        hq.stDeriveHq = derive;
        if (s.members != null) {
            HBlockHq block = new HBlockHq();
            Stock lead = null;
            for (Stock m : s.members) {
                if (m.price > m.preClose) {
                    block.iUpNum++;
                } else if (m.price < m.preClose) {
                    block.iDownNum++;
                } else {
                    block.iEqualNum++;
                }
                if (lead == null || m.ratio() > lead.ratio()) {
                    lead = m;
                }
            }
            if (lead != null) {
                block.sHeadCode = lead.code;
                block.sHeadName = lead.name;
                block.fHeadNow = lead.price;
                block.fHeadClose = lead.preClose;
            }
            hq.stBlockHq = block;
        }
        hq.stMF = moneyFlow(s);
        return hq;
    }

    /** Money flow: today's amount split by order size, inflow leaning with the change. */
    private static HTolMoneyFlow moneyFlow(Stock s) {
        HTolMoneyFlow mf = new HTolMoneyFlow();
        double lean = Math.max(-0.2, Math.min(0.2, s.ratio() / 20));
        double[] shares = {0.18, 0.24, 0.30, 0.28};
        double[] in = new double[4];
        double[] out = new double[4];
        for (int i = 0; i < 4; i++) {
            double part = s.amount * shares[i];
            in[i] = round(part * (0.5 + lean * (1 - i * 0.3)), 2);
            out[i] = round(part - in[i], 2);
        }
        mf.fSuperIn = in[0];
        mf.fSuperOut = out[0];
        mf.fBigIn = in[1];
        mf.fBigOut = out[1];
        mf.fMidIn = in[2];
        mf.fMidOut = out[2];
        mf.fSmallIn = in[3];
        mf.fSmallOut = out[3];
        mf.sCode = s.code;
        mf.shtsetcode = (short) s.market;
        mf.dPrevClose = s.preClose;
        return mf;
    }

    /** Snapshot answers show the stocks as they are, then move them one step. */
    private HStockHq[] snapshot(List<Stock> list) {
        HStockHq[] out = new HStockHq[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = hq(list.get(i));
        }
        for (Stock s : list) {
            s.move();
        }
        return out;
    }

    private JceStruct stockHq(HStockHqReq req, QuoteSocket.Conn conn) {
        List<Stock> list = new ArrayList<>();
        for (HStockUnique u : req.vStock == null ? new HStockUnique[0] : req.vStock) {
            Stock s = book().get(u.shtSetcode, u.sCode);
            if (s != null) {
                list.add(s);
            }
        }
        HStockHqRsp rsp = new HStockHqRsp();
        rsp.vStockHq = snapshot(list);
        return rsp;
    }

    private JceStruct baseInfo(HStockBaseInfoReq req) {
        List<HStockBaseInfo> out = new ArrayList<>();
        for (HStockUnique u : req.vStock == null ? new HStockUnique[0] : req.vStock) {
            Stock s = book().get(u.shtSetcode, u.sCode);
            if (s != null) {
                HStockBaseInfo b = new HStockBaseInfo();
                b.shtSetcode = (short) s.market;
                b.sCode = s.code;
                b.sName = s.name;
                b.iType = rawType(s.category);
                b.dNetValue = s.netValue;
                b.dDTSY = s.eps;
                b.cCoinType = (byte) s.coin;
                b.dZGB = s.totalShares;
                b.fCirculationStocks = s.floatShares;
                b.bMarginMark = (byte) (s.market == 1 ? 'Y' : 'N');
                b.bSecuritiesMark = (byte) (s.market == 2 ? 'Y' : 'N');
                out.add(b);
            }
        }
        HStockBaseInfoRsp rsp = new HStockBaseInfoRsp();
        rsp.vStockInfo = out.toArray(new HStockBaseInfo[0]);
        return rsp;
    }

    /** The code-table type whose ProtocolHeaders.mapCategoryType is the given category. */
    private static int rawType(int category) {
        int[] raw = {0, 0x06, 0x07, 0x02, 0x03, 0x01, 0x16, 0x17, 0x18, 0x09, 0x14, 0x65, 0xCF, 0x1F, 0xCB, 0xC9, 0x51, 0x04};
        return category < raw.length ? raw[category] : 0;
    }

    /** Lists: sorted by column (14 change ratio, 7 price, 11 amount, 15 change, 23 volume,
     * 20 turnover rate, 26 amplitude), 2 descending, 1 ascending, cut to the wanted number. */
    private HStockHq[] sorted(List<Stock> list, int column, int sort, int want) {
        Comparator<Stock> by;
        switch (column) {
            case 7: by = Comparator.comparingDouble(s -> s.price); break;
            case 11: by = Comparator.comparingDouble(s -> s.amount); break;
            case 15: by = Comparator.comparingDouble(s -> s.price - s.preClose); break;
            case 23: by = Comparator.comparingLong(s -> s.volume); break;
            case 20: by = Comparator.comparingDouble(s -> s.floatShares == 0 ? 0 : s.volume / s.floatShares); break;
            case 26: by = Comparator.comparingDouble(s -> (s.high - s.low) / s.preClose); break;
            default: by = Comparator.comparingDouble(Stock::ratio); break;
        }
        List<Stock> copy = new ArrayList<>(list);
        if (sort == 2) {
            copy.sort(by.reversed());
        } else if (sort == 1) {
            copy.sort(by);
        }
        if (want > 0 && copy.size() > want) {
            copy = copy.subList(0, want);
        }
        return snapshot(copy);
    }

    /** Business types: 32 A-share industry sectors, 33 A-share concept sectors, 31 A shares, 30 A
     * indices, 37 HK main board, 38 HK GEM, 36 HK, 20-23 US; anything else the stocks of the
     * header's market (market 0: all A shares). */
    private JceStruct typeList(HType2StockSimpleReq req) {
        List<Stock> list = new ArrayList<>();
        int market = req.stHeader != null ? req.stHeader.shtMarket : 0;
        for (Stock s : book().stocks.values()) {
            boolean in;
            switch (req.eBussType) {
                case 32: in = s.members != null && (s.market == 0 || s.market == 1) && s.kind == 1; break;
                case 33: in = s.members != null && (s.market == 0 || s.market == 1) && s.kind == 2; break;
                case 31: in = s.category == 1 || s.category == 3; break;
                case 30: in = (s.market == 0 || s.market == 1) && s.category == 5; break;
                case 37: in = s.category == 10; break;
                case 38: in = s.category == 11; break;
                case 36: in = s.market == 2 && (s.category == 10 || s.category == 11); break;
                case 20: case 21: case 22: case 23: in = s.category == 12; break;
                default: in = market == 0 ? s.category == 1 || s.category == 3 : s.market == market && s.category != 5 && s.members == null; break;
            }
            if (in) {
                list.add(s);
            }
        }
        HType2StockRsp rsp = new HType2StockRsp();
        rsp.vStock = sorted(list, req.eColumn, req.eSort, req.iWantNum);
        return rsp;
    }

    private JceStruct blockList(HBlock2StockReq req) {
        HBlock2StockRsp rsp = new HBlock2StockRsp();
        rsp.mStockList = new HashMap<>();
        JSONObject blocks = book().data.optJSONObject("blocks");
        for (String code : req.vBlockCode == null ? new String[0] : req.vBlockCode) {
            HType2StockRsp one = new HType2StockRsp();
            one.vStock = sorted(book().lookup(blocks.optJSONArray(code)), req.eColumn, req.eSort, req.iWantNum);
            rsp.mStockList.put(code, one);
        }
        return rsp;
    }

    private JceStruct stockBlocks(HStock2BlockReq req) {
        List<Stock> list = new ArrayList<>();
        Stock s = stock(req.stHeader, req.sStockCode);
        for (Stock t : book().stocks.values()) {
            if (t.members != null && t.members.contains(s)) {
                list.add(t);
            }
        }
        HStock2BlockRsp rsp = new HStock2BlockRsp();
        rsp.vBlock = sorted(list, req.eColumn, req.eSort, req.iWantNum);
        return rsp;
    }

    private JceStruct regStatus(HRegStatusReq req) {
        int market = req.stHeader != null ? req.stHeader.shtMarket : 0;
        HTypeStatusData status = new HTypeStatusData();
        status.eType = 0;
        status.iStatus = book().market(market).optInt("status");
        HRegStatusRsp rsp = new HRegStatusRsp();
        // yyyyMMddHHmmss of the market's latest trading minute
        List<Integer> times = minuteTimes(market);
        int minute = times.isEmpty() ? 0 : times.get(times.size() - 1);
        rsp.lMarketTime = book().date * 1000000L + (minute / 60) * 10000L + (minute % 60) * 100L;
        rsp.vTypeStatus = new HTypeStatusData[]{status};
        return rsp;
    }

    // ---- minute bars, ticks, trades ----

    /** Trading minutes (minutes from midnight) elapsed today. */
    private List<Integer> minuteTimes(int market) {
        JSONObject m = book().market(market);
        JSONArray sessions = m.optJSONArray("sessions");
        int count = m.optInt("minutes", 120);
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i + 1 < sessions.length() && out.size() < count; i += 2) {
            for (int t = sessions.optInt(i); t < sessions.optInt(i + 1) && out.size() < count; t++) {
                out.add(t % 1440);
            }
        }
        return out;
    }

    /** A day of minute bars from open to last, within low and high, volume U-shaped. */
    private HRTMinData[] minuteBars(Stock s, double open, double last, double high, double low, long volume, List<Integer> times) {
        int n = times.size();
        HRTMinData[] out = new HRTMinData[n];
        double[] weight = new double[n];
        double total = 0;
        for (int i = 0; i < n; i++) {
            weight[i] = 1.5 + Math.cos(2 * Math.PI * i / Math.max(1, n - 1));
            total += weight[i];
        }
        double cumAmount = 0;
        long cumVolume = 0;
        for (int i = 0; i < n; i++) {
            double x = n == 1 ? 1 : (double) i / (n - 1);
            double p = open + (last - open) * x + (high - low) * 0.35 * Math.sin(Math.PI * 3 * x + s.seed() % 7) * (1 - x);
            p = i == n - 1 ? last : round(Math.max(low, Math.min(high, p)), s.precise);
            HRTMinData bar = new HRTMinData();
            bar.shtMinute = (short) (int) times.get(i);
            bar.fNow = p;
            bar.uiNowVol = (long) (volume * weight[i] / total);
            bar.dAmount = bar.uiNowVol * p;
            cumVolume += bar.uiNowVol;
            cumAmount += bar.dAmount;
            bar.fAverage = cumVolume == 0 ? p : round(cumAmount / cumVolume, s.precise);
            bar.uiBuyv = bar.uiNowVol * 55 / 100;
            bar.uiSellv = bar.uiNowVol - bar.uiBuyv;
            out[i] = bar;
        }
        return out;
    }

    private HRTMinData[] todayBars(Stock s) {
        return minuteBars(s, s.open, s.price, s.high, s.low, s.volume, minuteTimes(s.market));
    }

    private JceStruct rtMinute(HRTMinDataReq req) {
        Stock s = stock(req.stHeader, req.sCode);
        HRTMinDataRsp rsp = new HRTMinDataRsp();
        if (s != null) {
            HRTMinData[] bars = todayBars(s);
            rsp.iDate = book().date;
            rsp.dClose = s.preClose;
            rsp.vRTMinData = Arrays.copyOfRange(bars, Math.min(Math.max(req.iStartPos, 0), bars.length), bars.length);
        }
        return rsp;
    }

    /** The minute bars of an earlier day, from that day's K-line. */
    private HRTMinData[] dayBars(Stock s, HAnalyData day) {
        return minuteBars(s, day.fOpen, day.fClose, day.fHigh, day.fLow, day.lVolume, minuteTimes(s.market));
    }

    private JceStruct hisMinBatch(HHisMinBatchReq req) {
        Stock s = stock(req.stHeader, req.sCode);
        HHisMinBatchRsp rsp = new HHisMinBatchRsp();
        rsp.mMinData = new HashMap<>();
        rsp.mClose = new HashMap<>();
        if (s != null) {
            List<HAnalyData> days = dailyBars(s);
            int end = days.size() - 1;
            while (end > 0 && req.iDate > 0 && days.get(end).sttDateTime.iDate >= req.iDate) {
                end--;
            }
            for (int i = end; i > 0 && i > end - Math.max(req.iNum, 1); i--) {
                HAnalyData day = days.get(i);
                rsp.mMinData.put(day.sttDateTime.iDate, dayBars(s, day));
                rsp.mClose.put(day.sttDateTime.iDate, days.get(i - 1).fClose);
            }
        }
        return rsp;
    }

    private JceStruct hisMinute(HHisMinuteReq req) {
        Stock s = stock(req.stHeader, req.sCode);
        HHisMinuteRsp rsp = new HHisMinuteRsp();
        if (s != null) {
            List<HAnalyData> days = dailyBars(s);
            for (int i = 1; i < days.size(); i++) {
                if (days.get(i).sttDateTime.iDate == req.iDate) {
                    rsp.iDate = req.iDate;
                    rsp.dClose = days.get(i - 1).fClose;
                    HRTMinData[] bars = dayBars(s, days.get(i));
                    rsp.vMinuteData = Arrays.copyOfRange(bars, Math.min(Math.max(req.iStartPos, 0), bars.length), bars.length);
                }
            }
        }
        return rsp;
    }

    /** Ticks: one per minute bar, the newest last; start counts back from the newest. */
    private JceStruct ticks(HTickDataReq req) {
        Stock s = stock(req.stHeader, req.sCode);
        HTickDataRsp rsp = new HTickDataRsp();
        List<HTickData> out = new ArrayList<>();
        if (s != null) {
            HRTMinData[] bars = todayBars(s);
            int want = req.shtWantNum > 0 ? req.shtWantNum : 20;
            int end = Math.max(0, bars.length - Math.max(req.shtStartxh, 0));
            for (int i = Math.max(0, end - want); i < end; i++) {
                HTickData t = new HTickData();
                t.shtMinute = bars[i].shtMinute;
                t.fNowPrice = bars[i].fNow;
                t.uiNowVol = bars[i].uiNowVol;
                t.dAvgPrice = bars[i].fAverage;
                t.shtInOutFlag = (short) (i > 0 && bars[i].fNow < bars[i - 1].fNow ? 1 : 0);
                out.add(t);
            }
            rsp.cPrecise = (byte) s.precise;
        }
        rsp.iCount = out.size();
        rsp.vTickData = out.toArray(new HTickData[0]);
        return rsp;
    }

    /** Trades: two a minute over the latest minutes, the newest last. */
    private JceStruct trans(HTransDataReq req) {
        Stock s = stock(req.stHeader, req.sCode);
        HTransDataRsp rsp = new HTransDataRsp();
        List<HTransaction> out = new ArrayList<>();
        if (s != null) {
            HRTMinData[] bars = todayBars(s);
            int want = req.iWantNum > 0 ? req.iWantNum : 30;
            for (int i = Math.max(0, bars.length - (want + 1) / 2); i < bars.length; i++) {
                for (int k = 0; k < 2; k++) {
                    HTransaction t = new HTransaction();
                    int minute = bars[i].shtMinute;
                    t.lTime = (minute / 60) * 10000L + (minute % 60) * 100L + 15 + k * 30;
                    t.dPrice = round(bars[i].fNow + (k == 0 ? 0 : s.unit()), s.precise);
                    t.lVolume = (long) s.lot * (1 + (i + k + s.moves) % 9);
                    t.bType = (byte) (k == 0 ? 'S' : 'B');
                    t.lTradeNo = out.size() + 1;
                    out.add(t);
                }
            }
        }
        if (out.size() > Math.max(req.iWantNum, 1) && req.iWantNum > 0) {
            out = out.subList(out.size() - req.iWantNum, out.size());
        }
        rsp.vTrans = out.toArray(new HTransaction[0]);
        return rsp;
    }

    // ---- K-lines and indicators ----

    /** 60 earlier trading days walked back from the previous close, then today. */
    private List<HAnalyData> dailyBars(Stock s) {
        int n = 60;
        double[] close = new double[n];
        close[n - 1] = s.preClose;
        for (int k = n - 1; k > 0; k--) {
            close[k - 1] = round(close[k] / (1 + 0.015 * Math.sin(s.seed() * 0.7 + k * 1.3)), s.precise);
        }
        List<Integer> dates = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(book().date / 10000, book().date / 100 % 100 - 1, book().date % 100);
        while (dates.size() < n) {
            c.add(Calendar.DAY_OF_MONTH, -1);
            int dow = c.get(Calendar.DAY_OF_WEEK);
            if (dow != Calendar.SATURDAY && dow != Calendar.SUNDAY) {
                dates.add(0, c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH));
            }
        }
        List<HAnalyData> out = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            double prev = k == 0 ? close[0] * 0.99 : close[k - 1];
            double o = round(prev * (1 + 0.004 * Math.cos(s.seed() + k)), s.precise);
            double w = 0.006 * Math.abs(Math.sin(s.seed() + k * 2.1));
            long v = (long) (Math.max(s.volume, 1) * (0.8 + 0.4 * Math.abs(Math.sin(k + s.seed()))));
            out.add(bar(dates.get(k), (short) 0, o, round(Math.max(o, close[k]) * (1 + w), s.precise),
                    round(Math.min(o, close[k]) * (1 - w), s.precise), close[k], v));
        }
        out.add(bar(book().date, (short) 0, s.open, s.high, s.low, s.price, s.volume));
        return out;
    }

    private static HAnalyData bar(int date, short time, double o, double h, double l, double c, long v) {
        HAnalyData a = new HAnalyData();
        a.sttDateTime = new DateTime();
        a.sttDateTime.iDate = date;
        a.sttDateTime.shtTime = time;
        a.fOpen = o;
        a.fHigh = h;
        a.fLow = l;
        a.fClose = c;
        a.lVolume = v;
        a.fAmount = v * c;
        return a;
    }

    /** Line types 1-5: 1, 5, 15, 30 and 60-minute bars of today; 7 weeks; 8 months; else days. */
    private List<HAnalyData> kLines(Stock s, int lineType) {
        if (lineType >= 1 && lineType <= 5) {
            int period = new int[]{1, 5, 15, 30, 60}[lineType - 1];
            HRTMinData[] bars = todayBars(s);
            List<HAnalyData> out = new ArrayList<>();
            for (int i = 0; i < bars.length; i += period) {
                HRTMinData[] group = Arrays.copyOfRange(bars, i, Math.min(bars.length, i + period));
                double h = group[0].fNow;
                double l = group[0].fNow;
                long v = 0;
                for (HRTMinData g : group) {
                    h = Math.max(h, g.fNow);
                    l = Math.min(l, g.fNow);
                    v += g.uiNowVol;
                }
                out.add(bar(book().date, group[group.length - 1].shtMinute, group[0].fNow, h, l, group[group.length - 1].fNow, v));
            }
            return out;
        }
        List<HAnalyData> days = dailyBars(s);
        if (lineType != 7 && lineType != 8) {
            return days;
        }
        Map<Integer, List<HAnalyData>> groups = new LinkedHashMap<>();
        Calendar c = Calendar.getInstance();
        for (HAnalyData d : days) {
            c.clear();
            c.set(d.sttDateTime.iDate / 10000, d.sttDateTime.iDate / 100 % 100 - 1, d.sttDateTime.iDate % 100);
            int key = lineType == 8 ? d.sttDateTime.iDate / 100 : c.get(Calendar.YEAR) * 100 + c.get(Calendar.WEEK_OF_YEAR);
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(d);
        }
        List<HAnalyData> out = new ArrayList<>();
        for (List<HAnalyData> g : groups.values()) {
            HAnalyData last = g.get(g.size() - 1);
            double h = g.stream().mapToDouble(d -> d.fHigh).max().orElse(0);
            double l = g.stream().mapToDouble(d -> d.fLow).min().orElse(0);
            out.add(bar(last.sttDateTime.iDate, (short) 0, g.get(0).fOpen, h, l, last.fClose, g.stream().mapToLong(d -> d.lVolume).sum()));
        }
        return out;
    }

    /** The wanted bars counted back from the newest (after skipping start), oldest first. */
    private static <T> List<T> tail(List<T> list, int start, int want) {
        int end = Math.max(0, list.size() - Math.max(start, 0));
        return list.subList(want > 0 ? Math.max(0, end - want) : 0, end);
    }

    private JceStruct kLine(HKLineDataReq req) {
        Stock s = stock(req.stHeader, req.sCode);
        HKLineDataRsp rsp = new HKLineDataRsp();
        rsp.vAnalyData = s == null ? new HAnalyData[0]
                : tail(kLines(s, req.eLineType), req.shtStartxh, req.shtWantNum).toArray(new HAnalyData[0]);
        return rsp;
    }

    /** Indicators on the daily K-line: type 1 buy/sell signals (close crossing its 5-day average,
     * star = days above it), type 8 the volume ratio, others the 5/10-day averages. */
    private JceStruct indicators(SGetIndexByIntervalReq req) {
        Stock s = book().get(req.shtMarket, req.sCode);
        List<SIndexDataNew> out = new ArrayList<>();
        if (s != null) {
            List<HAnalyData> days = dailyBars(s);
            int above = 0;
            for (int i = 0; i < days.size(); i++) {
                double ma5 = average(days, i, 5);
                double prevMa5 = i > 0 ? average(days, i - 1, 5) : ma5;
                double close = days.get(i).fClose;
                double prev = i > 0 ? days.get(i - 1).fClose : close;
                above = close > ma5 ? Math.min(above + 1, 5) : 0;
                SIndexDataNew d = new SIndexDataNew();
                d.shtMarket = (short) s.market;
                d.sCode = s.code;
                d.sName = s.name;
                d.iDate = days.get(i).sttDateTime.iDate;
                d.mField = new HashMap<>();
                if (req.eType == 1) {
                    d.mField.put("B", prev <= prevMa5 && close > ma5 ? 1.0 : 0.0);
                    d.mField.put("S", prev >= prevMa5 && close < ma5 ? 1.0 : 0.0);
                    d.mField.put("star", (double) above);
                } else if (req.eType == 155) {
                    d.mField.put("LB", days.get(i).lVolume / Math.max(1.0, averageVolume(days, i, 5)));
                } else {
                    d.mField.put("DWX", ma5);
                    d.mField.put("GWX", average(days, i, 10));
                }
                out.add(d);
            }
        }
        SGetIndexByIntervalNewRsp rsp = new SGetIndexByIntervalNewRsp();
        rsp.vData = tail(out, (int) req.uiStartNum, req.ushtNum).toArray(new SIndexDataNew[0]);
        return rsp;
    }

    private static double average(List<HAnalyData> days, int end, int n) {
        double sum = 0;
        int k = 0;
        for (int i = Math.max(0, end - n + 1); i <= end; i++, k++) {
            sum += days.get(i).fClose;
        }
        return sum / Math.max(k, 1);
    }

    private static double averageVolume(List<HAnalyData> days, int end, int n) {
        double sum = 0;
        int k = 0;
        for (int i = Math.max(0, end - n); i < end; i++, k++) {
            sum += days.get(i).lVolume;
        }
        return k == 0 ? days.get(end).lVolume : sum / k;
    }

    // ---- order book details, brokers, pools, AH ----

    private JceStruct orderQueue(HOrderQueueReq req) {
        Stock s = stock(req.stHeader, req.sCode);
        HOrderQueueRsp rsp = new HOrderQueueRsp();
        List<HOrderQueue> out = new ArrayList<>();
        if (s != null) {
            HExHq ex = hq(s).stExHq;
            for (int side = 0; side < 2 && ex.vBuyp.length > 0; side++) {
                HOrderQueue q = new HOrderQueue();
                q.bBuySell = (byte) (side == 0 ? 'B' : 'S');
                q.dPrice = side == 0 ? ex.vBuyp[0] : ex.vSellp[0];
                q.lVolume = side == 0 ? ex.vBuyv[0] : ex.vSellv[0];
                q.lOrderNum = side == 0 ? ex.vBuyNum[0] : ex.vSellNum[0];
                q.lTime = ex.iTradeTime;
                q.vOrder = new HOrderItem[(int) q.lOrderNum];
                long left = q.lVolume;
                for (int i = 0; i < q.vOrder.length; i++) {
                    q.vOrder[i] = new HOrderItem();
                    q.vOrder[i].lVolume = i == q.vOrder.length - 1 ? left : left / 2;
                    left -= q.vOrder[i].lVolume;
                }
                out.add(q);
            }
        }
        rsp.vOrderData = out.toArray(new HOrderQueue[0]);
        return rsp;
    }

    private JceStruct priceOrder(HPriceOrderReq req) {
        Stock s = stock(req.stHeader, req.sCode);
        HPriceOrderRsp rsp = new HPriceOrderRsp();
        if (s != null) {
            HExHq ex = hq(s).stExHq;
            rsp.vBuyOrder = levels(ex.vBuyp, ex.vBuyv, ex.vBuyNum);
            rsp.vSellOrder = levels(ex.vSellp, ex.vSellv, ex.vSellNum);
        }
        return rsp;
    }

    private static HOrderQueuePrice[] levels(double[] p, long[] v, int[] n) {
        HOrderQueuePrice[] out = new HOrderQueuePrice[p.length];
        for (int i = 0; i < p.length; i++) {
            out[i] = new HOrderQueuePrice();
            out[i].dPrice = p[i];
            out[i].lSumVol = v[i];
            out[i].lBigVol = v[i] / 3;
            out[i].lTotalOrder = n[i];
        }
        return out;
    }

    /** Brokers: for HK stocks, the data file's brokers spread over four levels each side. */
    private JceStruct brokers(HBrokerQueueReq req) {
        HBrokerQueueRsp rsp = new HBrokerQueueRsp();
        Stock s = req.stock == null ? null : book().get(req.stock.shtSetcode, req.stock.sCode);
        if (s != null && s.market == 2) {
            JSONArray all = book().data.optJSONArray("brokers");
            HBrokerQueue q = new HBrokerQueue();
            q.shtSetcode = (short) s.market;
            q.sCode = s.code;
            q.buySide = new HashMap<>();
            q.sellSide = new HashMap<>();
            for (int level = 0; level < 4; level++) {
                q.buySide.put(level, brokerRow(all, s.seed() + s.moves + level, 1 + level % 2));
                q.sellSide.put(level, brokerRow(all, s.seed() + s.moves + level + 3, 2 - level % 2));
            }
            rsp.brokerQueue = q;
        }
        return rsp;
    }

    private static HBrokerData[] brokerRow(JSONArray all, int start, int count) {
        HBrokerData[] row = new HBrokerData[count];
        for (int i = 0; i < count; i++) {
            JSONArray b = all.optJSONArray((start + i) % all.length());
            row[i] = new HBrokerData();
            row[i].sId = b.optString(0);
            row[i].sChShtName = b.optString(1);
            row[i].sChName = b.optString(2);
            row[i].sEnName = b.optString(3);
            row[i].sEnShtName = b.optString(4);
        }
        return row;
    }

    /** Level-2 fund pools: eType 0 all A shares, 1 rising, 2 falling, with buy/sell statistics. */
    private JceStruct pool(HSZFYComReq req) {
        List<HSZFYCom> out = new ArrayList<>();
        for (Stock s : book().stocks.values()) {
            if ((s.category == 1 || s.category == 3) && (req.eType == 0 || (req.eType == 1) == (s.price > s.preClose))) {
                HTolMoneyFlow mf = moneyFlow(s);
                HSZFYCom c = new HSZFYCom();
                c.shtSetcode = (short) s.market;
                c.sCode = s.code;
                c.sName = s.name;
                c.fPrice = s.price;
                c.fChg = (float) s.ratio();
                c.stBuyUnit = unit(s, mf.fSuperIn + mf.fBigIn);
                c.stSellUnit = unit(s, mf.fSuperOut + mf.fBigOut);
                out.add(c);
            }
        }
        HSZFYComRsp rsp = new HSZFYComRsp();
        rsp.vMonit = out.toArray(new HSZFYCom[0]);
        return rsp;
    }

    private static DxjlUnit unit(Stock s, double amount) {
        DxjlUnit u = new DxjlUnit();
        u.dAmt = amount;
        u.dVol = s.price == 0 ? 0 : Math.floor(amount / s.price);
        u.iCount = (int) (u.dVol / Math.max(1, s.lot * 50L));
        return u;
    }

    private HAHItem ahItem(Stock s) {
        HAHItem item = new HAHItem();
        item.shtMarket = (short) s.market;
        item.sCode = s.code;
        item.sName = s.name;
        item.fNowPrice = s.price;
        item.fChg = s.ratio();
        item.dChangeValue = round(s.price - s.preClose, s.precise);
        return item;
    }

    /** Premium of the A share over the H share, in percent, at the central parity (HKD per CNY)
     * that hk_stockbase.getRmbCentralParit serves. */
    private double premium(Stock a, Stock h) {
        return (a.price * server.state().section("stockbase").optDouble("rmbCentralParity", 1) / h.price - 1) * 100;
    }

    private JceStruct ahList(HStockAHListReq req) {
        List<HAHStock> out = new ArrayList<>();
        JSONArray pairs = book().data.optJSONArray("ah");
        for (int i = 0; i < pairs.length(); i++) {
            List<Stock> pair = book().lookup(pairs.optJSONArray(i));
            HAHStock ah = new HAHStock();
            ah.stAItem = ahItem(pair.get(0));
            ah.stHItem = ahItem(pair.get(1));
            ah.fPremiumRate = premium(pair.get(0), pair.get(1));
            out.add(ah);
        }
        out.sort(Comparator.comparingDouble(a -> req.eSort == 2 ? a.fPremiumRate : -a.fPremiumRate));
        HStockAHListRsp rsp = new HStockAHListRsp();
        int from = Math.min(out.size(), Math.max(0, req.shtStartxh));
        int to = req.shtWantNum > 0 ? Math.min(out.size(), from + req.shtWantNum) : out.size();
        rsp.vAHStock = out.subList(from, to).toArray(new HAHStock[0]);
        return rsp;
    }

    /** The other side of the stock's A+H pair. */
    private JceStruct ahItem(HStockAHReq req) {
        HStockAHRsp rsp = new HStockAHRsp();
        Stock s = stock(req.stHeader, req.sCode);
        JSONArray pairs = book().data.optJSONArray("ah");
        for (int i = 0; i < pairs.length() && s != null; i++) {
            List<Stock> pair = book().lookup(pairs.optJSONArray(i));
            int at = pair.indexOf(s);
            if (at >= 0) {
                rsp.stItem = ahItem(pair.get(1 - at));
                rsp.fPremiumRate = premium(pair.get(0), pair.get(1));
            }
        }
        return rsp;
    }

    // ---- update services, login ----

    private JceStruct interval(HIntervalReq req) {
        JSONObject m = book().market(req.stHeader != null ? req.stHeader.shtMarket : 0);
        HIntervalRsp rsp = new HIntervalRsp();
        rsp.bTrading = m.optInt("status") == 5;
        rsp.lInterval = m.optLong("interval", 60);
        return rsp;
    }

    private JceStruct tradePeriods() {
        HTradePeriodRsp rsp = new HTradePeriodRsp();
        rsp.vMTradeInfo = new HashMap<>();
        JSONObject markets = book().data.optJSONObject("markets");
        for (java.util.Iterator<String> it = markets.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONArray sessions = markets.optJSONObject(key).optJSONArray("sessions");
            HTradePeriod p = new HTradePeriod();
            p.vTradePeriod = new short[sessions.length()];
            for (int i = 0; i < sessions.length(); i++) {
                p.vTradePeriod[i] = (short) (sessions.optInt(i) % 1440);
            }
            rsp.vMTradeInfo.put(Short.valueOf(key), p);
        }
        return rsp;
    }

    /** The quote servers: this socket, as Level-1 and Level-2; nothing when the md5 is current. */
    private JceStruct serverList(HServerListReq req) throws Exception {
        HServerListRsp rsp = new HServerListRsp();
        List<HServerConfig> list = new ArrayList<>();
        for (int l2 = 0; l2 < 2; l2++) {
            HServerConfig c = new HServerConfig();
            c.sIP = "127.0.0.1";
            c.iPort = socket.port();
            c.sServantName = l2 == 1 ? "HQSys.HqProxyL2Server.HqProxyObj" : "HQSys.HqProxyMobileL1Server.HqProxyObj";
            c.sServerName = l2 == 1 ? "L2" : "L1";
            c.bL2 = l2 == 1;
            list.add(c);
        }
        StringBuilder text = new StringBuilder();
        for (HServerConfig c : list) {
            text.append(c.sIP).append(':').append(c.iPort).append('@').append(c.sServantName).append(';');
        }
        rsp.sMD5 = StubServer.hex(MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8")));
        rsp.vSvr = rsp.sMD5.equals(req.sMD5) ? new HServerConfig[0] : list.toArray(new HServerConfig[0]);
        return rsp;
    }

    /** The code table: every stock and sector, when the client's version is older. */
    private JceStruct codeTable(JMarketsUpdateReq req) {
        JMarketsUpdateRsp rsp = new JMarketsUpdateRsp();
        rsp.lVersion = book().data.optLong("codeVersion", 1);
        rsp.vMarketsUpdate = new HashMap<>();
        if (req.lVersion < rsp.lVersion) {
            Map<Short, List<JStockUpdate>> byMarket = new LinkedHashMap<>();
            for (Stock s : book().stocks.values()) {
                JStockUpdate u = new JStockUpdate();
                u.sCode = s.code;
                u.sName = s.name;
                u.vPinyin = new String[]{s.pinyin};
                u.shtType = (short) rawType(s.category);
                u.shtUnit = (short) s.lot;
                u.cPrecise = (byte) s.precise;
                byMarket.computeIfAbsent((short) s.market, k -> new ArrayList<>()).add(u);
            }
            for (Map.Entry<Short, List<JStockUpdate>> e : byMarket.entrySet()) {
                JMarketUpdate m = new JMarketUpdate();
                m.vStockUpdate = e.getValue().toArray(new JStockUpdate[0]);
                rsp.vMarketsUpdate.put(e.getKey(), m);
            }
        }
        return rsp;
    }

    /**
     * Level-2 login: user id (the password) and token must match a Level-2 user of the state (status
     * 0), else status 1: the data file's, or one the user server issued with its L2 rights (command 71). A second login of an account pushes status 3 (kicked off) to the
     * connection that held it.
     */
    private JceStruct login(HUserLoginReq req, QuoteSocket.Conn conn) {
        HUserLoginRsp rsp = new HUserLoginRsp();
        rsp.eStatus = 1;
        JSONArray users = book().data.optJSONArray("l2Users");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            boolean passwordOk = Arrays.equals(req.vUserId, u.optString("password").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            boolean tokenOk = Arrays.equals(req.vToken, Base64.getDecoder().decode(u.optString("token")));
            if (passwordOk && tokenOk) {
                rsp.eStatus = 0;
                String account = u.optString("account");
                for (QuoteSocket.Conn other : socket.connections()) {
                    if (other != conn && other.attachment != null && account.equals(state(other).l2Account)) {
                        state(other).l2Account = null;
                        HUserLoginRsp kick = new HUserLoginRsp();
                        kick.eStatus = 3;
                        other.send(0, "", "userPush", 0, kick);
                    }
                }
                if (conn != null) {
                    state(conn).l2Account = account;
                }
            }
        }
        return rsp;
    }
}
