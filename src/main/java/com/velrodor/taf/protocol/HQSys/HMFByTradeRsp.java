/*
 * Response pairing an array of HTolMoneyFlow (tag 1) with an array of longs (tag 2). Each array is
 * written only when it is non-null. Each is read as optional, so either can be present without the
 * other.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HMFByTradeRsp extends JceStruct {
    public HTolMoneyFlow[] vStockMFlow = null;

    public long[] vDate = null;

    public HMFByTradeRsp() {
    }

    public HMFByTradeRsp(HTolMoneyFlow[] vStockMFlow, long[] vDate) {
        this.vStockMFlow = vStockMFlow;
        this.vDate = vDate;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.vStockMFlow) {
            _os.write(this.vStockMFlow, 1);
        }
        if (null != this.vDate) {
            _os.write(this.vDate, 2);
        }
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static one-element template whose HTolMoneyFlow instance gives the element type decoded at
     * tag 1.
     */
    static HTolMoneyFlow[] cache_vStockMFlow = new HTolMoneyFlow[1];
    static {
        cache_vStockMFlow[0] = new HTolMoneyFlow();
    }
    /**
     * This one-element long array tells the stream to decode tag 2 as a long array.
     */
    static long[] cache_vDate = new long[1];
    static {
        cache_vDate[0] = 0;
    }
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vStockMFlow = (HTolMoneyFlow[]) _is.read(cache_vStockMFlow, 1, false);
        this.vDate = (long[]) _is.read(cache_vDate, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
