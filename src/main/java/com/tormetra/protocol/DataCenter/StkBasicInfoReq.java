package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Basic info request by codes and by organisation codes. Fields 0 to 2.
 */
public final class StkBasicInfoReq extends JceStruct {
    static StkCodeInfo[] cache_vStkCodeInfo = new StkCodeInfo[]{new StkCodeInfo()};
    static String[] cache_vOrgUniCode = new String[]{""};

    public String sBusId = "";
    public StkCodeInfo[] vStkCodeInfo = null;
    public String[] vOrgUniCode = null;

    public StkBasicInfoReq() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.sBusId != null) {
            _os.a(this.sBusId, 0);
        }
        if (this.vStkCodeInfo != null) {
            _os.a(this.vStkCodeInfo, 1);
        }
        if (this.vOrgUniCode != null) {
            _os.a(this.vOrgUniCode, 2);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.sBusId = _is.a(0, false);
        this.vStkCodeInfo = (StkCodeInfo[]) _is.a(cache_vStkCodeInfo, 1, false);
        this.vOrgUniCode = (String[]) _is.a(cache_vOrgUniCode, 2, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
