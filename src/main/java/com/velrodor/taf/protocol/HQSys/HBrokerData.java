/*
 * Holds one broker's id and its English and Chinese full and short names, and moves them to and
 * from a JCE stream under tags 0 to 4. Each of the five strings is written only when non-null.
 * Each is read back with readString under the same tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // Skipping a null string means the receiver sees that tag as absent, not as an empty
        // string.
        if (this.sId != null) {
            _os.write(this.sId, 0);
        }
        if (this.sEnName != null) {
            _os.write(this.sEnName, 1);
        }
        if (this.sEnShtName != null) {
            _os.write(this.sEnShtName, 2);
        }
        if (this.sChName != null) {
            _os.write(this.sChName, 3);
        }
        if (this.sChShtName != null) {
            _os.write(this.sChShtName, 4);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.sId = _is.readString(0, false);
        this.sEnName = _is.readString(1, false);
        this.sEnShtName = _is.readString(2, false);
        this.sChName = _is.readString(3, false);
        this.sChShtName = _is.readString(4, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
