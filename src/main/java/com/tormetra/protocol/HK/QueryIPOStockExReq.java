/*
 * Encodes a five-field request as a JCE struct with tags 0 to 4 in field order. fund_account and
 * action are ints written every time, the three Strings are written only when non-null, and
 * readFrom reads all five as optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * IPO exstcok
 *
 */
public final class QueryIPOStockExReq extends JceStruct {
    public int fund_account;

    public String password;

    /**
     * 1-查启动标的证券
     */
    public int action;

    public String stock_code;

    /**
     * ExchangeType
     */
    public String exchange_type;

    public QueryIPOStockExReq() {
        this.fund_account = 0;
        this.password = "";
        this.action = 0;
        this.stock_code = "";
        this.exchange_type = "";
    }

    /**
     * Stores arguments as given; a null password, stock_code or exchange_type simply drops tag 1,
     * 3 or 4 from the output.
     */
    public QueryIPOStockExReq(int fund_account, String password, int action, String stock_code, String exchange_type) {
        this.fund_account = fund_account;
        this.password = password;
        this.action = action;
        this.stock_code = stock_code;
        this.exchange_type = exchange_type;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(fund_account, 0);
        if (password != null) {
            _os.write(password, 1);
        }
        // action is an int here, whereas QueryHistoryTradeReq.action is a String; it goes out at
        // tag 2 through write(int, int).
        _os.write(action, 2);
        if (stock_code != null) {
            _os.write(stock_code, 3);
        }
        if (exchange_type != null) {
            _os.write(exchange_type, 4);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        this.fund_account = _is.read(this.fund_account, 0, false);
        this.password = _is.readString(1, false);
        // action is read with its current value as the fallback, so a default-built request keeps
        // 0 when tag 2 is missing.
        this.action = _is.read(this.action, 2, false);
        this.stock_code = _is.readString(3, false);
        this.exchange_type = _is.readString(4, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

}
