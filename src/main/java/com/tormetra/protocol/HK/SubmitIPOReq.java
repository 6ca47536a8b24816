package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 提交和取消认股申请
 */
public final class SubmitIPOReq extends JceStruct {
    public int fund_account = 0;
    public String password = "";
    public String client_id = "";
    public String stock_code = "";
    public int shared_applied = 0;
    public String exchange_type = "";
    public double deposit_rate = 0.0;
    public double apply_amount = 0.0;
    public double deposit_amount = 0.0;
    public int type = 0;

    public int action = 0;

    public String name = "";

    public SubmitIPOReq() {
    }

    public SubmitIPOReq(int fund_account, String password, String client_id, String stock_code, int shared_applied, String exchange_type, double deposit_rate, double apply_amount, double deposit_amount, int type, int action, String name) {
        this.fund_account = fund_account;
        this.password = password;
        this.client_id = client_id;
        this.stock_code = stock_code;
        this.shared_applied = shared_applied;
        this.exchange_type = exchange_type;
        this.deposit_rate = deposit_rate;
        this.apply_amount = apply_amount;
        this.deposit_amount = deposit_amount;
        this.type = type;
        this.action = action;
        this.name = name;
    }

    /**
     * Numbers run 0 to 11 in declaration order. The numeric fields are always written, while the
     * five strings are skipped when null.
     */
    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(fund_account, 0);
        if (null != password) {
            os.a(password, 1);
        }
        if (null != client_id) {
            os.a(client_id, 2);
        }
        if (null != stock_code) {
            os.a(stock_code, 3);
        }
        os.a(shared_applied, 4);
        if (null != exchange_type) {
            os.a(exchange_type, 5);
        }
        // deposit_rate, apply_amount and deposit_amount are all doubles and use the same call. If
        // their numbers are swapped on one side, the values are exchanged with no type mismatch to
        // reveal it.
        os.a(deposit_rate, 6);
        os.a(apply_amount, 7);
        os.a(deposit_amount, 8);
        os.a(type, 9);
        os.a(action, 10);
        if (null != name) {
            os.a(name, 11);
        }
        os.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Every field is requested with false. Int fields are cast back from the result, and the three
     * doubles are assigned directly.
     */
    @Override
    public void readFrom(b is) {
        is.c();
        fund_account = (int) is.a(fund_account, 0, false);
        password = is.a(1, false);
        client_id = is.a(2, false);
        stock_code = is.a(3, false);
        shared_applied = (int) is.a(shared_applied, 4, false);
        exchange_type = is.a(5, false);
        deposit_rate = is.a(deposit_rate, 6, false);
        apply_amount = is.a(apply_amount, 7, false);
        deposit_amount = is.a(deposit_amount, 8, false);
        type = (int) is.a(type, 9, false);
        action = (int) is.a(action, 10, false);
        name = is.a(11, false);
        _jce_double_precision_ = is.b();
    }
}
