/*
 * Holds one line of a stock transfer (market, code, name and a long quantity) and serializes it at
 * tags 0 to 3; MoveStockInfo carries an array of these under its tag 2. The int and the long are
 * always written, the strings only when non-null, and readFrom reads the same tags back.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);

        oos.write(market, 0);
        if (null != stockCode) {
            oos.write(stockCode, 1);
        }
        if (null != stockName) {
            oos.write(stockName, 2);
        }
        // qty is a long, so it uses the long overload of write and of read rather than the int
        // overload used for market.
        oos.write(qty, 3);
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();

        this.market = ios.read(this.market, 0, false);
        this.stockCode = ios.readString(1, false);
        this.stockName = ios.readString(2, false);
        this.qty = ios.read(this.qty, 3, false);

        _jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder display, int level) {}
}
