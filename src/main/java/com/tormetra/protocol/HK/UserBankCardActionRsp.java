package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * errorNo at 0 is always passed; errorInfo at 1 is passed only when non-null.
 */
public final class UserBankCardActionRsp extends JceStruct {

    public int errorNo = 0;
    public String errorInfo = "";

    public UserBankCardActionRsp() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        _os.a(this.errorNo, 0);
        if (null != this.errorInfo) {
            _os.a(this.errorInfo, 1);
        }
        _os.c();
    }

    @Override
    public void readFrom(b_2 _is) {
        _is.b();

        this.errorNo = _is.a(this.errorNo, 0, false);

        // errorInfo takes whatever the call returns, since no current value is passed.
        this.errorInfo = _is.a(1, false);

        _jce_double_precision_ = _is.a();
    }

    public UserBankCardActionRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void display(StringBuilder _out, int _l) {

    }

}
