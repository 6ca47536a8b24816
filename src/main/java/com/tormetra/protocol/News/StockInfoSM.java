/*
 * Holds a reduced stock record and encodes it as a JCE struct under tags 0 to 4. Because those
 * tags are renumbered, market sits at tag 2 here but at tag 4 in StockInfo, so the two layouts
 * differ tag for tag after tag 1.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
     * Tags 0 and 1 are written unconditionally and are required on read; tags 3 and 4 are optional
     * strings that are omitted when null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.stock_code, 0);
        _os.write(this.stock_name, 1);
        _os.write(this.market, 2);
        if (this.secUniCode != null) {
            _os.write(this.secUniCode, 3);
        }

        if (this.industryCode != null) {
            _os.write(this.industryCode, 4);
        }

        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stock_code = _is.readString(0, true);
        this.stock_name = _is.readString(1, true);
        // The current market value, 0 on a fresh object, is passed as the default for an absent
        // tag 2.
        this.market = _is.read(this.market, 2, false);
        this.secUniCode = _is.readString(3, false);
        this.industryCode = _is.readString(4, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
