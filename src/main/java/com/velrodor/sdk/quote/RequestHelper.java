/*
 * Static entry points that hand a fixed request number, the caller's params and the caller's
 * callback straight to MarketCache for one request, with no retry, polling or cancellation here.
 * init and reset only set or clear the credentials that MarketCache keeps. The named methods near
 * the end forward to the numbered queryTypeN methods, so both spellings send identical requests.
 * For requests that must repeat or be cancelled, RequestManager sends many of the same request
 * numbers but keeps one slot per caller type.
 */
package com.velrodor.sdk.quote;

import android.content.Context;

import com.velrodor.sdk.market.core.MarketCache;

/**
 * 请求帮助类<br>
 * 初始化行情服务并发起单次请求。
 * 
 */
public final class RequestHelper {
    /**
     * 初始化请求参数
     * 
     * @param context
     *            Context
     * @param svrAddr
     *            服务器地址
     * @param appKey
     *            APP代码
     * @param appVersion
     *            APP版本
     * @param debuggable
     *            是否可以调试
     */
    public static void init(Context context, String svrAddr, String appKey, String appVersion, boolean debuggable) {
        // All five values go to MarketCache as given; nothing is checked here, so a null address
        // or key is passed on unchanged.
        MarketCache.setL2Credentials(context, svrAddr, appKey, appVersion, debuggable);
    }

    /**
     * 重置请求参数
     * 
     * @param context
     *            Context
     */
    public static void reset(Context context) {
        // Resets by storing nulls and a false debug flag through the same setter that init uses.
        MarketCache.setL2Credentials(context, null, null, null, false);
    }

    /***
     * 市场状态（类型2）
     * 
     * @param context
     *            Context
     * @param type
     *            类型
     * 
     * @param callback
     *            回调方法
     */
    public static void queryMarketStatus(Context context, int type, ResultCallback callback) {
        // The caller's type becomes the single ID of a fresh RequestParams; per its constructor, a
        // negative type adds no ID, so the request then carries an empty ID list.
        MarketCache.request(context, 2, new RequestParams(type, null), callback);
    }

    /***
     * 类型4的请求
     * 
     * @param context
     */
    public static void queryType4(Context context, RequestParams params, ResultCallback callback) {
        // Each numbered method differs from the others only in the constant it passes; params and
        // callback go through untouched.
        MarketCache.request(context, 4, params, callback);
    }

    /***
     * 类型5的请求
     * 
     * @param context
     */
    public static void queryType5(Context context, RequestParams params, ResultCallback callback) {
        MarketCache.request(context, 5, params, callback);
    }

    /***
     * 类型6的请求
     * 
     * @param context
     */
    public static void queryType6(Context context, RequestParams params, ResultCallback callback) {
        MarketCache.request(context, 6, params, callback);
    }

    /***
     * 类型9的请求
     * 
     * @param context
     * @param params
     * @param callback
     */
    public static void queryType9(Context context, RequestParams params, ResultCallback callback) {
        MarketCache.request(context, 9, params, callback);
    }

    /***
     * 类型12的请求
     * 
     * @param context
     */
    public static void queryType12(Context context, RequestParams params, ResultCallback callback) {
        // Request 12 is also what requestKLineData sends, by calling this method.
        MarketCache.request(context, 12, params, callback);
    }

    /***
     * 类型13的请求
     * 
     * @param context
     */
    public static void queryType13(Context context, RequestParams params, ResultCallback callback) {
        MarketCache.request(context, 13, params, callback);
    }

    /***
     * 类型17的请求
     * 
     * @param context
     */
    public static void queryType17(Context context, RequestParams params, ResultCallback callback) {
        MarketCache.request(context, 17, params, callback);
    }

    /***
     * 类型20的请求
     * 
     * @param context
     * @param params
     *            参数
     */
    public static void queryType20(Context context, RequestParams params, ResultCallback callback) {
        MarketCache.request(context, 20, params, callback);
    }

    /***
     * 类型21的请求
     * 
     * @param context
     * @param params
     *            参数
     */
    public static void queryType21(Context context, RequestParams params, ResultCallback callback) {
        MarketCache.request(context, 21, params, callback);
    }

    /**
     * 类型24的请求
     * 
     * @param context
     *            上下文
     * @param params
     *            参数
     */
    public static void queryType24(Context context, RequestParams params, ResultCallback callback) {
        // Also reached through requestAHSummary; no params are added or changed on the way.
        MarketCache.request(context, 24, params, callback);
    }

    /**
     * 创建返回Grid的空数据
     * 
     * @param gridCount
     *            Grid个数
     * @return 返回空数据
     */
    public static short[][] createGrid(int gridCount) {
        // Delegates entirely to MarketCache.getTable.
        return MarketCache.getTable(gridCount);
    }

    /** 分类/板块行情列表（类型4） */
    public static void queryQuote(Context context, RequestParams params, ResultCallback callback) {
        // From here down each alias calls the numbered method for the request number in its
        // Javadoc, so its behavior and callbacks match calling that method directly.
        queryType4(context, params, callback);
    }

    /** 板块成分股（类型5） */
    public static void requestQuoteList(Context context, RequestParams params, ResultCallback callback) {
        queryType5(context, params, callback);
    }

    /** 个股行情快照（类型6） */
    public static void queryQuotes(Context context, RequestParams params, ResultCallback callback) {
        queryType6(context, params, callback);
    }

    /** 分时（类型9） */
    public static void requestMinuteData(Context context, RequestParams params, ResultCallback callback) {
        queryType9(context, params, callback);
    }

    /** K线（类型12） */
    public static void requestKLineData(Context context, RequestParams params, ResultCallback callback) {
        queryType12(context, params, callback);
    }

    /** 资金流向（类型13） */
    public static void requestMoneyFlow(Context context, RequestParams params, ResultCallback callback) {
        queryType13(context, params, callback);
    }

    /** 经纪队列（类型20） */
    public static void queryBrokerQueue(Context context, RequestParams params, ResultCallback callback) {
        queryType20(context, params, callback);
    }

    /** 个股的 AH 关联（类型24） */
    public static void requestAHSummary(Context context, RequestParams params, ResultCallback callback) {
        // Like every method here it returns nothing, so the result reaches the caller only through
        // callback.
        queryType24(context, params, callback);
    }
}
