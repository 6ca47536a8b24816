package com.velrodor.base.network;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 格式化
 *
 */
public final class FormatUtils {
    /**
     * These formatters are shared statics, built once with the default locale and time zone.
     */
    private static final SimpleDateFormat dateTimeSecFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd");
    private static final SimpleDateFormat timeSecFormat = new SimpleDateFormat("HH:mm:ss");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * minFractionDigits sets both the minimum and maximum, so output always has exactly that many
     * decimals, rounded half-up, without grouping separators. Example: 1234.5678 with 2 gives
     * "1234.57".
     */
    private static String formatNumber(NumberFormat format, double number, int minFractionDigits, boolean plusSign) {
        format.setRoundingMode(RoundingMode.HALF_UP);
        format.setMinimumFractionDigits(minFractionDigits);
        format.setMaximumFractionDigits(minFractionDigits);
        format.setGroupingUsed(false);

        String value = format.format(number);
        // '+' is added only for strictly positive values; zero is unchanged and negatives keep
        // their own minus sign.
        return plusSign && number > 0 ? ('+' + value) : value;
    }

    /**
     * 获取浮点型的格式化之后的输出
     *
     * @param number      数字
     * @param plusSign    正数前是否添加+号
     * @param scale 小数位数
     * @return 格式化之后的输出
     */
    public static String formatDecimal(double number, int scale, boolean plusSign) {
        return formatNumber(NumberFormat.getNumberInstance(), number, scale, plusSign);
    }

    /**
     * 获取浮点型的格式化之后的输出
     *
     * @param number 数字
     * @param scale  小数位数
     * @return 格式化之后的输出
     */
    public static String formatDecimal(double number, int scale) {
        return formatDecimal(number, scale, false);
    }

    /**
     * 获取百分比的格式化之后的输出
     *
     * @param ratio    百分比，如输入0.3549，表示35.49%
     * @param plusSign 正数前是否添加+号
     * @return 格式化之后的输出
     */
    public static String formatPercent(double ratio, boolean plusSign) {
        // The percent instance multiplies by 100 and appends the percent sign: 0.3549 gives
        // "35.49%".
        return formatNumber(NumberFormat.getPercentInstance(), ratio, 2, plusSign);
    }

    /**
     * 获取百分比的格式化之后的输出
     *
     * @param ratio 百分比，如输入0.3549，表示35.49%
     * @return 格式化之后的输出
     */
    public static String formatPercent(double ratio) {
        return formatPercent(ratio, false);
    }

    /**
     * 获取金额（以元为单位）格式化之后根据单位的输出
     *
     * @param amount   金额（以元为单位）
     * @param scale 小数位数
     * @param plusSign 金额不足一万时是否保留小数位
     * @return 格式化之后的输出
     */
    public static String formatMoneyUnit(double amount, int scale, boolean plusSign) {
        StringBuilder sb = new StringBuilder();
        String unit = "";
        // Units are tried from largest down and compare magnitude, so negatives are scaled too.
        // Example: 123456789 at scale 2 gives "1.23亿".
        if (amount >= 1000000000000. || amount <= -1000000000000.) {
            amount /= 1000000000000.;
            unit = "万亿";
        } else if (amount >= 100000000. || amount <= -100000000.) {
            amount /= 100000000.;
            unit = "亿";
        } else if (amount >= 10000. || amount <= -10000.) {
            amount /= 10000.;
            unit = "万";
        } else if (!plusSign) {
            scale = 0;
        }
        sb.append(formatDecimal(amount, scale)).append(unit);
        return sb.toString();
    }

    /**
     * 获取金额（以元为单位）格式化之后根据单位的输出
     *
     * @param amount 金额（以元为单位）
     * @return 格式化之后的输出
     */
    public static String formatMoneyUnit(double amount) {
        // Defaults to 2 decimal places.
        return formatMoneyUnit(amount, 2);
    }

    /**
     * 获取金额（以元为单位）格式化之后根据单位的输出
     *
     * @param amount   金额（以元为单位）
     * @param scale 小数位数
     * @return 格式化之后的输出
     */
    public static String formatMoneyUnit(double amount, int scale) {
        return formatMoneyUnit(amount, scale, false);
    }

    /**
     * 获取日期的格式化之后的输出
     *
     * @param time 日期的时间戳
     * @return 格式化之后的输出
     */
    public static synchronized String formatDate(long time) {
        return dateFormat.format(new Date(time));
    }

    /**
     * 获取日期的格式化之后的输出
     *
     * @param time 日期的时间戳
     * @return 格式化之后的输出
     */
    public static synchronized String formatMonthDay(long time) {
        return monthDayFormat.format(new Date(time));
    }

    /**
     * 获取时间的格式化之后的输出
     *
     * @param time 时间的时间戳
     * @return 格式化之后的输出
     */
    public static synchronized String formatTime(long time) {
        return timeSecFormat.format(new Date(time));
    }

    /**
     * 获取时间的格式化之后的输出
     *
     * @param time 时间的时间戳
     * @return 格式化之后的输出
     */
    public static synchronized String formatHourMinute(long time) {
        return timeFormat.format(new Date(time));
    }
}
