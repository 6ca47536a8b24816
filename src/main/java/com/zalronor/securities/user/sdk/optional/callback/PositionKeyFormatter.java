/*
 * Builds a fixed-width, pipe-separated key from a market, a currency, a security code and a cursor
 * value. buildPositionKey joins the parts in that order, and padTo brings each part to its set
 * width.
 */
package com.zalronor.securities.user.sdk.optional.callback;

public class PositionKeyFormatter {

    public static String buildPositionKey(String market, String currency, String securityCode, String before) {
        StringBuilder sb = new StringBuilder();
        // 2位，左侧补0市场代码
        sb.append(padTo(market, 2));

        // 分隔符 |
        sb.append("|");

        // 2位，左侧补0币种代码
        sb.append(padTo(currency, 2));

        // 分隔符 |
        sb.append("|");

        // 6位，左侧补0证券代码
        sb.append(padTo(securityCode, 6));

        // 分隔符 |
        sb.append("|");

        // 15位，左侧补0游标
        String fixedBefore = padTo(before, 15);
        // A cursor ending in 0 has that 0 replaced by x. For example, market 1, currency 2, code
        // 700 and before 120 give 01|02|000700|00000000000012x.
        if (fixedBefore.endsWith("0")) {
            sb.append(fixedBefore.substring(0, fixedBefore.length() - 1));
            // 字符x代替最后的0
            sb.append("x");
        } else {
            sb.append(fixedBefore);
        }

        return sb.toString();
    }

    private static String padTo(String content, int len) {
        if (content == null) {
            content = "";
        }
        int padLen = len - content.length();
        if (padLen > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < padLen; i++) {
                sb.append("0");
            }
            content = sb.append(content).toString();
        } else if (padLen < 0) {
            // Input longer than len keeps only its rightmost len characters, so padTo("12345678",
            // 6) is "345678". A null value is treated as empty and becomes all zeros.
            content = content.substring(-padLen);
        }
        return content;
    }
}
