/*
 * Holds two strings, account and password, and serializes them as a tagged struct at tags 0 and 1.
 * On write, either tag is skipped when its field is null; readFrom restores both from the same
 * tags.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    /**
     * Null arguments are kept as null, which drops that tag from the output of writeTo.
     */
    public QuerySubBankAccountReq(String account, String password) {
        this.account = account;
        this.password = password;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        if (null != account) {
            os.write(account, 0);
        }
        if (null != password) {
            os.write(password, 1);
        }
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        account = is.readString(0, false);
        password = is.readString(1, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder ds, int level) {
    }

}
