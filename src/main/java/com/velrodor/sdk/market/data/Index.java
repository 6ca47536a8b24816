package com.velrodor.sdk.market.data;

/**
 * Plain value holder in which every field defaults to zero.
 */
public final class Index {

    public int code = 0;
    public short type = 0;
    public double open = 0.0;
    public double high = 0.0;
    public double low = 0.0;
    public double close = 0.0;
    public double preClose = 0.0;
    public long volume = 0;
    public double amount = 0.0;
}
