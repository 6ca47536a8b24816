/*
 * A small JCE struct with the stock name under tag 0, the code under tag 1 and the double
 * todayExtent under tag 2. Name comes before code here, so its tag numbers cannot be assumed to
 * match those of the other stock structs.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ListedStocksInfo extends JceStruct {

    public String stockName = "";

    public String stockCode = "";

    public double todayExtent = 0.0;

    public ListedStocksInfo() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.stockName) {
            _os.write(this.stockName, 0);
        }
        if (null != this.stockCode) {
            _os.write(this.stockCode, 1);
        }
        _os.write(this.todayExtent, 2);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
            this.stockName = _is.readString(0, false);
            this.stockCode = _is.readString(1, false);
            // The current todayExtent, 0.0 on a fresh instance, stands in for an absent tag 2.
            this.todayExtent = _is.read(this.todayExtent, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public ListedStocksInfo(String stockName, String stockCode, double todayExtent) {
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.todayExtent = todayExtent;
    }
}
