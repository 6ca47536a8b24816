/*
 * Moving-window statistics over a list of doubles: the mean and standard deviation of the last
 * days values ending at index current, plus one-step weighted and exponential average updates.
 */
package com.zalronor.securities.trade.util;

import java.util.List;

/**
 * 统计工具
 */
public final class StatUtils {
    public static double calculateMean(List<Double> valueArray, int current, int days) {

        if (null == valueArray || valueArray.isEmpty()) {
            return 0D;
        }

        // The window is clipped at index 0, so current 1 with days 5 averages indices 0 and 1;
        // current must be below the list size.
        int beginIndex = current - days + 1;
        if (beginIndex < 0) {
            beginIndex = 0;
        }
        double sum = 0;
        for (int i = beginIndex; i <= current; ++i) {
            sum = sum + valueArray.get(i);
        }

        return sum / (current - beginIndex + 1);
    }


    public static double weightedAverage(double newPrice, int days, int index, double prevEma) {
        return ((index * newPrice) + ((days - index) * prevEma)) / days;
    }

    public static double calculateEma(double newPrice, int days, double prevEma) {
        // Weights the new price by 2/(days+1); with days 9 that is (2 × new + 8 × prev) / 10.
        return (2 * newPrice + (days - 1) * prevEma) / (days + 1);
    }

    /**
     * 计算标准差
     */
    public static double calculateStdDev(List<Double> valueArray, double ma, int current, int days) {
        if (null == valueArray || valueArray.isEmpty()) {
            return 0D;
        }

        int beginIndex = current - days + 1;
        if (beginIndex < 0) {
            beginIndex = 0;
        }
        if (current == beginIndex) {
            return 0D;
        }
        double sum = 0;
        for (int i = beginIndex; i <= current; ++i) {
            sum = sum + Math.pow(valueArray.get(i) - ma, 2);
        }
        // Divides by one less than the window size, the sample form; a one-value window has
        // already returned 0.
        return Math.sqrt(sum / (current - beginIndex));
    }

}
