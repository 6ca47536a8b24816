/*
 * One ranking row: quote fields plus four optional Trend snapshots. Each snapshot holds inflow and
 * ratio pairs for the main, retail and four order-size groups.
 */
package com.velrodor.sdk.market.data;

/**
 * 资金流向排行中的一只股票，四个周期的资金趋势未提供时为 null。
 */
public final class MoneyFlowRankData {

    /**
     * Every inflow has a matching ratio field. All default to 0.0, so an allocated Trend with no
     * data looks the same as real zeros.
     */
    public static final class Trend {
        public double mainInflow = 0.0;
        public double mainRatio = 0.0;
        public double retailInflow = 0.0;
        public double retailRatio = 0.0;
        public double superLargeInflow = 0.0;
        public double superLargeRatio = 0.0;
        public double largeInflow = 0.0;
        public double largeRatio = 0.0;
        public double middleInflow = 0.0;
        public double middleRatio = 0.0;
        public double smallInflow = 0.0;
        public double smallRatio = 0.0;
    }

    public int market = 0;
    public String code = "";
    public String name = "";
    public double nowPrice = 0.0;
    public double chgValue = 0.0;
    public double chgRatio = 0.0;
    public byte tradeStatus = 0;
    public Trend dayTrend = null;
    public Trend day3Trend = null;
    public Trend day5Trend = null;
    public Trend day10Trend = null;
}
