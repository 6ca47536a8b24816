/*
 * Carries six query parameters (a money type string, two int dates, a client id, a fund account
 * int and an action string) and encodes them under tags 0 to 5 through writeTo. readFrom decodes
 * the same tags in the same order. The three strings are written only when non-null, while the
 * three ints are always written. The precision flag returned by endStruct is handed back to
 * beginStruct on the next write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryClientRateReq extends JceStruct
{

    /**
     * All strings start as "", so a default request writes all six tags.
     */
    public QueryClientRateReq()
    {
        money_type = "";
        init_date = 0;
        end_date = 0;
        client_id = "";
        fund_account = 0;
        action_in = "";
    }

    /**
     * Argument strings are kept by reference, nulls included, and a null one drops its tag on
     * write.
     */
    public QueryClientRateReq(String money_type, int init_date, int end_date, String client_id, int fund_account, String action_in)
    {
        this.money_type = "";
        this.init_date = 0;
        this.end_date = 0;
        this.client_id = "";
        this.fund_account = 0;
        this.action_in = "";
        this.money_type = money_type;
        this.init_date = init_date;
        this.end_date = end_date;
        this.client_id = client_id;
        this.fund_account = fund_account;
        this.action_in = action_in;
    }

    public void display(StringBuilder _os, int _level)
    {
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        money_type = _is.readString(0, false);
        // Integer reads pass the field's current value and mark the tag as not required, just like
        // the string reads do.
        init_date = _is.read(init_date, 1, false);
        end_date = _is.read(end_date, 2, false);
        client_id = _is.readString(3, false);
        fund_account = _is.read(fund_account, 4, false);
        action_in = _is.readString(5, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(_jce_double_precision_);
        if(money_type != null)
            _os.write(money_type, 0);
        _os.write(init_date, 1);
        _os.write(end_date, 2);
        if(client_id != null)
            _os.write(client_id, 3);
        _os.write(fund_account, 4);
        if(action_in != null)
            _os.write(action_in, 5);
        _os.endStruct();
    }

    public String money_type;
    public int init_date;
    public int end_date;
    public String client_id;
    public int fund_account;
    public String action_in;
}
