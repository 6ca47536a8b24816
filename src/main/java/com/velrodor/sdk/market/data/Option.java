/*
 * Mutable record of one trade; every field defaults to zero.
 */
package com.velrodor.sdk.market.data;

/**
 * 逐笔成交：time 为成交时间（HHmmss），direction 为买卖方向。
 */
public final class Option {

    public int time = 0;
    public double price = 0.0;
    public long volume = 0;
    public byte direction = 0;
}
