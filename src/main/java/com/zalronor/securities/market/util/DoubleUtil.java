/*
 * Static helpers for comparing doubles within a small tolerance, taking the largest or smallest of
 * several values, checking screen orientation and formatting a timestamp relative to today. Every
 * equality and three-way comparison here ends in compareWithTolerance, so one tolerance rule
 * governs them all. The market display code uses these results to pick colors and dash
 * placeholders.
 */
package com.zalronor.securities.market.util;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.velrodor.base.network.FormatUtils;

import java.util.Calendar;

/**
 * Double数值相关的工具类
 *
 */
public final class DoubleUtil {

    /**
     * 是否横屏
     */
    public static boolean isLandscape(Resources resources) {
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * doubles paramas 是否全为接近0的值
     */
    public static boolean allNearZero(double... doubles) {
        boolean result = true;
        for (double d : doubles) {
            // Both bounds are exclusive, so exactly 0.000001 counts as non-zero. With no arguments
            // the loop never runs and the result is true.
            if (d >= 0.000001 || d <= -0.000001) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 比较两个double是否相等
     */
    public static boolean isEqual(double a, double b) {
        return compareDoubles(a, b) == 0;
    }

    /**
     * 比较两个double是否相等
     *
     * @param scale 小数位数
     */
    public static boolean isEqualWithScale(double a, double b, int scale) {
        return compareDoublesWithScale(a, b, scale) == 0;
    }

    /**
     * 比较两个double的大小
     *
     * @return 0：a=b，1：a>b，-1：a<b
     */
    public static int compareDoubles(double a, double b) {
        // Scale 0 falls through to the fixed 0.000001 tolerance, not to a whole-unit tolerance.
        return compareDoublesWithScale(a, b, 0);
    }

    /**
     * 比较两个double的大小
     *
     * @param scale 小数位数
     * @return 0：a=b，1：a>b，-1：a<b
     */
    public static int compareDoublesWithScale(double a, double b, int scale) {
        // The tolerance is one digit finer than the requested scale. Scale 2 gives 0.001, so
        // 1.2345 against 1.2350 differs by 0.0005 and compares equal.
        if (scale > 0) {
            return compareWithTolerance(a, b, Math.pow(10, -(scale + 1)));
        }
        return compareWithTolerance(a, b, 0.000001);
    }

    /**
     * A difference smaller in magnitude than the tolerance counts as equal. A difference exactly
     * equal to the tolerance already counts as unequal.
     */
    private static int compareWithTolerance(double a, double b, double tolerance) {
        if (a - b >= tolerance) {
            return 1;
        }
        if (a - b <= -tolerance) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * 比较两个long的大小
     */
    public static int compareLongs(long a, long b) {
        if (a > b) {
            return 1;
        } else if (a < b) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * 在一组double中取最大值
     *
     * @param init 初始值
     * @param ds   一组数
     */
    public static double maxOf(double init, double... ds) {
        // init seeds the result, so an empty ds returns init unchanged; the same holds for minOf.
        double result = init;
        for (double d : ds) {
            result = d > result ? d : result;
        }
        return result;
    }

    /**
     * 在一组double中取最小值
     *
     * @param init 初始值
     * @param ds   一组数
     */
    public static double minOf(double init, double... ds) {
        double result = init;
        for (double d : ds) {
            result = d < result ? d : result;
        }
        return result;
    }


    /**
     * 格式化date
     * 不同年份,格式化年月日
     * 相同年份,不同天,格式化月日
     * 相同年份,相同天,格式化时分
     */
    public static String formatSmartDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        Calendar now = Calendar.getInstance();
        // The year is checked first, so the same day-of-year in another year still gets the full
        // date. Both Calendars use the default time zone.
        if (calendar.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return FormatUtils.formatDate(date);
        }
        if (calendar.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            return FormatUtils.formatMonthDay(date);
        }
        return FormatUtils.formatHourMinute(date);
    }
}
