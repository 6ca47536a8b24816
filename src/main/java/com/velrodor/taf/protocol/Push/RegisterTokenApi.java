package com.velrodor.taf.protocol.Push;

import android.content.Context;

import com.velrodor.taf.request.RequestTask;
import com.velrodor.taf.wup.WupPacket;

/**
 * 描述：获取Token Api
 **/
public final class RegisterTokenApi {

    // 上下文对象
    private final Context context;
    // 应用ID
    private final String appId;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     * @param appId   应用ID
     */
    public RegisterTokenApi(Context context, String appId) {
        // The application context is kept instead of the caller's, so a task created from an
        // Activity does not hold on to that Activity.
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    /**
     * 创建获取token的任务
     *
     * @param req 获取token请求
     * @return 获取token的任务
     */
    public RegisterTokenTask createTask(RegisterTokenReq req) {
        // Each call builds a new task that shares this api's context and appId.
        return new RegisterTokenTask(context, appId, req);
    }

    /**
     * 获取token任务
     */
    public static final class RegisterTokenTask extends RequestTask {

        // 获取token的请求
        private final RegisterTokenReq request;

        /**
         * 构造方法
         *
         * @param appContext 上下文对象
         * @param appId      应用ID
         * @param req        获取token请求
         */
        RegisterTokenTask(Context appContext, String appId, RegisterTokenReq req) {
            // Passes "getToken" to RequestTask, not "registerToken". This is the name paired with
            // RegisterTokenReq here.
            super(appContext, appId, "getToken");

            this.request = req;
        }

        @Override
        public void buildRequest(WupPacket request) {
            // The request struct goes under "stReq". parseResponse reads the reply from "stRsp".
            request.put("stReq", this.request);
        }

        @Override
        public Object createResult(WupPacket response) {
            // Delegates to parseResponse, which is public, so a packet can also be parsed
            // directly.
            return parseResponse(response);
        }

        /**
         * 解析获取token回复
         *
         * @param response 获取token回复
         * @return 获取token结果
         */
        public RegisterTokenResult parseResponse(WupPacket response) {
            // 0 and a fresh RegisterTokenRsp are the fallbacks handed to get for the return code
            // and the reply.
            int retCode = response.get("", 0).intValue();
            RegisterTokenRsp rsp = response.get("stRsp", new RegisterTokenRsp());
            return new RegisterTokenResult(retCode, rsp);
        }
    }

    /**
     * 获取token结果
     */
    public static final class RegisterTokenResult {

        // 结果码
        public final int resultCode;
        // 响应
        public final RegisterTokenRsp rsp;

        /**
         * 构造方法
         *
         * @param resultCode 结果码
         * @param rsp        应答
         */
        RegisterTokenResult(int resultCode, RegisterTokenRsp rsp) {
            this.resultCode = resultCode;
            this.rsp = rsp;
        }
    }
}
