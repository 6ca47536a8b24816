/*
 * Writes SDK log lines at info or debug level under one fixed tag. When a request is given and its
 * toString is non-empty, that text is appended in square brackets.
 */
package com.velrodor.sdk.net.codec;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.log.Logger;
import com.velrodor.sdk.market.core.PendingRequest;

/**
 * 日志工具类
 */
public final class SdkLog {

    /**
     * 记录信息日志
     *
     * @param context 上下文
     * @param msg     日志信息
     * @param request 请求
     */
    public static void logInfo(Context context, String msg, PendingRequest request) {
        // A null request, or one whose toString is null or empty, logs msg alone; msg "sent" with
        // request text "id=5" becomes "sent [id=5]".
        String requestString = request != null ? request.toString() : null;
        if (TextUtils.isEmpty(requestString)) {
            Logger.info(context, "UPMarketSDK", msg);
        } else {
            Logger.info(context, "UPMarketSDK", msg + " [" + requestString + "]");
        }
    }

    /**
     * 记录调试信息日志
     *
     * @param context 上下文
     * @param msg     日志信息
     * @param request 请求
     */
    public static void logDebug(Context context, String msg, PendingRequest request) {
        // Same formatting as logInfo, sent at debug level.
        String requestString = request != null ? request.toString() : null;
        if (TextUtils.isEmpty(requestString)) {
            Logger.debug(context, "UPMarketSDK", msg);
        } else {
            Logger.debug(context, "UPMarketSDK", msg + " [" + requestString + "]");
        }
    }

}
