package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request with four fields numbered 0 to 3. Each number must match between writeTo and readFrom.
 */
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

    public void writeTo(c out)
    {
        out.a(this._jce_double_precision_);

        out.a(this.fund_account, 0);

        // password and client_id are skipped when null. fund_account and cal_mvplus are always
        // written, 0 by default.
        if (this.password != null) {
            out.a(this.password, 1);
        }

        if (this.client_id != null) {
            out.a(this.client_id, 2);
        }

        out.a(this.cal_mvplus, 3);
        out.b();
    }

    public void readFrom(b in)
    {
        in.c();
        this.fund_account = in.a(this.fund_account, 0, false);
        this.password = in.a(1, false);
        this.client_id = in.a(2, false);
        this.cal_mvplus = in.a(this.cal_mvplus, 3, false);
        this._jce_double_precision_ = in.b();
    }

    public void display(StringBuilder builder, int level)
    {
    }
}
