package com.velrodor.sdk.market.data;

/**
 * Nothing here keeps count equal to orders.length, and orders starts null.
 */
public final class Trade {

    public static final class Order {
        public short type = 0;
        public double price = 0.0;
        public double avgPrice = 0.0;
        public long volume = 0;
        public long buyVolume = 0;
        public long sellVolume = 0;
        public double ratio = 0.0;
        public long time = 0;
    }

    public int count = 0;
    public double amount = 0.0;
    public Order[] orders = null;
}
