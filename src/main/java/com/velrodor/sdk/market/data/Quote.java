package com.velrodor.sdk.market.data;

/**
 * Every nested object starts null and must be allocated before its fields are set.
 */
public final class Quote {

    public static final class Trend {
        public boolean rising = false;
        public boolean falling = false;
        public int days = 0;
    }

    public static final class Indicators {
        public double ma5 = 0.0;
        public double ma10 = 0.0;
        public double ma20 = 0.0;
        public double ma60 = 0.0;
        public double ema12 = 0.0;
        public double ema26 = 0.0;
        public double macd = 0.0;
        public double signal = 0.0;
        public double histogram = 0.0;
        public double rsi = 0.0;
    }

    public static final class Band {
        public double upper = 0.0;
        public double middle = 0.0;
        public double lower = 0.0;
        public double bandwidth = 0.0;
        public double position = 0.0;
    }

    public static final class Span {
        public double start = 0.0;
        public double end = 0.0;
    }

    public static final class Session {
        public boolean opened = false;
        public boolean closed = false;
        public int count = 0;
    }

    public static final class Ratio {
        public double value = 0.0;
    }

    public static final class Flags {
        public boolean suspended = false;
        public boolean delisted = false;
    }

    public int status = 0;
    public short flag = 0;
    public Trend trend = null;
    /**
     * summary holds Indicators, ticks a Band, indexes the Flags and depth a Ratio; the types, not
     * the names, say what each carries.
     */
    public Indicators summary = null;
    public Band ticks = null;
    public Flags indexes = null;
    public Span range = null;
    public Session session = null;
    public Ratio depth = null;
}
