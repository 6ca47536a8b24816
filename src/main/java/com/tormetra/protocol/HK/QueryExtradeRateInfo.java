/*
 * Holds one record of fifteen fields (three ints, three strings, two bytes and seven doubles) and
 * moves it to and from the tagged binary format under tags 0 to 14. readFrom and writeTo visit the
 * tags in the same ascending order, so a change to one method's tag or field type has to be made
 * in the other too. This class is the element type of QueryExtradeRateRsp's list, whose static
 * prototype is built with the no-argument constructor here.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryExtradeRateInfo extends JceStruct
{

    /**
     * Strings default to "" and numbers to zero, so a fresh instance encodes all fifteen tags.
     */
    public QueryExtradeRateInfo()
    {
        init_date = 0;
        rate_kind = "";
        int_rate_cr = "";
        int_rate_dr = 0;
        money_type = 0;
        day_year = 0;
        covered_by_margin = 0.0D;
        covered_by_mktval = 0.0D;
        uncovered_by_mkt = 0.0D;
        covered_by_margin_real = 0.0D;
        covered_by_mktval_real = 0.0D;
        uncovered_by_mkt_real = 0.0D;
        ext_saving_rate = 0.0D;
        end_date = 0;
        remark = "";
    }

    /**
     * int_rate_cr takes a String while int_rate_dr takes a byte, so the two similar names carry
     * different kinds of values. Byte arguments need a cast such as (byte) 5 and hold only -128 to
     * 127.
     */
    public QueryExtradeRateInfo(int init_date, String rate_kind, String int_rate_cr, byte int_rate_dr, byte money_type, int day_year, double covered_by_margin, 
            double covered_by_mktval, double uncovered_by_mkt, double covered_by_margin_real, double covered_by_mktval_real, double uncovered_by_mkt_real, double ext_saving_rate, int end_date, String remark)
    {
        this.init_date = 0;
        this.rate_kind = "";
        this.int_rate_cr = "";
        this.int_rate_dr = 0;
        this.money_type = 0;
        this.day_year = 0;
        this.covered_by_margin = 0.0D;
        this.covered_by_mktval = 0.0D;
        this.uncovered_by_mkt = 0.0D;
        this.covered_by_margin_real = 0.0D;
        this.covered_by_mktval_real = 0.0D;
        this.uncovered_by_mkt_real = 0.0D;
        this.ext_saving_rate = 0.0D;
        this.end_date = 0;
        this.remark = "";
        this.init_date = init_date;
        this.rate_kind = rate_kind;
        this.int_rate_cr = int_rate_cr;
        this.int_rate_dr = int_rate_dr;
        this.money_type = money_type;
        this.day_year = day_year;
        this.covered_by_margin = covered_by_margin;
        this.covered_by_mktval = covered_by_mktval;
        this.uncovered_by_mkt = uncovered_by_mkt;
        this.covered_by_margin_real = covered_by_margin_real;
        this.covered_by_mktval_real = covered_by_mktval_real;
        this.uncovered_by_mkt_real = uncovered_by_mkt_real;
        this.ext_saving_rate = ext_saving_rate;
        this.end_date = end_date;
        this.remark = remark;
    }

    public void display(StringBuilder _os, int _level)
    {
    }

    /**
     * Decodes in tag order from 0 to 14. Each numeric read passes the field's current value and
     * false, while each string read passes only the tag and false.
     */
    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        init_date = _is.read(init_date, 0, false);
        rate_kind = _is.readString(1, false);
        int_rate_cr = _is.readString(2, false);
        // The bytes at tags 3 and 4 are read through the byte overload, which is chosen by the
        // field type.
        int_rate_dr = _is.read(int_rate_dr, 3, false);
        money_type = _is.read(money_type, 4, false);
        day_year = _is.read(day_year, 5, false);
        // Tags 6 to 12 are seven consecutive doubles, and writeTo uses the same seven numbers for
        // the same fields.
        covered_by_margin = _is.read(covered_by_margin, 6, false);
        covered_by_mktval = _is.read(covered_by_mktval, 7, false);
        uncovered_by_mkt = _is.read(uncovered_by_mkt, 8, false);
        covered_by_margin_real = _is.read(covered_by_margin_real, 9, false);
        covered_by_mktval_real = _is.read(covered_by_mktval_real, 10, false);
        uncovered_by_mkt_real = _is.read(uncovered_by_mkt_real, 11, false);
        ext_saving_rate = _is.read(ext_saving_rate, 12, false);
        end_date = _is.read(end_date, 13, false);
        remark = _is.readString(14, false);
        // Stores the precision flag returned by endStruct so that writeTo's beginStruct can reuse
        // it.
        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Every numeric tag is written each time, and the three string tags 1, 2 and 14 are written
     * only when non-null.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(_jce_double_precision_);
        _os.write(init_date, 0);
        if(rate_kind != null)
            _os.write(rate_kind, 1);
        if(int_rate_cr != null)
            _os.write(int_rate_cr, 2);
        // The two byte fields at numbers 3 and 4 use write(byte, int), unlike the other numbers.
        _os.write(int_rate_dr, 3);
        _os.write(money_type, 4);
        _os.write(day_year, 5);
        _os.write(covered_by_margin, 6);
        _os.write(covered_by_mktval, 7);
        _os.write(uncovered_by_mkt, 8);
        _os.write(covered_by_margin_real, 9);
        _os.write(covered_by_mktval_real, 10);
        _os.write(uncovered_by_mkt_real, 11);
        _os.write(ext_saving_rate, 12);
        _os.write(end_date, 13);
        if(remark != null)
            _os.write(remark, 14);
        _os.endStruct();
    }

    /**
     * Callers read and write these public fields directly, and no method here checks their ranges.
     */
    public int init_date;
    public String rate_kind;
    public String int_rate_cr;
    public byte int_rate_dr;
    public byte money_type;
    public int day_year;
    public double covered_by_margin;
    public double covered_by_mktval;
    public double uncovered_by_mkt;
    public double covered_by_margin_real;
    public double covered_by_mktval_real;
    public double uncovered_by_mkt_real;
    public double ext_saving_rate;
    public int end_date;
    public String remark;
}
