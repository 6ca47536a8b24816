/*
 * Batch quote reply holding one HStockHq per returned stock as a JCE list at tag 1. It is read
 * back using a one-element template array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 请求后的行情应答(批量)
 */
public final class HOptStockHqRsp extends JceStruct {
    /**
     * The template element is built once in the static block and is used only to guide decoding of
     * the tag 1 list.
     */
    static HStockHq[] defaultStockHqs = new HStockHq[1];

    static {
        HStockHq tmpDefaultStockHq = new HStockHq();

        defaultStockHqs[0] = tmpDefaultStockHq;
    }

    public HStockHq[] vStockHq = null; //多支股票行情,需要判断sStockName是否有效，无效即无行情

    public HOptStockHqRsp() {
    }

    public HOptStockHqRsp(HStockHq[] vStockHq) {
        this.vStockHq = vStockHq;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(this._jce_double_precision_);
        // A null list is omitted on write, and the optional read accepts its absence.
        if (null != vStockHq) {
            os.write(vStockHq, 1);
        }
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        vStockHq = (HStockHq[]) is.read(defaultStockHqs, 1, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
