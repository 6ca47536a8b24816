package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Account and password request. Each field is written only when non-null, and both reads pass
 * false.
 */
public final class QuerySubBankAccountReq extends JceStruct{

    /**
     * 账户
     */
    public String account = "";
    
    /**
     * 密码
     */
    public String password = "";


    public QuerySubBankAccountReq(){}
    public QuerySubBankAccountReq(String account, String password) {
        this.account = account;
        this.password = password;
    }

    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        if (null != account) {
            // Numbers 0 and 1 pair with the reads in readFrom, so change both sides together.
            os.a(account, 0);
        }
        if (null != password) {
            os.a(password, 1);
        }
        os.b();
    }

    @Override
    public void readFrom(b is) {
        is.c();
        account = is.a(0, false);
        password = is.a(1, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder ds, int level) {
    }

}
