/*
 * Response struct holding an error code, an error text and an array of HisDealRspInternet records.
 * Unlike QueryFundRsp, it puts error_no on tag 0 and error_info on tag 1, with the array on tag 2.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryHisDealRspInternet extends JceStruct {
    /**
     * A static template whose single default element gives read the record type to build for each
     * entry on tag 2.
     */
    static HisDealRspInternet[] cache_vList;
    public String error_info;
    public int error_no;
    public HisDealRspInternet[] vList;

    static {
        cache_vList = new HisDealRspInternet[1];
        cache_vList[0] = new HisDealRspInternet();
    }

    public QueryHisDealRspInternet() {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
    }

    /**
     * The parameter order follows the tags: the code first, then the text, then the array, each
     * replacing the default assigned just before.
     */
    public QueryHisDealRspInternet(int error_no, String error_info, HisDealRspInternet[] vList) {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.error_no, 0);
        // The text and the array are written only when non-null, and readFrom reads all three tags
        // as optional, so either one can be missing.
        if (this.error_info != null) {
            _os.write(this.error_info, 1);
        }
        if (this.vList != null) {
            _os.write(this.vList, 2);
        }
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.readString(1, false);
        this.vList = (HisDealRspInternet[]) ((HisDealRspInternet[]) _is.read(cache_vList, 2, false));
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
