package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class QueryBankListRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public BankInfo[] vList = null;
    /**
     * This array is shared by every readFrom call. Its single BankInfo is set in the static block,
     * and the array is passed in for number 2.
     */
    static BankInfo[] cache_vList = new BankInfo[1];

    public QueryBankListRsp() {
    }

    public QueryBankListRsp(int errorNo, String errorInfo, BankInfo[] vList) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.vList = vList;
    }

    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.errorNo, 0);
        if (this.errorInfo != null) {
            _os.a(this.errorInfo, 1);
        }

        // A null vList is not written, so number 2 is left out, matching the false flag in
        // readFrom.
        if (this.vList != null) {
            _os.a(this.vList, 2);
        }

        _os.b();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(b _is) {
        _is.c();
        this.errorNo = _is.a(this.errorNo, 0, false);
        this.errorInfo = _is.a(1, false);
        // vList receives the array that _is.a returns, cast to BankInfo[]. cache_vList is only
        // passed in and is never assigned to vList.
        this.vList = (BankInfo[])((BankInfo[])_is.a(cache_vList, 2, false));
        this._jce_double_precision_ = _is.b();
    }

    static {
        // Prototype element that tells the reader which type the list holds
        cache_vList[0] = new BankInfo();
    }
}
