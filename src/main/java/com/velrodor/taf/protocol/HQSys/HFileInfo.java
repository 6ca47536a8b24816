/*
 * Describes one entry by a name, an int position, a checksum, an int length and a compress flag,
 * written as tags 1 through 5 and read back from the same tags. It is the element type of
 * HFileBatchReq's array. HFileReq uses the same fields and tags and adds a header at tag 0, so a
 * tag change here does not carry over to HFileReq.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // Both strings are skipped when null; iPos, iLen and bCompress are always written, and
        // bCompress is true on a new instance.
        if (null != sFileName) {
            _os.write(sFileName, 1);
        }
        _os.write(iPos, 2);
        if (null != sCheckSum) {
            _os.write(sCheckSum, 3);
        }
        _os.write(iLen, 4);
        _os.write(bCompress, 5);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        sFileName = _is.readString(1, false);
        iPos = _is.read(iPos, 2, false);
        sCheckSum = _is.readString(3, false);
        iLen = _is.read(iLen, 4, false);
        bCompress = _is.read(bCompress, 5, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
