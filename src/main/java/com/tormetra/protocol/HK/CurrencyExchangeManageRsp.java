/*
 * Carries only an error number on tag 0 and an error string on tag 1, both optional on read.
 * writeTo writes errorNo every time and errorInfo only when it is not null, and it reuses the
 * value readFrom kept from endStruct when it calls beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class CurrencyExchangeManageRsp extends JceStruct {
    /**
     * Defaults are 0 and an empty string, which is what a default-constructed reply encodes.
     */
    public int errorNo = 0;
    public String errorInfo = "";

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.errorNo = jceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.errorNo, 0);
        String errorInfo = this.errorInfo;
        if (errorInfo != null) {
            jceOutputStream.write(errorInfo, 1);
        }
        jceOutputStream.endStruct();
    }

    public CurrencyExchangeManageRsp() {
    }

    public CurrencyExchangeManageRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }
}
