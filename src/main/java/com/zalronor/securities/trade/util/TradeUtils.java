/*
 * Maps one-character order-status and currency codes, and short market-type strings, to display
 * text, icons, exchange rates and filter labels, and computes price steps and padded or trimmed
 * stock codes. Market types come from getMarketType, which sorts a stock code into "K", "t", "v"
 * or "P" by whether it is all digits and by its length and leading digit. normalizeStockCode and
 * padHkStockCode call getMarketType to decide which codes to rewrite. "t_v" is accepted by
 * getMarketCode, isMarketMatch and getMarketFilterName and stands for either "t" or "v". Every
 * method is static and no state is shared, so calls can come in any order.
 */
package com.zalronor.securities.trade.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.trade.TradeResources;
import com.velrodor.hk.trade.model.FundAccount;
import com.velrodor.hk.trade.model.HoldPosition;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 港股交易工具类
 */
public class TradeUtils {

    /**
     * 根据委托状态代码获取显示文本
     */
    public static final String getEntrustStatusText(Context context, char status) {
        String statusText;
        // Any char not listed, including lowercase letters and 'I', falls to the not-filled text,
        // so an unexpected code still yields a string.
        switch (status) {
            case '0':
                statusText = context.getString(TradeResources.StringRes.entrust_status_register);
                break;
            case '1':
                statusText = context.getString(TradeResources.StringRes.entrust_status_wait_to_register);
                break;
            case '2':
                statusText = context.getString(TradeResources.StringRes.entrust_status_registered);
                break;
            case '3':
                statusText = context.getString(TradeResources.StringRes.entrust_status_wait_to_cancel);
                break;
            case '4':
                statusText = context.getString(TradeResources.StringRes.entrust_status_part_match_wait_cancel);
                break;
            case '5':
                statusText = context.getString(TradeResources.StringRes.entrust_status_part_cancel);
                break;
            case '6':
                statusText = context.getString(TradeResources.StringRes.entrust_status_canceled);
                break;
            case '7':
                statusText = context.getString(TradeResources.StringRes.entrust_status_partially_filled);
                break;
            case '8':
                statusText = context.getString(TradeResources.StringRes.entrust_status_filled);
                break;
            case '9':
                statusText = context.getString(TradeResources.StringRes.entrust_status_host_reject);
                break;
            case 'A':
                statusText = context.getString(TradeResources.StringRes.entrust_status_wait_modify_registed);
                break;
            case 'B':
                statusText = context.getString(TradeResources.StringRes.entrust_status_unregistered);
                break;
            case 'C':
                statusText = context.getString(TradeResources.StringRes.entrust_status_registering);
                break;
            case 'D':
                statusText = context.getString(TradeResources.StringRes.entrust_status_revoke_cancel);
                break;
            case 'E':
                statusText = context.getString(TradeResources.StringRes.entrust_status_wait_modify);
                break;
            case 'F':
                statusText = context.getString(TradeResources.StringRes.entrust_status_reject);
                break;
            case 'G':
                statusText = context.getString(TradeResources.StringRes.entrust_status_cancelled_po);
                break;
            case 'H':
                statusText = context.getString(TradeResources.StringRes.entrust_status_wait_review);
                break;
            case 'J':
                statusText = context.getString(TradeResources.StringRes.entrust_status_review_fail);
                break;
            case 'W':
                statusText = context.getString(TradeResources.StringRes.entrust_status_wait_confirm);
                break;
            case 'X':
                statusText = context.getString(TradeResources.StringRes.entrust_status_pre_filled);
                break;
            default:
                statusText = context.getString(TradeResources.StringRes.entrust_status_not_filled);
                break;
        }

        return statusText;
    }

    /**
     * 根据委托状态代码判断状态是否不属于 3、4、5、6、8、9、E、G、W
     */
    public static boolean isEntrustStatusOpen(char status) {
        boolean isOpen;
        // Every char other than these nine returns true, including 'F', 'J' and codes that
        // getEntrustStatusText does not list; for example '2' gives true and '8' gives false.
        switch (status) {
            case '3':
            case '4':
            case '5':
            case '6':
            case '8':
            case '9':
            case 'E':
            case 'G':
            case 'W':
                isOpen = false;
                break;
            default:
                isOpen = true;
                break;
        }

        return isOpen;
    }

