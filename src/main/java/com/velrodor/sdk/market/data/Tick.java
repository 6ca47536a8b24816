/*
 * Mutable record. The fields market, code and name default to zero and empty strings, and the
 * nested Bar holds per-stock values that also start at zero.
 */
package com.velrodor.sdk.market.data;

/**
 * 指标选股结果中的一只股票：date 为日期，bar 为该股的指标值，未提供时为 null。
 */
public final class Tick {

    public static final class Bar {
        public int time = 0;
        public double price = 0.0;
        public double riseNow = 0.0;
        public double riseNextDay = 0.0;
        public byte flag = 0;
    }

    public int date = 0;
    public int market = 0;
    public String code = "";
    public String name = "";
    public Bar bar = null;
}
