/*
 * Pairs an int error_no and a string error_info with an array of AuditStockInfo, serialized as JCE
 * tags 0, 1 and 2. writeTo always emits the int and emits the string and the array only when they
 * are non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryAuditStockRsp extends JceStruct {

    /**
     * Static one-element array shared by all instances and built once in the static block; it is
     * passed to the stream's read so the decoder knows the element type of tag 2, and vList
     * receives the array that read returns.
     */
    static AuditStockInfo[] cache_vList;

    public int error_no;

    public String error_info;

    public AuditStockInfo[] vList;

    static {
        cache_vList = new AuditStockInfo[1];
        cache_vList[0] = new AuditStockInfo();
    }

    public QueryAuditStockRsp() {
        this.error_no = 0;
        this.error_info = "";
        // vList starts as null, so an object built without a list writes no tag 2.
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

    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.error_no = input.read(this.error_no, 0, false);
        this.error_info = input.readString(1, false);
        this.vList = (AuditStockInfo[]) input.read(cache_vList, 2, false);
        _jce_double_precision_ = input.endStruct();
    }

    public void writeTo(JceOutputStream output) {
        output.beginStruct(_jce_double_precision_);
        output.write(this.error_no, 0);
        if (this.error_info != null) {
            output.write(this.error_info, 1);
        }
        if (this.vList != null) {
            output.write(this.vList, 2);
        }
        output.endStruct();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
