/*
 * Holds an eight-field request record and converts it to and from the JCE tagged encoding under
 * tags 0 to 7, in declaration order. readFrom reads tags 0 to 4 as required and tags 5 to 7 as
 * optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class OrderPriceReq extends JceStruct {
    public int fund_account = 0;
    public String password = "";
    public String exchange_type = "";
    public String stock_code = "";
    public double entrust_price = 0.0D;
    public String stock_account = "";
    public double bk_enable_balance = 0.0D;
    public byte entrust_prop = 0;

    public OrderPriceReq() {
    }

    /**
     * Assigns every argument without checks. Passing null for stock_account drops tag 5 from
     * writeTo's output.
     */
    public OrderPriceReq(int fund_account, String password, String exchange_type, String stock_code, double entrust_price, String stock_account, double bk_enable_balance, byte entrust_prop) {
        this.fund_account = fund_account;
        this.password = password;
        this.exchange_type = exchange_type;
        this.stock_code = stock_code;
        this.entrust_price = entrust_price;
        this.stock_account = stock_account;
        this.bk_enable_balance = bk_enable_balance;
        this.entrust_prop = entrust_prop;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.fund_account, 0);
        _os.write(this.password, 1);
        _os.write(this.exchange_type, 2);
        _os.write(this.stock_code, 3);
        _os.write(this.entrust_price, 4);
        // stock_account is the only String here with a null check. With it null, the stream holds
        // tags 0 to 4, 6 and 7, which readFrom accepts because it reads tag 5 as not required.
        if (this.stock_account != null) {
            _os.write(this.stock_account, 5);
        }

        _os.write(this.bk_enable_balance, 6);
        // entrust_prop is a byte and goes through write(byte, int), and bk_enable_balance at tag 6
        // is a double.
        _os.write(this.entrust_prop, 7);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.fund_account = _is.read(this.fund_account, 0, true);
        this.password = _is.readString(1, true);
        this.exchange_type = _is.readString(2, true);
        this.stock_code = _is.readString(3, true);
        this.entrust_price = _is.read(this.entrust_price, 4, true);
        this.stock_account = _is.readString(5, false);
        this.bk_enable_balance = _is.read(this.bk_enable_balance, 6, false);
        this.entrust_prop = _is.read(this.entrust_prop, 7, false);
        this._jce_double_precision_ = _is.endStruct();
    }

}
