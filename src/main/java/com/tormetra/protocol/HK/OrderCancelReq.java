/*
 * Holds a nine-field request record and converts it to and from the JCE tagged encoding under tags
 * 0 to 8, in declaration order. Unlike the response structs here, writeTo writes every field
 * without null checks, and readFrom reads every tag as required (true), so all nine tags are
 * expected on each read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.fund_account, 0);
        // password, exchange_type, entrust_no_first and stock_code are handed to write as they
        // are. A no-argument instance carries "" for each, so callers that replace them need to
        // supply non-null values.
        _os.write(this.password, 1);
        // batch_flag at tag 2 and entrust_type at tag 8 are bytes and take write(byte, int), and
        // the values at tags 4 and 5 are doubles.
        _os.write(this.batch_flag, 2);
        _os.write(this.exchange_type, 3);
        _os.write(this.entrust_amount, 4);
        _os.write(this.entrust_price, 5);
        _os.write(this.entrust_no_first, 6);
        _os.write(this.stock_code, 7);
        _os.write(this.entrust_type, 8);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.fund_account = _is.read(this.fund_account, 0, true);
        this.password = _is.readString(1, true);
        this.batch_flag = _is.read(this.batch_flag, 2, true);
        this.exchange_type = _is.readString(3, true);
        this.entrust_amount = _is.read(this.entrust_amount, 4, true);
        this.entrust_price = _is.read(this.entrust_price, 5, true);
        this.entrust_no_first = _is.readString(6, true);
        this.stock_code = _is.readString(7, true);
        this.entrust_type = _is.read(this.entrust_type, 8, true);
        this._jce_double_precision_ = _is.endStruct();
    }

}
