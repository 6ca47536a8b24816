package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Three fields numbered 0 to 2; stockCode at 0 is the only one skipped when null.
 */
public final class StocksStateInfo extends JceStruct {

    public String stockCode = "";
    public double todayExtent = 0.;
    public int state = 0;

    public StocksStateInfo() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.stockCode) {
            _os.a(this.stockCode, 0);
        }
        _os.a(this.todayExtent, 1);
        _os.a(this.state, 2);
        _os.c();
    }

    @Override
    public void readFrom(b_2 _is) {
        _is.b();

        this.stockCode = _is.a(0, false);

        // Numeric fields pass their current value, so a fresh instance passes 0 for todayExtent
        // and state.
        this.todayExtent = _is.a(this.todayExtent, 1, false);

        this.state = _is.a(this.state, 2, false);

        _jce_double_precision_ = _is.a();
    }

    public StocksStateInfo(String stockCode, double todayExtent, int state) {
        this.stockCode = stockCode;
        this.todayExtent = todayExtent;
        this.state = state;
    }

    @Override
    public void display(StringBuilder _out, int _l) {

    }

}
