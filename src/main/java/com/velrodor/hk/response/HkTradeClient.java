/*
 * Sends encrypted query and trade requests through one shared request factory, decrypts and parses
 * the replies, and also looks up trading dates and stock short names from separate services. Each
 * public method follows the same pattern: a local result code starts at 0, any failure sets it,
 * and one check at the end turns a nonzero code into a UPHKException. Network failure maps to
 * -70001. An unexpected exception maps to -90001, or -90000 for trade. Any date-lookup failure
 * maps to -90002.
 */
package com.velrodor.hk.response;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.data.BaseClient;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.CryptoUtil;
import com.zalronor.securities.base.util.TradeLog;
import com.tormetra.protocol.DataCenter.GetTradeDateByRangeReq;
import com.tormetra.protocol.DataCenter.GetTradeDateReq;
import com.tormetra.protocol.DataCenter.StkBasicInfo;
import com.tormetra.protocol.DataCenter.StkBasicInfoClient;
import com.tormetra.protocol.DataCenter.StkBasicInfoReq;
import com.tormetra.protocol.DataCenter.StkBasicInfoRsp;
import com.tormetra.protocol.DataCenter.StkCodeInfo;
import com.tormetra.protocol.DataCenter.TradeDateClient;
import com.tormetra.protocol.HK.TradeRequestFactory;
import com.tormetra.protocol.HK.UserBaseInfoReq;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HkTradeClient extends BaseClient {
    private static final String TAG = "UPHKTradeClient";

    /**
     * Built once in the constructor and used by both query and trade, so every trade-protocol call
     * goes through the same factory instance.
     */
    private TradeRequestFactory hksTradeProxy;
    /**
     * Used by getTradeDateByRange and checkTradeDate; the stock info lookup builds its own client
     * per call instead.
     */
    private TradeDateClient tradeDayProxy;

    HkTradeClient(Context context) {
        super(context);
        hksTradeProxy = new TradeRequestFactory(this.context, "hks_trade");
        tradeDayProxy = new TradeDateClient(this.context, "stock_trade_day");
    }

    /**
     * Builds the header with buildRequest, AES-encrypts the serialized body with getAesKey(),
     * sends it, then decrypts the reply with decryptResponse and parses it by function. Returns
     * the parsed object, or null when the decrypted payload is null or empty and the server code
     * is 0.
     */
    Object query(int function, JceStruct body, int version, String publicKey, String privateKey) throws UPHKException {
        TradeLog.debug(TAG, "query - protocol : " + function);
        UserBaseInfoReq baseInfo = buildRequest(function, 1, version, privateKey);
        // With no public key the password is flagged as not encrypted; otherwise the flag keeps
        // whatever buildRequest set.
        if (TextUtils.isEmpty(publicKey)) {
            baseInfo.passEncrypted = 0;
        }
        Object data = null;
        int resultCode = 0;
        String message = "";
        // Serialization and encryption run before the try, so an exception here reaches the caller
        // directly instead of being mapped to -90001.
        TradeRequestFactory.QueryRequest request = hksTradeProxy.createQueryRequest(baseInfo, CryptoUtil.aesEncrypt(body.toByteArray(), getAesKey()));
        try {
            NetworkResult<TradeRequestFactory.QueryResult> result = request.execute();
            if (result.isSuccessful()) {
                byte[] decData = decryptResponse(result.data.baseInfo, result.data.buffer);
                // Parsing happens before the server code is examined, so a parse exception becomes
                // -90001 even when the server also reported an error.
                if (decData != null && decData.length > 0) {
                    data = HkResponseParser.parseResponse(function, decData);
                }
                resultCode = result.data.resultCode;
                if (resultCode == 0) {
                    resultCode = 0;
                    message = "";
                } else {
                    resultCode = result.data.resultCode;
                    message = "查询失败";
                }
            } else {
                TradeLog.debugWithContext(context, TAG, "tafResponse.error = " + result.error);
                resultCode = -70001;
                message = "网络异常，请稍后重试";
            }
        } catch (Exception e) {
            // A UPHKException raised inside the try keeps its own code and message; every other
            // exception is replaced by the generic failure code.
            if (e instanceof UPHKException) {
                TradeLog.error(TAG, "query - " + e.getMessage() + " code : " + ((UPHKException) e).getCode());
                throw ((UPHKException) e);
            }
            TradeLog.error(TAG, "query - " + e.getMessage());
            resultCode = -90001;
            message = "查询失败";
        }
        // Example: a server resultCode of 5 reaches here unchanged and is thrown as
        // UPHKException(5, "查询失败"), and any parsed data is discarded.
        if (resultCode != 0) {
            throw new UPHKException(resultCode, message);
        }
        return data;
    }

    /**
     * Same flow as query but through createTradeRequest. Differences: the generic exception code
     * is -90000, the server-error message differs, and failures are logged before throwing.
     */
    Object trade(int function, JceStruct body, int version, String publicKey, String privateKey) throws UPHKException {
        TradeLog.debug(TAG, "trade - protocol : " + function);
        UserBaseInfoReq baseInfo = buildRequest(function, 1, version, privateKey);
        if (TextUtils.isEmpty(publicKey)) {
            baseInfo.passEncrypted = 0;
        }
        Object data = null;
        int resultCode = 0;
        String message = "";
        TradeRequestFactory.TradeRequest request = hksTradeProxy.createTradeRequest(baseInfo, CryptoUtil.aesEncrypt(body.toByteArray(), getAesKey()));
        try {
            NetworkResult<TradeRequestFactory.TradeResult> result = request.execute();
            if (result.isSuccessful()) {
                byte[] decData = decryptResponse(result.data.baseInfo, result.data.buffer);
                if (decData != null && decData.length > 0) {
                    data = HkResponseParser.parseResponse(function, decData);
                }
                resultCode = result.data.resultCode;
                if (resultCode == 0) {
                    resultCode = 0;
                    message = "";
                } else {
                    resultCode = result.data.resultCode;
                    message = "操作失败";
                }
            } else {
                TradeLog.debugWithContext(context, TAG, "tafResponse.error = " + result.error);
                resultCode = -70001;
                message = "网络异常，请稍后重试";
            }
        } catch (Exception e) {
            if (e instanceof UPHKException) {
                TradeLog.error(TAG, "trade - " + e.getMessage() + " code : " + ((UPHKException) e).getCode());
                throw ((UPHKException) e);
            }
            TradeLog.error(TAG, "trade - " + e.getMessage());
            resultCode = -90000;
            message = "操作失败";
        }
        if (resultCode != 0) {
            TradeLog.error(TAG, "trade : " + resultCode + " - " + message);
            throw new UPHKException(resultCode, message);
        }
        return data;
    }

    /**
     * Returns the trade dates the service lists for a start date and range. The int date is sent
     * as its decimal string via String.valueOf. A list is produced only when the transport
     * succeeds, returnCode and ret are both 0, and tradeDates is non-null.
     */
    List<String> getTradeDateByRange(int date, int range) throws UPHKException {
        List<String> result = null;
        GetTradeDateByRangeReq request = new GetTradeDateByRangeReq();
        request.startDate = String.valueOf(date);
        request.range = range;
        // Uses the same market value as checkTradeDate and the stock codes built in
        // getStockBasicInfo.
        request.market = 7;
        TradeDateClient.FindTradeDatesByRangeTask task = tradeDayProxy.findTradeDatesByRange(request);
        try {
            NetworkResult<TradeDateClient.GetTradeDateResult> tafResponse = task.execute();
            if (tafResponse.isSuccessful()) {
                TradeDateClient.GetTradeDateResult getRangeResult = tafResponse.data;
                if (getRangeResult.returnCode == 0 && getRangeResult.response.ret == 0 && getRangeResult.response.tradeDates != null) {
                    // Arrays.asList gives a fixed-size view of the returned array, so callers that
                    // add or remove elements get UnsupportedOperationException.
                    result = Arrays.asList(getRangeResult.response.tradeDates);
                }
            }
        } catch (Exception e) {
            TradeLog.errorWithThrowable(context, TAG, e);
            TradeLog.error(TAG, "getTradeDateByRange : " + e.getMessage());
        }
        // A null result covers every failure path at once: transport error, nonzero codes, null
        // dates, or a caught exception. All of these yield the same -90002.
        if (result == null) {
            throw new UPHKException(-90002, "查询交易日期失败");
        }
        return result;
    }

    /**
     * The nullable Boolean separates "not determined" from "not a trade date". Only a result field
     * of exactly 1 counts as true; any other value with returnCode 0 gives false.
     */
    boolean checkTradeDate(int date) throws UPHKException {
        Boolean result = null;
        GetTradeDateReq request = new GetTradeDateReq();
        request.startDate = String.valueOf(date);
        request.market = 7;
        TradeDateClient.CheckTradeDateTask task = tradeDayProxy.checkTradeDate(request);
        try {
            NetworkResult<TradeDateClient.CheckTradeDateResult> tafResponse = task.execute();
            if (tafResponse.isSuccessful()) {
                TradeDateClient.CheckTradeDateResult checkTradeDateResult = tafResponse.data;
                if (checkTradeDateResult.returnCode == 0) {
                    result = checkTradeDateResult.result == 1;
                }
            }
        } catch (Exception e) {
            TradeLog.errorWithThrowable(context, TAG, e);
            TradeLog.error(TAG, "checkTradeDate : " + e.getMessage());
        }
        if (result == null) {
            throw new UPHKException(-90002, "查询交易日期失败");
        }
        // The value cannot be null here because that case threw above, so unboxing does not fail.
        return result;
    }

    /**
     * Maps each security code to its short name. A null or empty input returns an empty map
     * without any network call. Symbols the service does not return are simply absent from the
     * map. If two entries share a code, the later one overwrites the earlier.
     */
    Map<String, String> getStockBasicInfo(List<String> symbols) throws UPHKException {
        Map<String, String> result = new HashMap<>();
        if (symbols == null || symbols.isEmpty()) {
            return result;
        }
        int resultCode = 0;
        String message = "";
        StkBasicInfoReq request = new StkBasicInfoReq();
        request.sBusId = context.getPackageName();
        List<StkCodeInfo> vStkCodeInfo = new ArrayList<>();
        for (String symbol : symbols) {
            vStkCodeInfo.add(new StkCodeInfo(symbol, 7));
        }
        request.vStkCodeInfo = vStkCodeInfo.toArray(new StkCodeInfo[vStkCodeInfo.size()]);
        // An empty array is sent rather than leaving the field unset.
        request.vOrgUniCode = new String[] {};
        StkBasicInfoClient client = new StkBasicInfoClient(context, "stock_basic");
        StkBasicInfoClient.StkBasicInfoTask task = client.createStkBasicInfoTask(request);
        try {
            NetworkResult<StkBasicInfoClient.StkBasicInfoResult> tafResponse = task.execute();
            if (tafResponse.isSuccessful()) {
                StkBasicInfoClient.StkBasicInfoResult stkBasicInfoResult = tafResponse.data;
                if (stkBasicInfoResult.returnCode == 0) {
                    StkBasicInfoRsp response = stkBasicInfoResult.response;
                    if (response.iRet == 0) {
                        resultCode = 0;
                        message = "";
                        // Keys of mStockBasic are ignored; the map is rebuilt from each entry's
                        // own sSecCode.
                        Collection<StkBasicInfo> infoCollection = response.mStockBasic.values();
                        for (StkBasicInfo info : infoCollection) {
                            result.put(info.sSecCode, info.sSecShortName);
                        }
                    } else {
                        resultCode = response.iRet;
                        message = response.sErrorMsg;
                    }
                } else {
                    // A transport-level error code is passed through with an empty message, unlike
                    // iRet failures, which carry the server's sErrorMsg.
                    resultCode = stkBasicInfoResult.returnCode;
                    message = "";
                }
            } else {
                resultCode = -70001;
                message = "网络异常，请稍后重试";
                TradeLog.debugWithContext(context, TAG, "tafResponse.error = " + tafResponse.error);
                resultCode = -70001;
            }
        } catch (Exception e) {
            TradeLog.errorWithThrowable(context, TAG, e);
            TradeLog.error(TAG, "getStockBasicInfo : " + e.getMessage());
            // Any exception, including one thrown while filling the map, discards partial results,
            // because the throw below happens before the map is returned.
            resultCode = -90001;
            message = "查询失败";
        }
        if (resultCode != 0) {
            TradeLog.error(TAG, "getStockBasicInfo : " + resultCode + " - " + message);
            throw new UPHKException(resultCode, message);
        }
        return result;
    }
}
