package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Response with an error code, its text and an array of bankCodeInfo, numbered 0 to 2. readFrom
 * and writeTo must keep the same number for each field.
 */
public final class BankCodeQueryRsp extends JceStruct {
    /**
     * One-element array whose single bankCodeInfo is created in the static block. It is passed to
     * the read call for field 2, and its element type must match the cast applied there.
     */
    static bankCodeInfo[] cache_bankCode = new bankCodeInfo[1];
    public int errorNo = 0;
    public String errorInfo = "";
    public bankCodeInfo[] bankCode = null;

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(b_2 jceInputStream) {
        jceInputStream.b();
        this.errorNo = jceInputStream.a(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.a(1, false);
        this.bankCode = (bankCodeInfo[]) jceInputStream.a(cache_bankCode, 2, false);
        this._jce_double_precision_ = jceInputStream.a();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(this._jce_double_precision_);
        jceOutputStream.a(this.errorNo, 0);
        String errorInfo = this.errorInfo;
        if (errorInfo != null) {
            jceOutputStream.a(errorInfo, 1);
        }
        bankCodeInfo[] bankCode = this.bankCode;
        // Null errorInfo or bankCode is left out of the output, while errorNo is always written.
        if (bankCode != null) {
            jceOutputStream.a(bankCode, 2);
        }
        jceOutputStream.c();
    }

    public BankCodeQueryRsp() {
    }

    public BankCodeQueryRsp(int errorNo, String errorInfo, bankCodeInfo[] bankCode) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.bankCode = bankCode;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_bankCode[0] = new bankCodeInfo();
    }
}
