/*
 * Turns market quote values into display text, colors and icons for Android views. Price changes
 * are classified through DoubleUtil's tolerant comparison and mapped to rise, fall or equal
 * colors. These colors are read once from resources and then cached in static fields shared by
 * every caller. Numeric codes for business type, category, currency and trade state become
 * localized strings or drawables, and packed integer dates and times become dash- and
 * colon-separated text. Near-zero or unmatched inputs fall back to "--" or an empty string,
 * depending on the method.
 */
package com.zalronor.securities.market.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.market.data.Summary;

import java.util.ArrayList;

/**
 * Market展示相关的工具类
 *
 */
public final class MarketDisplayUtil {
    /**
     * 上涨颜色
     */
    private static int riseColor = 0;
    /**
     * 持平颜色
     */
    private static int equalColor = 0;
    /**
     * 下跌颜色
     */
    private static int fallColor = 0;

    /**
     * The first call loads the color through the given Context and caches it for the whole
     * process; later calls ignore the Context. Zero doubles as the not-loaded marker, so a
     * resource color whose value is 0 would be read again on every call. The equal and fall
     * getters follow the same pattern.
     */
    public static int getRiseColor(Context context) {
        if (riseColor == 0) {
            riseColor = context.getResources().getColor(
                    MarketResource.ColorRes.up_base_ui_rise_color);
        }
        return riseColor;
    }

    public static int getEqualColor(Context context) {
        if (equalColor == 0) {
            equalColor = context.getResources().getColor(
                    MarketResource.ColorRes.up_base_ui_equal_color);
        }
        return equalColor;
    }

    public static int getFallColor(Context context) {
        if (fallColor == 0) {
            fallColor = context.getResources().getColor(
                    MarketResource.ColorRes.up_base_ui_fall_color);
        }
        return fallColor;
    }

    /**
     * 比较当前值和基准值，返回相应的颜色
     *
     * @param currentVal 当前值
     * @param compareVal 基准值
     */
    public static int colorForChange(Context context, double currentVal, double compareVal) {
        int result;
        // A null Context yields color int 0, which Android treats as fully transparent.
        if (context == null) {
            result = 0;
        } else {
            // This uses the 0.000001 tolerance, so 10.0000005 against 10.0 counts as equal and
            // gets the equal color.
            int compareResult = DoubleUtil.compareDoubles(currentVal, compareVal);
            if (compareResult > 0) {
                result = getRiseColor(context);
            } else if (compareResult < 0) {
                result = getFallColor(context);

            } else {
                result = getEqualColor(context);

            }
        }
        return result;
    }

    /**
     * 比较当前值和基准值(0.0)，返回相应的颜色
     *
     * @param currentVal 当前值
     */
    public static int colorForValue(Context context, double currentVal) {
        return colorForChange(context, currentVal, 0.0);
    }

    /**
     * 判断String是否为空字符串，如果为空，返回--
     *
     * @param val 字符串
     * @return String
     */
    public static String dashIfEmpty(String val) {
        return TextUtils.isEmpty(val) ? "--" : val;
    }

    /**
     * 根据小数位数格式化double值
     *
     * @param value     double值
     * @param maxDigits 小数位数
     */
    public static String formatPrice(double value, int maxDigits) {
        // Values within 0.000001 of zero print as "--" instead of a formatted zero.
        return DoubleUtil.allNearZero(value) ? "--" : FormatUtils.formatDecimal(value, maxDigits);
    }

    /**
     * 比较当前值和基准值，返回相应的颜色
     *
     * @param currentVal 当前值
     * @param compareVal 基准值
     */
    public static int colorForChangeOrEqual(Context context, double currentVal, double compareVal) {
        int result;
        // A near-zero current value gets the equal color whatever compareVal is. In
        // colorForChange, 0 against a positive base would get the fall color instead.
        if (DoubleUtil.allNearZero(currentVal)) {
            result = getEqualColor(context);
        } else {
            result = colorForChange(context, currentVal, compareVal);
        }
        return result;
    }

