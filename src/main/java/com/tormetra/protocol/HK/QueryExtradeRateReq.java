/*
 * Carries query parameters made of a byte money type, a rate kind string and two ints under tags 0
 * to 3, which are written and read back in that order. Only rate_kind can be null and skipped on
 * write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryExtradeRateReq extends JceStruct
{

    /**
     * money_type starts at 32 rather than zero. The full constructor sets the same start value and
     * then replaces it with its argument.
     */
    public QueryExtradeRateReq()
    {
        money_type = 32;
        rate_kind = "";
        init_date = 0;
        end_date = 0;
    }

    /**
     * money_type needs a byte argument, for example (byte) 32. A null rate_kind is stored and
     * omits tag 1 on write.
     */
    public QueryExtradeRateReq(byte money_type, String rate_kind, int init_date, int end_date)
    {
        this.money_type = 32;
        this.rate_kind = "";
        this.init_date = 0;
        this.end_date = 0;
        this.money_type = money_type;
        this.rate_kind = rate_kind;
        this.init_date = init_date;
        this.end_date = end_date;
    }

    public void display(StringBuilder _os, int _level)
    {
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        // The byte overload of read is used here, and it passes the current value, which is 32 on
        // a freshly constructed request.
        money_type = _is.read(money_type, 0, false);
        rate_kind = _is.readString(1, false);
        init_date = _is.read(init_date, 2, false);
        end_date = _is.read(end_date, 3, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(_jce_double_precision_);
        // money_type is a byte written through write(byte, int) at number 0.
        _os.write(money_type, 0);
        if(rate_kind != null)
            _os.write(rate_kind, 1);
        _os.write(init_date, 2);
        _os.write(end_date, 3);
        _os.endStruct();
    }

    public byte money_type;
    public String rate_kind;
    public int init_date;
    public int end_date;
}
