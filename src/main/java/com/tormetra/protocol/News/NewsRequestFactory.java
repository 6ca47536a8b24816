package com.tormetra.protocol.News;

import android.content.Context;

import com.velrodor.taf.network.NetworkRequest;
import com.velrodor.taf.wup.UniPacket;

/**
 * News接口的请求工厂类
 *
 */
public final class NewsRequestFactory
{
    private final Context appContext;

    private final String servantName;

    /**
     * News接口的请求工厂类的构造方法
     * @param context 上下文
     */
    public NewsRequestFactory(Context context, String servantName)
    {
        // Keeps the application context rather than the caller's, so tasks built here do not hold
        // a shorter-lived context such as an activity alive.
        this.appContext = context.getApplicationContext();
        this.servantName = servantName;
    }

    /**
     * 创建getNewsList接口的请求
     * @param req NewsListReq对象
     * @return NewsListTask对象
     */
    public NewsListTask createListTask(NewsListReq req)
    {
        // Each call builds a new task sharing the factory's context and servant name. req is
        // stored by reference in the task.
        return new NewsListTask(appContext, servantName, req);
    }

    /**
     * 创建getIdList接口的请求
     * @param req NewsIdListReq对象
     * @return NewsIdListTask对象
     */
    public NewsIdListTask createIdListTask(NewsIdListReq req)
    {
        return new NewsIdListTask(appContext, servantName, req);
    }

    /**
     * 创建getBriefList接口的请求
     * @param req NewsIdListReq对象
     * @return NewsBriefListTask对象
     */
    public NewsBriefListTask createBriefListTask(NewsIdListReq req)
    {
        return new NewsBriefListTask(appContext, servantName, req);
    }

    /** 调用getNewsList接口的请求*/
    public static final class NewsListTask extends NetworkRequest
    {
        private final NewsListReq req;
        /**
         * NewsListTask构造方法
         * @param context 上下文
         * @param req NewsListReq对象
         */
        public NewsListTask(Context context, String servantName, NewsListReq req)
        {
            // getNewsList names the remote interface this task calls; the other tasks differ only
            // in this name, request type and result type.
            super(context, servantName, "getNewsList");
            this.req = req;
        }

        @Override
        public void writeRequest(UniPacket request)
        {
            // The request struct goes under the key "req" and the response is read back under
            // "rsp". Both keys must match the interface definition.
            request.put("req", req);
        }

        @Override
        public Object parseResponse(UniPacket response)
        {
            return parseListRsp(response);
        }

        /**
         * 从响应数据中解析返回码和数据
         * @param response 响应数据
         * @return 返回码和数据
         */
        public NewsListResult parseListRsp(UniPacket response)
        {
            // Return code and body come from the same response. The code defaults to 0, and a new
            // NewsListRsp is passed on every call, so no sample instance is shared between parses.
            return new NewsListResult(
                response.getInt("", 0), response.get("rsp", new NewsListRsp()));
        }
    }

    /** 调用getIdList接口的请求*/
    public static final class NewsIdListTask extends NetworkRequest
    {
        private final NewsIdListReq req;
        /**
         * NewsIdListTask构造方法
         * @param context 上下文
         * @param req NewsIdListReq对象
         */
        public NewsIdListTask(Context context, String servantName, NewsIdListReq req)
        {
            super(context, servantName, "getIdList");
            this.req = req;
        }

        @Override
        public void writeRequest(UniPacket request)
        {
            request.put("req", req);
        }

        @Override
        public Object parseResponse(UniPacket response)
        {
            return parseIdListRsp(response);
        }

        /**
         * 从响应数据中解析返回码和数据
         * @param response 响应数据
         * @return 返回码和数据
         */
        public NewsIdListResult parseIdListRsp(UniPacket response)
        {
            return new NewsIdListResult(
                response.getInt("", 0), response.get("rsp", new NewsIdListRsp()));
        }
    }

    /** 调用getBriefList接口的请求*/
    public static final class NewsBriefListTask extends NetworkRequest
    {
        private final NewsIdListReq req;
        /**
         * NewsBriefListTask构造方法
         * @param context 上下文
         * @param req NewsIdListReq对象
         */
        public NewsBriefListTask(Context context, String servantName, NewsIdListReq req)
        {
            // Takes the same request type as getIdList, but its response is parsed as NewsListRsp,
            // which is why NewsBriefListResult holds a NewsListRsp.
            super(context, servantName, "getBriefList");
            this.req = req;
        }

        @Override
        public void writeRequest(UniPacket request)
        {
            request.put("req", req);
        }

        @Override
        public Object parseResponse(UniPacket response)
        {
            return parseBriefListRsp(response);
        }

        /**
         * 从响应数据中解析返回码和数据
         * @param response 响应数据
         * @return 返回码和数据
         */
        public NewsBriefListResult parseBriefListRsp(UniPacket response)
        {
            // Parses NewsListRsp, not NewsIdListRsp, despite the NewsIdListReq input.
            return new NewsBriefListResult(
                response.getInt("", 0), response.get("rsp", new NewsListRsp()));
        }
    }

    /** NewsListTask取得的result */
    public static final class NewsListResult
    {
        /** 返回码 */
        public final int ret;

        /** 返回结果 */
        public final NewsListRsp listRsp;

        /**
         * 构造方法
         * @param ret 返回码
         * @param listRsp 返回结果
         */
        public NewsListResult(int ret, NewsListRsp listRsp)
        {
            // The fields are final, but listRsp itself is a mutable struct, so this holder does
            // not freeze its contents.
            this.ret = ret;
            this.listRsp = listRsp;
        }
    }

    /** NewsIdListTask取得的result */
    public static final class NewsIdListResult
    {
        /** 返回码 */
        public final int ret;

        /** 返回结果 */
        public final NewsIdListRsp idListRsp;

        /**
         * 构造方法
         * @param ret 返回码
         * @param idListRsp 返回结果
         */
        public NewsIdListResult(int ret, NewsIdListRsp idListRsp)
        {
            this.ret = ret;
            this.idListRsp = idListRsp;
        }
    }

    /** NewsBriefListTask取得的result */
    public static final class NewsBriefListResult
    {
        /** 返回码 */
        public final int ret;

        /** 返回结果 */
        public final NewsListRsp listRsp;

        /**
         * 构造方法
         * @param ret 返回码
         * @param listRsp 返回结果
         */
        public NewsBriefListResult(int ret, NewsListRsp listRsp)
        {
            this.ret = ret;
            this.listRsp = listRsp;
        }
    }
}
