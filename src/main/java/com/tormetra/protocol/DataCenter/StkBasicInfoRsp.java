package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

import java.util.HashMap;
import java.util.Map;

/**
 * Result code, message and the basic info by code. Fields 0 to 2.
 */
public final class StkBasicInfoRsp extends JceStruct {
    static Map<String, StkBasicInfo> cache_mStockBasic = new HashMap<>();

    static {
        cache_mStockBasic.put("", new StkBasicInfo());
    }

    public int iRet = 0;
    public String sErrorMsg = "";
    public Map<String, StkBasicInfo> mStockBasic = null;

    public StkBasicInfoRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.iRet, 0);
        if (this.sErrorMsg != null) {
            _os.a(this.sErrorMsg, 1);
        }
        if (this.mStockBasic != null) {
            _os.a(this.mStockBasic, 2);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.iRet = _is.a(this.iRet, 0, false);
        this.sErrorMsg = _is.a(1, false);
        this.mStockBasic = (Map<String, StkBasicInfo>) _is.a((Object) cache_mStockBasic, 2, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
