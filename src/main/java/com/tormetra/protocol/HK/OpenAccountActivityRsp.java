package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class OpenAccountActivityRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";

    public OpenAccountActivityRsp() {
    }

    public OpenAccountActivityRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void readFrom(b_2 _is) {
        _is.b();
        // errorNo passes its current value into the call and errorInfo at number 1 does not.
        this.errorNo = _is.a(this.errorNo, 0, false);
        this.errorInfo = _is.a(1, false);
        this._jce_double_precision_ = _is.a();
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        // errorNo is always written, even when 0, and errorInfo only when non-null.
        _os.a(this.errorNo, 0);
        String var_errorInfo = this.errorInfo;
        if(var_errorInfo != null) {
            _os.a(var_errorInfo, 1);
        }

        _os.c();
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {}
}
