package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class HFileData extends JceStruct {
    static byte[] cacheVBuf;

    static {
        cacheVBuf = new byte[1];
        cacheVBuf[0] = 0;
    }

    public String sFileName = "";
    /**
     * bCompress defaults to true, unlike bChg and bRemain.
     */
    public boolean bCompress = true;
    public boolean bChg = false;
    public byte[] vBuf = null;
    public boolean bRemain = false;
    public String sCheckSum = "";

    public HFileData() {
    }

    public HFileData(String sFileName, boolean bCompress, boolean bChg, byte[] vBuf, boolean bRemain, String sCheckSum) {
        this.sFileName = sFileName;
        this.bCompress = bCompress;
        this.bChg = bChg;
        this.vBuf = vBuf;
        this.bRemain = bRemain;
        this.sCheckSum = sCheckSum;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // sFileName, bChg and bRemain are always written, and readFrom reads exactly these three
        // numbers (1, 3 and 5) with true where the others pass false. Keep both sides in step.
        _os.a(sFileName, 1);
        _os.a(bCompress, 2);
        _os.a(bChg, 3);
        // vBuf and sCheckSum are left out when null.
        if (null != vBuf) {
            _os.a(vBuf, 4);
        }
        _os.a(bRemain, 5);
        if (null != sCheckSum) {
            _os.a(sCheckSum, 6);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        sFileName = _is.a(1, true);
        bCompress = _is.a(bCompress, 2, false);
        bChg = _is.a(bChg, 3, true);
        vBuf = (byte[]) _is.a(cacheVBuf, 4, false);
        bRemain = _is.a(bRemain, 5, true);
        sCheckSum = _is.a(6, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
