package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Unlike the other structs here, field names are camelCase. bankType is a short and is written
 * with _os.a, like the int.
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

    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.fundAccount, 0);
        if (this.stockAccount != null) {
            _os.a(this.stockAccount, 1);
        }

        _os.a(this.bankType, 2);
        _os.b();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(b _is) {
        _is.c();
        // Only fundAccount is read with true. stockAccount is read with false because writeTo
        // skips it when null.
        this.fundAccount = _is.a(this.fundAccount, 0, true);
        this.stockAccount = _is.a(1, false);
        this.bankType = _is.a(this.bankType, 2, false);
        this._jce_double_precision_ = _is.b();
    }

}
