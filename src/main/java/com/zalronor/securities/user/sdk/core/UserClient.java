/*
 * Sends user and session requests through two request factories, one for the account service and
 * one for the login service, built on BaseClient's header building, AES session key and response
 * decryption. Most calls build a UserBaseInfoReq header with a function number, serialise a JCE
 * body, encrypt it where needed with RSA under a supplied key or AES under the session key, run it
 * with execute() and fold every outcome into an int code. A non-zero code becomes an
 * UPHKException. downloadCert alone reports failure by returning an empty string.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.Context;

import com.zalronor.securities.base.data.BaseClient;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.CryptoUtil;
import com.zalronor.securities.base.util.TradeLog;
import com.tormetra.protocol.HK.SessionRequestFactory;
import com.tormetra.protocol.HK.SessionRequestFactory.CaCertResult;
import com.tormetra.protocol.HK.SessionRequestFactory.LogoutResult;
import com.tormetra.protocol.HK.SessionRequestFactory.SmsResult;
import com.tormetra.protocol.HK.UserBaseInfoReq;
import com.tormetra.protocol.HK.UserBaseInfoRsp;
import com.tormetra.protocol.HK.UserLogoutReq;
import com.tormetra.protocol.HK.UserLogoutRsp;
import com.tormetra.protocol.HK.UserRequestFactory;
import com.tormetra.protocol.HK.UserRequestFactory.BaseInfoResult;
import com.tormetra.protocol.HK.UserRequestFactory.CookieCheckResult;
import com.tormetra.protocol.HK.fileReq;
import com.tormetra.protocol.HK.fileRsp;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.wup.jce.JceStruct;

import java.security.PublicKey;

class UserClient extends BaseClient {

    /**
     * Field initializers run after super(context) returns, so both factories see whatever context
     * BaseClient's constructor has stored.
     */
    private UserRequestFactory accountApi = new UserRequestFactory(context, "hks_account");
    private SessionRequestFactory loginApi = new SessionRequestFactory(context, "hks_login");

    UserClient(Context context){
        super(context);
    }

    void logout(int fund_account, String password, int optype) throws UPHKException {
        // Function 305 puts the fund account into the header's account field. The logout body
        // carries the password and is AES-encrypted with the key from getAesKey.
        UserBaseInfoReq stReq = super.buildRequest(305, 1, optype, String.valueOf(fund_account));
        UserLogoutReq stLogOutReq = new UserLogoutReq();
        stLogOutReq.fund_account = fund_account;
        stLogOutReq.password = password;

        int ret = 0;
        String errorMessage = "";
        try {
            NetworkResult<LogoutResult> result =  loginApi.createLogoutRequest(stReq, CryptoUtil.aesEncrypt(stLogOutReq.toByteArray(), getAesKey())).execute();
            if(result.isSuccess()) {
                UserLogoutRsp logoutRsp = new UserLogoutRsp();
                logoutRsp.readFromBytes(result.data.buffer);
                ret = (result.data.resultCode == 0) ? 0 : result.data.resultCode;
            } else {
                // A transport failure maps to -70001 and any non-UPHK exception maps to -61, while
                // an UPHKException raised inside the try is rethrown unchanged. errorMessage stays
                // "" on every path, so callers get only the code.
                ret = -70001;
                TradeLog.errorWithThrowable(context, "UPHKUserClient", result.error);
            }
        } catch(Exception e) {
            if (e instanceof UPHKException) {
                TradeLog.error("UPHKUserClient", "logout - " + e.getMessage() + " code : " + ((UPHKException) e).getCode());
                throw (UPHKException)e;
            } else {
                TradeLog.error("UPHKUserClient", "logout - " + e.getMessage());
                ret = -61;
            }
        }
        if(ret != 0) {
            TradeLog.error("UPHKUserClient", "logout : " + ret + " - " + errorMessage);
            throw new UPHKException(ret, errorMessage);
        }
    }

    String downloadCert(String certName) {
        fileReq fileReq = new fileReq();
        fileReq.nStartPos = 0;
        fileReq.certName = certName;
        // Function 704 uses an empty account. The certificate request body is sent unencrypted and
        // asks for the named file starting at offset 0.
        UserBaseInfoReq request = super.buildRequest(704, 0, 0, "");
        NetworkResult<CaCertResult> result = loginApi.createCacertRequest(request, fileReq.toByteArray()).execute();
        if(result.isSuccess()) {
            if(result.data.resultCode == 0) {
                fileRsp fileRsp = new fileRsp();
                fileRsp.readFromBytes(result.data.buffer);
                if(fileRsp.error_no == 0) {
                    // The cert_content bytes are decoded with the platform default charset.
                    return new String(fileRsp.cert_content);
                }
            } else {
                TradeLog.debugWithContext(context, "UPHKUserClient", "Request is success but ret error : " + result.data.resultCode);
            }
        } else {
            TradeLog.debugWithContext(context, "UPHKUserClient", "Request is failed : " + result.error.getMessage());
            result.error.printStackTrace();
        }
        // Every failure ends here with "", which CertLoader.readCert treats as not downloaded. The
        // failures are a non-zero resultCode, a non-zero error_no or a transport error.
        return "";
    }

    void requestSmsVerifyCode(int funcNo, JceStruct jceReq, PublicKey publicKey) throws UPHKException {
        // 1.构造报文头
        UserBaseInfoReq stReq = super.buildRequest(funcNo, 1, 0, "");
        // 2.准备参数
        int ret = 0;
        String errorMessage = "";
        try {
            // Unlike accountOperate, the body is always RSA-encrypted with the caller's key and
            // the response buffer is not decrypted.
            NetworkResult<SmsResult> result = loginApi.createSmsRequest(stReq, CryptoUtil.rsaEncrypt(jceReq.toByteArray(), publicKey)).execute();
            if (result.isSuccess()) {
                if ((result.data.buffer != null) && (result.data.buffer.length > 0)) {
                    // The parser's return value is dropped. An UPHKException raised here is
                    // rethrown unchanged by the catch below.
                    UserResponseParser.parseResponse(funcNo, result.data.buffer, null);
                }
                if (result.data.resultCode == 0) {
                    ret = 0;
                } else {
                    ret = result.data.resultCode;
                    errorMessage = UserResponseParser.errorMessageOf(funcNo);
                }
            } else {
                // On transport failure, the code and the message come from UserResponseParser for
                // this function number, not from the network error.
                ret = UserResponseParser.errorCodeOf(funcNo);
                errorMessage = UserResponseParser.errorMessageOf(funcNo);
            }
        } catch (Exception e) {
            if (e instanceof UPHKException){
                TradeLog.error("UPHKUserClient", "requestSmsVerifyCode - " + e.getMessage() + " code : " + ((UPHKException) e).getCode());
                throw (UPHKException)e;
            } else {
                TradeLog.error("UPHKUserClient", "requestSmsVerifyCode - " + e.getMessage());
                ret = -70001;
                errorMessage = "";
            }
        }
        if(ret != 0) {
            TradeLog.error("UPHKUserClient", "requestSmsVerifyCode : " + ret + " - " + errorMessage);
            throw new UPHKException(ret, errorMessage);
        }
    }

    boolean checkCookie(String cookie) throws UPHKException {
        int ret = 0;
        String errorMessage = "";
        boolean valid = false;
        // The cookie goes to the account service as given, with no header built and no encryption.
        NetworkResult<CookieCheckResult> result = accountApi.createCookieRequest(cookie).execute();
        if(result.isSuccess()) {
            if(result.data.resultCode == 0) {
                valid = result.data.valid;
            } else {
                ret = result.data.resultCode;
            }
        } else {
            TradeLog.error("UPHKUserClient", "checkCookie - " + result.error.getLocalizedMessage());
            valid = false;
            ret = -70001;
        }
        // A non-zero resultCode throws with that code and an empty message, and a transport
        // failure throws -70001. Only a resultCode of 0 returns, carrying the server's valid flag.
        if(ret != 0) {
            throw new UPHKException(ret, errorMessage);
        }
        return valid;
    }

    Object accountOperate(int funcNo, JceStruct jceReq, int optype, PublicKey publicKey, int nEncode) throws UPHKException {
        TradeLog.debug("UPHKUserClient", "accountOperate:" + funcNo);
        // 1.构造报文头
        UserBaseInfoReq stReq = super.buildRequest(funcNo, 1, optype, "");
        // 2.准备参数
        Object jceRsp = null;
        int ret = 0;
        String errorMessage = "";
        try {
            byte[] encryptData;
            // An nEncode of 0 selects RSA with the supplied publicKey. Any other value selects AES
            // with the session key; e.g. nEncode 1 goes through getAesKey.
            if (nEncode == 0) {
                encryptData = CryptoUtil.rsaEncrypt(jceReq.toByteArray(), publicKey);
            } else {
                encryptData = CryptoUtil.aesEncrypt(jceReq.toByteArray(), getAesKey());
            }
            NetworkResult<BaseInfoResult> result = accountApi.createBaseInfoRequest(stReq, encryptData).execute();
            if (result.isSuccess()) {
                UserBaseInfoRsp stRsp = result.data.baseInfo;
                // The body is decrypted by BaseClient.decryptResponse using the returned header
                // stRsp. It is parsed into jceRsp even when resultCode is non-zero, but the throw
                // below then discards it.
                byte[] decryptData = decryptResponse(stRsp, result.data.buffer);
                if ((decryptData != null) && (decryptData.length > 0)) {
                    jceRsp = UserResponseParser.parseResponse(funcNo, decryptData, stRsp);
                }
                if (result.data.resultCode == 0) {
                    ret = 0;
                } else {
                    ret = result.data.resultCode;
                    errorMessage = UserResponseParser.errorMessageOf(funcNo);
                }
            } else {
                ret = UserResponseParser.errorCodeOf(funcNo);
                errorMessage = UserResponseParser.errorMessageOf(funcNo);
            }
        } catch (Exception e) {
            if (e instanceof UPHKException) {
                TradeLog.error("UPHKUserClient", "accountOperate - " + e.getMessage() + " code : " + ((UPHKException) e).getCode());
                TradeLog.error("UPHKUserClient", e.getMessage());
                throw (UPHKException)e;
            } else {
                TradeLog.error("UPHKUserClient", "accountOperate - " + e.getMessage());
                ret = -70001;
                errorMessage = "";
            }
        }

        if(ret != 0) {
            TradeLog.error("UPHKUserClient", "accountOperate : " + ret + " - " + errorMessage);
            throw new UPHKException(ret, errorMessage);
        }
        // Returns null when resultCode is 0 but the decrypted body is null or empty.
        return jceRsp;
    }
}