    /**
     * 格式化涨跌额的显示
     *
     * @param value     当前值
     * @param maxDigits 最大小数位数
     * @param checked   基准值
     * @return 格式化结果或"--"
     */
    public static String formatValueSigned(double value, int maxDigits, double checked) {
        String result;
        // The dash depends on checked, not on value, so a zero change against a non-zero base is
        // still formatted.
        if (DoubleUtil.allNearZero(checked)) {
            result = "--";
        } else {
            result = FormatUtils.formatDecimal(value, maxDigits, true);
        }
        return result;
    }

    /**
     * 格式化百分比显示
     *
     * @param value     当前值
     * @param checked   对比值
     * @param compareTo 未使用
     * @return nearzero为"--",不为nearzero则返回百分比
     */
    public static String formatPercentOrDash(double value, double checked, double compareTo) {
        // Dashes appear only when value and checked are both near zero; if either is non-zero, the
        // percentage is formatted.
        return DoubleUtil.allNearZero(value, checked) ? "--" : formatPercentChange(value, checked);
    }


    /**
     * 格式化百分比显示
     *
     * @param value     当前值
     * @param compareTo 对比值
     * @return 结果为0.00%时，对比值大于0加"+"，小于0加"-"
     */
    public static String formatPercentChange(double value, double compareTo) {
        String result = FormatUtils.formatPercent(value, true);
        // Rounding can turn a small change into "0.00%", and the sign is then taken from
        // compareTo. With compareTo 0.3 the text becomes "+0.00%"; with compareTo exactly 0 it
        // stays unsigned. Only this exact string triggers the prefix.
        if ("0.00%".equals(result)) {
            if (compareTo > 0) {
                result = "+" + result;
            } else if (compareTo < 0) {
                result = "-" + result;
            }
        }
        return result;
    }

    /**
     * 设置委比和委差
     *
     * @param context  上下文
     * @param buyView  显示委比的控件
     * @param sellView 显示委差的控件
     * @param stock    股票
     */
    public static void bindBuySellRatio(Context context, TextView buyView, TextView sellView, QuoteData.QuoteSeries stock) {
        if (stock == null) {
            return;
        }
        // A null volume array counts as zero, so the other side is still summed and shown.
        long cash = 0;
        if (stock.buyVolumes != null) {
            long[] v = stock.buyVolumes;
            for (long aV : v) {
                cash += aV;
            }
        }
        long cash2 = 0;

        if (stock.sellVolumes != null) {
            long[] v2 = stock.sellVolumes;
            for (long aV2 : v2) {
                cash2 += aV2;
            }
        }

        long totalCash = cash + cash2;

        // buyRatio holds the buy-minus-sell difference, not a ratio, and its sign alone picks the
        // color shared by both views. With buys 300 and sells 100, the total is 400. The buy view
        // then gets 200 / 400 = 0.5 passed to formatPercent, and the sell view gets 200 through
        // formatMoneyUnit.
        double buyRatio = cash - cash2;
        int buyColor = MarketDisplayUtil.colorForValue(context, buyRatio);

        if (buyView != null) {
            // When both sides sum to zero, each view shows "--" but still has its color set. Each
            // view is skipped on its own when it is null.
            buyView.setText(totalCash == 0 ? "--" : FormatUtils.formatPercent((double) buyRatio / (double) totalCash));
            buyView.setTextColor(buyColor);
        }
        if (sellView != null) {
            sellView.setText(totalCash == 0 ? "--" : FormatUtils.formatMoneyUnit((double) buyRatio));
            sellView.setTextColor(buyColor);
        }
    }

    /**
     * A process-wide switch held in a static field. It starts false and changes only through
     * setEnabled.
     */
    private static boolean enabled;

    /**
     * 获取开关
     */
    public static boolean getEnabled() {
        return enabled;
    }

    /**
     * 设置开关
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * 是否是港股
     *
     * @param business 合约类型
     */
    public static boolean isHongKongMarket(int business) {
        return business == 2;
    }

