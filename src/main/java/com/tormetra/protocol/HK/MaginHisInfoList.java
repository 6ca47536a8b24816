/*
 * Wraps an array of MaginHisInfo entries as a JCE struct with a single tag 0. A null array omits
 * the tag on write, and on read the static one-element template tells the stream to decode
 * MaginHisInfo elements.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MaginHisInfoList extends JceStruct {

    public MaginHisInfo[] vMaginHisInfo = null;

    public MaginHisInfoList() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.vMaginHisInfo) {
            _os.write(this.vMaginHisInfo, 0);
        }
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
            this.vMaginHisInfo = (MaginHisInfo[])_is.read(vMaginHisInfoCache, 0, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public MaginHisInfoList(MaginHisInfo[] vMaginHisInfo) {
        this.vMaginHisInfo = vMaginHisInfo;
    }

    /**
     * Built once per class and shared; its single element must stay in place for readFrom to work.
     */
    static MaginHisInfo[] vMaginHisInfoCache;

    static {
        vMaginHisInfoCache = new MaginHisInfo[1];
        MaginHisInfo vMaginHisInfo = new MaginHisInfo();
        vMaginHisInfoCache[0] = vMaginHisInfo;
    }
}
