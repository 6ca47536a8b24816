/*
 * Builds SDK model objects from decoded quote-protocol structures, one static method per response
 * type, each returning a newly built model or list. Most public methods return null for null or
 * empty input rather than an empty result, and the exceptions are noted where they occur. Private
 * helpers convert nested sub-structures and are reused across public methods: toDxjlUnit serves
 * both toSzfyDataList and toDdzDataList, and toPriceLevels serves both sides of an order-queue
 * price list. Several ratio fields are divided by 100 on the way through. Status codes are decoded
 * through ProtocolHeaders. No state is kept between calls, so the methods may be called in any
 * order.
 */
package com.velrodor.sdk.net.codec;

import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.market.data.Block;
import com.velrodor.sdk.market.data.BrokerQueueData;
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
import com.velrodor.sdk.network.model.CodeEntity;
import com.velrodor.sdk.network.model.StockQuote;
import com.velrodor.taf.protocol.FuPan.FMarketTrendRsp;
import com.velrodor.taf.protocol.FuPan.FOpenBoardCurrent;
import com.velrodor.taf.protocol.FuPan.FOpenBoardTrend;
import com.velrodor.taf.protocol.FuPan.FZDFenBuCurrent;
import com.velrodor.taf.protocol.FuPan.FZDFenBuTrend;
import com.velrodor.taf.protocol.FuPan.FZTProfitCurrent;
import com.velrodor.taf.protocol.FuPan.FZTProfitTrend;
import com.velrodor.taf.protocol.HQSys.DxjlUnit;
import com.velrodor.taf.protocol.HQSys.HAHItem;
import com.velrodor.taf.protocol.HQSys.HAHStock;
import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HBrokerData;
import com.velrodor.taf.protocol.HQSys.HBrokerQueue;
import com.velrodor.taf.protocol.HQSys.HDDZData;
import com.velrodor.taf.protocol.HQSys.HMFlowRank;
import com.velrodor.taf.protocol.HQSys.HMFlowTrend;
import com.velrodor.taf.protocol.HQSys.HOrderQueue;
import com.velrodor.taf.protocol.HQSys.HOrderQueuePrice;
import com.velrodor.taf.protocol.HQSys.HRTMinData;
import com.velrodor.taf.protocol.HQSys.HSZFYCom;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HTickData;
import com.velrodor.taf.protocol.HQSys.HTolMoneyFlow;
import com.velrodor.taf.protocol.HQSys.HTradePeriod;
import com.velrodor.taf.protocol.HQSys.HTransaction;
import com.velrodor.taf.protocol.HQSys.HTypeStatusData;
import com.velrodor.taf.protocol.HQSys.SIndexDataNew;
import com.velrodor.taf.protocol.HQSys.SIndexNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情数据转换器
 */
public final class HqConverter {

    /**
     * Copies the identity fields of a code entity into a new QuoteData and returns null for a null
     * entity. setCode goes into type, the same field toStockDataList fills with the market, so
     * both paths leave the market in one place.
     */
    public static QuoteData toStockData(CodeEntity entity) {
        QuoteData d = null;
        if (entity != null) {
            d = new QuoteData();
            d.type = entity.setCode;
            d.code = entity.code;
            d.name = entity.name;
            d.category = entity.category;
            d.precision = entity.precise;
        }
        return d;
    }

    /**
     * 转换交易时间表
     *
     * @param info 交易时段数据
     * @return 交易时间表
     */
    public static short[][] toTradePeriods(HTradePeriod info) {
        short[][] tradePeriods = null;
        if (info != null && info.vTradePeriod != null && info.vTradePeriod.length > 0) {
            // The initial capacity of 4 is only a sizing hint. The list grows if the server sends
            // more boundaries.
            List<Short> periodList = new ArrayList<>(4);
            short lastPeriod = -1;
            // Boundaries are read until one equals the value just before it, which ends the list.
            // For example, [570, 690, 780, 900, 900, 0] collects 570, 690, 780 and 900 and stops
            // at the second 900. Because lastPeriod starts at -1, a first value of -1 stops the
            // scan at once and the method returns null.
            for (short time : info.vTradePeriod) {
                if (lastPeriod == time) {
                    break;
                }
                periodList.add(time);
                lastPeriod = time;
            }
            int periodLength = periodList.size();
            // Boundaries pair up as start and end. Integer division drops an odd trailing value,
            // so 5 collected values give 2 periods. Fewer than 2 values leave the result null.
            if (periodLength >= 2) {
                tradePeriods = new short[periodLength / 2][2];
                for (int m = 0; m < tradePeriods.length; m++) {
                    tradePeriods[m][0] = periodList.get(m * 2);
                    tradePeriods[m][1] = periodList.get(m * 2 + 1);
                    // An end earlier than its start is taken to cross midnight and is moved
                    // forward by 1440, the minutes in a day. For example, start 1260 and end 150
                    // become 1260 to 1590, so each period's end is never below its start.
                    if (tradePeriods[m][1] < tradePeriods[m][0]) {
                        tradePeriods[m][1] += 1440;
                    }
                }
            }
        }
        return tradePeriods;
    }

