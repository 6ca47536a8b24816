/*
 * Sends one login request through LoginClient and returns the server's LoginRsp or null. login
 * logs the source, builds a LoginReq around a BaseInfo of device and session data, and runs the
 * call with execute, using its result directly. Only a successful network result with code 0 and a
 * non-null response is returned.
 */
package com.velrodor.taf.login;

import android.content.Context;

import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.protocol.Base.BaseInfo;
import com.velrodor.taf.protocol.Base.LoginClient;
import com.velrodor.taf.protocol.Base.LoginReq;
import com.velrodor.taf.protocol.Base.LoginRsp;
import com.velrodor.taf.util.ContextHelper;
import com.velrodor.taf.util.Logger;

import java.util.Map;

/**
 * 登录请求器
 *
 */
final class LoginRequester {
    /**
     * Shared empty array, so a null GUID is sent as zero-length bytes.
     */
    private final static byte[] emptyBytes = new byte[0];

    private final Context context;
    private final LoginClient client;

    /**
     * LoginRequester的构造函数
     *
     * @param context Context
     */
    public LoginRequester(Context context) {
        this.context = context;
        client = new LoginClient(this.context, "login");
    }

    /**
     * 启动登录
     *
     * @param source    登录来源
     * @param guid      设备GUID
     * @param xua       XUA信息
     * @param token     Token
     * @param ext       扩展信息
     * @param loginData 登录包额外数据
     * @return 登录返回包
     */
    public LoginRsp login(String source, byte[] guid, String xua, byte[] token,
                          Map<String, String> ext, byte[] loginData) {
        Logger.getInstance(context).info("Login for: %s", source);
        LoginReq req = buildLoginRequest(source, guid, xua, token, ext, loginData);
        NetworkResult<LoginClient.LoginResult> ret = client.createLogin(req).execute();
        if (ret.isSuccessful()) {
            // A transport failure logs ret.error, and a non-zero code or missing response logs the
            // code. Both return null, so callers cannot tell them apart.
            if (ret.data.code == 0 && ret.data.response != null) {
                Logger.getInstance(context).info("Login for: %s success", source);
                return ret.data.response;
            } else {
                Logger.getInstance(context).warn("Login failed: %d", ret.data.code);
            }
        } else {
            Logger.getInstance(context).error(ret.error, "Login failed");
        }
        return null;
    }

    private LoginReq buildLoginRequest(String source, byte[] guid, String xua, byte[] token,
                                       Map<String, String> extras, byte[] loginData) {
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.vGUID = (guid != null ? guid : emptyBytes);
        baseInfo.sXUA = xua;
        baseInfo.sIMEI = ContextHelper.getImei(context);
        // sMAC carries the DeviceIdProvider ID, not a MAC address.
        baseInfo.sMAC = DeviceIdProvider.getDeviceId(context);
        baseInfo.eNetType = getNetworkType();
        // The session id is the current wall-clock time in milliseconds as text, new for each
        // request.
        baseInfo.sSessionId = String.valueOf(System.currentTimeMillis());
        // Token, extras and loginData are passed through unchanged, null included.
        baseInfo.vToken = token;
        baseInfo.mExt = extras;

        LoginReq req = new LoginReq();
        req.cLoginVer = 2;
        req.stBaseInfo = baseInfo;
        req.sReason = source;
        req.vExtData = loginData;

        return req;
    }

    private int getNetworkType() {
        // Only values 1 to 4 from ContextHelper pass through. Any other value, such as 5 or -1, is
        // sent as 0.
        int netType = 0;
        switch (ContextHelper.getNetworkType(context)) {
            case 1:
                netType = 1;
                break;
            case 2:
                netType = 2;
                break;
            case 3:
                netType = 3;
                break;
            case 4:
                netType = 4;
                break;
        }
        return netType;
    }
}
