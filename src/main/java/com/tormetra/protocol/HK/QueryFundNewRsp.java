/*
 * Carries an error text, an error code and an array of QueryFundInfo records over JCE, with
 * error_info on tag 0, error_no on tag 1 and the array on tag 2; every tag is read as optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryFundNewRsp extends JceStruct {
    /**
     * A shared one-element template, built once in the static block and passed to read so the
     * stream knows the element type for tag 2.
     */
    static QueryFundInfo[] cache_vList;
    public String error_info;
    public int error_no;
    public QueryFundInfo[] vList;

    static {
        cache_vList = new QueryFundInfo[1];
        cache_vList[0] = new QueryFundInfo();
    }

    public QueryFundNewRsp() {
        this.error_info = "";
        this.error_no = 0;
        this.vList = null;
    }

    public QueryFundNewRsp(String error_info, int error_no, QueryFundInfo[] vList) {
        this.error_info = "";
        this.error_no = 0;
        this.vList = null;
        this.error_info = error_info;
        this.error_no = error_no;
        this.vList = vList;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // A null string or a null array is skipped, which leaves its tag absent from the output
        // rather than encoding an empty value.
        if (this.error_info != null) {
            _os.write(this.error_info, 0);
        }
        _os.write(this.error_no, 1);
        if (this.vList != null) {
            _os.write(this.vList, 2);
        }
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.error_info = _is.readString(0, false);
        this.error_no = _is.read(this.error_no, 1, false);
        this.vList = (QueryFundInfo[]) ((QueryFundInfo[]) _is.read(cache_vList, 2, false));
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
