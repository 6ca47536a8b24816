package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 此结构与StockInfo的区别是不带有accer，cur_price，stockType字段
 */
public final class StockInfoSM extends JceStruct {
    public String stock_code = "";
    public String stock_name = "";
    public int market = 0;
    public String secUniCode = "";

    public String industryCode = "";

    public StockInfoSM() {
    }

    public StockInfoSM(String stock_code, String stock_name, int market, String secUniCode, String industryCode) {
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.market = market;
        this.secUniCode = secUniCode;
        this.industryCode = industryCode;
    }

    /**
     * Tags here run 0–4. market is tag 2 here but tag 4 in StockInfo, so keep each struct's
     * numbering separate.
     */
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.stock_code, 0);
        _os.a(this.stock_name, 1);
        _os.a(this.market, 2);
        // Only secUniCode and industryCode are guarded against null; stock_code, stock_name and
        // market are always written.
        if (this.secUniCode != null) {
            _os.a(this.secUniCode, 3);
        }

        if (this.industryCode != null) {
            _os.a(this.industryCode, 4);
        }

        _os.b();
    }

    public void readFrom(b _is) {
        _is.c();
        // stock_code and stock_name are read with the flag true, the rest with false.
        this.stock_code = _is.a(0, true);
        this.stock_name = _is.a(1, true);
        this.market = _is.a(this.market, 2, false);
        this.secUniCode = _is.a(3, false);
        this.industryCode = _is.a(4, false);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
