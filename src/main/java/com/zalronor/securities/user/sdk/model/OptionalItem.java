/*
 * Watchlist row with behaviour-free public fields. The stored part holds owner, code, market,
 * group, position, status, timestamps, platform and a pending-sync flag. The rest are quote values
 * for display, such as prices, ratios, volume and trading state.
 */
package com.zalronor.securities.user.sdk.model;

/**
 * 自选股记录
 */
public class OptionalItem {
    public String userId;
    public String code;
    public String name;
    public int marketId;
    public int groupId;
    public String position;
    /** 1 有效，0 已删除 */
    public int status;
    public long createTime;
    public long updateTime;
    public long deleteTime;
    public String platform;
    /** 待同步到服务端 */
    public boolean dirty;

    // 以下为行情界面填入的展示数据，不入库
    public int category;
    public int precision;
    public int tradeStatus;
    public boolean suspended;
    public boolean enabled;
    public double nowPrice;
    public double change;
    public double changeRatio;
    public double totalMarketValue;
    public double turnoverRate;
    public double amount;
    public long volume;
}
