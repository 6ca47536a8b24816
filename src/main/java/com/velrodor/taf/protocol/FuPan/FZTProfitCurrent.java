/*
 * JCE struct of three doubles under tags 0 to 2. writeTo writes them in tag order, and readFrom
 * reads each tag as optional, keeping the current value as the default when a tag is absent.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Profit of yesterday's limit-up stocks at one time: changed board, first board, all. Fields 0 to 2.
 */
public final class FZTProfitCurrent extends JceStruct {
    public double dChgBProfit = 0.0;
    public double dOneBProfit = 0.0;
    public double dSHProfit = 0.0;

    public FZTProfitCurrent() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.dChgBProfit, 0);
        _os.write(this.dOneBProfit, 1);
        _os.write(this.dSHProfit, 2);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.dChgBProfit = _is.read(this.dChgBProfit, 0, false);
        this.dOneBProfit = _is.read(this.dOneBProfit, 1, false);
        this.dSHProfit = _is.read(this.dSHProfit, 2, false);
        // The value endStruct returns is kept and passed back to beginStruct in writeTo, so a read
        // followed by a write uses the same setting.
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
