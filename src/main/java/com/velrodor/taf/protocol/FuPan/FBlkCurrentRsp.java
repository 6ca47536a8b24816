/*
 * Carries a server reply holding an array of FBlockZTData, an int date and a long timestamp,
 * encoded as a JCE struct. writeTo emits the three fields under tags 0 to 2 and readFrom reads
 * them back under the same tags, so those tag numbers are the wire contract with the peer.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 基础服务器返回
 *
 */
public final class FBlkCurrentRsp extends JceStruct {

    public FBlockZTData[] vecData = null;
    public int iDate = 0;
    public long lBlkUpdteTime = 0L;

    public FBlkCurrentRsp() {
    }

    public FBlkCurrentRsp(FBlockZTData[] vecData, int iDate, long lBlkUpdteTime) {
        this.vecData = vecData;
        this.iDate = iDate;
        this.lBlkUpdteTime = lBlkUpdteTime;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // A null vecData is left out of the output entirely rather than written as an empty array,
        // so tag 0 is simply missing on the other side.
        if (vecData != null) {
            _os.write(vecData, 0);
        }
        _os.write(iDate, 1);
        _os.write(lBlkUpdteTime, 2);
        _os.endStruct();
    }

    static FBlockZTData[] cache_vecData;

    static {
        cache_vecData = new FBlockZTData[1];
        FBlockZTData element = new FBlockZTData();
        cache_vecData[0] = element;
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vecData = (FBlockZTData[]) (FBlockZTData[]) _is.read(cache_vecData, 0, false);
        this.iDate = _is.read(this.iDate, 1, false);
        this.lBlkUpdteTime = _is.read(this.lBlkUpdteTime, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
