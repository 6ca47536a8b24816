package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Single-field request; userid uses number 0 in both readFrom and writeTo.
 */
public final class QueryEmailNotifySettingReq extends JceStruct
{

    public QueryEmailNotifySettingReq()
    {
        userid = "";
    }

    public QueryEmailNotifySettingReq(String userid)
    {
        this.userid = "";
        this.userid = userid;
    }

    public void display(StringBuilder _os, int _level)
    {
    }

    public void readFrom(b _is)
    {
        _is.c();
        userid = _is.a(0, false);
        _jce_double_precision_ = _is.b();
    }

    public void writeTo(c _os)
    {
        _os.a(_jce_double_precision_);
        // A null userid is left out rather than written as an empty string.
        if(userid != null)
            _os.a(userid, 0);
        _os.b();
    }

    public String userid;
}
