/*
 * Holds a three-field request, an int, a String and a short at tags 0 to 2, and converts it to and
 * from the JCE tagged encoding. Only fundAccount at tag 0 is read as required.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Unlike the other structs here, field names are camelCase. bankType is a short and is written
 * with _os.write, like the int.
 */
public final class QueryBankListReq extends JceStruct {
    public int fundAccount = 0;
    public String stockAccount = "";
    public short bankType = 0;

    public QueryBankListReq() {
    }

    public QueryBankListReq(int fundAccount, String stockAccount, short bankType) {
        this.fundAccount = fundAccount;
        this.stockAccount = stockAccount;
        this.bankType = bankType;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.fundAccount, 0);
        // stockAccount is skipped when null. readFrom reads tag 1 as not required, so such a
        // stream is still read, and bankType follows at tag 2.
        if (this.stockAccount != null) {
            _os.write(this.stockAccount, 1);
        }

        _os.write(this.bankType, 2);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.fundAccount = _is.read(this.fundAccount, 0, true);
        this.stockAccount = _is.readString(1, false);
        this.bankType = _is.read(this.bankType, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

}
