package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 请求委托队列
 */
public final class HOrderQueueReq extends JceStruct {
    static HeaderInfo defaultHeader = new HeaderInfo();
    static int defaultPushFlag = 0;
    public HeaderInfo stHeader = null;  //请求头
    public String sCode = "";
    /**
     * A fresh request starts with ePushFlag 0. It is always written with tag 2, even when sCode is
     * null.
     */
    public int ePushFlag = 0;  

    public HOrderQueueReq() {
    }

    public HOrderQueueReq(HeaderInfo stHeader, String sCode, int ePushFlag) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void writeTo(c os) {
        os.a(this._jce_double_precision_);
        if (null != stHeader) {
            os.a(stHeader, 0);
        }
        // A null sCode leaves tag 1 out. readFrom reads it by tag alone, with no fallback value
        // passed.
        if (null != sCode) {
            os.a(sCode, 1);
        }
        os.a(ePushFlag, 2);
        os.b();
    }

    @Override
    public void readFrom(b is) {
        is.c();
        stHeader = (HeaderInfo) is.a(defaultHeader, 0, false);
        sCode = is.a(1, false);
        ePushFlag = is.a(ePushFlag, 2, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
