/*
 * Groups current orders: an order-type value at tag 0, an array of QueryHistoryTradeSimpleInfo
 * records at tag 1 and a total order count at tag 2. The array may be null, in which case writeTo
 * omits tag 1, while both ints are always written. total_order is set on its own and never derived
 * from the array length, so the two can differ.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 当前委托
 */
public final class OrderFlag extends JceStruct {
    /**
     * One-element prototype array shared by all instances; readFrom passes it so the reader knows
     * to build QueryHistoryTradeSimpleInfo elements.
     */
    static QueryHistoryTradeSimpleInfo[] cache_OrderInfo;
    /**        委托类型        */
    public int orderType = 0;
    /**        当前委托结果        */
    public QueryHistoryTradeSimpleInfo[] OrderInfo = null;
    /**        总单数        */
    public int total_order = 0;

    public OrderFlag() {
    }

    public OrderFlag(int orderType, QueryHistoryTradeSimpleInfo[] OrderInfo, int total_order) {
        this.orderType = orderType;
        this.OrderInfo = OrderInfo;
        this.total_order = total_order;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.orderType = _is.read(this.orderType, 0, false);
        this.OrderInfo = (QueryHistoryTradeSimpleInfo[]) _is.read(cache_OrderInfo, 1, false);
        this.total_order = _is.read(this.total_order, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.orderType, 0);
        QueryHistoryTradeSimpleInfo[] var_OrderInfo = this.OrderInfo;
        if(var_OrderInfo != null) {
            _os.write(var_OrderInfo, 1);
        }

        _os.write(this.total_order, 2);
        _os.endStruct();
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {}

    static {
        cache_OrderInfo = new QueryHistoryTradeSimpleInfo[1];
        QueryHistoryTradeSimpleInfo info = new QueryHistoryTradeSimpleInfo();
        cache_OrderInfo[0] = info;
    }
}
