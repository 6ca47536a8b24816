/*
 * Holds an error number at tag 0 and error text at tag 1 for the account-opening activity reply,
 * read as optional tags and written with the text omitted when it is null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.errorNo = _is.read(this.errorNo, 0, false);
        this.errorInfo = _is.readString(1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // errorNo is always written, so a zero value still appears in the output.
        _os.write(this.errorNo, 0);
        String var_errorInfo = this.errorInfo;
        if(var_errorInfo != null) {
            _os.write(var_errorInfo, 1);
        }

        _os.endStruct();
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {}
}
