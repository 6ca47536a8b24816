/*
 * Encodes one order entry: buy/sell direction as a byte, and price and amount as doubles, at JCE
 * tags 1, 2 and 3. Tag 0 is not used, so any peer reading or writing this struct must number from
 * 1. All three fields are primitives and are always written; on read each is optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class OrderFlagOrderInfo extends JceStruct {
    public byte entrust_bs = 0;
    public double order_price = 0;
    public double order_amount = 0;

    public OrderFlagOrderInfo() {
    }

    public OrderFlagOrderInfo(byte entrust_bs, double order_price, double order_amount) {
        this.entrust_bs = entrust_bs;
        this.order_price = order_price;
        this.order_amount = order_amount;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.entrust_bs = _is.read(this.entrust_bs, 1, false);
        this.order_price = _is.read(this.order_price, 2, false);
        this.order_amount = _is.read(this.order_amount, 3, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.entrust_bs, 1);
        _os.write(this.order_price, 2);
        _os.write(this.order_amount, 3);
        _os.endStruct();
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {}
}
