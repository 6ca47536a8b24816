package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Three-field request. The money types are bytes, so only values from -128 to 127 fit and callers
 * pass casts.
 */
public final class QueryExchangeRateReq extends JceStruct
{

    public QueryExchangeRateReq()
    {
        action_in = 0;
        from_money_type = 0;
        to_money_type = 0;
    }

    public QueryExchangeRateReq(int action_in, byte from_money_type, byte to_money_type)
    {
        this.action_in = 0;
        this.from_money_type = 0;
        this.to_money_type = 0;
        this.action_in = action_in;
        this.from_money_type = from_money_type;
        this.to_money_type = to_money_type;
    }

    public void display(StringBuilder _os, int _level)
    {
    }

    public void readFrom(b _is)
    {
        _is.c();
        action_in = _is.a(action_in, 0, false);
        from_money_type = _is.a(from_money_type, 1, false);
        to_money_type = _is.a(to_money_type, 2, false);
        _jce_double_precision_ = _is.b();
    }

    public void writeTo(c _os)
    {
        _os.a(_jce_double_precision_);
        _os.a(action_in, 0);
        // Byte fields go through b here, while the int goes through a. A field's type change must
        // switch the call too.
        _os.b(from_money_type, 1);
        _os.b(to_money_type, 2);
        _os.b();
    }

    public int action_in;
    public byte from_money_type;
    public byte to_money_type;
}
