/*
 * Holds a stock's IPO schedule as seven strings and an int state, serialized as a JCE struct under
 * tags 0 to 7. writeTo emits the tags in ascending order and leaves out any string set to null.
 * readFrom reads them back by the same tag numbers. The number assigned to each field is the
 * contract with the other side: moving a field in the source does no harm, but changing its number
 * breaks that contract.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class IpoStockStateInfo extends JceStruct {

    public String stockCode = "";

    public String stockName = "";

    /**
     * The time and date fields are plain strings; nothing here parses them or checks their format.
     */
    public String start_time = "";

    public String end_time = "";

    public String trading_date = "";

    public String allot_date = "";

    public String dark_time = "";

    public int state = 0;

    public IpoStockStateInfo() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.stockCode) {
            _os.write(this.stockCode, 0);
        }
        if (null != this.stockName) {
            _os.write(this.stockName, 1);
        }
        if (null != this.start_time) {
            _os.write(this.start_time, 2);
        }
        if (null != this.end_time) {
            _os.write(this.end_time, 3);
        }
        if (null != this.trading_date) {
            _os.write(this.trading_date, 4);
        }
        if (null != this.allot_date) {
            _os.write(this.allot_date, 5);
        }
        if (null != this.dark_time) {
            _os.write(this.dark_time, 6);
        }
        // state has no null check and is always written, so a default-constructed instance sends 0
        // for tag 7.
        _os.write(this.state, 7);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
            this.stockCode = _is.readString(0, false);
            this.stockName = _is.readString(1, false);
            this.start_time = _is.readString(2, false);
            this.end_time = _is.readString(3, false);
            this.trading_date = _is.readString(4, false);
            this.allot_date = _is.readString(5, false);
            this.dark_time = _is.readString(6, false);
            // The current state is passed as the fallback for an absent tag 7.
            this.state = _is.read(this.state, 7, false);
        _jce_double_precision_ = _is.endStruct();
    }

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
