/*
 * Pairs a code string at tag 0 with an int type at tag 1; StkBasicInfoReq sends arrays of it.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * A stock code with its code type. Fields 0 and 1.
 */
public final class StkCodeInfo extends JceStruct {
    public String sSecCode = "";
    public int iCodeType = 0;

    public StkCodeInfo() {
    }

    /**
     * Either value is stored as given; a null code is kept and later skipped by writeTo, while the
     * int is always written.
     */
    public StkCodeInfo(String sSecCode, int iCodeType) {
        this.sSecCode = sSecCode;
        this.iCodeType = iCodeType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.sSecCode != null) {
            _os.write(this.sSecCode, 0);
        }
        _os.write(this.iCodeType, 1);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.sSecCode = _is.readString(0, false);
        // Reads tag 1 after tag 0, the same order in which writeTo emits them.
        this.iCodeType = _is.read(this.iCodeType, 1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
