/*
 * Holds a reply made of an error message, an error number, two double rates and a byte sign, under
 * tags 0 to 4 in that order. Here the string takes tag 0, ahead of the number. readFrom and
 * writeTo walk the tags in the same order. Only error_info can be null and left out, and the four
 * numeric tags are always written.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryExchangeRateRsp extends JceStruct
{

    /**
     * With error_info set to "", a fresh reply encodes all five tags.
     */
    public QueryExchangeRateRsp()
    {
        error_info = "";
        error_no = 0;
        exch_rate = 0.0D;
        exch_rate_reverse = 0.0D;
        sign = 0;
    }

    /**
     * Pass sign as a byte, for example (byte) 1. A null error_info drops tag 0 on write.
     */
    public QueryExchangeRateRsp(String error_info, int error_no, double exch_rate, double exch_rate_reverse, byte sign)
    {
        this.error_info = "";
        this.error_no = 0;
        this.exch_rate = 0.0D;
        this.exch_rate_reverse = 0.0D;
        this.sign = 0;
        this.error_info = error_info;
        this.error_no = error_no;
        this.exch_rate = exch_rate;
        this.exch_rate_reverse = exch_rate_reverse;
        this.sign = sign;
    }

    public void display(StringBuilder _os, int _level)
    {
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        error_info = _is.readString(0, false);
        error_no = _is.read(error_no, 1, false);
        exch_rate = _is.read(exch_rate, 2, false);
        exch_rate_reverse = _is.read(exch_rate_reverse, 3, false);
        // Reads tag 4 with the byte overload because sign is a byte, so widening the field changes
        // this call as well as the write.
        sign = _is.read(sign, 4, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(_jce_double_precision_);
        if(error_info != null)
            _os.write(error_info, 0);
        _os.write(error_no, 1);
        _os.write(exch_rate, 2);
        _os.write(exch_rate_reverse, 3);
        // sign is a byte and goes through write(byte, int), unlike the doubles before it.
        _os.write(sign, 4);
        _os.endStruct();
    }

    public String error_info;
    public int error_no;
    public double exch_rate;
    public double exch_rate_reverse;
    public byte sign;
}
