/*
 * Plain mutable holder. Every field is public, numbers start at zero and strings empty, and Share
 * groups a count, a total and an amount.
 */
package com.velrodor.sdk.market.data;

/**
 * 资金统计（L2 榜单）：changeRate 为涨跌幅（百分数），inflow/outflow 为买入/卖出统计，未提供时为 null。
 */
public final class Block {

    public static final class Share {
        public int count = 0;
        public long total = 0;
        public double amount = 0.0;
    }

    public int market = 0;
    public String code = "";
    public String name = "";
    public double price = 0.0;
    public double changeRate = 0.0;
    public Share inflow = null;
    public Share outflow = null;
}
