package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Response with only an error code, number 0, and its text, number 1. errorNo starts at 0, and
 * that value is passed into its read call.
 */
public final class CurrencyExchangeManageRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(b_2 jceInputStream) {
        jceInputStream.b();
        this.errorNo = jceInputStream.a(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.a(1, false);
        this._jce_double_precision_ = jceInputStream.a();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(this._jce_double_precision_);
        jceOutputStream.a(this.errorNo, 0);
        String errorInfo = this.errorInfo;
        // errorInfo is skipped when null; errorNo is always written.
        if (errorInfo != null) {
            jceOutputStream.a(errorInfo, 1);
        }
        jceOutputStream.c();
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
