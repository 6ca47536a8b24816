/*
 * Models a reply carrying an int error code, an error text and an array of TodayOrderRspInternet
 * records as tags 0, 1 and 2 of a JCE struct. writeTo and readFrom use the same tag numbers.
 * readFrom reads all three tags as optional, so a reply that carries only an error code still
 * decodes.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryTodayOrderRspInternet extends JceStruct
{
    /**
     * Shared one-element sample array passed to in.read for tag 2 so the reader knows which
     * element type to build; the static block puts a default record in its only slot.
     */
    static TodayOrderRspInternet[] cache_vList = (TodayOrderRspInternet[])new TodayOrderRspInternet[1];
    public int error_no = 0;
    public String error_info = "";
    public TodayOrderRspInternet[] vList = null;

    static {
        TodayOrderRspInternet element = new TodayOrderRspInternet();
        cache_vList[0] = element;
    }
    public QueryTodayOrderRspInternet() {
    }
    public QueryTodayOrderRspInternet(int error_no, String error_info, TodayOrderRspInternet[] vList) {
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
        this.vList = ((TodayOrderRspInternet[])(TodayOrderRspInternet[])in.read(cache_vList, 2, false));
        this._jce_double_precision_ = in.endStruct();
    }
    public void display(StringBuilder builder, int level) {
    }
}
