/*
 * Carries a single int, market, as tag 0 of a tagged struct; writeTo and readFrom use the same
 * tag, so the value comes back into the same field.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StatiNewStocksReq extends JceStruct {

    static int cache_market;

    public int market = 0;

    public StatiNewStocksReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(this.market, 0);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();

        this.market = _is.read(this.market, 0, false);

        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Sets market directly; the no-argument constructor leaves it 0, which writeTo still writes
     * because an int has no null check.
     */
    public StatiNewStocksReq(int market) {
        this.market = market;
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

}
