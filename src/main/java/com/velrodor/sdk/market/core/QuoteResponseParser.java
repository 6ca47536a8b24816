/*
 * Turns decoded HQSys, Index and FuPan reply objects into the SDK's ResponseData, each tied to the
 * PendingRequest it answers. Every method follows the same shape. A null response body means
 * failure: the reply's ret is logged at debug level and the method returns a ResponseData with
 * code -3. Otherwise it logs success and hands the payload fields to one HqConverter method,
 * storing the result in the matching ResponseData setter. A few methods differ from this shape.
 * Stock base info goes into StockData's cache instead of the result. Block lists are matched back
 * to the request's codes. Index replies are labelled with the request's first code.
 */
package com.velrodor.sdk.market.core;

import android.content.Context;

import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.net.codec.HqConverter;
import com.velrodor.sdk.net.codec.SdkLog;
import com.velrodor.taf.protocol.FuPan.FuPanMessages;
import com.velrodor.taf.protocol.HQSys.HQSysMessages;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.IndexMessages;

import java.util.ArrayList;
import java.util.List;

final class QuoteResponseParser {

    /**
     * On success, the market time and the per-type status vector are combined into a single market
     * status value.
     */
    static ResponseData parseMarketStatusRsp(Context context, PendingRequest pendingRequest, HQSysMessages.RegStatusReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseMarketStatusRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseMarketStatusRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setMarketStatus(HqConverter.toTypeStatusData(rsp.response.lMarketTime, rsp.response.vTypeStatus));
        }
        return responseData;
    }

    /**
     * The returned ResponseData carries no payload. Each converted base info is stored through
     * StockData.cacheQuote, so callers read the data from that cache.
     */
    static ResponseData parseStockBaseInfoRsp(Context context, PendingRequest pendingRequest, HQSysMessages.StockBaseInfoReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockBaseInfoRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockBaseInfoRsp--- success", pendingRequest);
            // A null or empty vStockInfo caches nothing but is still reported as success.
            if (rsp.response.vStockInfo != null && rsp.response.vStockInfo.length > 0) {
                for (HStockBaseInfo baseInfo : rsp.response.vStockInfo) {
                    StockData.cacheQuote(HqConverter.toStockBaseData(baseInfo));
                }
            }
            responseData = new ResponseData(pendingRequest);
        }
        return responseData;
    }

    /**
     * vStock is passed to the converter without a check. Whatever the converter returns for null
     * or empty input is stored as the data list.
     */
    static ResponseData parseType2StockRsp(Context context, PendingRequest pendingRequest, HQSysMessages.Type2StockReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseType2StockRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseType2StockRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setDataList(HqConverter.toStockDataList(rsp.response.vStock));
        }
        return responseData;
    }

    /**
     * The reply maps block codes to stock lists. It is read in the order of the request's codes,
     * and every stock is tagged with the block it came from.
     */
    static ResponseData parseBlock2StockRsp(Context context, PendingRequest pendingRequest, HQSysMessages.Block2StockReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseBlock2StockRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseBlock2StockRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            // When the map is null or empty, no data list is set at all, so callers see an unset
            // list rather than an empty one.
            if (rsp.response.mStockList != null && rsp.response.mStockList.size() > 0) {
                List<QuoteData> result = new ArrayList<>();
                // The map's own keys are never iterated. Every request code is looked up instead,
                // so a block the server leaves out of the map does not hide a later code's block.
                // Result order follows request order, and codes missing from the
                // map, or whose conversion gives null, are skipped.
                for (int index = 0; index < pendingRequest.params.size(); ++index) {
                    // Example: the request codes are A then B and the map holds only B. Then
                    // result holds only B's stocks, each with text "B".
                    HType2StockRsp value = rsp.response.mStockList.get(pendingRequest.params.nameAt(index));
                    if (value != null) {
                        List<QuoteData> list = HqConverter.toStockDataList(value.vStock);
                        // The converter can return null for a block; that block contributes
                        // nothing to the result.
                        if (list != null) {
                            for (QuoteData item : list) {
                                // text carries the block code so the flattened list can be grouped
                                // back by block. It replaces any text the converter set.
                                item.text = pendingRequest.params.nameAt(index);
                            }
                            result.addAll(list);
                        }
                    }
                }
                // Set even when no request code matched, in which case the list is empty.
                responseData.setDataList(result);
            }
        }
        return responseData;
    }

    /**
     * Same shape as parseType2StockRsp, but the list is built from vBlock, the blocks the reply
     * returns for the stocks.
     */
    static ResponseData parseStock2BlockRsp(Context context, PendingRequest pendingRequest, HQSysMessages.Stock2BlockReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStock2BlockRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStock2BlockRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setDataList(HqConverter.toStockDataList(rsp.response.vBlock));
        }
        return responseData;
    }

    /**
     * vStockHq is converted whole. Compare parseStockMoneyFlowRsp, which reads only the money-flow
     * field of the first entry in the same reply type.
     */
    static ResponseData parseStockHqRsp(Context context, PendingRequest pendingRequest, HQSysMessages.StockHqReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockHqRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockHqRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setDataList(HqConverter.toStockDataList(rsp.response.vStockHq));
        }
        return responseData;
    }

    /**
     * Tick data goes through setTickData, not the generic data list.
     */
    static ResponseData parseStockTickDataRsp(Context context, PendingRequest pendingRequest, HQSysMessages.TickDataReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockTickDataRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockTickDataRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setTickData(HqConverter.toTickDataList(rsp.response.vTickData));
        }
        return responseData;
    }

    /**
     * The transaction vector becomes the ResponseData's transaction list.
     */
    static ResponseData parseStockTransDataRsp(Context context, PendingRequest pendingRequest, HQSysMessages.TransDataReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockTransDataRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockTransDataRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setTransData(HqConverter.toTransactionList(rsp.response.vTrans));
        }
        return responseData;
    }

    /**
     * iDate and dClose are passed with the minute points, so the converter can attach them to the
     * minute data it builds.
     */
    static ResponseData parseStockRtMinuteDataRsp(Context context, PendingRequest pendingRequest, HQSysMessages.RTMinDataReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockRtMinuteDataRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockRtMinuteDataRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setMinuteData(HqConverter.toRtMinDataList(rsp.response.iDate, rsp.response.dClose, rsp.response.vRTMinData));
        }
        return responseData;
    }

    /**
     * The batch reply holds minute data and close values in two maps, which toRtMinDataMap
     * combines into the same minute-data slot used by the other minute parsers.
     */
    static ResponseData parseStockHisMinuteDataRsp(Context context, PendingRequest pendingRequest, HQSysMessages.HisMinBatchReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockHisMinuteDataRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockHisMinuteDataRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setMinuteData(HqConverter.toRtMinDataMap(rsp.response.mMinData, rsp.response.mClose));
        }
        return responseData;
    }

    /**
     * Uses the same converter and setter as parseStockRtMinuteDataRsp and differs only in reading
     * vMinuteData. Both replies therefore give callers minute data built the same way.
     */
    static ResponseData parseStockDateMinuteDataRsp(Context context, PendingRequest pendingRequest, HQSysMessages.HisMinuteReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockDateMinuteDataRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockDateMinuteDataRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setMinuteData(HqConverter.toRtMinDataList(rsp.response.iDate, rsp.response.dClose, rsp.response.vMinuteData));
        }
        return responseData;
    }

    /**
     * The vAnalyData vector becomes the K-line data.
     */
    static ResponseData parseStockKLineDataRsp(Context context, PendingRequest pendingRequest, HQSysMessages.KLineDataReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockKLineDataRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockKLineDataRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setKLineData(HqConverter.toAnalyDataList(rsp.response.vAnalyData));
        }
        return responseData;
    }

    /**
     * Only stMF of the first vStockHq entry is used, and further entries are ignored. An empty or
     * null vector gives success with no money flow set.
     */
    static ResponseData parseStockMoneyFlowRsp(Context context, PendingRequest pendingRequest, HQSysMessages.StockHqReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockMoneyFlowRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockMoneyFlowRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            if (rsp.response.vStockHq != null && rsp.response.vStockHq.length > 0) {
                responseData.setMoneyFlow(HqConverter.toMoneyFlowData(rsp.response.vStockHq[0].stMF));
            }
        }
        return responseData;
    }

    /**
     * An empty or null rank vector leaves the money-rank data unset rather than setting an empty
     * list.
     */
    static ResponseData parseStockMoneyRankRsp(Context context, PendingRequest pendingRequest, HQSysMessages.MFlowRankReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockMoneyRankRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockMoneyRankRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            if (rsp.response.vMFlowRank != null && rsp.response.vMFlowRank.length > 0) {
                responseData.setMoneyRankData(HqConverter.toMoneyFlowRankList(rsp.response.vMFlowRank));
            }
        }
        return responseData;
    }

    /**
     * vOrderData is converted straight into the order-queue list.
     */
    static ResponseData parseStockOrderQueueRsp(Context context, PendingRequest pendingRequest, HQSysMessages.OrderQueueReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockOrderQueueRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockOrderQueueRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setOrderQueueData(HqConverter.toOrderQueueList(rsp.response.vOrderData));
        }
        return responseData;
    }

    /**
     * The buy and sell vectors go to the converter together, which builds one price-order value
     * holding both sides.
     */
    static ResponseData parseStockPriceOrderRsp(Context context, PendingRequest pendingRequest, HQSysMessages.PriceOrderReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockPriceOrderRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockPriceOrderRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setPriceOrderData(HqConverter.toOrderQueuePrices(rsp.response.vBuyOrder, rsp.response.vSellOrder));
        }
        return responseData;
    }

    /**
     * vMonit is converted into the L2 pool data.
     */
    static ResponseData parseL2PoolRsp(Context context, PendingRequest pendingRequest, HQSysMessages.SZFYComReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseL2PoolRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseL2PoolRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setL2PoolData(HqConverter.toSzfyDataList(rsp.response.vMonit));
        }
        return responseData;
    }

    /**
     * vDDZData is converted into the DDE data.
     */
    static ResponseData parseStockDDERsp(Context context, PendingRequest pendingRequest, HQSysMessages.StockDDZReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockDDERsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockDDERsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setDdeData(HqConverter.toDdzDataList(rsp.response.vDDZData));
        }
        return responseData;
    }

    /**
     * Only the request's first code is passed with vData. For a request with several codes, the
     * converter sees that single code for every row.
     */
    static ResponseData parseStockIndexRsp(Context context, PendingRequest pendingRequest, IndexMessages.StockIndexRsp rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockIndexRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockIndexRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setIndexData(HqConverter.toIndexDataNewList(pendingRequest.params.firstCode(), rsp.response.vData));
        }
        return responseData;
    }

    /**
     * Like parseStockIndexRsp, the request's first code is paired with mData when building the
     * index-stock data.
     */
    static ResponseData parseIndexStockListRsp(Context context, PendingRequest pendingRequest, IndexMessages.IndexStockListRsp rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseIndexStockListRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseIndexStockListRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setIndexStockData(HqConverter.toIndexDataList(pendingRequest.params.firstCode(), rsp.response.mData));
        }
        return responseData;
    }

    /**
     * The single broker queue object from the reply is converted as is.
     */
    static ResponseData parseStockBrokerQueueRsp(Context context, PendingRequest pendingRequest, HQSysMessages.BrokerQueueReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseStockBrokerQueueRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseStockBrokerQueueRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setBrokerQueue(HqConverter.toBrokerQueueData(rsp.response.brokerQueue));
        }
        return responseData;
    }

    /**
     * The vAHStock vector becomes the AH stock data.
     */
    static ResponseData parseAHStockListRsp(Context context, PendingRequest pendingRequest, HQSysMessages.StockAHListReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseAHStockListRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseAHStockListRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setAHStockData(HqConverter.toAhStockDataList(rsp.response.vAHStock));
        }
        return responseData;
    }

    /**
     * Stores into the same AH stock slot as parseAHStockListRsp, but builds it from one item plus
     * its fPremiumRate.
     */
    static ResponseData parseRelatedAHStockRsp(Context context, PendingRequest pendingRequest, HQSysMessages.StockAHReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseRelatedAHStockRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseRelatedAHStockRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setAHStockData(HqConverter.toAhItemList(rsp.response.stItem, rsp.response.fPremiumRate));
        }
        return responseData;
    }

    /**
     * The whole response object goes to the converter, not a single field of it.
     */
    static ResponseData parseMarketTrendRsp(Context context, PendingRequest pendingRequest, FuPanMessages.MarketTrendReply rsp) {
        ResponseData responseData;
        if (rsp.response == null) {
            SdkLog.logDebug(context, "---parseMarketTrendRsp--- failed: _ret=" + rsp.ret, pendingRequest);
            responseData = new ResponseData(pendingRequest, -3);
        } else {
            SdkLog.logInfo(context, "---parseMarketTrendRsp--- success", pendingRequest);
            responseData = new ResponseData(pendingRequest);
            responseData.setMarketTrend(HqConverter.toMarketTrendData(rsp.response));
        }
        return responseData;
    }
}
