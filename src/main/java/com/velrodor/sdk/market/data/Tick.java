package com.velrodor.sdk.market.data;

/**
 * Strings default to empty; bar stays null until a Bar is attached.
 */
public final class Tick {

    public static final class Bar {
        public int period = 0;
        public double open = 0.0;
        public double high = 0.0;
        public double low = 0.0;
        public byte direction = 0;
    }

    public int time = 0;
    public int count = 0;
    public String source = "";
    public String note = "";
    public Bar bar = null;
}
