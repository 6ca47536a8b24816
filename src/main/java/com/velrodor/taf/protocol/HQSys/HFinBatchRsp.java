/*
 * Response pairing an array of HFinData entries at tag 1 with a checksum string at tag 2. writeTo
 * leaves out either field when it is null. readFrom reads both back with false as the third
 * argument, decodes the array through the static one-element cacheVInfo and casts the result to
 * HFinData[].
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HFinBatchRsp extends JceStruct {
    static HFinData[] cacheVInfo;

    static {
        // cacheVInfo holds one default HFinData so that read has an element of the right type; it
        // is built at class load and shared across instances.
        cacheVInfo = new HFinData[1];
        HFinData tmpVInfo = new HFinData();
        cacheVInfo[0] = tmpVInfo;
    }

    public HFinData[] vInfo = null;
    public String sCheckSum = "";

    public HFinBatchRsp() {
    }

    public HFinBatchRsp(HFinData[] vInfo, String sCheckSum) {
        this.vInfo = vInfo;
        this.sCheckSum = sCheckSum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != vInfo) {
            _os.write(vInfo, 1);
        }
        if (null != sCheckSum) {
            _os.write(sCheckSum, 2);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        vInfo = (HFinData[]) (HFinData[]) _is.read(cacheVInfo, 1, false);
        sCheckSum = _is.readString(2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
