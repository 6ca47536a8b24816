/*
 * Holds error_no, error_info and a list of HisOrderRspInternet entries, serialized as JCE tags 0,
 * 1 and 2, with the list decoded through a shared static template.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryHisOrderRspInternet extends JceStruct {

    static HisOrderRspInternet[] cache_vList;

    public int error_no;

    public String error_info;

    public HisOrderRspInternet[] vList;

    static {
        cache_vList = new HisOrderRspInternet[1];
        // The template array has exactly one default entry, which fixes the element type for the
        // stream during decoding.
        cache_vList[0] = new HisOrderRspInternet();
    }

    public QueryHisOrderRspInternet() {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
    }

    /**
     * The arguments overwrite the defaults set just above; passing null for error_info or vList
     * drops tag 1 or 2 from writeTo's output.
     */
    public QueryHisOrderRspInternet(int error_no, String error_info, HisOrderRspInternet[] vList) {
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
        this.vList = (HisOrderRspInternet[]) input.read(cache_vList, 2, false);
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
