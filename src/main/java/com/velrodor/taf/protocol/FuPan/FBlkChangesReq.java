/*
 * Request structure with a HeaderInfo on JCE tag 0 followed by six int parameters on tags 1 to 6.
 * writeTo emits the header only when it is non-null and every int always, in tag order, inside a
 * precision bracket. readFrom reads all seven tags as optional and records the precision so that a
 * following writeTo reuses it.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkChangesReq extends JceStruct {
    // 读取时使用的类型模板
    static HeaderInfo cache_stHeader;
    static int cache_eType;

    public HeaderInfo stHeader = null;
    public int iDate = 0;
    public int eType = 0;
    /**
     * Unlike the other ints, which start at 0, this one defaults to 2, so 2 is sent on tag 3
     * unless the caller sets another value.
     */
    public int iBlkLeadStockNum = 2;
    public int iWantNum = 0;
    public int iPos = 0;
    public int iBlockType = 0;

    public FBlkChangesReq() {
    }

    public FBlkChangesReq(HeaderInfo stHeader, int iDate, int eType, int iBlkLeadStockNum,
            int iWantNum, int iPos, int iBlockType) {
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.eType = eType;
        this.iBlkLeadStockNum = iBlkLeadStockNum;
        this.iWantNum = iWantNum;
        this.iPos = iPos;
        this.iBlockType = iBlockType;
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.startPrecision(_jce_double_precision_);
        if (null != stHeader) {
            writer.write(stHeader, 0);
        }
        writer.write(iDate, 1);
        writer.write(eType, 2);
        writer.write(iBlkLeadStockNum, 3);
        writer.write(iWantNum, 4);
        writer.write(iPos, 5);
        writer.write(iBlockType, 6);
        writer.endPrecision();
    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.startPrecision();
        // The header template is a default HeaderInfo built once in the static initializer.
        stHeader = (HeaderInfo) reader.read(cache_stHeader, 0, false);
        iDate = reader.read(iDate, 1, false);
        eType = reader.read(eType, 2, false);
        // Each int read is passed the field's current value as its first argument.
        iBlkLeadStockNum = reader.read(iBlkLeadStockNum, 3, false);
        iWantNum = reader.read(iWantNum, 4, false);
        iPos = reader.read(iPos, 5, false);
        iBlockType = reader.read(iBlockType, 6, false);
        _jce_double_precision_ = reader.endPrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_stHeader = new HeaderInfo();
    }
}
