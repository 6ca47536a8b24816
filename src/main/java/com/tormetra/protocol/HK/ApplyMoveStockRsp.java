/*
 * Reply to a stock transfer request holding only errorNo at tag 0 and errorInfo at tag 1; writeTo
 * always writes errorNo and omits a null errorInfo, and readFrom reads both back as optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ApplyMoveStockRsp extends JceStruct {
    public String errorInfo = "";
    public int errorNo = 0;

    public ApplyMoveStockRsp() {
    }

    public ApplyMoveStockRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.errorNo, 0);
        if (this.errorInfo != null) {
            jceOutputStream.write(this.errorInfo, 1);
        }
        jceOutputStream.endStruct();
    }

    /**
     * Stores the endStruct result so a later writeTo opens the struct with the same precision
     * flag.
     */
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.errorNo = jceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    public void display(StringBuilder sb, int i) {
    }
}