    /**
     * 是否是海外商品合约
     *
     * @param business 合约类型
     */
    public static boolean isOverseasCommodity(int business) {
        return business == 13
                || business == 14
                || business == 15;
    }

    /**
     * 是否是A股
     *
     * @param business 合约类型
     */
    public static boolean isAShareMarket(int business) {
        return business == 0 || business == 1;
    }

    /**
     * 类别是否为深市或沪市（1~4）
     *
     * @param category 合约类型
     */
    public static boolean isIndexCategory(int category) {
        return category == 1
                || category == 2
                || category == 3
                || category == 4;
    }

    /**
     * 是否是板块分类
     *
     * @param category 合约类型
     */
    public static boolean isBlockCategory(int category) {
        return category == 6
                || category == 7
                || category == 8;
    }

    /**
     * 是否是股票
     *
     * @param category 合约类型
     */
    public static boolean isStockCategory(int category) {
        // Stock categories are the index categories 1 to 4 plus 10, 11 and 12. Category 5 and the
        // block categories 6 to 8 are left out.
        return isIndexCategory(category)
                || category == 10
                || category == 11
                || category == 12;
    }

    /**
     * 合约类型
     */
    public static String categoryName(Context context, int category) {
        // A category that matches no branch, such as 0 or anything above 17, returns an empty
        // string rather than "--". The Context is used for any matched category and must then be
        // non-null.
        String result = "";
        if (category == 1 || category == 2) {
            result = context.getString(MarketResource.StringRes.market_stock_category_sz);
        } else if (category == 3 || category == 4) {
            result = context.getString(MarketResource.StringRes.market_stock_category_sh);
        } else if (category == 5) {
            result = context.getString(MarketResource.StringRes.market_stock_category_index);
        } else if (isBlockCategory(category)) {
            result = context.getString(MarketResource.StringRes.market_stock_category_block);
        } else if (category == 17) {
            result = context.getString(MarketResource.StringRes.market_stock_category_bond);
        } else if (category == 13) {
            result = context.getString(MarketResource.StringRes.market_stock_category_future);
        } else if (category == 9) {
            result = context.getString(MarketResource.StringRes.market_stock_category_fund);
        } else if (category == 10 || category == 11) {
            result = context.getString(MarketResource.StringRes.market_stock_category_hk);
        } else if (category == 12) {
            result = context.getString(MarketResource.StringRes.market_stock_category_us);
        } else if (category == 14) {
            result = context.getString(MarketResource.StringRes.market_stock_category_metal);
        } else if (category == 15) {
            result = context.getString(MarketResource.StringRes.market_stock_category_foreign);
        } else if (category == 16) {
            result = context.getString(MarketResource.StringRes.market_stock_category_xsb);
        }

        return result;
    }

    /**
     * 设置市场图标
     */
    public static void setMarketIcon(int category, ImageView imageView) {
        // Any category other than 0, 1, 2, 13, 14 or 15 leaves the view's current image untouched,
        // so a reused view can keep an earlier icon.
        if (imageView == null) {
            return;
        }
        if (category == 2) {
            imageView.setImageResource(MarketResource.DrawableRes.up_hk_market_hk);
        } else if (category == 15
                || category == 13
                || category == 14) {
            imageView.setImageResource(MarketResource.DrawableRes.up_hk_market_us);
        } else if (category == 0) {
            imageView.setImageResource(MarketResource.DrawableRes.up_hk_market_sz);
        } else if (category == 1) {
            imageView.setImageResource(MarketResource.DrawableRes.up_hk_market_sh);
        }
    }