    /**
     * 转换基础数据
     *
     * @param info 基础数据
     * @return 库格式的基础数据
     */
    public static StockQuote toStockBaseData(HStockBaseInfo info) {
        StockQuote baseInfo = null;
        if (info != null) {
            baseInfo = new StockQuote();
            baseInfo.market = info.shtSetcode;
            baseInfo.code = info.sCode;
            baseInfo.name = info.sName;
            // The raw category and currency codes are mapped through ProtocolHeaders rather than
            // copied, so StockQuote holds library-side values for type and currencyType.
            baseInfo.type = ProtocolHeaders.mapCategoryType(info.iType);
            baseInfo.netAssetPerShare = info.dNetValue;
            baseInfo.earningsPerShare = info.dDTSY;
            baseInfo.currencyType = ProtocolHeaders.mapCoinType(info.cCoinType);
            baseInfo.totalShares = info.dZGB;
            baseInfo.floatShares = info.fCirculationStocks;
            // Both flags are true only for the characters Y, y, T or t. Every other value,
            // including a zero character, yields false.
            baseInfo.marginMark = info.bMarginMark == 'Y' || info.bMarginMark == 'y' || info.bMarginMark == 't'|| info.bMarginMark == 'T';
            baseInfo.securitiesMark = info.bSecuritiesMark == 'Y' || info.bSecuritiesMark == 'y' || info.bSecuritiesMark == 't'|| info.bSecuritiesMark == 'T';
            // Only an eTarget of exactly 1 counts as a target. Any other number, including 2 or
            // -1, gives false.
            baseInfo.isTarget = info.eTarget == 1;
        }
        return baseInfo;
    }

    /**
     * 转换类型状态数据
     *
     * @param time 时间
     * @param data 类型状态数据
     * @return 状态数据
     */
    public static Limit toTypeStatusData(long time, HTypeStatusData[] data) {
        // A null or empty array yields null rather than a Limit with a default status, so callers
        // must check before reading status.
        if (data == null || data.length == 0) {
            return null;
        }
        Limit status = new Limit();
        // The timestamp comes from the caller, not from any entry, because HTypeStatusData entries
        // are not read for time here.
        status.time = time;
        // Entries are scanned in order. An entry with eType 0 or 1 sets the status through
        // toByteSubType and ends the scan. Otherwise every entry overwrites the status through
        // toTradeStatus, so the last one wins. Entries must not be null.
        for (HTypeStatusData item : data) {
            if (item.eType == 0 || item.eType == 1) {
                status.status = ProtocolHeaders.toByteSubType(item.iStatus);
                break;
            }
            status.status = ProtocolHeaders.toTradeStatus(item.iStatus);
        }
        return status;
    }

    /**
     * 转换快照列表
     *
     * @param stockHq 行情内部数据
     * @return 行情数据
     */
    public static List<QuoteData> toStockDataList(HStockHq[] stockHq) {
        if (stockHq == null || stockHq.length == 0) {
            return null;
        }
        List<QuoteData> hqList = new ArrayList<>();
        // One QuoteData is produced per element, in input order, and elements must not be null.
        // Each optional sub-block fills only its own fields, so a missing block leaves those
        // fields at their defaults.
        for (HStockHq hq : stockHq) {
            QuoteData data = new QuoteData();
            // QuoteData.type holds the market.
            data.type = hq.shtSetcode;
            data.code = hq.sCode;
            data.name = hq.sName;
            data.precision = hq.shtPrecise;
            if (hq.stSimHq != null) {
                data.nowPrice = hq.stSimHq.fNowPrice;
                data.change = hq.stSimHq.fChgValue;
                // The change ratio arrives scaled by 100 and is stored as a fraction. For example,
                // 2.5 becomes 0.025.
                data.changeRatio = hq.stSimHq.fChgRatio / 100.0;
                data.closePrice = hq.stSimHq.fZhenfu / 100.0;
                data.openPrice = hq.stSimHq.fOpen;
                data.highPrice = hq.stSimHq.fHigh;
                data.lowPrice = hq.stSimHq.fLow;
                data.prevClose = hq.stSimHq.fClose;
                data.volume = hq.stSimHq.lVolume;
                data.turnover = hq.stSimHq.fAmount;
            }
            if (hq.stExHq != null) {
                // The turnover rate goes to amplitude.
                data.insideVolume = hq.stExHq.lInside;
                data.outsideVolume = hq.stExHq.lOutside;
                data.avgPrice = hq.stExHq.fAveragePrice;
                data.limitUpPrice = hq.stExHq.fZTPrice;
                data.limitDownPrice = hq.stExHq.fDTPrice;
                data.amplitude = hq.stExHq.fTurnoverRate / 100.0;
                data.tradeStatus = ProtocolHeaders.toTradeStatus(hq.stExHq.bTransactionStatus);
                data.tradeDate = hq.stExHq.iTradeDate;
                data.tradeTime = hq.stExHq.iTradeTime;
                // The null check lets this block and the stDeriveHq block below share a single
                // series object, whichever of them runs first.
                if (data.series == null) {
                    data.series = new QuoteData.QuoteSeries();
                }
                data.series.buyPrices = hq.stExHq.vBuyp;
                data.series.buyVolumes = hq.stExHq.vBuyv;
                data.series.sellPrices = hq.stExHq.vSellp;
                data.series.sellVolumes = hq.stExHq.vSellv;
                data.series.buyCounts = hq.stExHq.vBuyNum;
                data.series.sellCounts = hq.stExHq.vSellNum;
                // orderVolume is the sum of every buy and sell level. orderRatio is (buy - sell) /
                // total. For example, buy levels summing to 300 and sell levels summing to 100
                // give a total of 400 and a ratio of 0.5. Null level arrays count as zero.
                long buyVol = 0;
                long sellVol = 0;
                if (data.series.buyVolumes != null) {
                    for (long vol : data.series.buyVolumes) {
                        buyVol += vol;
                    }
                }
                if (data.series.sellVolumes != null) {
                    for (long vol : data.series.sellVolumes) {
                        sellVol += vol;
                    }
                }
                data.series.orderVolume = buyVol + sellVol;
                // The ratio is reset to 0 and only recomputed for a nonzero total, so an empty
                // book never divides by zero.
                data.series.orderRatio = 0;
                if (data.series.orderVolume != 0) {
                    data.series.orderRatio = (double) (buyVol - sellVol) / data.series.orderVolume;
                }
            }
            if (hq.stQhHq != null) {
                // Futures compare against the pre-settlement price, kept in avgPrice.
                data.avgPrice = hq.stQhHq.dPreSettlementPrice;
                data.lotSize = hq.stQhHq.iEveryHand;
                // The cast to long drops any fractional part of the open interest. For example,
                // 1234.9 becomes 1234.
                data.openInterest = (long) hq.stQhHq.dOpenInterest;
            }
            if (hq.stBlockHq != null) {
                data.upCount = hq.stBlockHq.iUpNum;
                data.downCount = hq.stBlockHq.iDownNum;
                data.flatCount = hq.stBlockHq.iEqualNum;
                data.leadCode = hq.stBlockHq.sHeadCode;
                data.leadName = hq.stBlockHq.sHeadName;
                data.leadPrice = hq.stBlockHq.fHeadNow;
                // The lead member's change is its current price minus its close, and its ratio is
                // that change over the close. For example, now 10.5 and close 10 give a change of
                // 0.5 and a ratio of 0.05.
                data.leadChange = hq.stBlockHq.fHeadNow - hq.stBlockHq.fHeadClose;
                // A zero close skips the ratio and leaves leadChangeRatio at its default instead
                // of producing infinity or NaN.
                if (hq.stBlockHq.fHeadClose != 0) {
                    data.leadChangeRatio = data.leadChange / hq.stBlockHq.fHeadClose;
                }
            }
            if (hq.stDeriveHq != null) {
                // For markets 0 and 1 this overrides the trade status set from stExHq, so this
                // block must stay after that one.
                if (hq.shtSetcode == 0 || hq.shtSetcode == 1) {
                    data.tradeStatus = ProtocolHeaders.toHSTradeStatus(hq.stDeriveHq.eStatus);
                }
                if (data.series == null) {
                    data.series = new QuoteData.QuoteSeries();
                }
                // The average buy and sell prices, level counts and volumes from the derived block
                // go into the same series that holds the depth arrays.
                data.series.buyPrice = hq.stDeriveHq.dBuyAvg;
                data.series.sellPrice = hq.stDeriveHq.dSellAvg;
                data.series.buyNum = hq.stDeriveHq.lBuyPriceNum;
                data.series.sellNum = hq.stDeriveHq.lSellPriceNum;
                data.series.buyVol = hq.stDeriveHq.lBuyVol;
                data.series.sellVol = hq.stDeriveHq.lSellVol;
            }
            hqList.add(data);
        }
        return hqList;
    }

