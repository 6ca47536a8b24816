/*
 * One IPO open for subscription. It holds code, name, link, maximum price, key dates as ints, end
 * and cutoff times as strings, and its lot options in details, which is empty by default.
 */
package com.velrodor.hk.trade.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 可认购新股（HK.IPOStockInfo）。
 */
public class IpoStock {
    public String stockCode = "";
    public String stockName = "";
    public String link = "";
    public double maxPrice;
    public int startTime;
    public String endTime = "";
    public int tradingDate;
    public int closeDate;
    public int depositDate;
    public List<IpoStockDetail> details = new ArrayList<>();
    public String financingCutoffTime = "";
    public String internetCutoffTime = "";
    /** 本账户对该股的认购状态，-1 为未认购（界面据认购记录填入） */
    public int subscribeStatus = -1;
}
