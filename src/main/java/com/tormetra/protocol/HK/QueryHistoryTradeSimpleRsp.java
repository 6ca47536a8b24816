/*
 * Holds a reply of an error code, an error message and an array of QueryHistoryTradeSimpleInfo
 * records, and converts it to and from JCE tagged form under tags 0, 1 and 2. The value that
 * endStruct returns in readFrom is kept so writeTo can pass it back to beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryHistoryTradeSimpleRsp extends JceStruct {

    /**
     * One-element prototype array that tells the reader which element type to build for tag 2; the
     * static block fills it when the class loads, before any readFrom can run.
     */
    static QueryHistoryTradeSimpleInfo[] cache_vList;
    public int error_no = 0;
    public String error_info = "";
    public QueryHistoryTradeSimpleInfo[] vList = null;

    @Override

    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        // The current field is passed as the default, so a reply with no tag 0 leaves error_no at
        // 0 or at whatever the constructor set.
        this.error_no = reader.read(this.error_no, 0, false);
        this.error_info = reader.readString(1, false);
        this.vList = (QueryHistoryTradeSimpleInfo[]) reader.read(cache_vList, 2, false);
        this._jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(this._jce_double_precision_);
        writer.write(this.error_no, 0);
        if (this.error_info != null) {
            writer.write(this.error_info, 1);
        }

        // A null vList is not written at all, so tag 2 is absent from that reply.
        if (this.vList != null) {
            writer.write(this.vList, 2);
        }

        writer.endStruct();
    }

    public QueryHistoryTradeSimpleRsp(int error_no, String error_info, QueryHistoryTradeSimpleInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    public QueryHistoryTradeSimpleRsp() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        cache_vList = new QueryHistoryTradeSimpleInfo[1];
        QueryHistoryTradeSimpleInfo info = new QueryHistoryTradeSimpleInfo();
        cache_vList[0] = info;
    }
}
