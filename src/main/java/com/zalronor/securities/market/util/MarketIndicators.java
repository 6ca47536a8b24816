package com.zalronor.securities.market.util;

import java.util.List;

/**
 * 行情指标工具类
 *
 */
public final class MarketIndicators {

    /**
     * 计算MA指标
     *
     * @param values   数据列表
     * @param index    位置
     * @param maPeriod 指标周期
     * @return MA指标
     */
    public static double movingAverage(List<Double> values, int index, int maPeriod) {
        double result = 0.0;
        if (values != null && !values.isEmpty()) {
            int startIndex = index - maPeriod + 1;
            if (startIndex < 0) {
                startIndex = 0;
            }
            double total = 0.0;
            for (int i = startIndex; i <= index; i++) {
                total += values.get(i);
            }
            result = total / (index - startIndex + 1);
        }
        return result;
    }

    /**
     * 计算两个数值的加权平均数
     *
     * @param val1   数值1
     * @param weight 总权重
     * @param num    数值1的权重
     * @param val2   数值2
     * @return 加权平均数
     */
    public static double blendAverage(double val1, int weight, int num, double val2) {
        return (val1 * num + (weight - num) * val2) / weight;
    }

    /**
     * 指数移动平均计算公式,计算次日的EMA
     */
    public static double exponentialMovingAverage(double close, int N, double todayEma) {
        return (2.0 * close + (N - 1) * todayEma) / (N + 1);
    }

    /**
     * 计算标准差
     *
     * @param values   数据列表
     * @param ma       移动平均数
     * @param index    位置
     * @param maPeriod 移动平均周期
     * @return 标准差
     */
    public static double standardDeviation(List<Double> values, double ma, int index, int maPeriod) {
        double result = 0.0;
        if (values != null && !values.isEmpty()) {
            int startIndex = index - maPeriod + 1;
            if (startIndex < 0) {
                startIndex = 0;
            }
            if (index != startIndex) {
                double total = 0.0;
                for (int i = startIndex; i <= index; i++) {
                    total += Math.pow(values.get(i) - ma, 2);
                }
                result = Math.sqrt(total / (index - startIndex));
            }
        }
        return result;
    }
}
