/*
 * Holds an error number, an error message and one nested CompanyFinanceInfo, encoded as JCE tags 0
 * to 2. Decoding uses a static CompanyFinanceInfo template, and encoding skips the message and the
 * nested struct when they are null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryCompanyFinanceRsp extends JceStruct {

    /**
     * Shared and built once by the static block; readFrom passes it to the stream so the nested
     * type of tag 2 is known, then stores the object the stream returns.
     */
    static CompanyFinanceInfo cache_companyFinanceInfo;

    public int error_no;

    public String error_info;

    public CompanyFinanceInfo companyFinanceInfo;

    static {
        cache_companyFinanceInfo = new CompanyFinanceInfo();
    }

    public QueryCompanyFinanceRsp() {
        this.error_no = 0;
        this.error_info = "";
        this.companyFinanceInfo = null;
    }

    /**
     * Defaults are set and then replaced, so passing null for the message or the nested info keeps
     * them null and writeTo omits those tags.
     */
    public QueryCompanyFinanceRsp(int error_no, String error_info, CompanyFinanceInfo companyFinanceInfo) {
        this.error_no = 0;
        this.error_info = "";
        this.companyFinanceInfo = null;
        this.error_no = error_no;
        this.error_info = error_info;
        this.companyFinanceInfo = companyFinanceInfo;
    }

    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.error_no = input.read(this.error_no, 0, false);
        this.error_info = input.readString(1, false);
        this.companyFinanceInfo = (CompanyFinanceInfo) input.read(cache_companyFinanceInfo, 2, false);
        _jce_double_precision_ = input.endStruct();
    }

    public void writeTo(JceOutputStream output) {
        output.beginStruct(_jce_double_precision_);
        output.write(this.error_no, 0);
        if (this.error_info != null) {
            output.write(this.error_info, 1);
        }
        if (this.companyFinanceInfo != null) {
            output.write(this.companyFinanceInfo, 2);
        }
        output.endStruct();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
