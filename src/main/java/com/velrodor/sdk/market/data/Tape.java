package com.velrodor.sdk.market.data;

/**
 * Both print arrays start null rather than empty.
 */
public final class Tape {

    public static final class Print {
        public double price = 0.0;
        public long volume = 0;
        public long time = 0;
    }

    public Print[] buys = null;
    public Print[] sells = null;
}
