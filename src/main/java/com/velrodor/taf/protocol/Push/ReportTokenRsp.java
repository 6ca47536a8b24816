/*
 * Response with two integers, eCType under tag 0 and iRet under tag 1. Both are always written,
 * and both are read back as optional tags with the current field values passed as the first
 * argument to read.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 描述: 上报token回复
 */
public final class ReportTokenRsp extends JceStruct {

    static int cache_eCType = 0;

    static {
        cache_eCType = 0;
    }

    public int eCType;
    public int iRet;

    public ReportTokenRsp() {
        eCType = 0;
        iRet = 0;
    }

    public ReportTokenRsp(int eCType, int iRet) {
        this.eCType = eCType;
        this.iRet = iRet;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(eCType, 0);
        os.write(iRet, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The tag order matches writeTo: 0, then 1.
        eCType = is.read(eCType, 0, false);
        iRet = is.read(iRet, 1, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