    /**
     * 是否为正确的股票代码
     */
    public static boolean isValidStockCode(String stockCode) {
        // Besides null and empty, only the exact strings "v", "t" and "P" are rejected. Any other
        // text, "K" included, passes, so no digit or length format is checked.
        return !TextUtils.isEmpty(stockCode) && !TextUtils.equals("v", stockCode) && !TextUtils.equals("t", stockCode) && !TextUtils.equals("P", stockCode);
    }

    /**
     * 补齐长度为 5 位
     */
    public static String padStockCode(String stockCode) {
        if (TextUtils.isEmpty(stockCode)) {
            stockCode = "";
        } else if (!isNonNumeric(stockCode) && stockCode.length() < 5) {
            // Only all-digit codes shorter than five digits are padded: "700" takes
            // "00000".substring(0, 2) = "00" and becomes "00700". Letters, "700.HK" and codes of
            // five or more digits come back unchanged. getMarketType calls every short digit code
            // "K", so this gives the same result as padHkStockCode.
            stockCode = "00000".substring(0, 5 - stockCode.length()) + stockCode;
        }
        return stockCode;
    }

    /**
     * 去掉前面的 0 和后面的 .HK
     */
    public static String normalizeStockCode(String stockCode) {
        if (TextUtils.isEmpty(stockCode)) {
            stockCode = "";
        } else if (TextUtils.equals("K", getMarketType(stockCode))) {
            // Leading zeros are dropped, so "00700" becomes "700". An all-zero code such as
            // "00000" empties out and is turned into "0" below.
            stockCode = stockCode.replaceFirst("^0*", "");
            stockCode = stripHkSuffix(stockCode);
            if (TextUtils.isEmpty(stockCode)) {
                stockCode = "0";
            }
        }
        return stockCode;
    }

    /**
     * 去掉后面的 .HK，没有 .HK 时返回大写形式
     */
    public static String stripHkSuffix(String stockCode) {
        if (TextUtils.isEmpty(stockCode)) {
            stockCode = "";
        } else {
            // The upper-case copy is used only for the suffix test. "00700.hk" loses its suffix
            // and keeps its own case, while "abc", which has no suffix, comes back as "ABC".
            String temp = stockCode.toUpperCase();
            if (temp.endsWith(".HK")) {
                temp = stockCode.substring(0, stockCode.length() - ".HK".length());
            }
            stockCode = temp;
        }
        return stockCode;
    }

    /**
     * 获取价格最小变动单位
     */
    public static double getPriceTick(String marketType, double price, boolean isAshare) {
        double priceTick;
        if (!TextUtils.isEmpty(marketType)) {
            if (TextUtils.equals(marketType, "P")) {
                // For "P", the step is 0.001 inside the 0-to-1 band and 0.01 elsewhere: with
                // isAshare false, 0.99 gives 0.001 and 1.0 gives 0.01. "t" and "v" always use
                // 0.01.
                priceTick = isInPriceRange(price, 0, 1, isAshare) ? 0.001 : 0.01;
            } else if (TextUtils.equals(marketType, "t") || TextUtils.equals(marketType, "v")) {
                priceTick = 0.01;
            } else {
                // This ladder serves "K" and any unrecognised non-empty type. Bands are tested in
                // order and the first that holds wins. For example, 15 gives 0.02, and 0.25 gives
                // 0.005 when isAshare is false but 0.001 when it is true. Zero and negative prices
                // take 0.001, and prices beyond the last band also end at 5.0.
                priceTick = price <= 0 ? 0.001 :
                        isInPriceRange(price, 0, 0.25, isAshare) ? 0.001 :
                        isInPriceRange(price, 0.25, 0.5, isAshare) ? 0.005 :
                        isInPriceRange(price, 0.5, 10, isAshare) ? 0.01 :
                        isInPriceRange(price, 10, 20, isAshare) ? 0.02 :
                        isInPriceRange(price, 20, 100, isAshare) ? 0.05 :
                        isInPriceRange(price, 100, 200, isAshare) ? 0.1 :
                        isInPriceRange(price, 200, 500, isAshare) ? 0.2 :
                        isInPriceRange(price, 500, 1000, isAshare) ? 0.5 :
                        isInPriceRange(price, 1000, 2000, isAshare) ? 1.0 :
                        isInPriceRange(price, 2000, 5000, isAshare) ? 2.0 :
                        isInPriceRange(price, 5000, 9995, isAshare) ? 5.0 : 5.0;
            }
        } else {
            // A null or empty market type uses the same ladder as the general case above.
            priceTick = price <= 0 ? 0.001 :
                        isInPriceRange(price, 0, 0.25, isAshare) ? 0.001 :
                        isInPriceRange(price, 0.25, 0.5, isAshare) ? 0.005 :
                        isInPriceRange(price, 0.5, 10, isAshare) ? 0.01 :
                        isInPriceRange(price, 10, 20, isAshare) ? 0.02 :
                        isInPriceRange(price, 20, 100, isAshare) ? 0.05 :
                        isInPriceRange(price, 100, 200, isAshare) ? 0.1 :
                        isInPriceRange(price, 200, 500, isAshare) ? 0.2 :
                        isInPriceRange(price, 500, 1000, isAshare) ? 0.5 :
                        isInPriceRange(price, 1000, 2000, isAshare) ? 1.0 :
                        isInPriceRange(price, 2000, 5000, isAshare) ? 2.0 :
                        isInPriceRange(price, 5000, 9995, isAshare) ? 5.0 : 5.0;
        }

        return priceTick;
    }

