/*
 * Turns a trade error code and a server message into one display string. Four known codes map to
 * localized resource strings, and any other code uses the server message. The result then loses a
 * leading "[UP]" tag and is cut down to the bracketed text that follows the first "]". The
 * unknown-error string is used when both sources are empty.
 */
package com.zalronor.securities.trade.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.zalronor.securities.trade.TradeResources;

public class ErrorMessageUtils {

    /**
     * 根据错误码获取错误提示文本
     */
    public static String getErrorMessage(Context context, int errorCode, String errorMsg) {
        String resultMessage = "";

        Resources res = context.getResources();
        // A matched code always wins, so errorMsg is ignored for these four codes even when it is
        // present.
        switch (errorCode) {
            case -70000: // 服务器错误
                resultMessage = res.getString(TradeResources.StringRes.error_server);
                break;
            case -70001: // 网络错误超时
                resultMessage = res.getString(TradeResources.StringRes.error_network);
                break;
            case -58: // 可卖数量不足
                resultMessage = res.getString(TradeResources.StringRes.error_no_enough_stock);
                break;
            case -59: // 交易尚未开市
                resultMessage = res.getString(TradeResources.StringRes.error_not_trade_time);
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(resultMessage) && !TextUtils.isEmpty(errorMsg)) {
            resultMessage = errorMsg;
        }

        // 去掉开头的 [UP]
        if (resultMessage.startsWith("[UP]")) {
            resultMessage = resultMessage.replaceFirst("\\[UP\\]", "");
        }

        // 取第一个 ] 之后的 [...] 中的内容
        String displayMessage;
        if (resultMessage.contains("[") && resultMessage.contains("]")) {
            // Example: "[E1][Bad]" gives firstIndex 3, startIndex 4 and endIndex 8, and shows
            // "Bad". "Failed [x]" has no "[" after its first "]", so startIndex is -1 and the
            // whole text is shown.
            int firstIndex = resultMessage.indexOf("]");
            int startIndex = resultMessage.indexOf("[", firstIndex);
            int endIndex = resultMessage.indexOf("]", startIndex);
            if (startIndex >= 0 && endIndex > startIndex) {
                displayMessage = resultMessage.substring(startIndex + 1, endIndex);
            } else {
                displayMessage = resultMessage;
            }
        } else {
            displayMessage = resultMessage;
        }

        if (TextUtils.isEmpty(resultMessage)) {
            resultMessage = res.getString(TradeResources.StringRes.error_unknown);
        }

        // displayMessage is empty only when the bracket text is empty, as in "[a][]", or when
        // there was no text at all. The first case returns the unparsed message and the second
        // returns the unknown-error string.
        return !TextUtils.isEmpty(displayMessage) ? displayMessage : resultMessage;
    }
}
