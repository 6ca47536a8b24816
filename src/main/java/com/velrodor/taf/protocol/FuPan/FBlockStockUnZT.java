package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 *
 * 股票非涨停数据
 *
 */
public final class FBlockStockUnZT extends JceStruct {

    public int iMarket = 0;
    public String sCode = "";
    /**
     * The four doubles take numbers 2 to 5 and are always written, including 0.0 defaults.
     * Swapping two numbers in one method but not the other would silently exchange their values.
     */
    public double dUpSpeed = 0.0;
    public double dTurnOver = 0.0;
    public double dLTValue = 0.0;
    public double dChgRatio = 0.0;

    public FBlockStockUnZT() {
    }

    public FBlockStockUnZT(int iMarket, String sCode, double dUpSpeed, double dTurnOver, double dLTValue, double dChgRatio) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.dUpSpeed = dUpSpeed;
        this.dTurnOver = dTurnOver;
        this.dLTValue = dLTValue;
        this.dChgRatio = dChgRatio;
    }

    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        _os.a(iMarket, 0);
        if (sCode != null) {
            _os.a(sCode, 1);
        }
        _os.a(dUpSpeed, 2);
        _os.a(dTurnOver, 3);
        _os.a(dLTValue, 4);
        _os.a(dChgRatio, 5);
        _os.b();
    }

    /**
     * Unlike the other structs here, no cache is passed, because every field is a primitive or a
     * String.
     */
    public void readFrom(b _is) {
        _is.c();
        this.iMarket = _is.a(this.iMarket, 0, false);
        this.sCode = _is.a(1, false);
        this.dUpSpeed = _is.a(this.dUpSpeed, 2, false);
        this.dTurnOver = _is.a(this.dTurnOver, 3, false);
        this.dLTValue = _is.a(this.dLTValue, 4, false);
        this.dChgRatio = _is.a(this.dChgRatio, 5, false);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
