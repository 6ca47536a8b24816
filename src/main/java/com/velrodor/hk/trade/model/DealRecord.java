/*
 * One executed trade. Dates and times are ints, side and type codes are bytes, quantity, price,
 * amount and fee are doubles, and there are three name variants. Strings start empty.
 */
package com.velrodor.hk.trade.model;

/**
 * 成交（HK.QueryTradeInfo / HK.QueryHistoryTradeExSInfo）。
 */
public class DealRecord extends BaseRecord {
    public int initDate;
    public String stockCode = "";
    public byte entrustBs;
    public int businessDate;
    public int businessTime;
    public byte realType;
    public byte realStatus;
    public double amount;
    public String businessNo = "";
    public double price;
    public double balance;
    public String stockName = "";
    public String stockNameGb = "";
    public String stockNameBig5 = "";
    public int recordNo;
    public String positionStr = "";
    public double poundage;
}
