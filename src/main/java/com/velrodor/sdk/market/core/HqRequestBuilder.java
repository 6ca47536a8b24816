/*
 * Builds one PendingRequest for each kind of query. Each builder fills a generated request struct
 * from RequestParams, taking market ids from idAt, codes from nameAt, and paging, sort and cache
 * fields from their getters. It then wraps the struct in a NetworkRequest from a proxy and tags it
 * with a numeric reqType. Most builders go through createHqProxy, where a params cache key can
 * replace the default servant name; the index and market trend builders use fixed servants. Many
 * fields are set only when params carry a positive value, so a zero page size or sort field leaves
 * the struct's own default. RequestDispatcher maps a reqType to most of these builders.
 */
package com.velrodor.sdk.market.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResultCallback;
import com.velrodor.sdk.net.codec.ProtocolHeaders;
import com.velrodor.taf.protocol.FuPan.FMarketTrendReq;
import com.velrodor.taf.protocol.FuPan.FTrendDataType;
import com.velrodor.taf.protocol.FuPan.FuPanMessages;
import com.velrodor.taf.protocol.HQSys.HBlock2StockReq;
import com.velrodor.taf.protocol.HQSys.HBrokerQueueReq;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchReq;
import com.velrodor.taf.protocol.HQSys.HHisMinuteReq;
import com.velrodor.taf.protocol.HQSys.HKLineDataReq;
import com.velrodor.taf.protocol.HQSys.HMFlowRankReq;
import com.velrodor.taf.protocol.HQSys.HOrderQueueReq;
import com.velrodor.taf.protocol.HQSys.HPriceOrderReq;
import com.velrodor.taf.protocol.HQSys.HQSysMessages;
import com.velrodor.taf.protocol.HQSys.HRTMinDataReq;
import com.velrodor.taf.protocol.HQSys.HRegStatusReq;
import com.velrodor.taf.protocol.HQSys.HSZFYComReq;
import com.velrodor.taf.protocol.HQSys.HStock2BlockReq;
import com.velrodor.taf.protocol.HQSys.HStockAHListReq;
import com.velrodor.taf.protocol.HQSys.HStockAHReq;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoReq;
import com.velrodor.taf.protocol.HQSys.HStockDDZReq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.protocol.HQSys.HTickDataReq;
import com.velrodor.taf.protocol.HQSys.HTransDataReq;
import com.velrodor.taf.protocol.HQSys.HType2StockSimpleReq;
import com.velrodor.taf.protocol.HQSys.HUserLoginReq;
import com.velrodor.taf.protocol.HQSys.IndexMessages;
import com.velrodor.taf.protocol.HQSys.SGetIndexByDateReq;
import com.velrodor.taf.protocol.HQSys.SGetIndexByIntervalReq;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 查询请求构造类
 *
 */
public final class HqRequestBuilder {

    /**
     * One instance is shared by every call; it formats the moment buildLoginRequest runs as a
     * 24-hour local time with year, month, day, hours, minutes and seconds.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Without params there is no cache key, so the result always targets the "hq_basichq" servant.
     */
    public static HQSysMessages createHqProxy(Context context) {
        return createHqProxy(context, null);
    }

    /**
     * A non-empty cache key becomes the servant name. TextUtils.isEmpty treats a null and an empty
     * key alike, so params without a key, or with an empty one, fall back to "hq_basichq".
     */
    private static HQSysMessages createHqProxy(Context context, RequestParams requestParams) {
        String servantName = null;
        if (requestParams != null && requestParams.hasCacheKey()) {
            servantName = requestParams.cacheKey();
        }
        if (TextUtils.isEmpty(servantName)) {
            servantName = "hq_basichq";
        }
        return new HQSysMessages(context, servantName);
    }

    /**
     * Fixed servant name; the params of the index builders never influence where they are sent.
     */
    private static IndexMessages createIndexProxy(Context context) {
        return new IndexMessages(context, "ic_index");
    }

    /**
     * Fixed servant name used only by buildMarketTrendRequest.
     */
    private static FuPanMessages createFuPanProxy(Context context) {
        return new FuPanMessages(context, "hq_fupan");
    }

