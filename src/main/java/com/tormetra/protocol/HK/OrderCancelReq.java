package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request struct with nine fields numbered 0 to 8 in declaration order. writeTo and readFrom must
 * keep the same number for each field.
 */
public final class OrderCancelReq extends JceStruct {
    public int fund_account = 0;
    public String password = "";
    public byte batch_flag = 0;
    public String exchange_type = "";
    public double entrust_amount = 0.0D;
    public double entrust_price = 0.0D;
    public String entrust_no_first = "";
    public String stock_code = "";
    public byte entrust_type = 0;

    public OrderCancelReq() {
    }

    public OrderCancelReq(int fund_account, String password, byte batch_flag, String exchange_type, double entrust_amount, double entrust_price, String entrust_no_first, String stock_code, byte entrust_type) {
        this.fund_account = fund_account;
        this.password = password;
        this.batch_flag = batch_flag;
        this.exchange_type = exchange_type;
        this.entrust_amount = entrust_amount;
        this.entrust_price = entrust_price;
        this.entrust_no_first = entrust_no_first;
        this.stock_code = stock_code;
        this.entrust_type = entrust_type;
    }

    /**
     * Every field is written unconditionally. Unlike the response classes, password,
     * exchange_type, entrust_no_first and stock_code are passed with no null check.
     */
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.fund_account, 0);
        _os.a(this.password, 1);
        _os.b(this.batch_flag, 2);
        _os.a(this.exchange_type, 3);
        _os.a(this.entrust_amount, 4);
        _os.a(this.entrust_price, 5);
        _os.a(this.entrust_no_first, 6);
        _os.a(this.stock_code, 7);
        _os.b(this.entrust_type, 8);
        _os.b();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * All nine fields are read with true, while the response classes read every field with false.
     */
    public void readFrom(b _is) {
        _is.c();
        this.fund_account = _is.a(this.fund_account, 0, true);
        this.password = _is.a(1, true);
        this.batch_flag = _is.a(this.batch_flag, 2, true);
        this.exchange_type = _is.a(3, true);
        this.entrust_amount = _is.a(this.entrust_amount, 4, true);
        this.entrust_price = _is.a(this.entrust_price, 5, true);
        this.entrust_no_first = _is.a(6, true);
        this.stock_code = _is.a(7, true);
        this.entrust_type = _is.a(this.entrust_type, 8, true);
        this._jce_double_precision_ = _is.b();
    }

}
