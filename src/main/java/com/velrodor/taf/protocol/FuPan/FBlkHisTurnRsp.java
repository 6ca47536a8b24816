/*
 * Reply struct wrapping a single array of FBlockZTStatic under tag 0; writeTo skips the tag when
 * the array is null and readFrom decodes it back from the same tag.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 基础服务器返回.起止时间天数据
 *
 */
public final class FBlkHisTurnRsp extends JceStruct {

    public FBlockZTStatic[] vecData = null;

    public FBlkHisTurnRsp() {
    }

    public FBlkHisTurnRsp(FBlockZTStatic[] vecData) {
        this.vecData = vecData;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (vecData != null) {
            _os.write(vecData, 0);
        }
        _os.endStruct();
    }

    /**
     * One-element template array passed to the reader for tag 0 so the element type of the decoded
     * array is known.
     */
    static FBlockZTStatic[] cache_vecData;

    static {
        cache_vecData = new FBlockZTStatic[1];
        FBlockZTStatic element = new FBlockZTStatic();
        cache_vecData[0] = element;
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vecData = (FBlockZTStatic[]) (FBlockZTStatic[]) _is.read(cache_vecData, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
