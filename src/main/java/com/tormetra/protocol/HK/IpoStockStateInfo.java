package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * IPO stock state record with seven strings numbered 0 to 6, then state as 7.
 */
public final class IpoStockStateInfo extends JceStruct {

    public String stockCode = "";

    public String stockName = "";

    public String start_time = "";

    public String end_time = "";

    public String trading_date = "";

    public String allot_date = "";

    public String dark_time = "";

    public int state = 0;

    public IpoStockStateInfo() {
    }

    /**
     * A null string is left out. state is an int, so it always goes out last as number 7.
     */
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.stockCode) {
            _os.a(this.stockCode, 0);
        }
        if (null != this.stockName) {
            _os.a(this.stockName, 1);
        }
        if (null != this.start_time) {
            _os.a(this.start_time, 2);
        }
        if (null != this.end_time) {
            _os.a(this.end_time, 3);
        }
        if (null != this.trading_date) {
            _os.a(this.trading_date, 4);
        }
        if (null != this.allot_date) {
            _os.a(this.allot_date, 5);
        }
        if (null != this.dark_time) {
            _os.a(this.dark_time, 6);
        }
        _os.a(this.state, 7);
        _os.c();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Reads follow the same 0 to 7 order as writeTo. _jce_double_precision_ is set only after
     * state.
     */
    public void readFrom(b_2 _is) {
        _is.b();
            this.stockCode = _is.a(0, false);
            this.stockName = _is.a(1, false);
            this.start_time = _is.a(2, false);
            this.end_time = _is.a(3, false);
            this.trading_date = _is.a(4, false);
            this.allot_date = _is.a(5, false);
            this.dark_time = _is.a(6, false);
            this.state = _is.a(this.state, 7, false);
        _jce_double_precision_ = _is.a();
    }

    /**
     * Arguments are stored as given, nulls included.
     */
    public IpoStockStateInfo(String stockCode, String stockName, String start_time, String end_time, String trading_date, String allot_date, String dark_time, int state) {
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.start_time = start_time;
        this.end_time = end_time;
        this.trading_date = trading_date;
        this.allot_date = allot_date;
        this.dark_time = dark_time;
        this.state = state;
    }
}
