/*
 * Static helpers that pick rise, fall or equal colors for a change, classify session type codes,
 * total trading minutes, and format minute counts and yyyyMMdd integers as text. The three colors
 * are read from resources once and cached in static fields.
 */
package com.zalronor.securities.trade.util;

import android.content.Context;

import com.zalronor.securities.trade.TradeResources;

/**
 * 格式化工具
 */
public final class FormatUtils {
    /**
     * 0 marks a color as not yet loaded; once loaded, the value read through the first context is
     * kept for the life of the process and later contexts are ignored.
     */
    private static int riseColor;
    private static int equalColor;
    private static int fallColor;

    public static int getRiseColor(Context context) {
        if (riseColor == 0) {
            riseColor = context.getResources().getColor(TradeResources.ColorRes.up_base_ui_rise_color);
        }
        return riseColor;
    }

    public static int getEqualColor(Context context) {
        if (equalColor == 0) {
            equalColor = context.getResources().getColor(TradeResources.ColorRes.up_base_ui_equal_color);
        }
        return equalColor;
    }

    public static int getFallColor(Context context) {
        if (fallColor == 0) {
            fallColor = context.getResources().getColor(TradeResources.ColorRes.up_base_ui_fall_color);
        }
        return fallColor;
    }

    /**
     * A null context yields 0; otherwise a positive NumberUtils.compare result picks the rise
     * color, a negative one the fall color, and zero the equal color.
     */
    public static int getChangeColor(Context context, double value, double preClose) {
        int color = 0;
        if (null != context) {
            int diff = NumberUtils.compare(value, preClose);
            color = diff > 0 ? FormatUtils.getRiseColor(context) :
                    diff < 0 ? FormatUtils.getFallColor(context) : FormatUtils.getEqualColor(context);
        }
        return color;
    }

    /**
     * Compares with 0, so the sign of value alone picks the color.
     */
    public static int getChangeColor(Context context, double value) {
        return getChangeColor(context, value, 0);
    }

    /**
     * Codes 1 to 4 match here and 6 to 8 match isSessionTypeB; 5 and any other code match neither.
     */
    public static boolean isSessionTypeA(int sessionType) {
        return sessionType == 1 || sessionType == 2 ||
                sessionType == 3 || sessionType == 4;
    }

    public static boolean isSessionTypeB(int sessionType) {
        return sessionType == 6 || sessionType == 7 ||
                sessionType == 8;
    }

    /**
     * Each row must hold at least a start and an end minute: {{570, 690}, {780, 900}} gives 120 +
     * 120 = 240. The short += narrows silently, so a total over 32767 wraps around.
     */
    public static short getTotalMinutes(short[][] times) {
        short totalMinutes = 0;
        if (null != times) {
            for (short[] time : times) {
                totalMinutes += (time[1] - time[0]);
            }
        }
        return totalMinutes;
    }

    /**
     * 将分钟时间格式化为HH:mm格式的时间
     *
     * @param minTime 分钟时间，从00:00开始计算
     * @return 格式化后的时间，格式为HH:mm
     */
    public static String formatMinuteTime(short minTime) {
        StringBuilder sb = new StringBuilder(5);
        // The hour is taken modulo 24, so 1500 minutes gives 01:00 and 570 gives 09:30.
        int hour = (minTime / 60) % 24;
        int min = minTime % 60;
        if (hour < 10) {
            sb.append("0");
        }
        sb.append(hour);
        sb.append(":");
        if (min < 10) {
            sb.append("0");
        }
        sb.append(min);
        return sb.toString();
    }

    /**
     * 将日期格式化为MM-dd格式
     *
     * @param shortDate 日期, 如20160125
     * @return 格式化后的日期，如01-25
     */
    public static String formatShortDate(int shortDate) {
        StringBuilder sb = new StringBuilder(8);
        sb.append(shortDate);
        String format;
        // Any value with fewer than 8 digits gives the placeholder; otherwise the first four
        // digits are cut and a dash goes between month and day.
        if (sb.length() < 8) {
            format = "00-00";
        } else {
            sb.delete(0, 4);
            sb.insert(2, "-");
            format = sb.toString();
        }
        return format;
    }

    /**
     * 将日期格式化为yyyy-MM-dd格式
     *
     * @param shortDate 日期, 如20160125
     * @return 格式化后的日期，如2016-01-25
     */
    public static String formatDate(int shortDate) {
        StringBuilder sb = new StringBuilder(10);
        sb.append(shortDate);
        String format;
        if (sb.length() < 8) {
            format = "0000-00-00";
        } else {
            sb.insert(4, "-");
            // Index 7 counts the dash already inserted at 4: 20160125 becomes 2016-0125, then
            // 2016-01-25.
            sb.insert(7, "-");
            format = sb.toString();
        }
        return format;
    }

    /**
     * 将日期格式化为MM-dd格式，并合并分钟时间
     *
     * @param shortDate 日期, 如20160125
     * @return 格式化后的日期，如01-25 00:00
     */
    public static String formatDateTime(int shortDate, short minTime) {
        StringBuilder sb = new StringBuilder(10);
        sb.append(shortDate);
        String format;
        if (sb.length() < 8) {
            // The placeholder ignores minTime; the other branch builds the same MM-dd part as
            // formatShortDate.
            format = "00-00 00:00";
        } else {
            sb.replace(0, 4, "");
            sb.insert(2, "-");
            sb.append(" ").append(formatMinuteTime(minTime));
            format = sb.toString();
        }
        return format;
    }
}
