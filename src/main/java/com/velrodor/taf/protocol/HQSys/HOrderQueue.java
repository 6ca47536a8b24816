/*
 * Order queue at one price and time, with total volume, side, level count and per-order details.
 * The details are nested as a list of HOrderItem at tag 5. Scalars at tags 0 to 4 are always
 * written, the list only when it is not null, and readFrom reads them back in the same tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 委托队列
 */
public final class HOrderQueue extends JceStruct {
    /**
     * Template array whose one element lets is.read create HOrderItem objects for the tag 5 list.
     */
    static HOrderItem[] defaultOrders = new HOrderItem[1];

    static {
        HOrderItem tmpDefaultOrder = new HOrderItem();

        defaultOrders[0] = tmpDefaultOrder;
    }

    public long lTime = 0;                  //委托时间
    public double dPrice = 0;               //委托价格
    public long lVolume = 0;                //委托总量
    /**
     * Holds a character code as a byte, so 'B' is stored as 66 and 'S' as 83.
     */
    public byte bBuySell = 0;               //买卖方向（'B':买盘,'S':卖盘）
    /**
     * Sent separately from vOrder and not derived from its length, so the two can differ if a
     * caller sets them independently.
     */
    public long lOrderNum = 0;              //委托档数
    public HOrderItem[] vOrder = null;      //委托明细

    public HOrderQueue() {
    }

    public HOrderQueue(long lTime, double dPrice, long lVolume, byte bBuySell, long lOrderNum, HOrderItem[] vOrder) {
        this.lTime = lTime;
        this.dPrice = dPrice;
        this.lVolume = lVolume;
        this.bBuySell = bBuySell;
        this.lOrderNum = lOrderNum;
        this.vOrder = vOrder;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(this._jce_double_precision_);
        os.write(lTime, 0);
        os.write(dPrice, 1);
        os.write(lVolume, 2);
        // The byte goes through write(byte, int), while readFrom reads it with read(...) like the
        // others.
        os.write(bBuySell, 3);
        os.write(lOrderNum, 4);
        if (null != vOrder) {
            os.write(vOrder, 5);
        }
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        lTime = is.read(lTime, 0, false);
        dPrice = is.read(dPrice, 1, false);
        lVolume = is.read(lVolume, 2, false);
        bBuySell = is.read(bBuySell, 3, false);
        lOrderNum = is.read(lOrderNum, 4, false);
        vOrder = (HOrderItem[]) is.read(defaultOrders, 5, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
