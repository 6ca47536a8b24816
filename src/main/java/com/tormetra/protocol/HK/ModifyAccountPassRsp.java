package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class ModifyAccountPassRsp extends JceStruct {

    public int errorNo = 0;
    public String errorInfo = "";

    public ModifyAccountPassRsp() {
    }

    public ModifyAccountPassRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    /**
     * errorNo at 0 is always passed. errorInfo at 1 is passed only when non-null.
     */
    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);

        oos.a(errorNo, 0);
        if (null != errorInfo) {
            oos.a(errorInfo, 1);
        }
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();

        this.errorNo = ios.a(this.errorNo, 0, false);
        this.errorInfo = ios.a(1, false);

        _jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder display, int level) {}
}
