package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * DDZ (large order) data at one time: amount, volume and count units. Fields 0 to 3.
 */
public final class HDDZData extends JceStruct {
    static DxjlUnit cache_stMfAmt = new DxjlUnit();
    static DxjlUnit cache_stMfVol = new DxjlUnit();
    static DxjlUnit cache_stMfNum = new DxjlUnit();

    public int iTime = 0;
    public DxjlUnit stMfAmt = null;
    public DxjlUnit stMfVol = null;
    public DxjlUnit stMfNum = null;

    public HDDZData() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.iTime, 0);
        if (this.stMfAmt != null) {
            _os.a(this.stMfAmt, 1);
        }
        if (this.stMfVol != null) {
            _os.a(this.stMfVol, 2);
        }
        if (this.stMfNum != null) {
            _os.a(this.stMfNum, 3);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.iTime = _is.a(this.iTime, 0, false);
        this.stMfAmt = (DxjlUnit) _is.a(cache_stMfAmt, 1, false);
        this.stMfVol = (DxjlUnit) _is.a(cache_stMfVol, 2, false);
        this.stMfNum = (DxjlUnit) _is.a(cache_stMfNum, 3, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
