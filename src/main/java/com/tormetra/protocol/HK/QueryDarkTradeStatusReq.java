/*
 * Carries a single userId string under JCE tag 0.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryDarkTradeStatusReq extends JceStruct {

    public String userId;

    public QueryDarkTradeStatusReq() {
        this.userId = "";
    }

    public QueryDarkTradeStatusReq(String userId) {
        this.userId = "";
        this.userId = userId;
    }

    public void readFrom(JceInputStream input) {
        input.beginStruct();
        // Tag 0 is read with the required flag set to true, unlike most fields in this package,
        // and writeTo passes it to the stream with no null check.
        this.userId = input.readString(0, true);
        _jce_double_precision_ = input.endStruct();
    }

    public void writeTo(JceOutputStream output) {
        output.beginStruct(_jce_double_precision_);
        output.write(this.userId, 0);
        output.endStruct();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