    /**
     * 转换当天tick数据
     *
     * @param tickData 当天tick数据
     * @return 当天tick数据列表
     */
    public static List<Kline> toTickDataList(HTickData[] tickData) {
        if (tickData == null || tickData.length == 0) {
            return null;
        }
        List<Kline> tickList = new ArrayList<>();
        // One Kline is produced per tick, in input order. The minute goes into time, and the
        // in/out flag is copied without decoding.
        for (HTickData tick : tickData) {
            Kline item = new Kline();
            item.time = tick.shtMinute;
            item.price = tick.fNowPrice;
            item.volume = tick.uiNowVol;
            item.flag = tick.shtInOutFlag;
            tickList.add(item);
        }
        return tickList;
    }

    /**
     * 转换逐笔成交列表
     *
     * @param transactions 逐笔成交列表
     * @return 逐笔成交列表
     */
    public static List<Option> toTransactionList(HTransaction[] transactions) {
        if (transactions == null || transactions.length == 0) {
            return null;
        }
        List<Option> transactionList = new ArrayList<>();
        for (HTransaction transaction : transactions) {
            Option item = new Option();
            // lTime is narrowed to int, so any value beyond the int range loses its high bits.
            // bType is copied as the direction without decoding.
            item.time = (int) transaction.lTime;
            item.price = transaction.dPrice;
            item.volume = transaction.lVolume;
            item.direction = transaction.bType;
            transactionList.add(item);
        }
        return transactionList;
    }

    /**
     * 转换单日分时数据
     *
     * @param date            日期
     * @param preClose        收盘价
     * @param minDataInternal 分时数据
     * @return 分时数据列表
     */
    public static List<Trade> toRtMinDataList(int date, double preClose, HRTMinData[] minDataInternal) {
        // The single day is wrapped in one-entry maps and passed to toRtMinDataMap. Because the
        // close map always has one entry, the result is a list of exactly one Trade, even when
        // minDataInternal is null or empty.
        Map<Integer, HRTMinData[]> minDataMap = new HashMap<>(1);
        minDataMap.put(date, minDataInternal);
        Map<Integer, Double> preCloseMap = new HashMap<>(1);
        preCloseMap.put(date, preClose);
        return toRtMinDataMap(minDataMap, preCloseMap);
    }

    /**
     * 转换多日分时数据，结果按日期升序排列
     *
     * @param minDataMap 分时数据Map
     * @param preCloses  对应日期的收盘价
     * @return 分时数据列表
     */
    public static List<Trade> toRtMinDataMap(Map<Integer, HRTMinData[]> minDataMap, Map<Integer, Double> preCloses) {
        // The close map decides which days appear in the output. Dates present only in minDataMap
        // are dropped, and a null or empty close map yields null. minDataMap must be non-null
        // whenever preCloses has entries.
        if (preCloses == null || preCloses.size() == 0) {
            return null;
        }
        List<Trade> minuteDataList = new ArrayList<>();
        // HashMap iteration order is arbitrary, so nothing here depends on it. The sorted insert
        // below orders the result.
        for (Map.Entry<Integer, Double> closeItem : preCloses.entrySet()) {
            Integer date = closeItem.getKey();
            Double preClose = closeItem.getValue();
            // A date without minute rows still yields a Trade, with orders left null.
            HRTMinData[] minDataInternal = minDataMap.get(date);

            Trade item = new Trade();
            item.date = date;
            item.preClose = preClose;

            if (minDataInternal != null && minDataInternal.length > 0) {
                // One Order is built per minute row, in server order. A day with no rows keeps
                // orders null instead of an empty array.
                item.orders = new Trade.Order[minDataInternal.length];
                for (int n = 0; n < minDataInternal.length; n++) {
                    item.orders[n] = new Trade.Order();
                    item.orders[n].time = minDataInternal[n].shtMinute;
                    item.orders[n].price = minDataInternal[n].fNow;
                    item.orders[n].avgPrice = minDataInternal[n].fAverage;
                    item.orders[n].volume = minDataInternal[n].uiNowVol;
                    item.orders[n].buyVolume = minDataInternal[n].uiBuyv;
                    item.orders[n].sellVolume = minDataInternal[n].uiSellv;
                    item.orders[n].amount = minDataInternal[n].dAmount;
                    item.orders[n].volInStock = minDataInternal[n].uiVolInStock;
                }
            }

            // Each day is inserted before the first day with a later date and after all earlier or
            // equal ones, which keeps the list ascending. For example, inserting 5 into [3, 7]
            // gives [3, 5, 7], and equal dates keep arrival order. The scan is linear, so the
            // total cost grows with the square of the day count.
            int n = 0;
            for (; n < minuteDataList.size(); n++) {
                Trade vh = minuteDataList.get(n);
                if (vh.date > date) {
                    break;
                }
            }
            minuteDataList.add(n, item);
        }
        return minuteDataList;
    }

