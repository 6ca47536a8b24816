/*
 * Carries an int error number under tag 0 and an error text under tag 1. writeTo leaves tag 1 out
 * when the text is null, and readFrom reads both back by the same tags.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class UserBankCardActionRsp extends JceStruct {

    public int errorNo = 0;
    public String errorInfo = "";

    public UserBankCardActionRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(this.errorNo, 0);
        if (null != this.errorInfo) {
            _os.write(this.errorInfo, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();

        this.errorNo = _is.read(this.errorNo, 0, false);

        this.errorInfo = _is.readString(1, false);

        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Stores both values as given, so passing a null errorInfo drops tag 1 from the output.
     */
    public UserBankCardActionRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void display(StringBuilder _out, int _l) {

    }

}
