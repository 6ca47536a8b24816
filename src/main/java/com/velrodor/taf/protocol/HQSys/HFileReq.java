package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Fields 1 to 5 match HFileInfo in name and number, and the header sits at 0. Changing a number
 * here alone makes the two layouts differ.
 */
public final class HFileReq extends JceStruct {
    /**
     * Template passed only to the read call for number 0. Its contents are never sent.
     */
    static HeaderInfo cacheStHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;
    public String sFileName = "";
    public int iPos = 0;
    public String sCheckSum = "";
    public int iLen = 0;
    /**
     * bCompress defaults to true, the same as in HFileInfo.
     */
    public boolean bCompress = true;

    public HFileReq() {
    }

    public HFileReq(HeaderInfo stHeader, String sFileName, int iPos, String sCheckSum, int iLen, boolean bCompress) {
        this.stHeader = stHeader;
        this.sFileName = sFileName;
        this.iPos = iPos;
        this.sCheckSum = sCheckSum;
        this.iLen = iLen;
        this.bCompress = bCompress;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // A null header and null strings are left out. iPos, iLen and bCompress are always
        // written.
        if (null != stHeader) {
            _os.a(stHeader, 0);
        }
        if (null != sFileName) {
            _os.a(sFileName, 1);
        }
        _os.a(iPos, 2);
        if (null != sCheckSum) {
            _os.a(sCheckSum, 3);
        }
        _os.a(iLen, 4);
        _os.a(bCompress, 5);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        stHeader = (HeaderInfo) _is.a(cacheStHeader, 0, false);
        sFileName = _is.a(1, false);
        iPos = _is.a(iPos, 2, false);
        sCheckSum = _is.a(3, false);
        iLen = _is.a(iLen, 4, false);
        bCompress = _is.a(bCompress, 5, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
