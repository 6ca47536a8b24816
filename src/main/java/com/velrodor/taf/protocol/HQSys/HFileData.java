/*
 * Holds one named byte buffer with compress, changed and remain flags and a checksum, serialized
 * as tags 1 through 6. It is the element type of HFileBatchRsp. HFileRsp's four fields appear here
 * at tags 3 to 6, after sFileName and bCompress. readFrom passes true for tags 1, 3 and 5 and
 * false for the others.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HFileData extends JceStruct {
    static byte[] cacheVBuf;

    static {
        cacheVBuf = new byte[1];
        cacheVBuf[0] = 0;
    }

    public String sFileName = "";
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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // sFileName goes to write without the null check that vBuf and sCheckSum get, so it is
        // expected to be non-null when this runs.
        _os.write(sFileName, 1);
        _os.write(bCompress, 2);
        _os.write(bChg, 3);
        if (null != vBuf) {
            _os.write(vBuf, 4);
        }
        _os.write(bRemain, 5);
        if (null != sCheckSum) {
            _os.write(sCheckSum, 6);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        sFileName = _is.readString(1, true);
        bCompress = _is.read(bCompress, 2, false);
        bChg = _is.read(bChg, 3, true);
        // cacheVBuf is a static one-byte array passed to read for tag 4, and the returned object
        // is cast to byte[].
        vBuf = (byte[]) _is.read(cacheVBuf, 4, false);
        bRemain = _is.read(bRemain, 5, true);
        sCheckSum = _is.readString(6, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
