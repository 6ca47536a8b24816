package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class HFinBatchReq extends JceStruct {
    /**
     * Template passed only to the read call for number 0. Its contents are never sent.
     */
    static HeaderInfo cacheStHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;
    public String sCheckSum = "";

    public HFinBatchReq() {
    }

    public HFinBatchReq(HeaderInfo stHeader, String sCheckSum) {
        this.stHeader = stHeader;
        this.sCheckSum = sCheckSum;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // The header at 0 and sCheckSum at 1 are each left out when null, so a request with
        // neither carries no numbered field.
        if (null != stHeader) {
            _os.a(stHeader, 0);
        }
        if (null != sCheckSum) {
            _os.a(sCheckSum, 1);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        stHeader = (HeaderInfo) _is.a(cacheStHeader, 0, false);
        sCheckSum = _is.a(1, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
