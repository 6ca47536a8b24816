/*
 * Carries one 12-field record on tags 0 to 11, whose tag 9 is an array of IPOStockExInfo elements.
 * writeTo writes the strings and the array only when non-null, and the numbers always. readFrom
 * reads every tag as optional and decodes the array through a static single-element prototype
 * array.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class IPOStockInfo extends JceStruct {
    // template element that tells the reader which type to build for vList
    static IPOStockExInfo[] cache_vList = new IPOStockExInfo[1];
    public String stock_code;
    public String stock_name;
    public String link;
    public double max_price;
    public int start_time;
    public String end_time;
    public int trading_date;
    public int close_date;
    public int deposit_date;
    /**
     * Starts as null unless an array is passed in, so a default object writes no tag 9.
     */
    public IPOStockExInfo[] vList;
    public String internet_cutofftime;
    public String financing_cutofftime;

    public IPOStockInfo() {
        this.stock_code = "";
        this.stock_name = "";
        this.link = "";
        this.max_price = 0.0;
        this.start_time = 0;
        this.end_time = "";
        this.trading_date = 0;
        this.close_date = 0;
        this.deposit_date = 0;
        this.vList = null;
        this.internet_cutofftime = "";
        this.financing_cutofftime = "";
    }

    /**
     * Sets the defaults, then overwrites each field from its argument. The array reference is
     * stored as given, so the caller and this object hold the same array.
     */
    public IPOStockInfo(String stock_code, String stock_name, String link, double max_price, int start_time, String end_time, int trading_date, int close_date, int deposit_date, IPOStockExInfo[] vList, String internet_cutofftime, String financing_cutofftime) {
        this.stock_code = "";
        this.stock_name = "";
        this.link = "";
        this.max_price = 0.0;
        this.start_time = 0;
        this.end_time = "";
        this.trading_date = 0;
        this.close_date = 0;
        this.deposit_date = 0;
        this.vList = null;
        this.internet_cutofftime = "";
        this.financing_cutofftime = "";
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.link = link;
        this.max_price = max_price;
        this.start_time = start_time;
        this.end_time = end_time;
        this.trading_date = trading_date;
        this.close_date = close_date;
        this.deposit_date = deposit_date;
        this.vList = vList;
        this.internet_cutofftime = internet_cutofftime;
        this.financing_cutofftime = financing_cutofftime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.stock_code) {
            _os.write(this.stock_code, 0);
        }
        if (null != this.stock_name) {
            _os.write(this.stock_name, 1);
        }
        if (null != this.link) {
            _os.write(this.link, 2);
        }
        _os.write(this.max_price, 3);
        _os.write(this.start_time, 4);
        if (null != this.end_time) {
            _os.write(this.end_time, 5);
        }
        _os.write(this.trading_date, 6);
        _os.write(this.close_date, 7);
        _os.write(this.deposit_date, 8);
        // A null vList leaves out tag 9; a non-null one, even an empty array, is written through
        // the array overload.
        if (null != this.vList) {
            _os.write(this.vList, 9);
        }
        if (null != this.internet_cutofftime) {
            _os.write(this.internet_cutofftime, 10);
        }
        if (null != this.financing_cutofftime) {
            _os.write(this.financing_cutofftime, 11);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stock_code = _is.readString(0, false);
        this.stock_name = _is.readString(1, false);
        this.link = _is.readString(2, false);
        this.max_price = _is.read(this.max_price, 3, false);
        this.start_time = _is.read(this.start_time, 4, false);
        this.end_time = _is.readString(5, false);
        this.trading_date = _is.read(this.trading_date, 6, false);
        this.close_date = _is.read(this.close_date, 7, false);
        this.deposit_date = _is.read(this.deposit_date, 8, false);
        // The reader takes the element type from cache_vList to build the array, and the cast
        // narrows its result to IPOStockExInfo[].
        this.vList = (IPOStockExInfo[]) _is.read(cache_vList, 9, false);
        this.internet_cutofftime = _is.readString(10, false);
        this.financing_cutofftime = _is.readString(11, false);
        // Saves the endStruct value for the next writeTo.
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Runs at class initialisation, after the array declaration above, so the prototype slot
        // is filled before any instance can call readFrom.
        cache_vList[0] = new IPOStockExInfo();
    }
}
