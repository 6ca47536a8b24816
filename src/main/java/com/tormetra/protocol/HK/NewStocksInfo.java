/*
 * Holds one new-share offering record and converts it to and from the tagged JCE binary form. The
 * record covers name, code, market, offer price, minimum amount, lot size, dates, price range,
 * type, state and subscription times. readFrom and writeTo use the same tag for each field, 0
 * through 14 in declaration order, so an object written by one side reads back field by field on
 * the other. Every tag is optional on read. On write, each String field is emitted only when it is
 * non-null, while numeric fields are always emitted.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 新股IPO信息
 */
public final class NewStocksInfo extends JceStruct {
    static int cache_market;
    /**        名称        */
    public String stockName = "";
    /**        代码        */
    public String stockCode = "";
    /**        市场        */
    public int market = 0;
    /**        申购价格        */
    public double IPOPricing = 0;
    /**        最低认购        */
    public double MinimumCapital = 0;
    /**        每手股数        */
    public double CodesRate = 0;
    /**        上市日期        */
    public String ListedDate = "";
    /**        结果日期        */
    public String ResultDate = "";
    /**        最高价        */
    public double PriceCeiling = 0;
    /**        最低价        */
    public double PriceFloor = 0;
    /**        类型        */
    public String stockType = "";
    /**        状态        */
    public int state = 0;
    /**        结束时间        */
    public String EndTime = "";
    /**        开始时间        */
    public String StartTime = "";
    /**        认购截止时间        */
    public String internet_cutofftime = "";

    public NewStocksInfo() {
    }

    /**
     * Stores each argument as given, with no checks; passing null for a String field means that
     * tag is left out when writeTo runs.
     */
    public NewStocksInfo(String stockName, String stockCode, int market, double IPOPricing, double MinimumCapital, double CodesRate, String ListedDate, String ResultDate, double PriceCeiling, double PriceFloor, String stockType, int state, String EndTime, String StartTime, String internet_cutofftime) {
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.market = market;
        this.IPOPricing = IPOPricing;
        this.MinimumCapital = MinimumCapital;
        this.CodesRate = CodesRate;
        this.ListedDate = ListedDate;
        this.ResultDate = ResultDate;
        this.PriceCeiling = PriceCeiling;
        this.PriceFloor = PriceFloor;
        this.stockType = stockType;
        this.state = state;
        this.EndTime = EndTime;
        this.StartTime = StartTime;
        this.internet_cutofftime = internet_cutofftime;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // beginStruct and endStruct bracket the tag reads; the value endStruct returns is kept in
        // _jce_double_precision_ and handed back to beginStruct by writeTo, so a decoded object
        // re-encodes with the same setting.
        _is.beginStruct();
        // Every read passes false as the required flag, so any tag may be absent from the input;
        // numeric reads also pass the field's present value, which JCE returns as the default when
        // the tag is missing.
        this.stockName = _is.readString(0, false);
        this.stockCode = _is.readString(1, false);
        this.market = _is.read(this.market, 2, false);
        this.IPOPricing = _is.read(this.IPOPricing, 3, false);
        this.MinimumCapital = _is.read(this.MinimumCapital, 4, false);
        this.CodesRate = _is.read(this.CodesRate, 5, false);
        this.ListedDate = _is.readString(6, false);
        this.ResultDate = _is.readString(7, false);
        this.PriceCeiling = _is.read(this.PriceCeiling, 8, false);
        this.PriceFloor = _is.read(this.PriceFloor, 9, false);
        this.stockType = _is.readString(10, false);
        this.state = _is.read(this.state, 11, false);
        this.EndTime = _is.readString(12, false);
        this.StartTime = _is.readString(13, false);
        this.internet_cutofftime = _is.readString(14, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags are written in ascending order, the same order readFrom consumes them.
        _os.beginStruct(this._jce_double_precision_);
        String var_stockName = this.stockName;
        // A null String is skipped, so its tag is missing from the output and the reader keeps its
        // own default; an empty string is still written.
        if(var_stockName != null) {
            _os.write(var_stockName, 0);
        }

        String var_stockCode = this.stockCode;
        if(var_stockCode != null) {
            _os.write(var_stockCode, 1);
        }

        // Primitive fields cannot be null and are always written, even when zero.
        _os.write(this.market, 2);
        _os.write(this.IPOPricing, 3);
        _os.write(this.MinimumCapital, 4);
        _os.write(this.CodesRate, 5);
        String var_ListedDate = this.ListedDate;
        if(var_ListedDate != null) {
            _os.write(var_ListedDate, 6);
        }

        String var_ResultDate = this.ResultDate;
        if(var_ResultDate != null) {
            _os.write(var_ResultDate, 7);
        }

        _os.write(this.PriceCeiling, 8);
        _os.write(this.PriceFloor, 9);
        String var_stockType = this.stockType;
        if(var_stockType != null) {
            _os.write(var_stockType, 10);
        }

        _os.write(this.state, 11);
        String var_EndTime = this.EndTime;
        if(var_EndTime != null) {
            _os.write(var_EndTime, 12);
        }

        String var_StartTime = this.StartTime;
        if(var_StartTime != null) {
            _os.write(var_StartTime, 13);
        }

        String var_internet_cutofftime = this.internet_cutofftime;
        if(var_internet_cutofftime != null) {
            _os.write(var_internet_cutofftime, 14);
        }

        _os.endStruct();
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {}
}