    /**
     * 转换历史K线列表
     *
     * @param analyData 历史K线列表
     * @return 历史K线列表
     */
    public static List<Index> toAnalyDataList(HAnalyData[] analyData) {
        if (analyData == null || analyData.length == 0) {
            return null;
        }
        List<Index> klineList = new ArrayList<>();
        // One Index is produced per bar, in input order. Prices, amount, volume and settlement
        // price are copied unchanged.
        for (HAnalyData analy : analyData) {
            Index item = new Index();
            item.open = analy.fOpen;
            item.high = analy.fHigh;
            item.low = analy.fLow;
            item.close = analy.fClose;
            item.amount = analy.fAmount;
            item.volume = analy.lVolume;
            item.settlementPrice = analy.dSettlementPrice;
            // A bar without sttDateTime still enters the list, with date and time left at their
            // defaults.
            if (analy.sttDateTime != null) {
                item.date = analy.sttDateTime.iDate;
                item.time = analy.sttDateTime.shtTime;
            }
            klineList.add(item);
        }
        return klineList;
    }

    /**
     * 转换资金流向
     *
     * @param flow 资金流向
     * @return 资金流向
     */
    public static MoneyFlowData toMoneyFlowData(HTolMoneyFlow flow) {
        // The eight buy and sell amounts by order size are copied unchanged, with no ratio
        // scaling. A null flow gives null.
        MoneyFlowData data = null;
        if (flow != null) {
            data = new MoneyFlowData();
            data.superBuy = flow.fSuperIn;
            data.superSell = flow.fSuperOut;
            data.bigBuy = flow.fBigIn;
            data.bigSell = flow.fBigOut;
            data.midBuy = flow.fMidIn;
            data.midSell = flow.fMidOut;
            data.smallBuy = flow.fSmallIn;
            data.smallSell = flow.fSmallOut;
        }
        return data;
    }

    /**
     * 转换资金流向排行列表
     *
     * @param flowList 资金流向排行列表
     * @return 资金流向排行列表
     */
    public static List<MoneyFlowRankData> toMoneyFlowRankList(HMFlowRank[] flowList) {
        if (flowList == null || flowList.length == 0) {
            return null;
        }
        List<MoneyFlowRankData> list = new ArrayList<>();
        for (HMFlowRank rank : flowList) {
            MoneyFlowRankData rankData = new MoneyFlowRankData();
            rankData.market = rank.shtSetcode;
            rankData.code = rank.sCode;
            rankData.name = rank.sName;
            rankData.nowPrice = rank.fNowPrice;
            rankData.chgValue = rank.fChange;
            // The change ratio is divided by 100 to match the fraction form used in
            // toStockDataList. For example, 3.2 becomes 0.032.
            rankData.chgRatio = rank.fChg / 100.0;
            // Markets 0 and 1 decode the status through toHSTradeStatus and all others through
            // toTradeStatus, as in toStockDataList.
            if (rank.shtSetcode == 0 || rank.shtSetcode == 1) {
                rankData.tradeStatus = ProtocolHeaders.toHSTradeStatus(rank.bTransactionStatus);
            } else {
                rankData.tradeStatus = ProtocolHeaders.toTradeStatus(rank.bTransactionStatus);
            }
            // Each of the four horizons is converted on its own, so a horizon the server omits
            // stays null while the others are filled.
            rankData.dayTrend = toMoneyFlowTrend(rank.fDayMFlowTrend);
            rankData.day3Trend = toMoneyFlowTrend(rank.f3DayMFlowTrend);
            rankData.day5Trend = toMoneyFlowTrend(rank.f5DayMFlowTrend);
            rankData.day10Trend = toMoneyFlowTrend(rank.f10DayMFlowTrend);
            list.add(rankData);
        }
        return list;
    }

    /**
     * Inflow amounts are copied as they are, while every ratio is divided by 100. For example, an
     * fMainMoneyRatio of 12 becomes 0.12. A null trend gives null.
     */
    private static MoneyFlowRankData.Trend toMoneyFlowTrend(HMFlowTrend trend) {
        MoneyFlowRankData.Trend ret = null;
        if (trend != null) {
            ret = new MoneyFlowRankData.Trend();
            ret.mainInflow = trend.fMainMoneyInflow;
            ret.mainRatio = trend.fMainMoneyRatio / 100.0;
            ret.retailInflow = trend.fRetailMoneyInflow;
            ret.retailRatio = trend.fRetailMoneyRatio / 100.0;
            ret.superLargeInflow = trend.fSuperLargeInflow;
            ret.superLargeRatio = trend.fSuperLargeRatio / 100.0;
            ret.largeInflow = trend.fLargeInflow;
            ret.largeRatio = trend.fLargeRatio / 100.0;
            ret.middleInflow = trend.fMiddleInflow;
            ret.middleRatio = trend.fMiddleRatio / 100.0;
            ret.smallInflow = trend.fSmallInflow;
            ret.smallRatio = trend.fSmallRatio / 100.0;
        }
        return ret;
    }

