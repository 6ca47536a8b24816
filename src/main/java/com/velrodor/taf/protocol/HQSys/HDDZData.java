/*
 * Holds one time point of DDZ data: an int time plus amount, volume and count units, each a
 * DxjlUnit. writeTo always writes the time as tag 0 and writes each unit under tags 1 to 3 only
 * when it is non-null. readFrom reads them back with three separate static prototypes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * DDZ (large order) data at one time: amount, volume and count units. Fields 0 to 3.
 */
public final class HDDZData extends JceStruct {
    /**
     * The three prototypes are static, so they are shared across all HDDZData instances and serve
     * only as type templates for read.
     */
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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // The time is a primitive and always written, so a 0 here is sent as a real value.
        _os.write(this.iTime, 0);
        if (this.stMfAmt != null) {
            _os.write(this.stMfAmt, 1);
        }
        if (this.stMfVol != null) {
            _os.write(this.stMfVol, 2);
        }
        if (this.stMfNum != null) {
            _os.write(this.stMfNum, 3);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.iTime = _is.read(this.iTime, 0, false);
        this.stMfAmt = (DxjlUnit) _is.read(cache_stMfAmt, 1, false);
        this.stMfVol = (DxjlUnit) _is.read(cache_stMfVol, 2, false);
        this.stMfNum = (DxjlUnit) _is.read(cache_stMfNum, 3, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