    /**
     * 货币类型
     */
    public static String currencyName(Context context, double coin) {
        // coin is a double compared for exact equality with whole numbers. So 2.0 matches, but
        // 2.0000001 falls through to "--".
        String result = "--";
        if (coin == 1) {
            result = context.getString(MarketResource.StringRes.market_stock_coin_rmb);
        } else if (coin == 2) {
            result = context.getString(MarketResource.StringRes.market_stock_coin_hkd);
        } else if (coin == 3) {
            result = context.getString(MarketResource.StringRes.market_stock_coin_usd);
        } else if (coin == 4) {
            result = context.getString(MarketResource.StringRes.market_stock_coin_jpy);
        } else if (coin == 5) {
            result = context.getString(MarketResource.StringRes.market_stock_coin_gbp);
        } else if (coin == 6) {
            result = context.getString(MarketResource.StringRes.market_stock_coin_eur);
        } else if (coin == 7) {
            result = context.getString(MarketResource.StringRes.market_stock_coin_chf);
        } else if (coin == 8) {
            result = context.getString(MarketResource.StringRes.market_stock_coin_cad);
        }
        return result;
    }

    /**
     * 交易状态
     */
    public static String tradeStatusText(Context context, int tradeState) {
        String result = "";
        // A null Context returns an empty string before any lookup. An unlisted state such as 0
        // also yields an empty string.
        if (context == null) {
            return result;
        }
        if (tradeState == 1 || tradeState == 19) {
            // 休市/闭市
            result = context.getString(MarketResource.StringRes.up_market_stock_trade_status_closed);
        } else if (tradeState == 5 || tradeState == 13) {
            // 等待开市
            result = context.getString(MarketResource.StringRes.up_market_stock_trade_status_waiting);
        } else if (tradeState == 9 || tradeState == 15) {
            // 午休
            result = context.getString(MarketResource.StringRes.up_market_stock_trade_status_noontime);
        } else if (tradeState == 3) {
            // 停牌
            result = context.getString(MarketResource.StringRes.up_market_stock_trade_status_stopped);
        } else if (tradeState == 2) {
            // 竞价
            result = context.getString(MarketResource.StringRes.up_market_stock_trade_status_auction);
        } else if (tradeState == 4) {
            // 未开盘
            result = context.getString(MarketResource.StringRes.up_market_stock_trade_status_not_open);
        } else if (tradeState == 6) {
            // 交易中
            result = context.getString(MarketResource.StringRes.up_market_stock_trade_status_trading);
        } else if (tradeState == 7) {
            // 早盘交易
            result = context.getString(MarketResource.StringRes.up_market_stock_trade_status_am_trading);
        } else if (tradeState == 8) {
            // 午盘交易
            result = context.getString(MarketResource.StringRes.up_market_stock_trade_status_pm_trading);
        } else if (tradeState == 14 || tradeState == 16 || tradeState == 17
                || tradeState == 18 || tradeState == 21 || tradeState == 22) {
            // 收盘竞价
            result = context.getString(MarketResource.StringRes.up_market_stock_trade_status_close_auction);
        } else if (tradeState == 10) {
            // 暂停
            result = context.getString(MarketResource.StringRes.up_market_stock_trade_status_temp_stopped);
        } else if (tradeState == 20 || tradeState == 11 || tradeState == 12) {
            // 开盘竞价
            result = context.getString(MarketResource.StringRes.up_market_stock_trade_status_open_auction);
        }
        return result;
    }

    /**
     * 格式化peRatio值
     */
    public static String peRatioText(Context context, double val) {
        String result;
        // Only negative values read the string resource. Zero and positive values are formatted to
        // two decimals and never touch the Context.
        if (val < 0) {
            result = context.getString(MarketResource.StringRes.market_stock_pe_ratio_loss);
        } else {
            result = MarketDisplayUtil.formatTwoDecimals(val);
        }
        return result;
    }

    /**
     * 格式化两位小数
     */
    public static String formatTwoDecimals(double value) {
        return FormatUtils.formatDecimal(value, 2);
    }

    /**
     * 获取交易时间段的总时长
     */
    public static short sumSessionMinutes(short[][] array) {
        // Each inner array is a [start, end] pair and must hold at least two entries. For {{570,
        // 690}, {780, 900}} the sum is 120 + 120 = 240. A null outer array gives 0, and the
        // compound addition narrows back to short on each step.
        short result = 0;
        if (array != null) {
            for (short[] anArray : array) {
                result += anArray[1] - anArray[0];
            }
        }
        return result;
    }


