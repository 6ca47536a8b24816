/*
 * Mutable holder for one date and time point's signal and indicator values, grouped into nested
 * classes. Every group reference starts null, so readers check each one before use. Inside the
 * groups, numbers start at zero and flags at false.
 */
package com.velrodor.sdk.market.data;

public final class Quote {

    /**
     * Trend and Session have the same shape, buy and sell flags plus an integer level, but they
     * are separate types and cannot be assigned to each other.
     */
    public static final class Trend {
        public boolean buySignal = false;
        public boolean sellSignal = false;
        public int starLevel = 0;
    }

    public static final class Indicators {
        public double dwx = 0.0;
        public double gwx = 0.0;
        public double yellowLight = 0.0;
        public double redLight = 0.0;
        public double greenLight = 0.0;
        public double dxBuy = 0.0;
        public double dxSell = 0.0;
        public double var1 = 0.0;
        public double qs = 0.0;
        public double qsdx = 0.0;
    }

    public static final class Band {
        public double tj = 0.0;
        public double hd = 0.0;
        public double mmjc = 0.0;
        public double hclp2 = 0.0;
        public double hclp3 = 0.0;
    }

    public static final class Span {
        public double upside = 0.0;
        public double below = 0.0;
    }

    public static final class Session {
        public boolean buy = false;
        public boolean sell = false;
        public int star = 0;
    }

    public static final class Ratio {
        public double lb = 0.0;
    }

    public static final class Flags {
        public boolean buy = false;
        public boolean sell = false;
    }

    /** 日期（yyyyMMdd） */
    public int date = 0;
    /** 时间 */
    public short time = 0;
    /**
     * The Span instance lives in the field named range, not span.
     */
    public Trend trend = null;
    public Indicators indicators = null;
    public Band band = null;
    public Flags flags = null;
    public Span range = null;
    public Session session = null;
    public Ratio ratio = null;
}
