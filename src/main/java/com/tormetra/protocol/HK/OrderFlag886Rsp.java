/*
 * Decodes and encodes the same three-tag layout as OrderFlag402Rsp: error number, error text and a
 * QueryHistoryTradeSimpleInfo array at tags 0, 1 and 2. Reads treat every tag as optional. On
 * write, error_no goes out unconditionally, and error_info and vList only when they are non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class OrderFlag886Rsp extends JceStruct {
    /**
     * One-element static prototype for vList, set once at class load and passed to the list read
     * in readFrom so the element type is known; instances share it and never modify it.
     */
    static QueryHistoryTradeSimpleInfo[] cache_vList;
    public int error_no = 0;
    public String error_info = "";
    public QueryHistoryTradeSimpleInfo[] vList = null;

    public OrderFlag886Rsp() {
    }

    public OrderFlag886Rsp(int error_no, String error_info, QueryHistoryTradeSimpleInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.readString(1, false);
        this.vList = (QueryHistoryTradeSimpleInfo[]) _is.read(cache_vList, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.error_no, 0);
        String var_error_info = this.error_info;
        if(var_error_info != null) {
            _os.write(var_error_info, 1);
        }

        QueryHistoryTradeSimpleInfo[] var_vList = this.vList;
        if(var_vList != null) {
            _os.write(var_vList, 2);
        }

        _os.endStruct();
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {}

    static {
        cache_vList = new QueryHistoryTradeSimpleInfo[1];
        QueryHistoryTradeSimpleInfo info = new QueryHistoryTradeSimpleInfo();
        cache_vList[0] = info;
    }
}
