/*
 * Plain holder for one money type's fund figures. It covers asset; available, frozen, unfrozen and
 * withdrawable balances; market and net values; margin and credit figures; pending buy and sell
 * amounts; and IPO balance. All are zero by default.
 */
package com.velrodor.hk.trade.model;

/**
 * 资金信息（HK.QueryFundInfo），冻结资金已并入 frozenBalance。
 */
public class FundAccount {
    public double asset;
    public byte moneyType;
    public double enableBalance;
    public double frozenBalance;
    public double unfrozenBalance;
    public double marketValue;
    public double netValue;
    public double gfFetchBalance;
    public double marginValue;
    public double maxExposure;
    public double creditValue;
    public double marginCall;
    public double uncomeBuyBalance;
    public double uncomeSellBalance;
    public double borrowValue;
    public double interest;
    public double currentBalance;
    public double realBuyBalance;
    public double realSellBalance;
    public double ipoBalance;
    /** 港币、人民币、美元兑结算币种的汇率（只填在第一条） */
    public double hkdRate;
    public double rmbRate;
    public double usdRate;
}
