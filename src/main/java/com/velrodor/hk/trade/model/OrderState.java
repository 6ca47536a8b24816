/*
 * Status snapshot of one order. It holds numeric ids, date and time ints, account and stock
 * strings, side, property and status bytes, and entrust and business amounts and prices. It
 * carries its own exchangeType rather than extending BaseRecord.
 */
package com.velrodor.hk.trade.model;

/**
 * 委托状态（HK.OrderStatus）。
 */
public class OrderState {
    public int initDate;
    public int entrustNo;
    public int entrustNoX;
    public int recordNo;
    public int currDate;
    public int currTime;
    public byte opEntrustWay;
    public int fundAccount;
    public String clientId = "";
    public String exchangeType = "";
    public String stockAccount = "";
    public String stockCode = "";
    public String stockType = "";
    public byte entrustBs;
    public byte entrustProp;
    public double entrustAmount;
    public double entrustPrice;
    public double businessAmount;
    public byte entrustStatus;
    public double businessPrice;
}
