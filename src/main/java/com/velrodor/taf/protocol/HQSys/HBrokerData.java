package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * One broker in a broker queue. Fields 0 to 4.
 */
public final class HBrokerData extends JceStruct {
    public String sId = "";
    public String sEnName = "";
    public String sEnShtName = "";
    public String sChName = "";
    public String sChShtName = "";

    public HBrokerData() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.sId != null) {
            _os.a(this.sId, 0);
        }
        if (this.sEnName != null) {
            _os.a(this.sEnName, 1);
        }
        if (this.sEnShtName != null) {
            _os.a(this.sEnShtName, 2);
        }
        if (this.sChName != null) {
            _os.a(this.sChName, 3);
        }
        if (this.sChShtName != null) {
            _os.a(this.sChShtName, 4);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.sId = _is.a(0, false);
        this.sEnName = _is.a(1, false);
        this.sEnShtName = _is.a(2, false);
        this.sChName = _is.a(3, false);
        this.sChShtName = _is.a(4, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
