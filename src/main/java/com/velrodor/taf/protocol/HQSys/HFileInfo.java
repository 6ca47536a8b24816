package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Same field names and numbers, 1 to 5, as HFileReq, without its header at 0.
 */
public final class HFileInfo extends JceStruct {
    public String sFileName = "";
    public int iPos = 0;
    public String sCheckSum = "";
    public int iLen = 0;
    public boolean bCompress = true;

    public HFileInfo() {
    }

    public HFileInfo(String sFileName, int iPos, String sCheckSum, int iLen, boolean bCompress) {
        this.sFileName = sFileName;
        this.iPos = iPos;
        this.sCheckSum = sCheckSum;
        this.iLen = iLen;
        this.bCompress = bCompress;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // Strings are left out when null. iPos, iLen and bCompress are always written.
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
