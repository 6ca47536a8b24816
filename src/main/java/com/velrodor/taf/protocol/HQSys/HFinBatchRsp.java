package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class HFinBatchRsp extends JceStruct {
    static HFinData[] cacheVInfo;

    static {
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
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // vInfo at 1 and sCheckSum at 2 are each left out when null. readFrom reads both with
        // false.
        if (null != vInfo) {
            _os.a(vInfo, 1);
        }
        if (null != sCheckSum) {
            _os.a(sCheckSum, 2);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        vInfo = (HFinData[]) (HFinData[]) _is.a(cacheVInfo, 1, false);
        sCheckSum = _is.a(2, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
