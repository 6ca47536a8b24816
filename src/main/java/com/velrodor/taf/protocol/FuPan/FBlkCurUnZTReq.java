/*
 * Request structure with a HeaderInfo on JCE tag 0, a code string on tag 1 and three ints on tags
 * 2 to 4. writeTo skips a null header or code and always emits the ints, and readFrom reads all
 * five tags as optional. Its layout matches FBlkCurZTReq field for field.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkCurUnZTReq extends JceStruct {
    // 读取时使用的类型模板
    static HeaderInfo cache_stHeader;
    
    public HeaderInfo stHeader = null;
    public String sCode = "";
    /**
     * Defaults to 5, so 5 is sent on tag 2 when the caller leaves it unset; iPos and iDate default
     * to 0.
     */
    public int iWantNum = 5;
    public int iPos = 0;
    public int iDate = 0;

    public FBlkCurUnZTReq() {
    }

    public FBlkCurUnZTReq(HeaderInfo stHeader, String sCode, int iWantNum, int iPos, int iDate) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iWantNum = iWantNum;
        this.iPos = iPos;
        this.iDate = iDate;
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.startPrecision(_jce_double_precision_);
        if (null != stHeader) {
            writer.write(stHeader, 0);
        }
        if (null != sCode) {
            writer.write(sCode, 1);
        }
        writer.write(iWantNum, 2);
        writer.write(iPos, 3);
        writer.write(iDate, 4);
        writer.endPrecision();
    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.startPrecision();
        stHeader = (HeaderInfo) reader.read(cache_stHeader, 0, false);
        sCode = reader.readString(1, false);
        iWantNum = reader.read(iWantNum, 2, false);
        iPos = reader.read(iPos, 3, false);
        iDate = reader.read(iDate, 4, false);
        // Keeping the read precision lets writeTo pass the same value to startPrecision.
        _jce_double_precision_ = reader.endPrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_stHeader = new HeaderInfo();
    }
}
