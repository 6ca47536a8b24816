package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Numbering starts at 1. Either array may be null and is then skipped in writeTo.
 */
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
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.vStockMFlow) {
            _os.a(this.vStockMFlow, 1);
        }
        if (null != this.vDate) {
            _os.a(this.vDate, 2);
        }
        _os.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HTolMoneyFlow[] cache_vStockMFlow = new HTolMoneyFlow[1];
    static {
        cache_vStockMFlow[0] = new HTolMoneyFlow();
    }
    /**
     * Template for the long array: one element, 0, shared by every instance.
     */
    static long[] cache_vDate = new long[1];
    static {
        cache_vDate[0] = 0;
    }
    @Override
    public void readFrom(b _is) {
        _is.c();
        this.vStockMFlow = (HTolMoneyFlow[]) _is.a(cache_vStockMFlow, 1, false);
        this.vDate = (long[]) _is.a(cache_vDate, 2, false);
        _jce_double_precision_ = _is.b();
    }
}