    /**
     * 转换委托队列列表
     *
     * @param orderQueues 委托队列列表
     * @return 委托队列列表
     */
    public static List<Minute> toOrderQueueList(HOrderQueue[] orderQueues) {
        if (orderQueues == null || orderQueues.length == 0) {
            return null;
        }
        List<Minute> queuesList = new ArrayList<>();
        for (HOrderQueue orderQueue : orderQueues) {
            Minute queue = new Minute();
            // Time, price, volume, order count and side are copied unchanged. The side byte is not
            // decoded.
            queue.time = orderQueue.lTime;
            queue.price = orderQueue.dPrice;
            queue.volume = orderQueue.lVolume;
            queue.num = orderQueue.lOrderNum;
            queue.side = orderQueue.bBuySell;
            // The per-order breakdown is built only when vOrder has entries. Otherwise orders
            // stays null, so readers must check it before iterating.
            if (orderQueue.vOrder != null && orderQueue.vOrder.length > 0) {
                queue.orders = new Minute.Order[orderQueue.vOrder.length];
                for (int m = 0; m < queue.orders.length; m++) {
                    queue.orders[m] = new Minute.Order();
                    queue.orders[m].volume = orderQueue.vOrder[m].lVolume;
                    // Each order keeps its volume and a status decoded through
                    // ProtocolHeaders.toOrderStatus.
                    queue.orders[m].status = ProtocolHeaders.toOrderStatus(orderQueue.vOrder[m].eStatus);
                }
            }
            queuesList.add(queue);
        }
        return queuesList;
    }

    /**
     * 转换委托队列价格列表
     *
     * @param buyPrices  买入委托队列价格列表
     * @param sellPrices 卖出委托队列价格列表
     * @return 委托队列价格列表
     */
    public static Tape toOrderQueuePrices(HOrderQueuePrice[] buyPrices, HOrderQueuePrice[] sellPrices) {
        // A Tape is always returned, even when both inputs are null. In that case bids and asks
        // are both null rather than the whole result.
        Tape pricesData = new Tape();
        pricesData.bids = toPriceLevels(buyPrices);
        pricesData.asks = toPriceLevels(sellPrices);
        return pricesData;
    }

    /**
     * This helper is used for both bid and ask sides despite the local variable name. Null or
     * empty input gives null, and elements must be non-null. Each level keeps its price, total
     * volume and big-order volume in input order.
     */
    private static Tape.Print[] toPriceLevels(HOrderQueuePrice[] prices) {
        Tape.Print[] buyPricesArray = null;
        if (prices != null && prices.length != 0) {
            buyPricesArray = new Tape.Print[prices.length];
            for (int n = 0; n < prices.length; n++) {
                buyPricesArray[n] = new Tape.Print();
                buyPricesArray[n].price = prices[n].dPrice;
                buyPricesArray[n].volume = prices[n].lSumVol;
                buyPricesArray[n].bigVolume = prices[n].lBigVol;
            }
        }
        return buyPricesArray;
    }

    /**
     * 转换SZFY数据列表
     *
     * @param szfyComs SZFY数据列表
     * @return SZFY数据列表
     */
    public static List<Block> toSzfyDataList(HSZFYCom[] szfyComs) {
        if (szfyComs == null || szfyComs.length == 0) {
            return null;
        }
        List<Block> comList = new ArrayList<>();
        for (HSZFYCom com : szfyComs) {
            Block block = new Block();
            block.market = com.shtSetcode;
            block.code = com.sCode;
            block.name = com.sName;
            // The price and fChg are copied without the divide-by-100 applied to change ratios
            // elsewhere in this class.
            block.price = com.fPrice;
            // Kept as a percentage: the lists divide it by 100 when they format it.
            block.changeRate = com.fChg;
            // Buy and sell units share the toDxjlUnit conversion, so a missing unit leaves inflow
            // or outflow null.
            block.inflow = toDxjlUnit(com.stBuyUnit);
            block.outflow = toDxjlUnit(com.stSellUnit);
            comList.add(block);
        }
        return comList;
    }

    /**
     * The volume is cast to long, dropping any fractional part. A null unit gives a null Share
     * rather than zeros.
     */
    private static Block.Share toDxjlUnit(DxjlUnit unit) {
        Block.Share share = null;
        if (unit != null) {
            share = new Block.Share();
            share.count = unit.iCount;
            share.total = (long) unit.dVol;
            share.amount = unit.dAmt;
        }
        return share;
    }

    /**
     * 转换DDZ数据列表
     *
     * @param ddzDataList DDZ数据列表
     * @return DDZ数据列表
     */
    public static List<Depth> toDdzDataList(HDDZData[] ddzDataList) {
        if (ddzDataList == null || ddzDataList.length == 0) {
            return null;
        }
        List<Depth> list = new ArrayList<>();
        // One Depth is produced per time point. The amount, volume and count units are each
        // converted through toDxjlUnit and may be null independently.
        for (HDDZData ddzData : ddzDataList) {
            Depth data = new Depth();
            data.time = ddzData.iTime;
            data.amountUnit = toDxjlUnit(ddzData.stMfAmt);
            data.volumeUnit = toDxjlUnit(ddzData.stMfVol);
            data.numUnit = toDxjlUnit(ddzData.stMfNum);
            list.add(data);
        }
        return list;
    }

