package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Same vStockMFlow layout at number 1 as HMFByTradeRsp, but without vDate.
 */
public final class HMFlowByDayRsp extends JceStruct {
    public HTolMoneyFlow[] vStockMFlow = null;

    public HMFlowByDayRsp() {
    }

    public HMFlowByDayRsp(HTolMoneyFlow[] vStockMFlow) {
        this.vStockMFlow = vStockMFlow;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.vStockMFlow) {
            _os.a(this.vStockMFlow, 1);
        }
        _os.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Shared static one-element HTolMoneyFlow template; leave it unchanged.
     */
    static HTolMoneyFlow[] cache_vStockMFlow = new HTolMoneyFlow[1];
    static {
        cache_vStockMFlow[0] = new HTolMoneyFlow();
    }
    @Override
    public void readFrom(b _is) {
        _is.c();
        this.vStockMFlow = (HTolMoneyFlow[]) _is.a(cache_vStockMFlow, 1, false);
        _jce_double_precision_ = _is.b();
    }
}
