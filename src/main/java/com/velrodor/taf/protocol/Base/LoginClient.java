/*
 * Builds login requests: a LoginClient holds a context and tag, and createLogin wraps a LoginReq
 * in a LoginTask that passes both to TafRequest along with the string "login". The task writes the
 * request into the outgoing UniPacket under key "i". It turns the reply packet into a LoginResult
 * from an int read under an empty key and a LoginRsp read under "o".
 */
package com.velrodor.taf.protocol.Base;

import android.content.Context;

import com.velrodor.taf.request.TafRequest;
import com.velrodor.taf.wup.UniPacket;

/**
 * 登录请求类
 */
public final class LoginClient {

    private final Context context;
    private final String tag;

    public LoginClient(Context context, String tag) {
        // Keeps the application context obtained from the passed context, not the passed object
        // itself.
        this.context = context.getApplicationContext();
        this.tag = tag;
    }

    /**
     * 创建登录任务
     * 
     * @param req LoginReq 登录请求包
     * @return 登录任务
     * @see LoginTask
     */
    public LoginTask createLogin(LoginReq req) {
        return new LoginTask(context, tag, req);
    }

    /**
     * 登录结果
     * 
     * @see LoginTask
     */
    public static final class LoginResult {
        /**
         * 返回码
         */
        public final int code;
        /**
         * 登录返回响应包
         */
        public final LoginRsp response;

        public LoginResult(int code, LoginRsp response) {
            this.code = code;
            this.response = response;
        }
    }


    /**
     * 
     * 登录任务
     * 
     */
    public static final class LoginTask extends TafRequest<LoginResult> {
        private final LoginReq request;

        public LoginTask(Context context, String tag, LoginReq request) {
            super(context, tag, "login");
            this.request = request;
        }

        @Override
        public void writeRequest(UniPacket wup) {
            wup.put("i", request);
        }

        @Override
        public LoginResult parseResponse(UniPacket wup) {
            return new LoginResult(wup.getInt("", 0), wup.get("o", new LoginRsp()));
        }
    }
}
