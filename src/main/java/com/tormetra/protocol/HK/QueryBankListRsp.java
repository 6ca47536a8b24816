package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.errorNo, 0);
        if (this.errorInfo != null) {
            _os.write(this.errorInfo, 1);
        }

        // A null vList is not written, so number 2 is left out, matching the false flag in
        // readFrom.
        if (this.vList != null) {
            _os.write(this.vList, 2);
        }

        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.errorNo = _is.read(this.errorNo, 0, false);
        this.errorInfo = _is.readString(1, false);
        // vList receives the array that _is.read returns, cast to BankInfo[]. cache_vList is only
        // passed in and is never assigned to vList.
        this.vList = (BankInfo[])((BankInfo[])_is.read(cache_vList, 2, false));
        this._jce_double_precision_ = _is.endStruct();
    }

    static {
        // Prototype element that tells the reader which type the list holds
        cache_vList[0] = new BankInfo();
    }
}
