package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * IPO exstcok
 *
 */
public final class QueryIPOStockExReq extends JceStruct {
    /**
     * Fields are paired by the numbers 0 to 4 in writeTo and readFrom. Every read passes false,
     * and Strings are skipped in writeTo when null.
     */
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
        // The default 0 is not the value 1 listed in the field comment, so callers must set
        // action.
        this.action = 0;
        this.stock_code = "";
        this.exchange_type = "";
    }

    public QueryIPOStockExReq(int fund_account, String password, int action, String stock_code, String exchange_type) {
        this.fund_account = fund_account;
        this.password = password;
        this.action = action;
        this.stock_code = stock_code;
        this.exchange_type = exchange_type;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.c _os) {
        _os.a(_jce_double_precision_);
        _os.a(fund_account, 0);
        if (password != null) {
            _os.a(password, 1);
        }
        // action is an int here but a String in QueryHistoryTradeReq. Code copied between the two
        // must change the type and the call.
        _os.a(action, 2);
        if (stock_code != null) {
            _os.a(stock_code, 3);
        }
        if (exchange_type != null) {
            _os.a(exchange_type, 4);
        }
        _os.b();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.b _is) {
        _is.c();
        this.fund_account = _is.a(this.fund_account, 0, false);
        this.password = _is.a(1, false);
        this.action = _is.a(this.action, 2, false);
        this.stock_code = _is.a(3, false);
        this.exchange_type = _is.a(4, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

}
