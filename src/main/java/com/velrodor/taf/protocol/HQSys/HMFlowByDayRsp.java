/*
 * Response carrying one array of HTolMoneyFlow at JCE tag 1. A null array is skipped on write, and
 * an absent tag is allowed on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HMFlowByDayRsp extends JceStruct {
    public HTolMoneyFlow[] vStockMFlow = null;

    public HMFlowByDayRsp() {
    }

    public HMFlowByDayRsp(HTolMoneyFlow[] vStockMFlow) {
        this.vStockMFlow = vStockMFlow;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.vStockMFlow) {
            _os.write(this.vStockMFlow, 1);
        }
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static one-element template shared across instances; its element sets the type decoded at
     * tag 1.
     */
    static HTolMoneyFlow[] cache_vStockMFlow = new HTolMoneyFlow[1];
    static {
        cache_vStockMFlow[0] = new HTolMoneyFlow();
    }
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Tag 1 here must match the tag used in writeTo; tag 0 is never written.
        this.vStockMFlow = (HTolMoneyFlow[]) _is.read(cache_vStockMFlow, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
