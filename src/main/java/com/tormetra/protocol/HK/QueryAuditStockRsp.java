package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryAuditStockRsp extends JceStruct {

    /**
     * This one static array, holding one element, is shared by every instance and passed to the
     * read of field 2. Its element must stay in place.
     */
    static AuditStockInfo[] cache_vList;

    public int error_no;

    public String error_info;

    public AuditStockInfo[] vList;

    static {
        cache_vList = new AuditStockInfo[1];
        cache_vList[0] = new AuditStockInfo();
    }

    /**
     * vList starts null, not empty. writeTo then skips field 2, and callers must check for null
     * before iterating.
     */
    public QueryAuditStockRsp() {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
    }

    public QueryAuditStockRsp(int error_no, String error_info, AuditStockInfo[] vList) {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    public void readFrom(b_2 input) {
        input.b();
        this.error_no = input.a(this.error_no, 0, false);
        this.error_info = input.a(1, false);
        this.vList = (AuditStockInfo[]) input.a(cache_vList, 2, false);
        _jce_double_precision_ = input.a();
    }

    public void writeTo(c output) {
        output.a(_jce_double_precision_);
        output.a(this.error_no, 0);
        if (this.error_info != null) {
            output.a(this.error_info, 1);
        }
        if (this.vList != null) {
            output.a(this.vList, 2);
        }
        output.c();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
