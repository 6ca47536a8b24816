/*
 * Response holding an error code on tag 0, an error text on tag 2 and an array of
 * QueryHistoryFundFlowInfo on tag 3; no field uses tag 1.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryHistoryFundFlowRsp extends JceStruct {
    /**
     * A template array whose one default element lets read decode tag 3 as
     * QueryHistoryFundFlowInfo records.
     */
    static QueryHistoryFundFlowInfo[] cache_vList;
    public String error_info;
    public int error_no;
    public QueryHistoryFundFlowInfo[] vList;

    static {
        cache_vList = new QueryHistoryFundFlowInfo[1];
        cache_vList[0] = new QueryHistoryFundFlowInfo();
    }

    public QueryHistoryFundFlowRsp() {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
    }

    public QueryHistoryFundFlowRsp(int error_no, String error_info, QueryHistoryFundFlowInfo[] vList) {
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
        if (this.error_info != null) {
            // These tag numbers must stay equal to the ones in readFrom: error_info is on 2 and
            // vList is on 3, so a peer expecting tags 1 and 2 would not find them.
            _os.write(this.error_info, 2);
        }
        if (this.vList != null) {
            _os.write(this.vList, 3);
        }
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.readString(2, false);
        this.vList = (QueryHistoryFundFlowInfo[]) ((QueryHistoryFundFlowInfo[]) _is.read(cache_vList, 3, false));
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
