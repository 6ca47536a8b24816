/*
 * Plain holder of one lot's code, exemptBalance and share count.
 */
package com.velrodor.hk.trade.model;

/**
 * 新股认购档位（HK.IPOStockExInfo）：股数及所需金额。
 */
public class IpoStockDetail {
    public String stockCode = "";
    public double exemptBalance;
    public int sharedApplied;
}
