/*
 * Wraps a NewsIdListReq together with an optional array of StockInfo as a JCE struct. The id-list
 * request at tag 0 is required on read, while the stock array at tag 1 is optional and written
 * only when non-null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class stocksNewsReq extends JceStruct {

    /**
     * Both static fields are type prototypes for readFrom: a blank NewsIdListReq for tag 0 and a
     * one-element StockInfo array for tag 1.
     */
    static NewsIdListReq cache_idListReq = new NewsIdListReq();

    static StockInfo[] cache_vStockList = (StockInfo[])new StockInfo[1];

    public NewsIdListReq idListReq = null;
    public StockInfo[] vStockList = null;

    static {
        cache_vStockList[0] = new StockInfo();
    }

    public stocksNewsReq() {
    }

    public stocksNewsReq(NewsIdListReq idListReq, StockInfo[] vStockList) {
        this.idListReq = idListReq;
        this.vStockList = vStockList;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.idListReq, 0);
        if (this.vStockList != null) {
            _os.write(this.vStockList, 1);
        }
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.idListReq = ((NewsIdListReq) _is.read(cache_idListReq, 0, true));
        this.vStockList = ((StockInfo[])(StockInfo[])_is.read(cache_vStockList, 1, false));
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
