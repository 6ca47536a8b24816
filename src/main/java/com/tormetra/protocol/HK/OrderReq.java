/*
 * Holds a fourteen-field request record and converts it to and from the JCE tagged encoding under
 * tags 0 to 13, in declaration order with password first at tag 0. readFrom reads tags 0 to 10 as
 * required and tags 11 to 13 as optional. In writeTo, the only field with a null check is
 * stock_account at tag 11.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class OrderReq extends JceStruct {
    public String password = "";
    public int fund_account = 0;
    public String exchange_type = "";
    public String stock_code = "";
    public double entrust_amount = 0.0D;
    public double entrust_price = 0.0D;
    public byte entrust_bs = 0;
    public byte entrust_type = 0;
    public byte entrust_prop = 0;
    public byte shortsell_type = 0;
    public byte hedge_flag = 0;
    public String stock_account = "";
    public int batch_no = 0;
    public byte origin_flag = 0;

    public OrderReq() {
    }

    /**
     * Stores each argument as given. The parameter order matches the tag order, so the first
     * argument lands at tag 0 and origin_flag at tag 13.
     */
    public OrderReq(String password, int fund_account, String exchange_type, String stock_code, double entrust_amount, double entrust_price, byte entrust_bs, byte entrust_type, byte entrust_prop, byte shortsell_type, byte hedge_flag, String stock_account, int batch_no, byte origin_flag) {
        this.password = password;
        this.fund_account = fund_account;
        this.exchange_type = exchange_type;
        this.stock_code = stock_code;
        this.entrust_amount = entrust_amount;
        this.entrust_price = entrust_price;
        this.entrust_bs = entrust_bs;
        this.entrust_type = entrust_type;
        this.entrust_prop = entrust_prop;
        this.shortsell_type = shortsell_type;
        this.hedge_flag = hedge_flag;
        this.stock_account = stock_account;
        this.batch_no = batch_no;
        this.origin_flag = origin_flag;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // The Strings at tags 0, 2 and 3 go to write without a null check. The fresh-instance
        // default of "" keeps them non-null unless a caller replaces them.
        _os.write(this.password, 0);
        _os.write(this.fund_account, 1);
        _os.write(this.exchange_type, 2);
        _os.write(this.stock_code, 3);
        _os.write(this.entrust_amount, 4);
        _os.write(this.entrust_price, 5);
        // The five byte flags, numbered 6 to 10, and origin_flag at 13 go through write(byte, int).
        _os.write(this.entrust_bs, 6);
        _os.write(this.entrust_type, 7);
        _os.write(this.entrust_prop, 8);
        _os.write(this.shortsell_type, 9);
        _os.write(this.hedge_flag, 10);
        if (this.stock_account != null) {
            _os.write(this.stock_account, 11);
        }

        // batch_no and origin_flag are always written, although readFrom treats them as optional,
        // so a stream without them is still read.
        _os.write(this.batch_no, 12);
        _os.write(this.origin_flag, 13);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.password = _is.readString(0, true);
        this.fund_account = _is.read(this.fund_account, 1, true);
        this.exchange_type = _is.readString(2, true);
        this.stock_code = _is.readString(3, true);
        this.entrust_amount = _is.read(this.entrust_amount, 4, true);
        this.entrust_price = _is.read(this.entrust_price, 5, true);
        this.entrust_bs = _is.read(this.entrust_bs, 6, true);
        this.entrust_type = _is.read(this.entrust_type, 7, true);
        this.entrust_prop = _is.read(this.entrust_prop, 8, true);
        this.shortsell_type = _is.read(this.shortsell_type, 9, true);
        this.hedge_flag = _is.read(this.hedge_flag, 10, true);
        // From tag 11 on the required flag is false, so a stream that ends after tag 10 still
        // satisfies readFrom.
        this.stock_account = _is.readString(11, false);
        this.batch_no = _is.read(this.batch_no, 12, false);
        this.origin_flag = _is.read(this.origin_flag, 13, false);
        this._jce_double_precision_ = _is.endStruct();
    }

}
