/*
 * Response combining an HOrderSumStat under tag 0 with two HOrderQueuePrice arrays under tags 1
 * and 2. Each of the three parts is optional: writeTo leaves out any that is null, so a response
 * can carry the totals alone or only one side's array. readFrom tries all three tags regardless
 * and decodes each one using its own static prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 价格档位委托队列返回
 */
public final class HPriceOrderRsp extends JceStruct {
    /**
     * Three separate prototypes, one per tag; each array holds one default element that only fixes
     * the element type for read.
     */
    static HOrderSumStat cache_stSum = new HOrderSumStat();
    static HOrderQueuePrice[] cache_vBuyOrder = (HOrderQueuePrice[]) new HOrderQueuePrice[]{new HOrderQueuePrice()};
    static HOrderQueuePrice[] cache_vSellOrder = (HOrderQueuePrice[]) new HOrderQueuePrice[]{new HOrderQueuePrice()};

    /**
     * 委托统计
     */
    public HOrderSumStat stSum = null;
    /**
     * 当前买盘委托队列
     */
    public HOrderQueuePrice[] vBuyOrder = null;
    /**
     * 当前卖盘委托队列
     */
    public HOrderQueuePrice[] vSellOrder = null;

    public HPriceOrderRsp() {
    }

    public HPriceOrderRsp(HOrderSumStat stSum, HOrderQueuePrice[] vBuyOrder, HOrderQueuePrice[] vSellOrder) {
        this.stSum = stSum;
        this.vBuyOrder = vBuyOrder;
        this.vSellOrder = vSellOrder;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // The nested HOrderSumStat writes its own sixteen tags inside the struct that tag 0 opens,
        // so its numbering does not clash with tags 1 and 2 here.
        if (this.stSum != null) {
            _os.write(this.stSum, 0);
        }
        if (this.vBuyOrder != null) {
            _os.write(this.vBuyOrder, 1);
        }
        if (this.vSellOrder != null) {
            _os.write(this.vSellOrder, 2);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stSum = (HOrderSumStat) _is.read(cache_stSum, 0, false);
        // The buy array and the sell array use distinct prototype arrays, although both have the
        // same element type.
        this.vBuyOrder = (HOrderQueuePrice[]) _is.read(cache_vBuyOrder, 1, false);
        this.vSellOrder = (HOrderQueuePrice[]) _is.read(cache_vSellOrder, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
