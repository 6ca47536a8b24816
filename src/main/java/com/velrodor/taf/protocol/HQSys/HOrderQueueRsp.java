/*
 * Reply carrying a list of HOrderQueue records at tag 0. Each nested queue carries its own
 * per-order details.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 委托队列应答
 */
public final class HOrderQueueRsp extends JceStruct {
    /**
     * One-element template for decoding the tag 0 list, filled once in the static block.
     */
    static HOrderQueue[] defaultOrderData = new HOrderQueue[1];

    static {
        HOrderQueue tmpDefaultOrderData = new HOrderQueue();

        defaultOrderData[0] = tmpDefaultOrderData;
    }

    public HOrderQueue[] vOrderData = null;  //订单队列信息

    public HOrderQueueRsp() {
    }

    public HOrderQueueRsp(HOrderQueue[] vOrderData) {
        this.vOrderData = vOrderData;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(this._jce_double_precision_);
        // The list sits at tag 0 here, whereas some other replies in this package put theirs at
        // tag 1, so both sides must agree on it.
        if (null != vOrderData) {
            os.write(vOrderData, 0);
        }
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        vOrderData = (HOrderQueue[]) is.read(defaultOrderData, 0, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
