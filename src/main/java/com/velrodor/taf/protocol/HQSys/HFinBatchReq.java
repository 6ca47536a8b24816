/*
 * Request holding an optional header at tag 0 and a checksum string at tag 1. writeTo omits either
 * one when it is null, and readFrom reads both with false as the third argument. The header is
 * decoded through the static cacheStHeader, which every instance shares.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HFinBatchReq extends JceStruct {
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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != stHeader) {
            _os.write(stHeader, 0);
        }
        // The default empty checksum is still written; a null checksum is left out.
        if (null != sCheckSum) {
            _os.write(sCheckSum, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        stHeader = (HeaderInfo) _is.read(cacheStHeader, 0, false);
        sCheckSum = _is.readString(1, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
