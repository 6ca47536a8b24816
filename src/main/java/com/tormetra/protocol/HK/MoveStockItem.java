package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * One element of MoveStockInfo.vItem. Its numbers 0 to 3 are its own and separate from those of
 * MoveStockInfo.
 */
public final class MoveStockItem extends JceStruct {

    static int cache_market = 0;
    public int market = 0;
    public String stockCode = "";
    public String stockName = "";
    public long qty = 0;

    public MoveStockItem() {
    }

    public MoveStockItem(int market, String stockCode, String stockName, long qty) {
        this.market = market;
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.qty = qty;
    }

    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);

        oos.a(market, 0);
        if (null != stockCode) {
            oos.a(stockCode, 1);
        }
        if (null != stockName) {
            oos.a(stockName, 2);
        }
        // qty is a long and always passed, 0 included. Its read passes the current value, as
        // market's does.
        oos.a(qty, 3);
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();

        this.market = ios.a(this.market, 0, false);
        this.stockCode = ios.a(1, false);
        this.stockName = ios.a(2, false);
        this.qty = ios.a(this.qty, 3, false);

        _jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder display, int level) {}
}
