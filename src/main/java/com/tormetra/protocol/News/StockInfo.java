/*
 * Carries one stock's code, name, two double values, market, secUniCode, industryCode and
 * stockType, and encodes them as a JCE struct under tags 0 to 7. Only stock_code and stock_name,
 * at tags 0 and 1, are required when reading; every later tag is optional.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StockInfo extends JceStruct {

    public String stock_code = "";
    public String stock_name = "";
    public double accer = 0.0D;
    public double cur_price = 0.0D;
    public int market = 0;
    public String secUniCode = "";

    public String industryCode = "";
    public int stockType = 0;

    public StockInfo() {
    }

    public StockInfo(String stock_code, String stock_name, double accer, double cur_price, int market, String secUniCode, String industryCode, int stockType) {
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.accer = accer;
        this.cur_price = cur_price;
        this.market = market;
        this.secUniCode = secUniCode;
        this.industryCode = industryCode;
        this.stockType = stockType;
    }

    /**
     * The strings at tags 5 and 6 are left out when null, while tags 0 and 1 are written with no
     * check because readFrom demands them.
     */
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.stock_code, 0);
        _os.write(this.stock_name, 1);
        _os.write(this.accer, 2);
        _os.write(this.cur_price, 3);
        _os.write(this.market, 4);
        if (this.secUniCode != null) {
            _os.write(this.secUniCode, 5);
        }

        if (this.industryCode != null) {
            _os.write(this.industryCode, 6);
        }

        _os.write(this.stockType, 7);
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stock_code = _is.readString(0, true);
        this.stock_name = _is.readString(1, true);
        // Each primitive read passes the field's current value, which fixes the type to read and
        // is the default when the optional tag is absent.
        this.accer = _is.read(this.accer, 2, false);
        this.cur_price = _is.read(this.cur_price, 3, false);
        this.market = _is.read(this.market, 4, false);
        this.secUniCode = _is.readString(5, false);
        this.industryCode = _is.readString(6, false);
        this.stockType = _is.read(this.stockType, 7, false);
        // The setting from endStruct is stored so that writeTo hands it back to beginStruct.
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