    /**
     * 转换指标数据列表
     *
     * @param iRefresh 指标类型
     * @param sIndices 指标数据
     * @return 指标数据列表
     */
    public static List<Quote> toIndexDataNewList(int iRefresh, SIndexDataNew[] sIndices) {
        if (sIndices == null || sIndices.length == 0) {
            return null;
        }
        List<Quote> indicesList = new ArrayList<>();
        for (SIndexDataNew sIndex : sIndices) {
            Quote item = new Quote();
            item.date = sIndex.iDate;
            // iTime is narrowed to short, so values outside the short range wrap.
            item.time = (short) sIndex.iTime;
            // iRefresh selects which member of each Quote is filled: 1 trend, 2 indicators, 3
            // band, 5 flags, 6 range, 7 session, 8 ratio. Any other value, and any item with a
            // null or empty mField, leaves only date and time set.
            if (sIndex.mField != null && sIndex.mField.size() > 0) {
                if (iRefresh == 1) {
                    item.trend = new Quote.Trend();
                    if (sIndex.mField.containsKey("B")) {
                        // A signal counts as set when its value is nonzero. A missing key leaves
                        // the field at its default.
                        item.trend.buySignal = sIndex.mField.get("B").doubleValue() != 0.0;
                    }
                    if (sIndex.mField.containsKey("S")) {
                        item.trend.sellSignal = sIndex.mField.get("S").doubleValue() != 0.0;
                    }
                    if (sIndex.mField.containsKey("star")) {
                        // intValue truncates, so a star value of 3.7 gives 3.
                        item.trend.starLevel = sIndex.mField.get("star").intValue();
                    }
                } else if (iRefresh == 2) {
                    item.indicators = new Quote.Indicators();
                    // Each indicator is read only if its key is present, so absent keys keep the
                    // defaults of the new Indicators object.
                    if (sIndex.mField.containsKey("DWX")) {
                        item.indicators.dwx = sIndex.mField.get("DWX").doubleValue();
                    }
                    if (sIndex.mField.containsKey("GWX")) {
                        item.indicators.gwx = sIndex.mField.get("GWX").doubleValue();
                    }
                    if (sIndex.mField.containsKey("YellowLight")) {
                        item.indicators.yellowLight = sIndex.mField.get("YellowLight").doubleValue();
                    }
                    if (sIndex.mField.containsKey("RedLight")) {
                        item.indicators.redLight = sIndex.mField.get("RedLight").doubleValue();
                    }
                    if (sIndex.mField.containsKey("GreenLight")) {
                        item.indicators.greenLight = sIndex.mField.get("GreenLight").doubleValue();
                    }
                    if (sIndex.mField.containsKey("DXBuy")) {
                        item.indicators.dxBuy = sIndex.mField.get("DXBuy").doubleValue();
                    }
                    if (sIndex.mField.containsKey("DXSell")) {
                        item.indicators.dxSell = sIndex.mField.get("DXSell").doubleValue();
                    }
                    if (sIndex.mField.containsKey("VAR1")) {
                        item.indicators.var1 = sIndex.mField.get("VAR1").doubleValue();
                    }
                    if (sIndex.mField.containsKey("QS")) {
                        item.indicators.qs = sIndex.mField.get("QS").doubleValue();
                    }
                    if (sIndex.mField.containsKey("QSDX")) {
                        item.indicators.qsdx = sIndex.mField.get("QSDX").doubleValue();
                    }
                } else if (iRefresh == 3) {
                    // As with the indicators, each band value is copied only when its key exists.
                    item.band = new Quote.Band();
                    if (sIndex.mField.containsKey("TJ")) {
                        item.band.tj = sIndex.mField.get("TJ").doubleValue();
                    }
                    if (sIndex.mField.containsKey("HD")) {
                        item.band.hd = sIndex.mField.get("HD").doubleValue();
                    }
                    if (sIndex.mField.containsKey("MMJC")) {
                        item.band.mmjc = sIndex.mField.get("MMJC").doubleValue();
                    }
                    if (sIndex.mField.containsKey("HCLP2")) {
                        item.band.hclp2 = sIndex.mField.get("HCLP2").doubleValue();
                    }
                    if (sIndex.mField.containsKey("HCLP3")) {
                        item.band.hclp3 = sIndex.mField.get("HCLP3").doubleValue();
                    }
                } else if (iRefresh == 5) {
                    // Type 5 reads the same B and S keys as type 1 but fills flags and has no star
                    // level.
                    item.flags = new Quote.Flags();
                    if (sIndex.mField.containsKey("B")) {
                        item.flags.buy = sIndex.mField.get("B").doubleValue() != 0.0;
                    }
                    if (sIndex.mField.containsKey("S")) {
                        item.flags.sell = sIndex.mField.get("S").doubleValue() != 0.0;
                    }
                } else if (iRefresh == 6) {
                    item.range = new Quote.Span();
                    if (sIndex.mField.containsKey("upside")) {
                        item.range.upside = sIndex.mField.get("upside").doubleValue();
                    }
                    if (sIndex.mField.containsKey("below")) {
                        item.range.below = sIndex.mField.get("below").doubleValue();
                    }
                } else if (iRefresh == 7) {
                    // Type 7 reads B, S and star like type 1 but stores them in session. The star
                    // value is truncated to int in the same way.
                    item.session = new Quote.Session();
                    if (sIndex.mField.containsKey("B")) {
                        item.session.buy = sIndex.mField.get("B").doubleValue() != 0.0;
                    }
                    if (sIndex.mField.containsKey("S")) {
                        item.session.sell = sIndex.mField.get("S").doubleValue() != 0.0;
                    }
                    if (sIndex.mField.containsKey("star")) {
                        item.session.star = sIndex.mField.get("star").intValue();
                    }
                } else if (iRefresh == 8) {
                    // Type 8 carries a single LB value. When the key is absent, ratio is created
                    // but left at its defaults.
                    item.ratio = new Quote.Ratio();
                    if (sIndex.mField.containsKey("LB")) {
                        item.ratio.lb = sIndex.mField.get("LB").doubleValue();
                    }
                }
            }
            indicesList.add(item);
        }
        return indicesList;
    }


