/*
 * Pads numeric stock codes with leading zeros.
 */
package com.velrodor.hk.trade.data.util;

import android.text.TextUtils;

/**
 * 港股代码格式化：数字代码补足 5 位（如 "700" → "00700"），其余原样返回。
 */
public class StockCodeUtil {

    public static String formatCode(String code) {
        if (TextUtils.isEmpty(code) || !TextUtils.isDigitsOnly(code) || code.length() >= 5) {
            return code;
        }
        // Takes only the zeros the code lacks: "7" gives "0000" + "7" = "00007".
        return "00000".substring(code.length()) + code;
    }
}
