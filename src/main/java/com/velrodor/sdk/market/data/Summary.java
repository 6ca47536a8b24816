package com.velrodor.sdk.market.data;

/**
 * Numbers default to zero and strings to empty; high and low start null.
 */
public final class Summary {

    public static final class Detail {
        public int code = 0;
        public String name = "";
        public String market = "";
        public double open = 0.0;
        public double close = 0.0;
        public double volume = 0.0;
    }

    public double amount = 0.0;
    public Detail high = null;
    public Detail low = null;
}
