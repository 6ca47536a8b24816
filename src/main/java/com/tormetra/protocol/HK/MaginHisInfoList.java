package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Wrapper holding one array as field 0. vMaginHisInfo starts as null and is not passed on until
 * assigned.
 */
public final class MaginHisInfoList extends JceStruct {

    public MaginHisInfo[] vMaginHisInfo = null;

    public MaginHisInfoList() {
    }

    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.vMaginHisInfo) {
            _os.a(this.vMaginHisInfo, 0);
        }
        _os.c();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(b_2 _is) {
        _is.b();
            this.vMaginHisInfo = (MaginHisInfo[])_is.a(vMaginHisInfoCache, 0, false);
        _jce_double_precision_ = _is.a();
    }

    public MaginHisInfoList(MaginHisInfo[] vMaginHisInfo) {
        this.vMaginHisInfo = vMaginHisInfo;
    }

    /**
     * Static one-element array shared by every readFrom call.
     */
    static MaginHisInfo[] vMaginHisInfoCache;

    static {
        vMaginHisInfoCache = new MaginHisInfo[1];
        MaginHisInfo vMaginHisInfo = new MaginHisInfo();
        vMaginHisInfoCache[0] = vMaginHisInfo;
    }
}