    /**
     * 格式化time
     *
     * @param time 时间
     * @return HH:mm
     */
    public static String formatTimeOfDay(short time) {
        StringBuilder builder = new StringBuilder(5);
        // time is minutes since midnight, so 570 gives hour 9 and minute 30, printed "09:30". The
        // % 24 wraps values of a day or more, so 1500 prints "01:00".
        int hour = (time / 60) % 24;
        int minute = time % 60;

        if (hour < 10) {
            builder.append("0");
        }
        builder.append(hour).append(":");
        if (minute < 10) {
            builder.append("0");
        }
        builder.append(minute);

        return builder.toString();
    }


    /**
     * 格式化date
     *
     * @return MM-dd
     */
    public static String formatMonthDay(int date) {
        StringBuilder builder = new StringBuilder(8);
        // Expects a yyyyMMdd integer. Fewer than eight digits gives the placeholder "00-00".
        builder.append(date);
        // 数据有问题
        if (builder.length() < 8) {
            return "00-00";

        }

        // Deleting the four year digits leaves MMdd, and a dash at position 2 turns it into MM-dd.
        builder.delete(0, 4);
        builder.insert(2, "-");
        return builder.toString();

    }

    /**
     * 格式化time
     *
     * @return HH:mm:ss
     */
    public static String formatTimeHms(int time) {
        StringBuilder builder = new StringBuilder(8);
        // Expects HHmmss packed into an int, which loses the leading zero for hours below 10. For
        // example, 93015 has five digits, is padded to 093015 and becomes 09:30:15. Anything under
        // five digits returns an empty string.
        builder.append(time);
        // 数据有问题
        if (builder.length() < 5) {
            return "";

        } if (builder.length() == 5) {
            builder.insert(0, "0");
        }

        builder.insert(2, ":");
        // Position 5 accounts for the colon already inserted at 2.
        builder.insert(5, ":");
        return builder.toString();

    }

    /**
     * 格式化date
     *
     * @return yyyy-MM-dd
     */
    public static String formatDateYmd(int date) {
        StringBuilder builder = new StringBuilder(10);
        // Fewer than eight digits returns an empty string. Otherwise the first dash shifts the
        // later digits right, so the second dash goes at 7, turning yyyyMMdd into yyyy-MM-dd.
        builder.append(date);
        // 数据有问题
        if (builder.length() < 8) {
            return "";
        }
        builder.insert(4, "-");
        builder.insert(7, "-");
        return builder.toString();

    }

    /**
     * 格式化日期 + 时间
     *
     * @param date 日期
     * @param time 时间
     * @return MM-dd HH:mm
     */
    public static String formatDateAndTime(int date, short time) {
        StringBuilder builder = new StringBuilder(10);
        builder.append(date);

        // 数据有问题
        if (builder.length() < 8) {
            return "";
        }

        // The trimming matches formatMonthDay, but a short date returns an empty string instead of
        // "00-00". The time part comes from formatTimeOfDay, so time is minutes since midnight.
        builder.replace(0, 4, "");
        builder.insert(2, "-");
        builder.append(" ").append(formatTimeOfDay(time));
        return builder.toString();
    }

    /**
     * 状态code转换成int状态
     */
    public static int mapStatusCode(String code) {
        if ("".equals(code)) {
            return 0;
        }
        if ("".equals(code)) {
            return 1;
        }
        if ("".equals(code)) {
            return 2;
        }
        return 0;
    }

    /**
     * 转换summary为stockitem
     */
    public static ArrayList<QuoteData> toStockItems(ArrayList<Summary> data) {
        ArrayList<QuoteData> result = null;
        // Null or empty input returns null rather than an empty list. Each summary must carry a
        // non-null aShare, and its code and market are the only values copied.
        if (data != null && !data.isEmpty()) {
            result = new ArrayList<>();
            for (Summary summary : data) {
                QuoteData dataBase = new QuoteData();
                dataBase.code = summary.aShare.code;
                dataBase.type = summary.aShare.market;
                result.add(dataBase);
            }
        }
        return result;
    }

}
