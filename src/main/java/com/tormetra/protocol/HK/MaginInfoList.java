/*
 * Wraps an array of MaginInfo as a JCE struct under tag 0, so decoding nests two levels: each
 * MaginInfo in turn decodes its own MaginItem array.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MaginInfoList extends JceStruct {

    public MaginInfo[] vMaginInfo = null;

    public MaginInfoList() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // A null array leaves tag 0 out of the output; an empty one is still written.
        if (null != this.vMaginInfo) {
            _os.write(this.vMaginInfo, 0);
        }
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
            this.vMaginInfo = (MaginInfo[])_is.read(vMaginInfoCache, 0, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public MaginInfoList(MaginInfo[] vMaginInfo) {
        this.vMaginInfo = vMaginInfo;
    }

    /**
     * One-element type template, filled at class load, that readFrom depends on to build MaginInfo
     * elements.
     */
    static MaginInfo[] vMaginInfoCache;

    static {
        vMaginInfoCache = new MaginInfo[1];
        MaginInfo vMaginInfo = new MaginInfo();
        vMaginInfoCache[0] = vMaginInfo;
    }
}