    /**
     * 转换指标数据列表
     *
     * @param iRefresh 指标类型
     * @param sIndices 指标数据
     * @return 指标数据列表
     */
    public static List<Tick> toIndexDataList(int iRefresh, Map<Integer, SIndexNew> sIndices) {
        if (sIndices == null || sIndices.size() == 0) {
            return null;
        }

        // The map key is ProtocolHeaders.mapCodeValue(iRefresh), not iRefresh itself. A missing
        // entry or an entry without vData yields null.
        SIndexNew index = sIndices.get(ProtocolHeaders.mapCodeValue(iRefresh));
        if (index == null || index.vData == null) {
            return null;
        }
        List<Tick> list = new ArrayList<>();
        // One Tick is produced per data row, carrying the row's date, market, code and name
        // whether or not any fields follow.
        for (SIndexDataNew sIndex : index.vData) {
            Tick item = new Tick();
            item.date = sIndex.iDate;
            item.market = sIndex.shtMarket;
            item.code = sIndex.sCode;
            item.name = sIndex.sName;
            if (sIndex.mField != null && sIndex.mField.size() > 0) {
                // Only type 4 fills bar. For any other iRefresh the Ticks carry just the identity
                // fields.
                if (iRefresh == 4) {
                    item.bar = new Tick.Bar();
                    if (sIndex.mField.containsKey("time")) {
                        // The time field is truncated to int by intValue, while the remaining
                        // values are kept as doubles.
                        item.bar.time = sIndex.mField.get("time").intValue();
                    }
                    if (sIndex.mField.containsKey("price")) {
                        item.bar.price = sIndex.mField.get("price").doubleValue();
                    }
                    if (sIndex.mField.containsKey("RiseNow")) {
                        item.bar.riseNow = sIndex.mField.get("RiseNow").doubleValue();
                    }
                    if (sIndex.mField.containsKey("Rise_NextDay")) {
                        item.bar.riseNextDay = sIndex.mField.get("Rise_NextDay").doubleValue();
                    }
                    // ZT 优先于 CC，CC 优先于 XN
                    if (sIndex.mField.containsKey("ZT") && sIndex.mField.get("ZT").doubleValue() != 0.0) {
                        item.bar.flag = 3;
                    } else if (sIndex.mField.containsKey("CC") && sIndex.mField.get("CC").doubleValue() != 0.0) {
                        item.bar.flag = 2;
                    } else if (sIndex.mField.containsKey("XN") && sIndex.mField.get("XN").doubleValue() != 0.0) {
                        // When none of ZT, CC or XN is present with a nonzero value, flag keeps
                        // its default.
                        item.bar.flag = 1;
                    }

                }
            }
            list.add(item);
        }
        return list;
    }


    /**
     * Returns null for a null queue. Otherwise both sides are converted by toBrokerDataMap and
     * either may come back null.
     */
    public static BrokerQueueData toBrokerQueueData(HBrokerQueue brokerQueue) {
        BrokerQueueData data = null;
        if (brokerQueue != null) {
            data = new BrokerQueueData();
            data.market = brokerQueue.shtSetcode;
            data.code = brokerQueue.sCode;
            data.buyList = toBrokerDataMap(brokerQueue.buySide);
            data.sellList = toBrokerDataMap(brokerQueue.sellSide);
        }
        return data;
    }

    /**
     * Keys of the incoming map become SparseArray keys, so a null key would fail on unboxing.
     * Levels whose rows are null or empty are skipped, so the result can be an empty SparseArray.
     * A null or empty input map gives null.
     */
    private static SparseArray<BrokerQueueData.BrokerRecord[]> toBrokerDataMap(Map<Integer, HBrokerData[]> map) {
        SparseArray<BrokerQueueData.BrokerRecord[]> outputMap = null;
        if (map != null && !map.isEmpty()) {
            outputMap = new SparseArray<>();
            for (Map.Entry<Integer, HBrokerData[]> entry : map.entrySet()) {
                Integer level = entry.getKey();
                HBrokerData[] rows = entry.getValue();
                if (rows != null && rows.length > 0) {
                    BrokerQueueData.BrokerRecord[] markerDatas = new BrokerQueueData.BrokerRecord[rows.length];
                    for (int m = 0; m < rows.length; m++) {
                        markerDatas[m] = new BrokerQueueData.BrokerRecord();
                        // The short name sChShtName goes into name, while sChName and sEnName fill
                        // chineseName and englishName.
                        markerDatas[m].number = rows[m].sId;
                        markerDatas[m].name = rows[m].sChShtName;
                        markerDatas[m].chineseName = rows[m].sChName;
                        markerDatas[m].englishName = rows[m].sEnName;
                    }
                    outputMap.put(level, markerDatas);
                }
            }
        }
        return outputMap;
    }

    /**
     * The premium rate is divided by 100. For example, 25 becomes 0.25. Either share may be null
     * when the server leaves that item out.
     */
    public static List<Summary> toAhStockDataList(HAHStock[] stocks) {
        if (stocks == null || stocks.length == 0) {
            return null;
        }
        List<Summary> data = new ArrayList<>();
        for (HAHStock stock : stocks) {
            Summary item = new Summary();
            item.premiumRate = stock.fPremiumRate / 100.0;
            item.aShare = toAhItemData(stock.stAItem);
            item.hShare = toAhItemData(stock.stHItem);
            data.add(item);
        }
        return data;
    }

