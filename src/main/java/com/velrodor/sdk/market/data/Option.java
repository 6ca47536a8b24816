package com.velrodor.sdk.market.data;

/**
 * type is a byte, and every field defaults to zero.
 */
public final class Option {

    public int code = 0;
    public double strike = 0.0;
    public long volume = 0;
    public byte type = 0;
}