    /**
     * Public, unlike the other builders, and not reachable through RequestDispatcher. It sends
     * reqType 1 with null params, so the resulting request is never treated as a push and always
     * uses the default hq servant.
     */
    public static PendingRequest buildLoginRequest(Context context, byte[] userId, byte[] token, ResultCallback listener) {
        HUserLoginReq req = new HUserLoginReq();
        req.stHeader = ProtocolHeaders.buildDefaultHeader(context);
        req.shtEncryptType = 1;
        req.vUserId = userId;
        req.vToken = token;
        // eAuthType is set to 2 only when the configured business name equals "hks"; otherwise it
        // keeps the struct's own default.
        if ("hks".equals(MarketConfig.getBusinessName(context))) {
            req.eAuthType = 2;
        }
        // The client time is stamped when the request is built, not when it is sent.
        req.sCltTime = dateFormat.format(new Date());
        return new PendingRequest(1, createHqProxy(context).newRequest(req), req, null, listener);
    }

    /**
     * Only a market id is needed; no params are stored on the resulting request.
     */
    static PendingRequest buildRegStatusRequest(Context context, int readyMarketId, ResultCallback listener) {
        HRegStatusReq req = new HRegStatusReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, readyMarketId);
        return new PendingRequest(2, createHqProxy(context).newRequest(req), req, null, listener);
    }

    /**
     * Sends one HStockUnique per params entry in the same order; an empty params list produces an
     * empty stock array.
     */
    static PendingRequest buildStockBaseInfoRequest(Context context, RequestParams params, ResultCallback listener) {
        HStockBaseInfoReq req = new HStockBaseInfoReq();
        req.stHeader = ProtocolHeaders.buildDefaultHeader(context);
        req.vStock = new HStockUnique[params.size()];
        for (int i = 0, size = params.size(); i < size; i++) {
            req.vStock[i] = new HStockUnique();
            // The id is narrowed to short, so an id outside the short range wraps instead of
            // failing.
            req.vStock[i].shtSetcode = (short) params.idAt(i);
            req.vStock[i].sCode = params.nameAt(i);
        }
        // Passing params lets a cache key choose the servant, unlike the no-params overload used
        // by login and registration status.
        return new PendingRequest(3, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * Both the header market and the business type are derived from firstCode together with the
     * first entry's id, so params needs at least one entry.
     */
    static PendingRequest buildType2StockSimpleRequest(Context context, RequestParams params, ResultCallback listener) {
        HType2StockSimpleReq req = new HType2StockSimpleReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, ProtocolHeaders.mapSubType(params.firstCode(), params.idAt(0)));
        req.eBussType = ProtocolHeaders.mapFuncType(params.firstCode(), params.idAt(0));
        // Sorting is sent only for a positive sort field; with 0, eColumn and eSort keep their
        // defaults.
        if(params.sortField() > 0) {
            req.eColumn = ProtocolHeaders.mapRegionType(params.sortField());
            req.eSort = ProtocolHeaders.mapEnabledFlag(params.sortOrder());
        }
        if(params.pageSize() > 0) {
            req.iWantNum = params.pageSize();
        }
        // Unlike the header, eHqData combines firstCode with the cache mode rather than with a
        // market id.
        req.eHqData = ProtocolHeaders.mapSubType(params.firstCode(), params.getCacheMode());
        return new PendingRequest(4, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * The first entry's id picks the header market and every entry's name becomes a block code.
     * RequestDispatcher also reaches this builder for type 4 after rewriting params.
     */
    static PendingRequest buildBlock2StockRequest(Context context, RequestParams params, ResultCallback listener) {
        HBlock2StockReq req = new HBlock2StockReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, params.idAt(0));
        if(params.sortField() > 0) {
            req.eColumn = ProtocolHeaders.mapRegionType(params.sortField());
            req.eSort = ProtocolHeaders.mapEnabledFlag(params.sortOrder());
        }
        if(params.pageSize() > 0) {
            req.iWantNum = params.pageSize();
        }
        req.eHqData = ProtocolHeaders.mapSubType(params.firstCode(), params.getCacheMode());
        req.vBlockCode = new String[params.size()];
        for(int i = 0; i < params.size(); i++) {
            req.vBlockCode[i] = params.nameAt(i);
        }
        return new PendingRequest(5, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * Only the first entry is read: its id gives the market and its name the stock code.
     */
    static PendingRequest buildStock2BlockRequest(Context context, RequestParams params, ResultCallback listener) {
        HStock2BlockReq req = new HStock2BlockReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, params.idAt(0));
        req.sStockCode = params.nameAt(0);
        if(params.sortField() > 0) {
            req.eColumn = ProtocolHeaders.mapRegionType(params.sortField());
            req.eSort = ProtocolHeaders.mapEnabledFlag(params.sortOrder());
        }
        if(params.pageSize() > 0) {
            req.iWantNum = params.pageSize();
        }
        req.eHqData = ProtocolHeaders.mapSubType(params.firstCode(), params.getCacheMode());
        return new PendingRequest(23, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * The header is not tied to one market; each HStockUnique carries its own set code, so stocks
     * from several markets can share one request.
     */
    static PendingRequest buildStockHqRequest(Context context, RequestParams params, ResultCallback listener) {
        HStockHqReq req = new HStockHqReq();
        req.stHeader = ProtocolHeaders.buildDefaultHeader(context);
        req.eHqData = ProtocolHeaders.mapSubType(params.firstCode(), params.getCacheMode());
        // The push flag comes from autoRefresh: 1 push (what PendingRequest.isPushRequest treats
        // as a push), 2 cancel push, 0 none.
        req.ePushFlag = ProtocolHeaders.mapEnabledFlag(params.autoRefresh());
        req.vStock = new HStockUnique[params.size()];
        for (int i = 0, size = params.size(); i < size; i++) {
            req.vStock[i] = new HStockUnique();
            req.vStock[i].shtSetcode = (short) params.idAt(i);
            req.vStock[i].sCode = params.nameAt(i);
        }
        return new PendingRequest(6, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * Paging starts at pageIndex narrowed to short: 40000 wraps to 40000 − 65536 = −25536. The
     * wanted count is sent only when pageSize is positive.
     */
    static PendingRequest buildTickDataRequest(Context context, RequestParams params, ResultCallback listener) {
        HTickDataReq req = new HTickDataReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, params.idAt(0));
        req.sCode = params.nameAt(0);
        req.shtStartxh = (short) params.pageIndex();
        if(params.pageSize() > 0) {
            req.shtWantNum = (short) params.pageSize();
        }
        return new PendingRequest(7, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    static PendingRequest buildTransDataRequest(Context context, RequestParams params, ResultCallback listener) {
        HTransDataReq req = new HTransDataReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, params.idAt(0));
        req.sCode = params.nameAt(0);
        // The start position is fixed at −1 and pageSize is copied as is, even when it is 0 or
        // negative, unlike the guarded page sizes elsewhere.
        req.iStatPos = -1;
        req.iWantNum = params.pageSize();
        return new PendingRequest(8, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * Carries no date; RequestDispatcher picks this builder for type 9 when date() is 0 or less.
     */
    static PendingRequest buildRtMinDataRequest(Context context, RequestParams params, ResultCallback listener) {
        HRTMinDataReq req = new HRTMinDataReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, params.idAt(0));
        req.sCode = params.nameAt(0);
        req.iStartPos = params.pageIndex();
        return new PendingRequest(9, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * Date and count are copied unchanged, with no check on either.
     */
    static PendingRequest buildHisMinBatchRequest(Context context, RequestParams params, ResultCallback listener) {
        HHisMinBatchReq req = new HHisMinBatchReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, params.idAt(0));
        req.sCode = params.nameAt(0);
        req.iDate = params.date();
        req.iNum = params.pageSize();
        return new PendingRequest(10, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * Reached through type 11, or through type 9 when date() is positive.
     */
    static PendingRequest buildHisMinuteRequest(Context context, RequestParams params, ResultCallback listener) {
        HHisMinuteReq req = new HHisMinuteReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, params.idAt(0));
        req.sCode = params.nameAt(0);
        req.iDate = params.date();
        req.iStartPos = params.pageIndex();
        return new PendingRequest(11, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * Line type comes from firstCode. The flag is taken from cacheEnabled, and bSameUnit is always
     * true.
     */
    static PendingRequest buildKLineDataRequest(Context context, RequestParams params, ResultCallback listener) {
        HKLineDataReq req = new HKLineDataReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, params.idAt(0));
        req.sCode = params.nameAt(0);
        req.shtStartxh = (short) params.pageIndex();
        if(params.pageSize() > 0) {
            req.shtWantNum = (short) params.pageSize();
        }
        req.eLineType = ProtocolHeaders.mapMarketType(params.firstCode());
        req.bXRXDFlag = params.cacheEnabled();
        req.bSameUnit = true;
        return new PendingRequest(12, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * Exactly one stock is sent, built from the first entry; any further entries are ignored.
     * Unlike buildStockHqRequest, no push flag is set and eHqData comes from mapFlagValue.
     */
    static PendingRequest buildSingleStockHqRequest(Context context, RequestParams params, ResultCallback listener) {
        HStockHqReq req = new HStockHqReq();
        req.stHeader = ProtocolHeaders.buildDefaultHeader(context);
        req.eHqData = ProtocolHeaders.mapFlagValue(params.firstCode());
        req.vStock = new HStockUnique[1];
        req.vStock[0] = new HStockUnique();
        req.vStock[0].shtSetcode = (short) params.idAt(0);
        req.vStock[0].sCode = params.nameAt(0);
        return new PendingRequest(13, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * Two modes. With entries, the listed stocks are ranked. With none, the ranking is paged by a
     * business type derived from firstCode and idAt(0). The sort column uses mapChannelType rather
     * than mapRegionType.
     */
    static PendingRequest buildMoneyFlowRankRequest(Context context, RequestParams params, ResultCallback listener) {
        HMFlowRankReq req = new HMFlowRankReq();
        req.stHeader = ProtocolHeaders.buildDefaultHeader(context);
        if (params.sortField() > 0) {
            req.eColumn = ProtocolHeaders.mapChannelType(params.sortField());
            req.eSort = ProtocolHeaders.mapEnabledFlag(params.sortOrder());
        }
        if(params.size() > 0) {
            req.vStock = new HStockUnique[params.size()];
            for (int i = 0, size = params.size(); i < size; i++) {
                req.vStock[i] = new HStockUnique();
                req.vStock[i].shtSetcode = (short) params.idAt(i);
                req.vStock[i].sCode = params.nameAt(i);
            }
        } else {
            req.eBussType = ProtocolHeaders.mapFuncType(params.firstCode(), params.idAt(0));
            req.shtStartxh = (short) params.pageIndex();
            if (params.pageSize() > 0) {
                req.shtWantNum = (short) params.pageSize();
            }
        }
        return new PendingRequest(14, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * Only the first entry's market and code are sent.
     */
    static PendingRequest buildOrderQueueRequest(Context context, RequestParams params, ResultCallback listener) {
        HOrderQueueReq req = new HOrderQueueReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, params.idAt(0));
        req.sCode = params.nameAt(0);
        return new PendingRequest(15, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    static PendingRequest buildPriceOrderRequest(Context context, RequestParams params, ResultCallback listener) {
        HPriceOrderReq req = new HPriceOrderReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, params.idAt(0));
        req.sCode = params.nameAt(0);
        return new PendingRequest(16, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * The type comes from firstCode alone; no stock code is sent.
     */
    static PendingRequest buildSzfyComRequest(Context context, RequestParams params, ResultCallback listener) {
        HSZFYComReq req = new HSZFYComReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, params.idAt(0));
        req.eType = ProtocolHeaders.mapSwitchType(params.firstCode());
        return new PendingRequest(17, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * Paging follows buildTickDataRequest: the start is narrowed to short and the count is sent
     * only when positive.
     */
    static PendingRequest buildStockDdzRequest(Context context, RequestParams params, ResultCallback listener) {
        HStockDDZReq req = new HStockDDZReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, params.idAt(0));
        req.sCode = params.nameAt(0);
        req.shtStartxh = (short) params.pageIndex();
        if (params.pageSize() > 0) {
            req.shtWantNum = (short) params.pageSize();
        }
        req.eType = ProtocolHeaders.mapLevelType(params.firstCode());
        return new PendingRequest(18, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * Uses client info instead of a header and goes to the fixed index servant. shtTQ is 1 when
     * cacheEnabled() is true and 0 otherwise. pageSize is copied without a positivity check.
     */
    static PendingRequest buildIndexByIntervalRequest(Context context, RequestParams params, ResultCallback listener) {
        SGetIndexByIntervalReq req = new SGetIndexByIntervalReq();
        req.stClientInfo = ProtocolHeaders.buildClientInfo(context);
        req.shtMarket = (short) params.idAt(0);
        req.sCode = params.nameAt(0);
        req.uiStartNum = params.pageIndex();
        req.ushtNum = params.pageSize();
        req.eType = ProtocolHeaders.mapCodeValue(params.firstCode());
        req.shtTQ = params.cacheEnabled() ? (short) 1 : (short) 0;
        req.ePeriod = ProtocolHeaders.mapPriority(params.period());
        return new PendingRequest(19, createIndexProxy(context).newRequest(req), req, params, listener);
    }

    /**
     * A single type, derived from firstCode, is wrapped in a one-element array; no market or stock
     * code is sent.
     */
    static PendingRequest buildIndexByDateRequest(Context context, RequestParams params, ResultCallback listener) {
        SGetIndexByDateReq req = new SGetIndexByDateReq();
        req.stClientInfo = ProtocolHeaders.buildClientInfo(context);
        req.eType = new int[]{ProtocolHeaders.mapCodeValue(params.firstCode())};
        if(params.pageSize() > 0) {
            req.iNum = params.pageSize();
        }
        return new PendingRequest(22, createIndexProxy(context).newRequest(req), req, params, listener);
    }


    /**
     * The first entry's id serves both as the header market and as the stock's set code.
     */
    static PendingRequest buildBrokerQueueRequest(Context context, RequestParams params, ResultCallback listener) {
        HBrokerQueueReq req = new HBrokerQueueReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, params.idAt(0));
        req.stock = new HStockUnique();
        req.stock.shtSetcode = (short) params.idAt(0);
        req.stock.sCode = params.nameAt(0);
        return new PendingRequest(20, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * Uses the default header, and the sort column is mapped with defaultValue instead of
     * mapRegionType.
     */
    static PendingRequest buildStockAhListRequest(Context context, RequestParams params, ResultCallback listener) {
        HStockAHListReq req = new HStockAHListReq();
        req.stHeader = ProtocolHeaders.buildDefaultHeader(context);
        req.shtStartxh = (short) params.pageIndex();
        if (params.pageSize() > 0) {
            req.shtWantNum = (short) params.pageSize();
        }
        if (params.sortField() > 0) {
            req.eColumn = ProtocolHeaders.defaultValue(params.sortField());
            req.eSort = ProtocolHeaders.mapEnabledFlag(params.sortOrder());
        }
        return new PendingRequest(21, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    static PendingRequest buildStockAhRequest(Context context, RequestParams params, ResultCallback listener) {
        HStockAHReq req = new HStockAHReq();
        req.stHeader = ProtocolHeaders.buildHeaderForMarket(context, params.idAt(0));
        req.sCode = params.nameAt(0);
        return new PendingRequest(24, createHqProxy(context, params).newRequest(req), req, params, listener);
    }

    /**
     * Builds one trend entry per element of getCodes, each with eDate 0; an empty codes array
     * yields an empty vector. The request goes to the fixed fupan servant.
     */
    static PendingRequest buildMarketTrendRequest(Context context, RequestParams params, ResultCallback listener) {
        FMarketTrendReq req = new FMarketTrendReq();
        req.stHeader = ProtocolHeaders.buildDefaultHeader(context);
        req.vecType = new FTrendDataType[params.getCodes().length];
        for(int i = 0; i < params.getCodes().length; i++) {
            FTrendDataType trendDataType = new FTrendDataType();
            trendDataType.eDate = 0;
            trendDataType.eTrend = params.getCodes()[i];
            req.vecType[i] = trendDataType;
        }
        return new PendingRequest(25, createFuPanProxy(context).newRequest(req), req, params, listener);

    }
}
