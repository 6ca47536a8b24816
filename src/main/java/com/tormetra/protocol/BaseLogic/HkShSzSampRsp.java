/*
 * Carries a result code at tag 0 and a string array at tag 1, writing and reading both under
 * matching tags.
 */
package com.tormetra.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Result code and the stock codes. Fields 0 and 1.
 */
public final class HkShSzSampRsp extends JceStruct {
    /**
     * Static prototype handed to read for tag 1 and shared by all instances; its single String
     * element matches the type the result is cast to, and it is never written itself.
     */
    static String[] cache_vStkUniCode = new String[]{""};

    public int iRet = 0;
    public String[] vStkUniCode = null;

    public HkShSzSampRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.iRet, 0);
        // Stays null until assigned, and while null, writeTo omits tag 1 entirely.
        if (this.vStkUniCode != null) {
            _os.write(this.vStkUniCode, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.iRet = _is.read(this.iRet, 0, false);
        this.vStkUniCode = (String[]) _is.read(cache_vStkUniCode, 1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
