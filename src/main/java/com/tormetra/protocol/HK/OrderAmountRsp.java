/*
 * Holds a flat response record of 23 fields, a status code and message followed by account and
 * security strings, byte flags, doubles and ints, and converts it to and from the JCE tagged
 * encoding. writeTo emits the fields under tags 0 to 22 in declaration order, and readFrom reads
 * the same tags back in the same order, so each field's tag must stay identical in both methods.
 * The two methods share _jce_double_precision_: readFrom sets it from endStruct and a later
 * writeTo passes it to beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class OrderAmountRsp extends JceStruct {
    /**
     * The field initialisers give a no-argument instance non-null strings and zero numbers, so new
     * OrderAmountRsp().writeTo writes every tag from 0 to 22. Only strings set to null later are
     * left out.
     */
    public int error_no = 0;
    public String error_info = "";
    public int fund_account = 0;
    public String exchange_type = "";
    public String stock_account = "";
    public String exchange_name = "";
    public String stock_code = "";
    public String stock_name = "";
    public String stock_type = "";
    public byte money_type = 0;
    public double last_price = 0.0D;
    public double up_price = 0.0D;
    public double down_price = 0.0D;
    public byte hand_flag = 0;
    public double enable_amount = 0.0D;
    public double transmit_amount = 0.0D;
    public double enable_balance = 0.0D;
    public double fetch_balance = 0.0D;
    public double stock_interest = 0.0D;
    public int notice_no = 0;
    public String notice_info = "";
    public int buy_unit = 0;
    public int sell_unit = 0;

    public OrderAmountRsp() {
    }

    /**
     * Assigns each argument to its field with no checks. A null String passed here is later
     * skipped by writeTo instead of being written under its tag.
     */
    public OrderAmountRsp(int error_no, String error_info, int fund_account, String exchange_type, String stock_account, String exchange_name, String stock_code, String stock_name, String stock_type, byte money_type, double last_price, double up_price, double down_price, byte hand_flag, double enable_amount, double transmit_amount, double enable_balance, double fetch_balance, double stock_interest, int notice_no, String notice_info, int buy_unit, int sell_unit) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.fund_account = fund_account;
        this.exchange_type = exchange_type;
        this.stock_account = stock_account;
        this.exchange_name = exchange_name;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.stock_type = stock_type;
        this.money_type = money_type;
        this.last_price = last_price;
        this.up_price = up_price;
        this.down_price = down_price;
        this.hand_flag = hand_flag;
        this.enable_amount = enable_amount;
        this.transmit_amount = transmit_amount;
        this.enable_balance = enable_balance;
        this.fetch_balance = fetch_balance;
        this.stock_interest = stock_interest;
        this.notice_no = notice_no;
        this.notice_info = notice_info;
        this.buy_unit = buy_unit;
        this.sell_unit = sell_unit;
    }

    /**
     * _jce_double_precision_ is passed to _os before any field, and _os.endStruct() comes last.
     * Field calls belong between the two.
     */
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.error_no, 0);
        // Each String field is written only when non-null. With error_info null, the stream goes
        // from tag 0 straight to tag 2, and a reader finds tag 1 absent.
        if (this.error_info != null) {
            _os.write(this.error_info, 1);
        }

        _os.write(this.fund_account, 2);
        if (this.exchange_type != null) {
            _os.write(this.exchange_type, 3);
        }

        if (this.stock_account != null) {
            _os.write(this.stock_account, 4);
        }

        if (this.exchange_name != null) {
            _os.write(this.exchange_name, 5);
        }

        if (this.stock_code != null) {
            _os.write(this.stock_code, 6);
        }

        if (this.stock_name != null) {
            _os.write(this.stock_name, 7);
        }

        if (this.stock_type != null) {
            _os.write(this.stock_type, 8);
        }

        // The byte fields money_type and hand_flag go through write(byte, int), while ints and
        // doubles use their own write overloads. A field's type picks the overload.
        _os.write(this.money_type, 9);
        _os.write(this.last_price, 10);
        _os.write(this.up_price, 11);
        _os.write(this.down_price, 12);
        _os.write(this.hand_flag, 13);
        _os.write(this.enable_amount, 14);
        _os.write(this.transmit_amount, 15);
        _os.write(this.enable_balance, 16);
        _os.write(this.fetch_balance, 17);
        _os.write(this.stock_interest, 18);
        // notice_no at tag 19 is an int and is always written, while notice_info at tag 20 is a
        // String and gets the null check.
        _os.write(this.notice_no, 19);
        if (this.notice_info != null) {
            _os.write(this.notice_info, 20);
        }

        _os.write(this.buy_unit, 21);
        _os.write(this.sell_unit, 22);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Every tag is read as not required (false), which matches writeTo, where strings may be
        // left out. Numeric reads pass the field's current value in as the default value argument.
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.readString(1, false);
        this.fund_account = _is.read(this.fund_account, 2, false);
        this.exchange_type = _is.readString(3, false);
        this.stock_account = _is.readString(4, false);
        this.exchange_name = _is.readString(5, false);
        this.stock_code = _is.readString(6, false);
        this.stock_name = _is.readString(7, false);
        this.stock_type = _is.readString(8, false);
        this.money_type = _is.read(this.money_type, 9, false);
        this.last_price = _is.read(this.last_price, 10, false);
        this.up_price = _is.read(this.up_price, 11, false);
        this.down_price = _is.read(this.down_price, 12, false);
        this.hand_flag = _is.read(this.hand_flag, 13, false);
        this.enable_amount = _is.read(this.enable_amount, 14, false);
        this.transmit_amount = _is.read(this.transmit_amount, 15, false);
        this.enable_balance = _is.read(this.enable_balance, 16, false);
        this.fetch_balance = _is.read(this.fetch_balance, 17, false);
        this.stock_interest = _is.read(this.stock_interest, 18, false);
        this.notice_no = _is.read(this.notice_no, 19, false);
        this.notice_info = _is.readString(20, false);
        this.buy_unit = _is.read(this.buy_unit, 21, false);
        this.sell_unit = _is.read(this.sell_unit, 22, false);
        // Storing endStruct's result lets the next writeTo on this object reuse the precision
        // setting seen while reading.
        this._jce_double_precision_ = _is.endStruct();
    }

}
