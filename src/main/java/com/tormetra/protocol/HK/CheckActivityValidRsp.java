/*
 * Encodes and decodes a reply made of errorNo (tag 0), errorInfo (tag 1) and is_valid (tag 2), all
 * read as optional. The same tag numbers must stay paired in readFrom and writeTo, and
 * _jce_double_precision_ carries what endStruct returned into the next beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class CheckActivityValidRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    /**
     * Starts as true, so a new instance reports valid until readFrom or the constructor assigns
     * it.
     */
    public boolean is_valid = true;

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.errorNo = jceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        this.is_valid = jceInputStream.read(this.is_valid, 2, false);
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
        // Primitive fields are written every time; only the string is guarded against null.
        jceOutputStream.write(this.is_valid, 2);
        jceOutputStream.endStruct();
    }

    public CheckActivityValidRsp() {
    }

    public CheckActivityValidRsp(int errorNo, String errorInfo, boolean isValid) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.is_valid = isValid;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }
}
