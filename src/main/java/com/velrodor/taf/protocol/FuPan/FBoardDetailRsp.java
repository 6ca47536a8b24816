/*
 * Wraps a single array of FOpenBoardDetail at tag 0: writeTo emits it only when it is non-null,
 * and readFrom replaces it with the decoded array.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FBoardDetailRsp extends JceStruct {
    public FOpenBoardDetail[] vecDetail;

    public FBoardDetailRsp() {
        vecDetail = null;
    }

    public FBoardDetailRsp(FOpenBoardDetail[] vecDetail) {
        this.vecDetail = vecDetail;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // When vecDetail is null, the default, the encoded struct holds no fields between
        // beginStruct and endStruct.
        os.beginStruct(_jce_double_precision_);
        if (null != vecDetail) {
            os.write(vecDetail, 0);
        }
        os.endStruct();
    }

    /**
     * A one-element sample array with a default FOpenBoardDetail, built at class load and reused
     * by each readFrom.
     */
    static FOpenBoardDetail[] cache_vecDetail;

    static {
        cache_vecDetail = new FOpenBoardDetail[1];
        cache_vecDetail[0] = new FOpenBoardDetail();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        vecDetail = (FOpenBoardDetail[]) is.read(cache_vecDetail, 0, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
