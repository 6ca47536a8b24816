/*
 * Turns an error code and a server message into text for the user. Known codes map to a fixed
 * string or a string resource, and otherwise the server message is used. The text is then checked
 * for a kick-out marker and stripped of a leading [UP] tag. If a bracketed segment follows the
 * first closing bracket, only that segment's content is returned. "未知异常" is the fallback when
 * nothing is left.
 */
package com.zalronor.securities.user.errors;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.zalronor.securities.user.UserResources;

/**
 * <p>Title: ErrorMessages</p>
 * <p>描述: 错误信息在此转换</p>
 */
public class ErrorMessages {

    /**
     * 错误码解析
     *
     * @param context 上下文
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     * @return 错误信息
     */
    public static String getMessage(Context context, int errorCode, String errorMessage) {
        String errorMsg = "";
        Resources res = context.getResources();
        switch (errorCode) {
            // 手机号码已经存在
            case -1035:
                errorMsg = "该号码已被注册";
                break;
            case -10:
                errorMsg = res.getString(UserResources.StringResources.error_cert);
                break;
            case -51:
                errorMsg = res.getString(UserResources.StringResources.error_account_not_exist);
                break;
            case -63:
                errorMsg = res.getString(UserResources.StringResources.error_password);
                break;
            case -66:
                errorMsg = res.getString(UserResources.StringResources.error_account_error);
                break;
            case -70000:
                errorMsg = res.getString(UserResources.StringResources.error_server);
                break;
            case -70001:
                errorMsg = res.getString(UserResources.StringResources.error_network);
                break;
            default:
                break;
        }
        // A mapped code wins over the server text, which fills in only for unmapped codes. For
        // example, code -1 with message "x" yields "x".
        if (TextUtils.isEmpty(errorMsg) && !TextUtils.isEmpty(errorMessage)) {
            errorMsg = errorMessage;
        }
        // 是否被踢下线
        if (errorMsg.contains(String.valueOf(331009))) {
            errorMsg = res.getString(UserResources.StringResources.error_user_kicked);
        }
        if (errorMsg.startsWith("[UP]")) {

            errorMsg = errorMsg.replaceFirst("\\[UP\\]", "");
        }
        String tempMsg;
        if (errorMsg.contains("[") && errorMsg.contains("]")) {

            // Looks for a second bracket pair after the first "]". For "[A]x[B]", fromIndex is 2,
            // startIndex is 4 and endIndex is 6, so tempMsg is "B". For "[A]x" there is no later
            // "[", so startIndex is -1 and the whole text is kept.
            int fromIndex = errorMsg.indexOf("]");
            int startIndex = errorMsg.indexOf("[", fromIndex);
            int endIndex = errorMsg.indexOf("]", startIndex);
            tempMsg = startIndex >= 0 && endIndex > startIndex ? errorMsg.substring(startIndex + 1, endIndex) : errorMsg;
        } else {

            tempMsg = errorMsg;
        }
        errorMsg = TextUtils.isEmpty(errorMsg) ? "未知异常" : errorMsg;
        // tempMsg is preferred, but an empty bracket pair such as "[A][]" gives an empty tempMsg,
        // so the full text "[A][]" is returned instead.
        return !TextUtils.isEmpty(tempMsg) ? tempMsg : errorMsg;
    }

}
