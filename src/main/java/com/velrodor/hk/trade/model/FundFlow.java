/*
 * One historical cash-flow entry: business name, serial number, date, flag byte, two amounts,
 * remark, positionStr and money type.
 */
package com.velrodor.hk.trade.model;

/**
 * 历史资金流水（HK.QueryHistoryFundFlowInfo）。
 */
public class FundFlow {
    public String businessName = "";
    public String serialNo = "";
    public int initDate;
    public byte businessFlag;
    public double occurBalance;
    public double postBalance;
    public String remark = "";
    public String positionStr = "";
    public byte moneyType;
}
