package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * error_info comes first at number 0 and error_no at 1, the reverse of QueryClientRateRsp and
 * QueryExtradeRateRsp.
 */
public final class QueryExchangeRateRsp extends JceStruct
{

    public QueryExchangeRateRsp()
    {
        error_info = "";
        error_no = 0;
        exch_rate = 0.0D;
        exch_rate_reverse = 0.0D;
        sign = 0;
    }

    /**
     * Arguments replace the defaults; a null error_info is kept and writeTo skips it.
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

    public void readFrom(b _is)
    {
        _is.c();
        error_info = _is.a(0, false);
        error_no = _is.a(error_no, 1, false);
        exch_rate = _is.a(exch_rate, 2, false);
        exch_rate_reverse = _is.a(exch_rate_reverse, 3, false);
        sign = _is.a(sign, 4, false);
        _jce_double_precision_ = _is.b();
    }

    public void writeTo(c _os)
    {
        _os.a(_jce_double_precision_);
        if(error_info != null)
            _os.a(error_info, 0);
        _os.a(error_no, 1);
        _os.a(exch_rate, 2);
        _os.a(exch_rate_reverse, 3);
        // sign is a byte and goes through b, unlike the doubles before it.
        _os.b(sign, 4);
        _os.b();
    }

    public String error_info;
    public int error_no;
    public double exch_rate;
    public double exch_rate_reverse;
    public byte sign;
}
