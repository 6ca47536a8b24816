/*
 * One page of history. totalPage and nextIndex drive paging, and the page also holds overall and
 * per-currency totals and its records. The two maps stay null until assigned.
 */
package com.velrodor.hk.trade.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 出入金历史一页（HK.QueryMoneyHistoryRsp）。
 */
public class DepositHistoryData {
    public int totalPage;
    public int nextIndex;
    public double totalRemit;
    public double totalApply;
    /** 按币种的转入、转出总额 */
    public Map<Short, Double> mTotalRemit;
    public Map<Short, Double> mTotalApply;
    public List<DepositRecord> records = new ArrayList<>();
}
