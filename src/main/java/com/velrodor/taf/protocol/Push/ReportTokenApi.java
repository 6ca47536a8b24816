package com.velrodor.taf.protocol.Push;

import android.content.Context;

import com.velrodor.taf.request.RequestTask;
import com.velrodor.taf.wup.WupPacket;

/**
 * 描述：上报token Api
 **/
public final class ReportTokenApi {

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
    public ReportTokenApi(Context context, String appId) {
        // The application context is kept instead of the caller's, so a task created from an
        // Activity does not hold on to that Activity.
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    /**
     * 创建上报token的任务
     *
     * @param req 上报token请求
     * @return 上报token的任务
     */
    public ReportTokenTask createTask(ReportTokenReq req) {
        // Each call builds a new task that shares this api's context and appId.
        return new ReportTokenTask(context, appId, req);
    }

    /**
     * 上报token任务
     */
    public static final class ReportTokenTask extends RequestTask {

        // 上报token请求
        private final ReportTokenReq request;

        /**
         * 构造方法
         *
         * @param context 上下文对象
         * @param appId   应用ID
         * @param req     上报token请求
         */
        ReportTokenTask(Context context, String appId, ReportTokenReq req) {
            // Passes "reportToken" to RequestTask along with the context and appId.
            super(context, appId, "reportToken");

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
         * 解析上报token回复
         *
         * @param response 上报token回复
         * @return 上报token结果
         */
        public ReportTokenResult parseResponse(WupPacket response) {
            // 0 and a fresh ReportTokenRsp are the fallbacks handed to get for the return code and
            // the reply.
            int retCode = response.get("", 0).intValue();
            ReportTokenRsp rsp = response.get("stRsp", new ReportTokenRsp());
            return new ReportTokenResult(retCode, rsp);
        }
    }

    /**
     * 上报token结果
     */
    public static final class ReportTokenResult {

        // 结果码
        public final int resultCode;
        // 响应
        public final ReportTokenRsp rsp;

        /**
         * 构造方法
         *
         * @param resultCode 结果码
         * @param rsp        应答
         */
        ReportTokenResult(int resultCode, ReportTokenRsp rsp) {
            this.resultCode = resultCode;
            this.rsp = rsp;
        }
    }
}
