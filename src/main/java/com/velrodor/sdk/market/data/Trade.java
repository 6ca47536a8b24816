/*
 * Mutable record for one day. Each Order carries volume alongside separate buyVolume and
 * sellVolume fields, plus avgPrice, amount and volInStock, all zero by default.
 */
package com.velrodor.sdk.market.data;

/**
 * 一个交易日的分时数据：date 为日期（yyyyMMdd），preClose 为昨收，orders 为每分钟的分时点，初始为 null。
 */
public final class Trade {

    public static final class Order {
        /** 分钟（如 930 表示 09:30） */
        public short time = 0;
        public double price = 0.0;
        public double avgPrice = 0.0;
        public long volume = 0;
        public long buyVolume = 0;
        public long sellVolume = 0;
        public double amount = 0.0;
        public long volInStock = 0;
    }

    public int date = 0;
    public double preClose = 0.0;
    public Order[] orders = null;
}
