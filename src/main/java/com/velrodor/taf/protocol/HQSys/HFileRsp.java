/*
 * Response with a changed flag, a byte buffer, a remain flag and a checksum at tags 1 through 4;
 * HFileData carries the same four fields two tags higher. writeTo always writes both flags and
 * skips a null buffer or checksum. readFrom passes true for the two flag tags and false for the
 * buffer and checksum.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HFileRsp extends JceStruct {
    static byte[] cacheVBuf;

    static {
        cacheVBuf = new byte[1];
        cacheVBuf[0] = 0;
    }

    public boolean bChg = false;
    public byte[] vBuf = null;
    public boolean bRemain = false;
    public String sCheckSum = "";

    public HFileRsp() {
    }

    public HFileRsp(boolean bChg, byte[] vBuf, boolean bRemain, String sCheckSum) {
        this.bChg = bChg;
        this.vBuf = vBuf;
        this.bRemain = bRemain;
        this.sCheckSum = sCheckSum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(bChg, 1);
        if (null != vBuf) {
            _os.write(vBuf, 2);
        }
        _os.write(bRemain, 3);
        if (null != sCheckSum) {
            _os.write(sCheckSum, 4);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        bChg = _is.read(bChg, 1, true);
        vBuf = (byte[]) _is.read(cacheVBuf, 2, false);
        bRemain = _is.read(bRemain, 3, true);
        sCheckSum = _is.readString(4, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
