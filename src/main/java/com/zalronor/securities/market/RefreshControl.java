/*
 * Lets a container gate, start and stop a page's data refresh.
 */
package com.zalronor.securities.market;

/**
 * 数据刷新控制器
 */

public interface RefreshControl {

    void setActiveState(boolean isActive);

    void startRefreshData();

    void stopRefreshData();
}
