/*
 * Builds a request of four tagged JCE fields: an int account at tag 0, password and client id
 * strings at tags 1 and 2, and the int cal_mvplus at tag 3. Both ints are always written and the
 * two strings only when non-null. readFrom reads all four tags as optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryUserMVReq extends JceStruct
{
    public int fund_account = 0;

    public String password = "";

    public String client_id = "";

    public int cal_mvplus = 0;

    public QueryUserMVReq()
    {
    }

    public QueryUserMVReq(int fund_account, String password, String client_id, int cal_mvplus)
    {
        this.fund_account = fund_account;
        this.password = password;
        this.client_id = client_id;
        this.cal_mvplus = cal_mvplus;
    }

    public void writeTo(JceOutputStream out)
    {
        out.beginStruct(this._jce_double_precision_);

        out.write(this.fund_account, 0);

        if (this.password != null) {
            out.write(this.password, 1);
        }

        if (this.client_id != null) {
            out.write(this.client_id, 2);
        }

        // cal_mvplus is an int with no null state, so 0 is sent when the caller never sets it.
        out.write(this.cal_mvplus, 3);
        out.endStruct();
    }

    public void readFrom(JceInputStream in)
    {
        in.beginStruct();
        this.fund_account = in.read(this.fund_account, 0, false);
        this.password = in.readString(1, false);
        this.client_id = in.readString(2, false);
        this.cal_mvplus = in.read(this.cal_mvplus, 3, false);
        this._jce_double_precision_ = in.endStruct();
    }

    public void display(StringBuilder builder, int level)
    {
    }
}
