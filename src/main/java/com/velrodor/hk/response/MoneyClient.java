/*
 * Sends one encrypted request to the money service and turns the reply into a model object or an
 * exception. sendRequest wraps the struct in a request header, AES-encrypts its bytes with the key
 * from getAesKey, runs the request and decrypts the reply buffer. parseResponse then picks the
 * response type by tag and converts it. Errors come from three places: a transport failure, a
 * nonzero errorNo inside the decoded body, or a nonzero resultCode in the reply envelope. Each of
 * these ends as a UPHKException thrown to the caller.
 */
package com.velrodor.hk.response;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.data.BaseClient;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.CryptoUtil;
import com.zalronor.securities.base.util.TradeLog;
import com.tormetra.protocol.HK.ApplyWithDrawRsp;
import com.tormetra.protocol.HK.BankInfo;
import com.tormetra.protocol.HK.BaseRequestFactory;
import com.tormetra.protocol.HK.CancelMoneyRequestRsp;
import com.tormetra.protocol.HK.CommitRemitRsp;
import com.tormetra.protocol.HK.MoneyHistoryInfo;
import com.tormetra.protocol.HK.QueryBankListRsp;
import com.tormetra.protocol.HK.QueryMoneyHistoryRsp;
import com.tormetra.protocol.HK.UserBaseInfoReq;
import com.velrodor.hk.trade.model.BankAccount;
import com.velrodor.hk.trade.model.DepositHistoryData;
import com.velrodor.hk.trade.model.DepositRecord;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;

class MoneyClient extends BaseClient {

    /**
     * Created once per client with a fixed service name, so every request from this client goes
     * through the same factory.
     */
    private BaseRequestFactory tafClient;

    MoneyClient(Context context) {
        super(context);
        tafClient = new BaseRequestFactory(this.context, "hks_money");
    }

    /**
     * Runs synchronously, because request.execute() returns the reply itself, so the caller waits
     * for the whole network round trip. Building and encrypting the request happen before the try
     * block, so failures there propagate unchanged instead of being mapped to -90001.
     */
    Object sendRequest(int tag, JceStruct jceStruct, int cgi, String accountNo) throws UPHKException {
        UserBaseInfoReq req = buildRequest(tag, 1, cgi, accountNo);
        byte[] data = CryptoUtil.aesEncrypt(jceStruct.toByteArray(), getAesKey());

        BaseRequestFactory.BaseRequest request = tafClient.createRequest(req, data);
        NetworkResult<BaseRequestFactory.BaseRequestResult> tafResponse;

        Object obj = null;
        int errorNo;
        String errorInfo;
        try {
            tafResponse = request.execute();
            if (tafResponse.isSuccessful()) {
                // The body is decoded before resultCode is checked. If the body carries its own
                // nonzero errorNo, parseResponse throws it and the catch rethrows it, so the
                // body's code wins over the envelope's resultCode. A null or empty body leaves obj
                // null.
                byte[] bytes = decryptResponse(tafResponse.data.baseInfo, tafResponse.data.buffer);
                if (bytes != null && bytes.length > 0) {
                    obj = parseResponse(tag, bytes);
                }
                if (tafResponse.data.resultCode == 0) {
                    errorNo = 0;
                    errorInfo = "";
                } else {
                    errorNo = tafResponse.data.resultCode;
                    errorInfo = "查询失败";
                }
            } else {
                // On a transport failure, any reply data is ignored and the fixed code -70001 with
                // a network message is thrown after the try.
                TradeLog.debugWithContext(context, "UPHKMoneyClient", "tafResponse.error = " + tafResponse.error);
                errorNo = -70001;
                errorInfo = "网络异常，请稍后重试";
                obj = null;
            }
        } catch (Exception e) {
            // A UPHKException from parseResponse passes through untouched. Any other exception
            // thrown inside the try becomes code -90001 and is logged with its stack.
            if (e instanceof UPHKException) {
                throw e;
            } else {
                errorInfo = "查询失败";
                errorNo = -90001;
                TradeLog.errorWithThrowable(context, "UPHKMoneyClient", e);
            }
        }

        // errorNo is assigned on every path that reaches here, because the only path that leaves
        // it unset rethrows.
        if (errorNo != 0) {
            throw new UPHKException(errorNo, errorInfo);
        }

        return obj;
    }

    /**
     * Maps the request tag to its response struct: 12 bank list, 13 remit commit, 14 withdrawal
     * apply, 15 money history, 16 cancel. Only tags 12 and 15 build a result; the others are read
     * only for their error fields and return null on success. An unlisted tag reads nothing and
     * returns null.
     */
    private Object parseResponse(int type, byte[] bytes) throws UPHKException {
        // 错误信息和错误码
        String errorInfo = "";
        int errorCode = 0;
        Object result = null;
        switch (type) {
            case 15: {
                QueryMoneyHistoryRsp rsp = new QueryMoneyHistoryRsp();
                rsp.readFromBytes(bytes);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
                DepositHistoryData obj = new DepositHistoryData();
                obj.totalPage = rsp.totalPage;
                obj.nextIndex = rsp.nextIndex;
                obj.totalRemit = rsp.totalRemit;
                obj.totalApply = rsp.totalApply;
                obj.mTotalRemit = rsp.mTotalRemit;
                obj.mTotalApply = rsp.mTotalApply;

                ArrayList<DepositRecord> records = new ArrayList<>();
                // A null or empty vList gives an empty records list rather than null, so callers
                // can iterate records directly.
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (MoneyHistoryInfo item : rsp.vList) {
                        // Each history entry is converted by HkResponseParser.toMoneyTransfer and
                        // kept in server order.
                        records.add(HkResponseParser.toMoneyTransfer(item));
                    }
                }

                obj.records = records;
                result = obj;
            }
            break;
            case 16: {
                CancelMoneyRequestRsp rsp = new CancelMoneyRequestRsp();
                rsp.readFromBytes(bytes);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
            }
            break;
            case 12: {
                QueryBankListRsp rsp = new QueryBankListRsp();
                rsp.readFromBytes(bytes);

                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;

                ArrayList<BankAccount> bankList = new ArrayList<>();
                // As with history, a null or empty vList yields an empty bank list rather than
                // null.
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (BankInfo item : rsp.vList) {
                        bankList.add(HkResponseParser.toBankAccount(item));
                    }
                }

                result = bankList;
            }
            break;
            case 13: {
                CommitRemitRsp rsp = new CommitRemitRsp();
                rsp.readFromBytes(bytes);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
            }
            break;
            case 14: {
                ApplyWithDrawRsp rsp = new ApplyWithDrawRsp();
                rsp.readFromBytes(bytes);
                errorInfo = rsp.errorInfo;
                errorCode = rsp.errorNo;
            }
            break;
        }

        if (errorCode != 0) {
            // A null errorInfo is replaced by an empty string before the exception is built.
            if (TextUtils.isEmpty(errorInfo)) {
                errorInfo = "";
            }
            throw new UPHKException(errorCode, errorInfo);
        }

        return result;
    }

}
