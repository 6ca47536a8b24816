/*
 * Wraps an error number, an error message and an array of HisDealDetailRspInternet records as JCE
 * tags 0 to 2. Reads go tag by tag in ascending order between beginStruct and endStruct, mirroring
 * the order in which writeTo emits them.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryHisDealDetailRspInternet extends JceStruct {

    static HisDealDetailRspInternet[] cache_vList;

    public int error_no;

    public String error_info;

    public HisDealDetailRspInternet[] vList;

    static {
        // A single default element is enough to give the stream the element type; the template is
        // built once and reused by every readFrom.
        cache_vList = new HisDealDetailRspInternet[1];
        cache_vList[0] = new HisDealDetailRspInternet();
    }

    public QueryHisDealDetailRspInternet() {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
    }

    public QueryHisDealDetailRspInternet(int error_no, String error_info, HisDealDetailRspInternet[] vList) {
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
        // The returned value is cast to the element array type and stored as is, including when
        // the optional tag 2 is absent.
        this.vList = (HisDealDetailRspInternet[]) input.read(cache_vList, 2, false);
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
