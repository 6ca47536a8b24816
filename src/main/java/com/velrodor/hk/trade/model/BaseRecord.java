/*
 * HoldPosition, OrderEntry and DealRecord inherit exchangeType from here; it is empty by default.
 */
package com.velrodor.hk.trade.model;

/**
 * 交易记录基类：持仓、委托、成交共有的交易类别（如 "K"、"t"、"v"），TradeManager 按它过滤。
 */
public class BaseRecord {
    public String exchangeType = "";
}
