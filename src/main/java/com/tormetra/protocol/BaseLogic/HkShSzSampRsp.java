package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Result code and the stock codes. Fields 0 and 1.
 */
public final class HkShSzSampRsp extends JceStruct {
    static String[] cache_vStkUniCode = new String[]{""};

    public int iRet = 0;
    public String[] vStkUniCode = null;

    public HkShSzSampRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.iRet, 0);
        if (this.vStkUniCode != null) {
            _os.a(this.vStkUniCode, 1);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.iRet = _is.a(this.iRet, 0, false);
        this.vStkUniCode = (String[]) _is.a(cache_vStkUniCode, 1, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
