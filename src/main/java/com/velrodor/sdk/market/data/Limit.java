/*
 * Mutable two-field record; both fields stay zero until set.
 */
package com.velrodor.sdk.market.data;

/**
 * 市场状态：time 为服务器市场时间，status 为交易状态。
 */
public final class Limit {

    public long time = 0;
    public byte status = 0;
}
