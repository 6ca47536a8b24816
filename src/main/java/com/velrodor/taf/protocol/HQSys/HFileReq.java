/*
 * Single request built from a header at tag 0 plus the five fields HFileInfo uses at tags 1 to 5:
 * name, position, checksum, length and compress flag. writeTo skips the header and both strings
 * when they are null. readFrom reads every tag with false as the third argument and takes the
 * header through the static cacheStHeader.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HFileReq extends JceStruct {
    /**
     * Created once at class load and shared by every HFileReq as the value passed to read for tag
     * 0.
     */
    static HeaderInfo cacheStHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;
    public String sFileName = "";
    public int iPos = 0;
    public String sCheckSum = "";
    public int iLen = 0;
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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != stHeader) {
            _os.write(stHeader, 0);
        }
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
        // Tags are read in ascending order, 0 to 5, matching the order in which writeTo emits
        // them.
        stHeader = (HeaderInfo) _is.read(cacheStHeader, 0, false);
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
