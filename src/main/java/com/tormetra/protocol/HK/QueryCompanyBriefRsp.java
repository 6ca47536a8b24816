/*
 * Pairs an error number and message with one nested CompanyBriefInfo, mapped to JCE tags 0, 1 and
 * 2. The nested struct is decoded through a shared static template and encoded by passing the
 * object itself to the stream.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryCompanyBriefRsp extends JceStruct {

    /**
     * Created once in the static block and given to every readFrom call as the type template for
     * tag 2; the object the stream returns is what gets stored in companyBriefInfo.
     */
    static CompanyBriefInfo cache_companyBriefInfo;

    public int error_no;

    public String error_info;

    public CompanyBriefInfo companyBriefInfo;

    static {
        cache_companyBriefInfo = new CompanyBriefInfo();
    }

    public QueryCompanyBriefRsp() {
        this.error_no = 0;
        this.error_info = "";
        this.companyBriefInfo = null;
    }

    public QueryCompanyBriefRsp(int error_no, String error_info, CompanyBriefInfo companyBriefInfo) {
        this.error_no = 0;
        this.error_info = "";
        this.companyBriefInfo = null;
        this.error_no = error_no;
        this.error_info = error_info;
        this.companyBriefInfo = companyBriefInfo;
    }

    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.error_no = input.read(this.error_no, 0, false);
        this.error_info = input.readString(1, false);
        this.companyBriefInfo = (CompanyBriefInfo) input.read(cache_companyBriefInfo, 2, false);
        _jce_double_precision_ = input.endStruct();
    }

    public void writeTo(JceOutputStream output) {
        output.beginStruct(_jce_double_precision_);
        output.write(this.error_no, 0);
        if (this.error_info != null) {
            output.write(this.error_info, 1);
        }
        // A null companyBriefInfo, which is the constructor default, leaves tag 2 out of the
        // output.
        if (this.companyBriefInfo != null) {
            output.write(this.companyBriefInfo, 2);
        }
        output.endStruct();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
