package com.velrodor.sdk.market.data;

/**
 * points starts null, and amount is a long here rather than a double.
 */
public final class Minute {

    public static final class Point2 {
        public long time = 0;
        public byte status = 0;
    }

    public long time = 0;
    public double price = 0.0;
    public long volume = 0;
    public long amount = 0;
    public byte flag = 0;
    public Point2[] points = null;
}
