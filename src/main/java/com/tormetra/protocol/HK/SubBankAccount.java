package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Six string fields, numbered 0 to 5 in declaration order in both writeTo and readFrom.
 */
public final class SubBankAccount extends JceStruct {
    public String bank_name = "";
    public String bank_address = "";
    public String bank_account = "";
    public String holder_name = "";
    public String trans_code = "";
    public String holder_address = "";

    public SubBankAccount() {
    }

    public SubBankAccount(String bank_name, String bank_address, String bank_account, String holder_name, String trans_code, String holder_address) {
        this.bank_name = bank_name;
        this.bank_address = bank_address;
        this.bank_account = bank_account;
        this.holder_name = holder_name;
        this.trans_code = trans_code;
        this.holder_address = holder_address;
    }

    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        // Every field here is optional on output, and any one set to null is left out. The
        // no-argument constructor keeps all six as empty strings, and those are written.
        if (null != bank_name) {
            os.a(bank_name, 0);
        }
        if (null != bank_address) {
            os.a(bank_address, 1);
        }
        if (null != bank_account) {
            os.a(bank_account, 2);
        }
        if (null != holder_name) {
            os.a(holder_name, 3);
        }
        if (null != trans_code) {
            os.a(trans_code, 4);
        }
        if (null != holder_address) {
            os.a(holder_address, 5);
        }
        os.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(b is) {
        // All six are requested with false. Keep this order matching writeTo.
        is.c();
        bank_name = is.a(0, false);
        bank_address = is.a(1, false);
        bank_account = is.a(2, false);
        holder_name = is.a(3, false);
        trans_code = is.a(4, false);
        holder_address = is.a(5, false);
        _jce_double_precision_ = is.b();
    }
}
