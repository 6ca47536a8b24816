/*
 * Models a trade query reply: an int error code at tag 0, an error text at tag 1 and an array of
 * QueryTradeInfo records at tag 2. writeTo skips a null text or list, and readFrom reads all three
 * tags as optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryTradeRsp extends JceStruct
{
    /**
     * Shared one-element sample passed to in.read for tag 2 so the reader can build QueryTradeInfo
     * entries; the static block fills its only slot.
     */
    static QueryTradeInfo[] cache_vList = (QueryTradeInfo[])new QueryTradeInfo[1];

    public int error_no = 0;

    public String error_info = "";

    public QueryTradeInfo[] vList = null;

    static {
        QueryTradeInfo element = new QueryTradeInfo();
        cache_vList[0] = element;
    }
    public QueryTradeRsp() {
    }
    public QueryTradeRsp(int error_no, String error_info, QueryTradeInfo[] vList) {
        this.error_no = error_no; this.error_info = error_info; this.vList = vList;
    }
    public void writeTo(JceOutputStream out) { out.beginStruct(this._jce_double_precision_);
        out.write(this.error_no, 0);
        if (this.error_info != null) {
            out.write(this.error_info, 1);
        }
        if (this.vList != null) {
            out.write(this.vList, 2);
        }
        out.endStruct();
    }

    public void readFrom(JceInputStream in) {
        in.beginStruct();
        this.error_no = in.read(this.error_no, 0, false);
        this.error_info = in.readString(1, false);
        this.vList = ((QueryTradeInfo[])(QueryTradeInfo[])in.read(cache_vList, 2, false));
        this._jce_double_precision_ = in.endStruct();
    }
    public void display(StringBuilder builder, int level) {
    }
}
