/*
 * Reply struct wrapping one FBlockTimeTrail under JCE tag 0, written only when non-null and
 * decoded from the same tag in readFrom.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 基础服务器返回.时间轴数据
 *
 */
public final class FBlkTimeHisRsp extends JceStruct {

    public FBlockTimeTrail stData = null;

    public FBlkTimeHisRsp() {
    }

    public FBlkTimeHisRsp(FBlockTimeTrail stData) {
        this.stData = stData;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (stData != null) {
            _os.write(stData, 0);
        }
        _os.endStruct();
    }

    /**
     * Static prototype passed to the reader to fix the decoded type of tag 0; every instance uses
     * the same object.
     */
    static FBlockTimeTrail cache_stData;

    static {
        cache_stData = new FBlockTimeTrail();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stData = (FBlockTimeTrail) _is.read(cache_stData, 0, false);
        // The decode result is assigned directly, replacing any earlier stData.
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
