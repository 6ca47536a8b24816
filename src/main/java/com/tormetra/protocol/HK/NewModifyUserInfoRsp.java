package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Same layout as ModifyAccountPassRsp: an int errorNo at 0 and a String errorInfo at 1.
 */
public final class NewModifyUserInfoRsp extends JceStruct {

    public int errorNo = 0;
    public String errorInfo = "";

    public NewModifyUserInfoRsp() {
    }

    public NewModifyUserInfoRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);

        oos.a(errorNo, 0);
        // errorInfo is skipped when null, so number 1 can be absent, while errorNo is always
        // passed.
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
