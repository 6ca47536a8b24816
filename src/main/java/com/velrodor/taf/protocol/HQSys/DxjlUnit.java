/*
 * JCE struct of a count, a volume and an amount under tags 0 to 2. writeTo writes all three, and
 * readFrom reads each as optional, keeping the current value when a tag is missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Count, volume and amount of one money-flow class. Fields 0 to 2.
 */
public final class DxjlUnit extends JceStruct {
    public int iCount = 0;
    public double dVol = 0.0;
    public double dAmt = 0.0;

    public DxjlUnit() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.iCount, 0);
        _os.write(this.dVol, 1);
        _os.write(this.dAmt, 2);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.iCount = _is.read(this.iCount, 0, false);
        this.dVol = _is.read(this.dVol, 1, false);
        this.dAmt = _is.read(this.dAmt, 2, false);
        // Stored so that the next writeTo passes the same value to beginStruct.
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
