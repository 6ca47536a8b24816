/*
 * Carries an error number, error text and an array of bankCodeInfo records in tagged form, using
 * tags 0, 1 and 2 the same way in readFrom and writeTo so that one side can decode what the other
 * encodes. readFrom stores the value returned by endStruct in _jce_double_precision_, and writeTo
 * hands that same field to beginStruct, so a decoded instance re-encodes with it.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class BankCodeQueryRsp extends JceStruct {
    /**
     * One-element template array passed to read for tag 2. Its single element is filled in the
     * static block below, and readFrom casts what read returns to bankCodeInfo[].
     */
    static bankCodeInfo[] cache_bankCode = new bankCodeInfo[1];
    public int errorNo = 0;
    public String errorInfo = "";
    public bankCodeInfo[] bankCode = null;

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.errorNo = jceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        this.bankCode = (bankCodeInfo[]) jceInputStream.read(cache_bankCode, 2, false);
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
        bankCodeInfo[] bankCode = this.bankCode;
        if (bankCode != null) {
            jceOutputStream.write(bankCode, 2);
        }
        jceOutputStream.endStruct();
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
