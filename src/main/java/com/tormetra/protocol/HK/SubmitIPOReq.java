/*
 * Encodes one subscription request of twelve fields at tags 0 to 11. Ints and doubles are always
 * written, and strings only when they are not null. readFrom reads every tag as optional in the
 * same ascending order, so the tag numbers in the two methods must stay matched field by field.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    /**
     * deposit_rate, apply_amount and deposit_amount are doubles at tags 6 to 8.
     */
    public double deposit_rate = 0.0;
    public double apply_amount = 0.0;
    public double deposit_amount = 0.0;
    public int type = 0;

    /**
     * Tag 10, written after type at tag 9.
     */
    public int action = 0;

    /**
     * Tag 11, the only string after the numeric run from tag 6 to tag 10.
     */
    public String name = "";

    public SubmitIPOReq() {
    }

    /**
     * Parameters follow tag order 0 to 11.
     */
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

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(fund_account, 0);
        // password, client_id, stock_code, exchange_type and name are the only fields with null
        // checks.
        if (null != password) {
            os.write(password, 1);
        }
        if (null != client_id) {
            os.write(client_id, 2);
        }
        if (null != stock_code) {
            os.write(stock_code, 3);
        }
        os.write(shared_applied, 4);
        if (null != exchange_type) {
            os.write(exchange_type, 5);
        }
        // These three calls use the double overload of write. readFrom reads them back without a
        // cast.
        os.write(deposit_rate, 6);
        os.write(apply_amount, 7);
        os.write(deposit_amount, 8);
        os.write(type, 9);
        os.write(action, 10);
        if (null != name) {
            os.write(name, 11);
        }
        os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // Every read here is optional, unlike the required reads in ServerBaseReq.
        fund_account = (int) is.read(fund_account, 0, false);
        password = is.readString(1, false);
        client_id = is.readString(2, false);
        stock_code = is.readString(3, false);
        shared_applied = (int) is.read(shared_applied, 4, false);
        exchange_type = is.readString(5, false);
        deposit_rate = is.read(deposit_rate, 6, false);
        apply_amount = is.read(apply_amount, 7, false);
        deposit_amount = is.read(deposit_amount, 8, false);
        type = (int) is.read(type, 9, false);
        action = (int) is.read(action, 10, false);
        name = is.readString(11, false);
        _jce_double_precision_ = is.endStruct();
    }
}
