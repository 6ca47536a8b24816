/*
 * Margin figures for one fund account: debt, margin and market values, margin call, credit line,
 * maximum exposure, four ratios, exemptBalance and sendTimes.
 */
package com.velrodor.hk.trade.model;

/**
 * 孖展市值信息（HK.UserMVInfo）。
 */
public class MarginAccount {
    public double debtBalance;
    public double marginValue;
    public double marketValue;
    public double marginCall;
    public double creditLine;
    public double maxExposure;
    public double marginRatio;
    public double marginRatioPlus;
    public double pvRatio;
    public double creditRatio;
    public double exemptBalance;
    public int sendTimes;
    public int fundAccount;
}
