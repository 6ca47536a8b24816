package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class SetEmailNotifySettingRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";

    public SetEmailNotifySettingRsp() {
    }

    public SetEmailNotifySettingRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(errorNo, 0);
        // A null errorInfo is left out, while errorNo is always written.
        if (null != errorInfo) {
            os.a(errorInfo, 1);
        }
        os.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(b is) {
        is.c();
        // Both fields are requested with false. errorNo is passed its current value and cast back
        // to int.
        errorNo = (int) is.a(errorNo, 0, false);
        errorInfo = is.a(1, false);
        _jce_double_precision_ = is.b();
    }
}
