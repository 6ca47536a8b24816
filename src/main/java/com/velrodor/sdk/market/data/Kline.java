package com.velrodor.sdk.market.data;

/**
 * 分时成交（tick）：time 为分钟（如 930 表示 09:30），flag 为内外盘标志。
 */
public final class Kline {

    public short time = 0;
    public double price = 0.0;
    public long volume = 0;
    public short flag = 0;
}
