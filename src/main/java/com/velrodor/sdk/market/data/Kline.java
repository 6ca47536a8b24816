package com.velrodor.sdk.market.data;

/**
 * Plain value holder in which all fields default to zero.
 */
public final class Kline {

    public short period = 0;
    public double open = 0.0;
    public long volume = 0;
    public short flag = 0;
}
