package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Short form of a listed stock, with name as 0, code as 1 and todayExtent as 2. The order differs
 * from ListedStockInfo, where the code comes first.
 */
public final class ListedStocksInfo extends JceStruct {

    public String stockName = "";

    public String stockCode = "";

    public double todayExtent = 0.0;

    public ListedStocksInfo() {
    }

    /**
     * todayExtent always goes out. The two strings go out only when not null.
     */
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.stockName) {
            _os.a(this.stockName, 0);
        }
        if (null != this.stockCode) {
            _os.a(this.stockCode, 1);
        }
        _os.a(this.todayExtent, 2);
        _os.c();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(b_2 _is) {
        _is.b();
            this.stockName = _is.a(0, false);
            this.stockCode = _is.a(1, false);
            this.todayExtent = _is.a(this.todayExtent, 2, false);
        _jce_double_precision_ = _is.a();
    }

    public ListedStocksInfo(String stockName, String stockCode, double todayExtent) {
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.todayExtent = todayExtent;
    }
}
