/*
 * Holds a stock code string, a double and an int state under tags 0, 1 and 2. writeTo skips a null
 * code but always writes the two numbers, and readFrom reads all three back by the same tags.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StocksStateInfo extends JceStruct {

    public String stockCode = "";
    public double todayExtent = 0.;
    public int state = 0;

    public StocksStateInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.stockCode) {
            _os.write(this.stockCode, 0);
        }
        _os.write(this.todayExtent, 1);
        _os.write(this.state, 2);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();

        // The code comes back through readString with no current value passed, while the two
        // numeric reads below pass the field's value first.
        this.stockCode = _is.readString(0, false);

        this.todayExtent = _is.read(this.todayExtent, 1, false);

        this.state = _is.read(this.state, 2, false);

        _jce_double_precision_ = _is.endStruct();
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
