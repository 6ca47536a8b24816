/*
 * Wraps a QueryFundReq as a nested struct on tag 0 together with an int on tag 1, and both are
 * required when read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryFundReqEx extends JceStruct {
    /**
     * A shared template instance that tells read which struct type to decode for tag 0.
     */
    static QueryFundReq cache_fundReq;
    public QueryFundReq fundReq;
    public int init_date;

    static {
        cache_fundReq = new QueryFundReq();
    }

    public QueryFundReqEx() {
        this.fundReq = null;
        this.init_date = 0;
    }

    public QueryFundReqEx(QueryFundReq fundReq, int init_date) {
        this.fundReq = null;
        this.init_date = 0;
        this.fundReq = fundReq;
        this.init_date = init_date;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // fundReq is written without a null check, so it must be set before writeTo; the no-arg
        // constructor leaves it null.
        _os.write(this.fundReq, 0);
        _os.write(this.init_date, 1);
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.fundReq = (QueryFundReq) _is.read(cache_fundReq, 0, true);
        this.init_date = _is.read(this.init_date, 1, true);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
