/*
 * Request structure with a HeaderInfo on JCE tag 0, followed by four ints on tags 1 to 4 and a
 * long on tag 5. writeTo skips a null header and always writes the numbers in tag order within a
 * precision bracket, and readFrom reads all six tags as optional.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkCurrentReq extends JceStruct {
    // 读取时使用的类型模板
    static HeaderInfo cache_stHeader;
    static int cache_eDetail;

    public HeaderInfo stHeader = null;
    public int iWantNum = 0;
    public int iPos = 0;
    public int eDetail = 0;
    public int iDate = 0;
    public long lBlkUpdteTime = 0L;

    public FBlkCurrentReq() {
    }

    public FBlkCurrentReq(HeaderInfo stHeader, int iWantNum, int iPos, int eDetail, int iDate, long lBlkUpdteTime) {
        this.stHeader = stHeader;
        this.iWantNum = iWantNum;
        this.iPos = iPos;
        this.eDetail = eDetail;
        this.iDate = iDate;
        this.lBlkUpdteTime = lBlkUpdteTime;
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        // Every field except the header is numeric and written unconditionally, so stHeader is the
        // only field that can be absent from the output.
        writer.startPrecision(_jce_double_precision_);
        if (null != stHeader) {
            writer.write(stHeader, 0);
        }
        writer.write(iWantNum, 1);
        writer.write(iPos, 2);
        writer.write(eDetail, 3);
        writer.write(iDate, 4);
        writer.write(lBlkUpdteTime, 5);
        writer.endPrecision();
    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.startPrecision();
        stHeader = (HeaderInfo) reader.read(cache_stHeader, 0, false);
        iWantNum = reader.read(iWantNum, 1, false);
        iPos = reader.read(iPos, 2, false);
        eDetail = reader.read(eDetail, 3, false);
        iDate = reader.read(iDate, 4, false);
        lBlkUpdteTime = reader.read(lBlkUpdteTime, 5, false);
        // The precision from the read is kept so that writeTo hands it back to startPrecision.
        _jce_double_precision_ = reader.endPrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // A single default HeaderInfo serves as the tag 0 template for every read.
        cache_stHeader = new HeaderInfo();
    }
}