    /**
     * 获取币种名称
     */
    public static String getCurrencyTypeName(Context context, char type) {
        String typeName;
        // Only '0', '1' and '2' come from string resources and follow the app's locale, while the
        // other names are fixed Chinese text. Chars not listed here, such as '3', 'G', 'R', 'b',
        // 'y' and 'z', fall back to the HKD resource string rather than an empty name.
        switch (type) {
            case '0':
                typeName = context.getString(TradeResources.StringRes.money_type_rmb);
                break;
            case '1':
                typeName = context.getString(TradeResources.StringRes.money_type_dollar);
                break;
            case '2':
                typeName = context.getString(TradeResources.StringRes.money_type_hkd);
                break;
            case '4':
                typeName = "阿联酋迪拉姆";
                break;
            case '5':
                typeName = "奥地利先令";
                break;
            case '6':
                typeName = "澳大利亚元";
                break;
            case '7':
                typeName = "孟加拉塔卡";
                break;
            case '8':
                typeName = "比利时可兑换法郎";
                break;
            case '9':
                typeName = "比利时金融法郎";
                break;
            case 'A':
                typeName = "巴林第纳尔";
                break;
            case 'B':
                typeName = "文莱元";
                break;
            case 'C':
                typeName = "巴希克鲁赛多";
                break;
            case 'D':
                typeName = "缅甸元";
                break;
            case 'E':
                typeName = "加拿大元";
                break;
            case 'F':
                typeName = "瑞士法郎";
                break;
            case 'H':
                typeName = "塞普路斯镑";
                break;
            case 'I':
                typeName = "德国马克";
                break;
            case 'J':
                typeName = "丹麦克郎";
                break;
            case 'K':
                typeName = "厄瓜多尔苏克列 ECS";
                break;
            case 'L':
                typeName = "西班牙比塞塔 / 陪士特";
                break;
            case 'M':
                typeName = "欧元";
                break;
            case 'N':
                typeName = "芬兰马克";
                break;
            case 'O':
                typeName = "斐济元";
                break;
            case 'P':
                typeName = "法国法郎";
                break;
            case 'Q':
                typeName = "英镑";
                break;
            case 'S':
                typeName = "印度尼西亚盾/ 卢比";
                break;
            case 'T':
                typeName = "爱尔兰镑";
                break;
            case 'U':
                typeName = "印度卢比";
                break;
            case 'V':
                typeName = "意大利里拉";
                break;
            case 'W':
                typeName = "日元";
                break;
            case 'X':
                typeName = "肯尼亚先令";
                break;
            case 'Y':
                typeName = "韩国元";
                break;
            case 'Z':
                typeName = "科威特第纳尔";
                break;
            case 'a':
                typeName = "黎巴嫩镑";
                break;
            case 'c':
                typeName = "斯里兰卡卢比";
                break;
            case 'd':
                typeName = "澳门元";
                break;
            case 'e':
                typeName = "毛里求斯卢比";
                break;
            case 'f':
                typeName = "马来西亚令吉";
                break;
            case 'g':
                typeName = "尼日利亚奈拉";
                break;
            case 'h':
                typeName = "荷兰盾";
                break;
            case 'i':
                typeName = "挪威克郎";
                break;
            case 'j':
                typeName = "新西兰元（纽元）";
                break;
            case 'k':
                typeName = "阿曼里亚尔";
                break;
            case 'l':
                typeName = "菲律宾比索";
                break;
            case 'm':
                typeName = "巴基斯坦卢比";
                break;
            case 'n':
                typeName = "葡萄牙埃斯库多";
                break;
            case 'o':
                typeName = "卡塔尔";
                break;
            case 'p':
                typeName = "沙特里亚尔";
                break;
            case 'q':
                typeName = "塞舌尔卢比";
                break;
            case 'r':
                typeName = "特别提款权（国际货币基金）";
                break;
            case 's':
                typeName = "瑞典克郎";
                break;
            case 't':
                typeName = "新加坡元";
                break;
            case 'u':
                typeName = "塞拉利昂利昂";
                break;
            case 'v':
                typeName = "泰铢";
                break;
            case 'w':
                typeName = "新台币元";
                break;
            case 'x':
                typeName = "南非兰特";
                break;
            default:
                typeName = context.getString(TradeResources.StringRes.money_type_hkd);
                break;
        }

        return typeName;
    }

