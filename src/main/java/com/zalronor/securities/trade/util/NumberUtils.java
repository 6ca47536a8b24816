/*
 * Formats and parses numbers for the trade screens. It rounds doubles to fixed decimals with a dot
 * separator, builds money and amount strings, parses strings leniently and zero-pads stock codes.
 * It also compares doubles within a tolerance derived from a decimal precision, and resolves an
 * account's type from the trade manager's list with a fallback to the stored type.
 */
package com.zalronor.securities.trade.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.velrodor.hk.trade.model.AccountEntry;
import com.velrodor.hk.trade.model.IpoInfo;
import com.velrodor.hk.trade.model.IpoStock;
import com.velrodor.hk.response.TradeManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class NumberUtils {
    public static String formatDecimal(double value, int scale) {
        // new BigDecimal(double) keeps the double's exact binary value, so half-up rounding acts
        // on that value: 2.675 is stored slightly below 2.675, and at scale 2 it gives "2.67".
        BigDecimal bigDecimal = new BigDecimal(value);
        BigDecimal decimal = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        // The US NumberFormat keeps a dot separator whatever the device locale, and drops trailing
        // zeros. For example, 1.5 with scale 2 gives "1.5".
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(decimal.doubleValue());
    }

    /**
     * Pads formatDecimal's output to exactly two decimals: "3" becomes "3.00", "1.5" becomes
     * "1.50", and "1.25" is kept.
     */
    public static String formatMoney(double value) {
        String money = formatDecimal(value, 2);
        if (!TextUtils.isEmpty(money)) {
            String[] sub = money.split("\\.");
            if (sub.length == 1) {
                money = money.replace(".", "") + ".00";
            } else if (sub.length == 2 && sub[1].length() == 1) {
                money += "0";
            }
        } else {
            money = "0.00";
        }

        return money;
    }

    public static double parseNumber(String src) {
        double number = 0.0f;
        if (TextUtils.isEmpty(src)) return number;
        try {
            // Leading zeros are stripped first, so "007.5" gives 7.5. "0.5" becomes ".5", which
            // BigDecimal still reads as 0.5. "000" leaves an empty string and returns 0.
            String value = src.replaceFirst("^0*", "");
            if (!TextUtils.isEmpty(value)) number = new BigDecimal(value).doubleValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return number;
    }

    /**
     * Null, empty or non-numeric input is logged and gives 0, since Integer.parseInt reports each
     * of these with NumberFormatException.
     */
    public static int parseIntOrZero(String str) {
        int value = 0;
        try {
            value = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            Log.e("CommonUtils", "NumberFormatException stringToInt : " + str);
        }
        return value;
    }

    /**
     * 将金额大于等于10000以万为单位，小于10000以元为单位展示
     */
    public static String formatAmount(double amount, Context context) {
        if (context == null) return "";
        // For example, 25000 gives "2.50" followed by the ten-thousand unit string, while 9999
        // gives "9999.00".
        if (amount >= 10000) {
            return formatMoney(amount / 10000.00) + context.getString(TradeResources.StringRes.deposit_myriad);
        }
        return formatMoney(amount);
    }

    /**
     * Rewrites each stockCode in place to at least five digits, so "700" becomes "00700"; a
     * non-numeric code throws NumberFormatException from Long.parseLong and stops the loop.
     */
    public static void padStockCodes(List<IpoInfo> ipos) {
        if (ipos != null && !ipos.isEmpty()) {
            for (IpoInfo ipo : ipos) {
                ipo.stockCode = String.format("%05d", Long.parseLong(ipo.stockCode));
            }
        }
    }

    /**
     * Applies the same five-digit padding to IPO stock entries.
     */
    public static void padFundCodes(List<IpoStock> ipoStocks) {
        if (ipoStocks != null && !ipoStocks.isEmpty()) {
            for (IpoStock ipoStock : ipoStocks) {
                ipoStock.stockCode = String.format("%05d", Long.parseLong(ipoStock.stockCode));
            }
        }
    }

    public static double normalizeDouble(double value) {
        return Double.parseDouble(new BigDecimal(value).toPlainString());
    }

    public static String formatThreeDecimals(double value) {
        String val = new DecimalFormat("#.000", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        // The "#" pattern prints no integer digit below one, so 0.5 first formats as ".500" and
        // then gets a leading zero.
        if (val.startsWith(".")) val = "0" + val;
        return val;
    }

    public static String formatTwoDecimalsTrimmed(double value) {
        String val = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        if (val.startsWith(".")) val = "0" + val;
        // Whole numbers lose their decimals, so 3.0 gives "3" while 0.5 gives "0.50".
        if (val.endsWith(".00")) val = val.replace(".00", "");
        return val;
    }

    /**
     * Returns the type of the entry whose accountId equals account; an empty list or no match
     * falls back to the type stored in TradeAccountManager.
     */
    public static char findAccountType(Context context, int account) {
        List<AccountEntry> accountList = TradeManager.getInstance(context).getAccountList();
        if (accountList == null || accountList.isEmpty()) {
            return TradeAccountManager.getInstance(context).getAccountType();
        } else {
            for (AccountEntry entry : accountList) {
                if (entry.accountId == account) {
                    return entry.accountType;
                }
            }
            return TradeAccountManager.getInstance(context).getAccountType();
        }
    }

    public static String emptyToDash(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    public static boolean isEqual(double val1, double val2, int precision) {
        return compareWithPrecision(val1, val2, precision) == 0;
    }

    public static int compare(double val1, double val2) {
        return compareWithPrecision(val1, val2, 0);
    }

    /**
     * A positive precision p gives a tolerance of 10^-(p+1), so precision 2 compares within 0.001;
     * zero or negative precision, as compare uses, gives 0.000001.
     */
    public static int compareWithPrecision(double val1, double val2, int precision) {
        double tolerance;
        if (precision > 0) {
            tolerance = Math.pow(10, -(precision + 1));
        } else {
            tolerance = 0.000001;
        }
        return compareWithTolerance(val1, val2, tolerance);
    }

    private static int compareWithTolerance(double val1, double val2, double tolerance) {
        // Differences strictly inside (-tolerance, tolerance) count as equal: isEqual(1.2345,
        // 1.2350, 2) differs by 0.0005 and returns true.
        if (val1 - val2 >= tolerance) {
            return 1;
        } else if (val1 - val2 <= -tolerance) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * The first argument makes at least one value certain; it is returned when no later value is
     * larger, and min works the same way for smaller values.
     */
    public static double max(double a, double... values) {
        double v = a;
        for (double d : values) {
            if (d > v) v = d;
        }
        return v;
    }

    public static double min(double a, double... values) {
        double v = a;
        for (double d : values) {
            if (d < v) v = d;
        }
        return v;
    }
}
