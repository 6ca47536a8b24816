/*
 * Carries a single user id string under tag 0. writeTo omits the tag when userid is null, and
 * readFrom reads it back as a non-required string.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryEmailNotifySettingReq extends JceStruct
{

    /**
     * Defaults to "" so that a fresh request still writes tag 0.
     */
    public QueryEmailNotifySettingReq()
    {
        userid = "";
    }

    /**
     * A null argument is kept as null, and the encoded request is then an empty struct.
     */
    public QueryEmailNotifySettingReq(String userid)
    {
        this.userid = "";
        this.userid = userid;
    }

    public void display(StringBuilder _os, int _level)
    {
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        userid = _is.readString(0, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(_jce_double_precision_);
        if(userid != null)
            _os.write(userid, 0);
        _os.endStruct();
    }

    public String userid;
}