    /**
     * 是否为收盘时间后
     */
    public static boolean isAfterMarketClose() {
        // Uses the device clock in its default time zone and keeps only the hour. So 16:05 gives
        // 16 and true, 09:30 gives 9 and false, and the result turns false again at midnight.
        String time = new SimpleDateFormat("HH:mm").format(new Date());
        int hour = Integer.valueOf(time.split(":")[0]);
        return hour >= 16; // 4:00PM
    }

    /**
     * 获取市场类型
     */
    public static String getMarketType(String stockCode) {
        String marketType;
        // The digit test runs before the length tests, so "AAPL" is "P" at any length. For
        // all-digit codes, up to five digits is "K" ("700"). Six digits starting with 6 is "t"
        // ("600000"), and starting with 3 or 0 is "v" ("000001", "300750"). Other six-digit codes,
        // such as "123456", and all longer codes are "K". Null or empty gives "".
        if (TextUtils.isEmpty(stockCode)) {
            marketType = "";
        } else if (isNonNumeric(stockCode)) {
            marketType = "P";
        } else if (stockCode.length() <= 5) {
            marketType = "K";
        } else if (stockCode.length() == 6) {
            if (stockCode.startsWith("6")) {
                marketType = "t";
            } else if (stockCode.startsWith("3") || stockCode.startsWith("0")) {
                marketType = "v";
            } else {
                marketType = "K";
            }
        } else {
            marketType = "K";
        }

        return marketType;
    }

    /**
     * 根据市场类型获取市场代码
     */
    public static char getMarketCode(String marketType) {
        // The default is '2', so "K", null, "" and any unknown type all give '2'. "v", "t" and
        // "t_v" give '0', and "P" gives '1'.
        char marketCode = '2';
        if (!"K".equals(marketType)) {
            if ("v".equals(marketType) || "t".equals(marketType) || "t_v".equals(marketType)) {
                marketCode = '0';
            } else if ("P".equals(marketType)) {
                marketCode = '1';
            }
        }

        return marketCode;
    }

    public static int getMarketResId(String marketType) {
        int drawableResId;
        if (TextUtils.equals("K", marketType)) {
            drawableResId = TradeResources.DrawableRes2.up_hk_market_hk;
        } else if (TextUtils.equals("t", marketType)) {
            drawableResId = TradeResources.DrawableRes2.up_hk_market_sh;
        } else if (TextUtils.equals("v", marketType)) {
            drawableResId = TradeResources.DrawableRes2.up_hk_market_sz;
        } else if (TextUtils.equals("P", marketType)) {
            drawableResId = TradeResources.DrawableRes2.up_hk_market_us;
        } else {
            // No match, "t_v" included, yields 0, which is not a valid resource id, so callers
            // must check it before use.
            drawableResId = 0;
        }

        return drawableResId;
    }

    public static String getMarketName(String marketType, Context context) {
        String marketName;
        if (TextUtils.equals("K", marketType)) {
            marketName = context.getString(TradeResources.StringRes.market_type_name_hk);
        } else if (TextUtils.equals("t", marketType)) {
            marketName = context.getString(TradeResources.StringRes.market_type_name_sh);
        } else if (TextUtils.equals("v", marketType)) {
            marketName = context.getString(TradeResources.StringRes.market_type_name_sz);
        } else if (TextUtils.equals("P", marketType)) {
            marketName = context.getString(TradeResources.StringRes.market_type_name_us);
        } else {
            // Any other type, "t_v" and null included, gives an empty name.
            marketName = "";
        }

        return marketName;
    }

