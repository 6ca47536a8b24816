/*
 * Mutable bar record. Every field is public and starts at zero, so an unset bar reads as all
 * zeros.
 */
package com.velrodor.sdk.market.data;

/**
 * K线：date 为日期（yyyyMMdd），time 为分钟（日线为 0）。
 */
public final class Index {

    public int date = 0;
    public short time = 0;
    public double open = 0.0;
    public double high = 0.0;
    public double low = 0.0;
    public double close = 0.0;
    public double settlementPrice = 0.0;
    public long volume = 0;
    public double amount = 0.0;
}
