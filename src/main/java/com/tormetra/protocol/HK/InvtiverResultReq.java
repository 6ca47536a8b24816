/*
 * Request struct holding a user code under tag 0 and an int fundAccount under tag 1, written and
 * read in tag order through the JCE streams.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class InvtiverResultReq extends JceStruct {

    public String user_code = "";

    public int fundAccount = 0;

    public InvtiverResultReq() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.user_code) {
            _os.write(this.user_code, 0);
        }
        // An int has no null case, so tag 1 is always written, zero included.
        _os.write(this.fundAccount, 1);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
            this.user_code = _is.readString(0, false);
            // The current fundAccount is passed as the value to keep when tag 1 is absent, so a
            // missing tag leaves 0 or whatever was set before.
            this.fundAccount = _is.read(this.fundAccount, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public InvtiverResultReq(String user_code, int fundAccount) {
        this.user_code = user_code;
        this.fundAccount = fundAccount;
    }
}