    public static String getCurrencyName(String marketType, Context context) {
        String currencyName;
        if (TextUtils.equals("K", marketType)) {
            currencyName = context.getString(TradeResources.StringRes.money_type_hkd_name);
        } else if (TextUtils.equals("t", marketType) || TextUtils.equals("v", marketType)) {
            currencyName = context.getString(TradeResources.StringRes.money_type_rmb_name);
        } else if (TextUtils.equals("P", marketType)) {
            currencyName = context.getString(TradeResources.StringRes.money_type_dollar_name);
        } else {
            currencyName = "";
        }

        return currencyName;
    }

    /**
     * 港股补齐长度为 5 位
     */
    public static String padHkStockCode(String stockCode) {
        if (TextUtils.isEmpty(stockCode)) {
            stockCode = "";
        } else if ("K".equals(TradeUtils.getMarketType(stockCode))) {
            // Only "K" codes shorter than five are padded: "5" takes "00000".substring(0, 4) and
            // becomes "00005". Letter codes ("P") and six-digit "t" or "v" codes are untouched.
            if (stockCode.length() < 5) {
                stockCode = "00000".substring(0, 5 - stockCode.length()) + stockCode;
            }
        }
        return stockCode;
    }

    /**
     * 根据市场获取对应的汇率
     */
    public static double getRateByMarket(HoldPosition holdPosition, FundAccount fundAccount) {
        // holdPosition is read only when fundAccount is not null, and then it must not be null. A
        // null account, or an exchangeType other than "K", "t", "v" or "P", returns 1.
        if (fundAccount != null) {
            if ("K".equals(holdPosition.exchangeType)) {
                return fundAccount.hkdRate;
            } else if ("t".equals(holdPosition.exchangeType) || "v".equals(holdPosition.exchangeType)) {
                return fundAccount.rmbRate;
            } else if ("P".equals(holdPosition.exchangeType)) {
                return fundAccount.usdRate;
            }
        }
        return 1;
    }

    /**
     * 判断持仓的市场是否符合要求
     */
    public static boolean isMarketMatch(HoldPosition holdPosition, String marketType) {
        // An exact match covers every type, including null against null through TextUtils.equals.
        // The "t_v" filter also accepts positions of type "v" or "t". holdPosition must not be
        // null.
        return TextUtils.equals(holdPosition.exchangeType, marketType)
                || (TextUtils.equals(marketType, "t_v")
                && (TextUtils.equals(holdPosition.exchangeType, "v") || TextUtils.equals(holdPosition.exchangeType, "t")));
    }

    public static String getMarketFilterName(Context context, String marketType) {
        String marketTypeName;
        // Null, "" and any unrecognised type all give the market_type_all label. "v", "t" and
        // "t_v" share the market_type_a label.
        if (TextUtils.equals(marketType, "")) {
            marketTypeName = context.getResources().getString(TradeResources.StringRes.market_type_all);
        } else if (TextUtils.equals(marketType, "K")) {
            marketTypeName = context.getResources().getString(TradeResources.StringRes.market_type_hk);
        } else if (TextUtils.equals(marketType, "v") || TextUtils.equals(marketType, "t") || TextUtils.equals(marketType, "t_v")) {
            marketTypeName = context.getResources().getString(TradeResources.StringRes.market_type_a);
        } else if (TextUtils.equals(marketType, "P")) {
            marketTypeName = context.getResources().getString(TradeResources.StringRes.market_type_us);
        } else {
            marketTypeName = context.getResources().getString(TradeResources.StringRes.market_type_all);
        }

        return marketTypeName;
    }

    private static boolean isNonNumeric(String str) {
        // str must not be null. Only a string made wholly of ASCII digits counts as numeric, so ""
        // counts as non-numeric, but every caller checks for empty first.
        return !str.matches("[0-9]+");
    }

    // isAshare 为 true 时区间为 (start, end]，否则为 [start, end)
    private static boolean isInPriceRange(double price, double start, double end, boolean isAshare) {
        // The ladder's bands share their edges, so this choice alone decides where a boundary
        // price lands. For example, 10 falls in the 10-to-20 band (step 0.02) when isAshare is
        // false and in the 0.5-to-10 band (step 0.01) when it is true.
        return isAshare ? price > start && price <= end : price >= start && price < end;
    }
}
