/*
 * Holds two strings, a code at tag 0 and a short name at tag 1, and serializes them as one struct;
 * StkBasicInfoRsp uses it as the value type of its map.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Code and short name of one security. Fields 0 and 1.
 */
public final class StkBasicInfo extends JceStruct {
    public String sSecCode = "";
    public String sSecShortName = "";

    public StkBasicInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // Each string is written only when non-null, so either tag can be missing from the output.
        if (this.sSecCode != null) {
            _os.write(this.sSecCode, 0);
        }
        if (this.sSecShortName != null) {
            _os.write(this.sSecShortName, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.sSecCode = _is.readString(0, false);
        this.sSecShortName = _is.readString(1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
