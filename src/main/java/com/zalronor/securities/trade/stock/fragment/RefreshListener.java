/*
 * Contract for starting and stopping a component's periodic data refresh.
 */
package com.zalronor.securities.trade.stock.fragment;

/**
 * 刷新数据/停止刷新监听接口
 *
 */
public interface RefreshListener {
    void startRefreshData();

    void stopRefreshData();
}
