/*
 * Holds one account string as optional JCE tag 0; a null account produces a struct with no fields
 * written at all.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryDeviceListReq extends JceStruct {

    public String account;

    public QueryDeviceListReq() {
        this.account = "";
    }

    public QueryDeviceListReq(String account) {
        this.account = "";
        this.account = account;
    }

    public void readFrom(JceInputStream input) {
        input.beginStruct();
        // Read with the required flag false, and the field is set to whatever readString returns
        // for tag 0.
        this.account = input.readString(0, false);
        _jce_double_precision_ = input.endStruct();
    }

    public void writeTo(JceOutputStream output) {
        output.beginStruct(_jce_double_precision_);
        if (this.account != null) {
            output.write(this.account, 0);
        }
        output.endStruct();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
