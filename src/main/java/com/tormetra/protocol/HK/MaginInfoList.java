package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Wrapper holding one MaginInfo array as field 0. A null array is not passed on.
 */
public final class MaginInfoList extends JceStruct {

    public MaginInfo[] vMaginInfo = null;

    public MaginInfoList() {
    }

    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.vMaginInfo) {
            _os.a(this.vMaginInfo, 0);
        }
        _os.c();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(b_2 _is) {
        _is.b();
            this.vMaginInfo = (MaginInfo[])_is.a(vMaginInfoCache, 0, false);
        _jce_double_precision_ = _is.a();
    }

    /**
     * The caller's array is stored, not copied.
     */
    public MaginInfoList(MaginInfo[] vMaginInfo) {
        this.vMaginInfo = vMaginInfo;
    }

    static MaginInfo[] vMaginInfoCache;

    static {
        vMaginInfoCache = new MaginInfo[1];
        MaginInfo vMaginInfo = new MaginInfo();
        vMaginInfoCache[0] = vMaginInfo;
    }
}
