package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Holds one int, market, numbered 0 in both writeTo and readFrom; a default instance passes 0.
 */
public final class StatiNewStocksReq extends JceStruct {

    static int cache_market;

    public int market = 0;

    public StatiNewStocksReq() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        _os.a(this.market, 0);
        _os.c();
    }

    @Override
    public void readFrom(b_2 _is) {
        _is.b();

        this.market = _is.a(this.market, 0, false);

        _jce_double_precision_ = _is.a();
    }

    public StatiNewStocksReq(int market) {
        this.market = market;
    }

    @Override
    public void display(StringBuilder _out, int _l) {
    }

}
