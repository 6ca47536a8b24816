/*
 * Mutable container. Each Print pairs a price with its volume and a separate bigVolume, all zero
 * by default.
 */
package com.velrodor.sdk.market.data;

/**
 * 价位委托：bids 买方各价位，asks 卖方各价位，没有时为 null。
 */
public final class Tape {

    public static final class Print {
        public double price = 0.0;
        public long volume = 0;
        public long bigVolume = 0;
    }

    public Print[] bids = null;
    public Print[] asks = null;
}
