/*
 * Mutable record for one level. Each Order entry carries its own volume and status, and all
 * numbers start at zero.
 */
package com.velrodor.sdk.market.data;

/**
 * 委托队列中的一档：num 为委托笔数，side 为买卖方向，orders 为该档的各笔委托，初始为 null。
 */
public final class Minute {

    public static final class Order {
        public long volume = 0;
        public byte status = 0;
    }

    public long time = 0;
    public double price = 0.0;
    public long volume = 0;
    public long num = 0;
    public byte side = 0;
    public Order[] orders = null;
}
