package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * An A+H pair with its premium rate (percent). Fields 0 to 2.
 */
public final class HAHStock extends JceStruct {
    static HAHItem cache_stAItem = new HAHItem();
    static HAHItem cache_stHItem = new HAHItem();

    public HAHItem stAItem = null;
    public HAHItem stHItem = null;
    public double fPremiumRate = 0.0;

    public HAHStock() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.stAItem != null) {
            _os.a(this.stAItem, 0);
        }
        if (this.stHItem != null) {
            _os.a(this.stHItem, 1);
        }
        _os.a(this.fPremiumRate, 2);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stAItem = (HAHItem) _is.a(cache_stAItem, 0, false);
        this.stHItem = (HAHItem) _is.a(cache_stHItem, 1, false);
        this.fPremiumRate = _is.a(this.fPremiumRate, 2, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
