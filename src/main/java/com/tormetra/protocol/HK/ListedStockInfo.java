/*
 * Describes one listed stock for a JCE message: three strings under tags 0 to 2, ten numeric
 * figures under tags 3 to 11 and an int secuMarket under tag 12. writeTo checks only the string
 * fields for null and writes every number on each call, so a zero value and an unset one look the
 * same on the wire. readFrom reads tags 3 to 12 with each field's current value as the fallback
 * for a missing tag, so a fresh instance decodes any absent figure as zero.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ListedStockInfo extends JceStruct {

    /**
     * 股票代码
     */

    public String secuCode = "";
    /**
    * 股票名称
    */

    public String secuAbbr = "";
    /**
    * 上市日期
    */

    public String listedDate = "";
    /**
    * 首日涨幅
    */

    public double firstDayExtent = 0.0;
    /**
    * 今日涨幅
    */

    public double todayExtent = 0.0;
    /**
    * 累计涨幅
    */

    public double accumulateExtent = 0.0;
    /**
    * 最新价
    */

    public double lastPrice = 0.0;
    /**
    * 成交量
    */

    public long volume = 0L;
    /**
    * 成交额
    */

    public double amount = 0.0;
    /**
    * 市盈率
    */

    public double peRatio = 0.0;
    /**
    * 换手率
    */

    public double turnoverRate = 0.0;
    /**
    * 市值
    */

    public double marketValue = 0.0;
    /**
    * 市场ID
    */

    public int secuMarket = 0;

    public ListedStockInfo() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.secuCode) {
            _os.write(this.secuCode, 0);
        }
        if (null != this.secuAbbr) {
            _os.write(this.secuAbbr, 1);
        }
        if (null != this.listedDate) {
            _os.write(this.listedDate, 2);
        }
        // From here on every field is written unconditionally; these tag numbers must stay equal
        // to those in readFrom, because the decoder finds each value only by its number.
        _os.write(this.firstDayExtent, 3);
        _os.write(this.todayExtent, 4);
        _os.write(this.accumulateExtent, 5);
        _os.write(this.lastPrice, 6);
        // volume is the one long among these figures while the rest are doubles; writer and reader
        // each pick the overload by field type, so a type change here must be mirrored in
        // readFrom.
        _os.write(this.volume, 7);
        _os.write(this.amount, 8);
        _os.write(this.peRatio, 9);
        _os.write(this.turnoverRate, 10);
        _os.write(this.marketValue, 11);
        _os.write(this.secuMarket, 12);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
            this.secuCode = _is.readString(0, false);
            this.secuAbbr = _is.readString(1, false);
            this.listedDate = _is.readString(2, false);
            this.firstDayExtent = _is.read(this.firstDayExtent, 3, false);
            this.todayExtent = _is.read(this.todayExtent, 4, false);
            this.accumulateExtent = _is.read(this.accumulateExtent, 5, false);
            this.lastPrice = _is.read(this.lastPrice, 6, false);
            this.volume = _is.read(this.volume, 7, false);
            this.amount = _is.read(this.amount, 8, false);
            this.peRatio = _is.read(this.peRatio, 9, false);
            this.turnoverRate = _is.read(this.turnoverRate, 10, false);
            this.marketValue = _is.read(this.marketValue, 11, false);
            this.secuMarket = _is.read(this.secuMarket, 12, false);
        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Stores all thirteen values as given, without range checks; a negative volume or a NaN price,
     * for example, is kept and later written as is.
     */
    public ListedStockInfo(String secuCode, String secuAbbr, String listedDate, double firstDayExtent, double todayExtent, double accumulateExtent, double lastPrice, long volume, double amount, double peRatio, double turnoverRate, double marketValue, int secuMarket) {
        this.secuCode = secuCode;
        this.secuAbbr = secuAbbr;
        this.listedDate = listedDate;
        this.firstDayExtent = firstDayExtent;
        this.todayExtent = todayExtent;
        this.accumulateExtent = accumulateExtent;
        this.lastPrice = lastPrice;
        this.volume = volume;
        this.amount = amount;
        this.peRatio = peRatio;
        this.turnoverRate = turnoverRate;
        this.marketValue = marketValue;
        this.secuMarket = secuMarket;
    }
}
