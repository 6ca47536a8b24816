/*
 * Flat record of a market number, a string code and four doubles, encoded as a JCE struct under
 * tags 0 to 5 with no nested types, so no template fields are needed for decoding. writeTo always
 * writes the market and all four doubles and skips only a null code; readFrom reads every tag
 * back, keeping current values as defaults for the numeric fields.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 股票非涨停数据
 *
 */
public final class FBlockStockUnZT extends JceStruct {

    public int iMarket = 0;
    public String sCode = "";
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

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(iMarket, 0);
        if (sCode != null) {
            _os.write(sCode, 1);
        }
        // The doubles are written under tags 2 to 5 in declaration order, and readFrom must use
        // the same tags.
        _os.write(dUpSpeed, 2);
        _os.write(dTurnOver, 3);
        _os.write(dLTValue, 4);
        _os.write(dChgRatio, 5);
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.iMarket = _is.read(this.iMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.dUpSpeed = _is.read(this.dUpSpeed, 2, false);
        this.dTurnOver = _is.read(this.dTurnOver, 3, false);
        this.dLTValue = _is.read(this.dLTValue, 4, false);
        this.dChgRatio = _is.read(this.dChgRatio, 5, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