    /**
     * Wraps a single item into a one-element list. A null item or an empty code yields null.
     */
    public static List<Summary> toAhItemList(HAHItem item, double premiumRate) {
        Summary.Detail detail = toAhItemData(item);
        if (detail == null || TextUtils.isEmpty(detail.code)) {
            return null;
        }
        List<Summary> data = new ArrayList<>(1);
        Summary item1 = new Summary();
        item1.premiumRate = premiumRate / 100.0;
        // Markets 0 and 1 place the detail in aShare and every other market in hShare, so exactly
        // one side is filled and the other stays null.
        if (detail.market == 0 || detail.market == 1) {
            item1.aShare = detail;
        } else {
            item1.hShare = detail;
        }
        data.add(item1);
        return data;
    }

    /**
     * The change ratio is divided by 100, while the price and the absolute change are copied
     * unchanged. A null item gives null.
     */
    private static Summary.Detail toAhItemData(HAHItem item) {
        Summary.Detail detail = null;
        if (item != null) {
            detail = new Summary.Detail();
            detail.market = item.shtMarket;
            detail.code = item.sCode;
            detail.name = item.sName;
            detail.nowPrice = item.fNowPrice;
            detail.changeRatio = item.fChg / 100.0;
            detail.change = item.dChangeValue;
        }
        return detail;
    }

    /**
     * A null response or a null stData gives null. Otherwise the three trend lists are converted
     * independently, and any of them may be null.
     */
    public static MarketTrendData toMarketTrendData(FMarketTrendRsp rsp) {
        MarketTrendData data = null;
        if (rsp != null && rsp.stData != null) {
            data = new MarketTrendData();
            data.zdFenBu = toZdFenBuTrendList(rsp.stData.stZDFenBu);
            data.openBoard = toOpenBoardTrendList(rsp.stData.stOpenBoard);
            data.ztProfit = toZtProfitTrendList(rsp.stData.stZTProfit);
        }
        return data;
    }

    /**
     * A list is built only when vecTime and vecData are both non-null, of equal length and
     * non-empty. Otherwise the result is null rather than a partial list. Each time value is
     * narrowed to short.
     */
    private static List<MarketTrendData.ZtProfitPoint> toZtProfitTrendList(FZTProfitTrend trend) {
        List<MarketTrendData.ZtProfitPoint> pointList = null;
        if (trend != null) {
            int[] timeArray = trend.vecTime;
            FZTProfitCurrent[] dataArray = trend.vecData;
            if (timeArray != null && timeArray.length > 0 && dataArray != null && timeArray.length == dataArray.length) {
                pointList = new ArrayList<>();
                for (int m = 0; m < dataArray.length; m++) {
                    MarketTrendData.ZtProfitPoint data = new MarketTrendData.ZtProfitPoint();
                    data.time = (short) timeArray[m];
                    data.chgBoardProfit = dataArray[m].dChgBProfit;
                    data.oneBoardProfit = dataArray[m].dOneBProfit;
                    data.shProfit = dataArray[m].dSHProfit;
                    pointList.add(data);
                }
            }
        }
        return pointList;
    }

    /**
     * The same length check as in the other trend builders decides between a list and null.
     */
    private static List<MarketTrendData.OpenBoardPoint> toOpenBoardTrendList(FOpenBoardTrend trend) {
        List<MarketTrendData.OpenBoardPoint> pointList = null;
        if (trend != null) {
            int[] timeArray = trend.vecTime;
            FOpenBoardCurrent[] dataArray = trend.vecData;
            if (timeArray != null && timeArray.length > 0 && dataArray != null && timeArray.length == dataArray.length) {
                pointList = new ArrayList<>();
                for (int m = 0; m < dataArray.length; m++) {
                    MarketTrendData.OpenBoardPoint data = new MarketTrendData.OpenBoardPoint();
                    data.time = (short) timeArray[m];
                    data.openZtNum = dataArray[m].iOpenZTNum;
                    data.ztNum = dataArray[m].iZTNum;
                    // ztRatio is ztNum over the sum of ztNum and openZtNum. For example, 30 and 10
                    // give 0.75. When both counts are zero, the ratio keeps its default instead of
                    // dividing by zero.
                    if (data.openZtNum + data.ztNum != 0) {
                        data.ztRatio = (double) data.ztNum / (data.openZtNum + data.ztNum);
                    }
                    pointList.add(data);
                }
            }
        }
        return pointList;
    }

    /**
     * Each point copies its counts unchanged, under the same equal-length rule for times and data
     * used by the other trend builders.
     */
    private static List<MarketTrendData.ZdFenBuPoint> toZdFenBuTrendList(FZDFenBuTrend trend) {
        List<MarketTrendData.ZdFenBuPoint> pointList = null;
        if (trend != null) {
            int[] timeArray = trend.vecTime;
            FZDFenBuCurrent[] dataArray = trend.vecData;
            if (timeArray != null && timeArray.length > 0 && dataArray != null && timeArray.length == dataArray.length) {
                pointList = new ArrayList<>();
                for (int m = 0; m < dataArray.length; m++) {
                    MarketTrendData.ZdFenBuPoint data = new MarketTrendData.ZdFenBuPoint();
                    data.time = (short) timeArray[m];
                    data.zPer5Num = dataArray[m].iZPer5Num;
                    data.dPer5Num = dataArray[m].iDPer5Num;
                    data.ztNum = dataArray[m].iZTNum;
                    data.zPer8Num = dataArray[m].iZPer8Num;
                    data.zPer6Num = dataArray[m].iZPer6Num;
                    data.zPer4Num = dataArray[m].iZPer4Num;
                    data.zPer2Num = dataArray[m].iZPer2Num;
                    data.zPer0Num = dataArray[m].iZPer0Num;
                    data.dPer0Num = dataArray[m].iDPer0Num;
                    data.dPer2Num = dataArray[m].iDPer2Num;
                    data.dPer4Num = dataArray[m].iDPer4Num;
                    data.dPer6Num = dataArray[m].iDPer6Num;
                    data.dPer8Num = dataArray[m].iDPer8Num;
                    data.dtNum = dataArray[m].iDTNum;
                    pointList.add(data);
                }
            }
        }
        return pointList;
    }
}
