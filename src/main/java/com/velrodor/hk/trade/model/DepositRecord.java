/*
 * One deposit or withdrawal request. It holds times as strings, requested and actual amounts,
 * short codes for currency, type and status, and cancel or reject reasons.
 */
package com.velrodor.hk.trade.model;

/**
 * 出入金记录（HK.MoneyHistoryInfo）。
 */
public class DepositRecord {
    public String requestTime = "";
    public String updateTime = "";
    public String account = "";
    public double requestMoney;
    public double actualMoney;
    public short currency;
    public short type;
    public short status;
    public String recordId = "";
    public int fundAccount;
    public String cancelReason = "";
    public String rejectReason = "";
}
