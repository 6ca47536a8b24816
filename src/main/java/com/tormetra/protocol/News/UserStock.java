/*
 * Pairs an array of SelfStockInfo with a long timestamp and encodes both under JCE tags 0 and 1,
 * which are written with no null check and required on read.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class UserStock extends JceStruct {

    /**
     * One-element prototype array, filled in the static block, that gives readFrom the element
     * type for tag 0; it is shared by every instance.
     */
    static SelfStockInfo[] cache_stockList = (SelfStockInfo[])new SelfStockInfo[1];

    public SelfStockInfo[] stockList = null;
    public long timeStamp = 0L;

    static {
        cache_stockList[0] = new SelfStockInfo();
    }

    public UserStock() {
    }

    public UserStock(SelfStockInfo[] stockList, long timeStamp) {
        this.stockList = stockList;
        this.timeStamp = timeStamp;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.stockList, 0);
        _os.write(this.timeStamp, 1);
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stockList = ((SelfStockInfo[])(SelfStockInfo[])_is.read(cache_stockList, 0, true));
        this.timeStamp = _is.read(this.timeStamp, 1, true);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
