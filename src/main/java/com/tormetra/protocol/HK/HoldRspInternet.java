/*
 * Carries one record of 23 tagged fields, on tags 0 to 22, between the JCE binary format and Java.
 * writeTo encodes each field under its tag and skips null strings. readFrom reads the same tags,
 * each one optional, and stores the precision value from endStruct for the next writeTo. The
 * fields are public and are filled directly or through the all-argument constructor.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Tag numbers follow field declaration order, from position_str at 0 to real_sell_amount at 22.
 * writeTo and readFrom must keep the same tag and type for each field, or the two sides misread
 * each other.
 */
public final class HoldRspInternet extends JceStruct {
    public String position_str;
    public String exchange_type;
    public int fund_account;
    public String stock_account;
    public String stock_code;
    public String stock_name;
    public double current_amount;
    public double cost_price;
    public double enable_amount;
    public double market_value;
    public double last_price;
    public byte hand_flag;
    public byte money_type;
    public String stock_namegb;
    public String stock_namebig5;
    public double av_buy_price;
    public double keep_cost_price;
    public double close_price;
    public double income_balance;
    public double uncome_sell_amount;
    public double uncome_buy_amount;
    public double real_buy_amount;
    public double real_sell_amount;

    /**
     * Defaults every string to empty and every number to zero, so a record written straight after
     * construction sends all 23 tags.
     */
    public HoldRspInternet() {
        this.position_str = "";
        this.exchange_type = "";
        this.fund_account = 0;
        this.stock_account = "";
        this.stock_code = "";
        this.stock_name = "";
        this.current_amount = 0.0;
        this.cost_price = 0.0;
        this.enable_amount = 0.0;
        this.market_value = 0.0;
        this.last_price = 0.0;
        this.hand_flag = 0;
        this.money_type = 0;
        this.stock_namegb = "";
        this.stock_namebig5 = "";
        this.av_buy_price = 0.0;
        this.keep_cost_price = 0.0;
        this.close_price = 0.0;
        this.income_balance = 0.0;
        this.uncome_sell_amount = 0.0;
        this.uncome_buy_amount = 0.0;
        this.real_buy_amount = 0.0;
        this.real_sell_amount = 0.0;
    }

    /**
     * Sets the defaults, then overwrites every field from its argument; the arguments come in tag
     * order. A null string argument survives as null and keeps that tag out when the record is
     * written.
     */
    public HoldRspInternet(String position_str, String exchange_type, int fund_account, String stock_account, String stock_code, String stock_name, double current_amount, double cost_price, double enable_amount, double market_value, double last_price, byte hand_flag, byte money_type, String stock_namegb, String stock_namebig5, double av_buy_price, double keep_cost_price, double close_price, double income_balance, double uncome_sell_amount, double uncome_buy_amount, double real_buy_amount, double real_sell_amount) {
        this.position_str = "";
        this.exchange_type = "";
        this.fund_account = 0;
        this.stock_account = "";
        this.stock_code = "";
        this.stock_name = "";
        this.current_amount = 0.0;
        this.cost_price = 0.0;
        this.enable_amount = 0.0;
        this.market_value = 0.0;
        this.last_price = 0.0;
        this.hand_flag = 0;
        this.money_type = 0;
        this.stock_namegb = "";
        this.stock_namebig5 = "";
        this.av_buy_price = 0.0;
        this.keep_cost_price = 0.0;
        this.close_price = 0.0;
        this.income_balance = 0.0;
        this.uncome_sell_amount = 0.0;
        this.uncome_buy_amount = 0.0;
        this.real_buy_amount = 0.0;
        this.real_sell_amount = 0.0;
        this.position_str = position_str;
        this.exchange_type = exchange_type;
        this.fund_account = fund_account;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.current_amount = current_amount;
        this.cost_price = cost_price;
        this.enable_amount = enable_amount;
        this.market_value = market_value;
        this.last_price = last_price;
        this.hand_flag = hand_flag;
        this.money_type = money_type;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.av_buy_price = av_buy_price;
        this.keep_cost_price = keep_cost_price;
        this.close_price = close_price;
        this.income_balance = income_balance;
        this.uncome_sell_amount = uncome_sell_amount;
        this.uncome_buy_amount = uncome_buy_amount;
        this.real_buy_amount = real_buy_amount;
        this.real_sell_amount = real_sell_amount;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Reuses the precision value saved by an earlier readFrom on this object.
        _os.beginStruct(_jce_double_precision_);
        // Null strings are skipped, so their tag is missing on the wire. For example, a record
        // with stock_account null writes tags 0, 1 and 2, then jumps to 4.
        if (null != this.position_str) {
            _os.write(this.position_str, 0);
        }
        if (null != this.exchange_type) {
            _os.write(this.exchange_type, 1);
        }
        _os.write(this.fund_account, 2);
        if (null != this.stock_account) {
            _os.write(this.stock_account, 3);
        }
        if (null != this.stock_code) {
            _os.write(this.stock_code, 4);
        }
        if (null != this.stock_name) {
            _os.write(this.stock_name, 5);
        }
        // Tags 6 to 10 are five doubles in a row. Because they share a type, a swapped tag number
        // would move values between them silently instead of failing.
        _os.write(this.current_amount, 6);
        _os.write(this.cost_price, 7);
        _os.write(this.enable_amount, 8);
        _os.write(this.market_value, 9);
        _os.write(this.last_price, 10);
        // hand_flag and money_type are bytes and go to write(byte, int), while the doubles and
        // strings go to their own write overloads.
        _os.write(this.hand_flag, 11);
        _os.write(this.money_type, 12);
        if (null != this.stock_namegb) {
            _os.write(this.stock_namegb, 13);
        }
        if (null != this.stock_namebig5) {
            _os.write(this.stock_namebig5, 14);
        }
        // Tags 15 to 22 finish the struct with eight doubles, each always written.
        _os.write(this.av_buy_price, 15);
        _os.write(this.keep_cost_price, 16);
        _os.write(this.close_price, 17);
        _os.write(this.income_balance, 18);
        _os.write(this.uncome_sell_amount, 19);
        _os.write(this.uncome_buy_amount, 20);
        _os.write(this.real_buy_amount, 21);
        _os.write(this.real_sell_amount, 22);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads tags 0 to 22 in ascending order, matching writeTo; every read is optional.
        _is.beginStruct();
        // A string field is replaced by whatever readString returns, with no fallback to its
        // current value. The numeric reads below instead pass the current field as their default.
        this.position_str = _is.readString(0, false);
        this.exchange_type = _is.readString(1, false);
        this.fund_account = _is.read(this.fund_account, 2, false);
        this.stock_account = _is.readString(3, false);
        this.stock_code = _is.readString(4, false);
        this.stock_name = _is.readString(5, false);
        // If tag 6 is absent, current_amount keeps the value passed in: zero for a fresh object,
        // or an older value when the object is reused for another read.
        this.current_amount = _is.read(this.current_amount, 6, false);
        this.cost_price = _is.read(this.cost_price, 7, false);
        this.enable_amount = _is.read(this.enable_amount, 8, false);
        this.market_value = _is.read(this.market_value, 9, false);
        this.last_price = _is.read(this.last_price, 10, false);
        this.hand_flag = _is.read(this.hand_flag, 11, false);
        this.money_type = _is.read(this.money_type, 12, false);
        this.stock_namegb = _is.readString(13, false);
        this.stock_namebig5 = _is.readString(14, false);
        this.av_buy_price = _is.read(this.av_buy_price, 15, false);
        this.keep_cost_price = _is.read(this.keep_cost_price, 16, false);
        this.close_price = _is.read(this.close_price, 17, false);
        this.income_balance = _is.read(this.income_balance, 18, false);
        this.uncome_sell_amount = _is.read(this.uncome_sell_amount, 19, false);
        this.uncome_buy_amount = _is.read(this.uncome_buy_amount, 20, false);
        this.real_buy_amount = _is.read(this.real_buy_amount, 21, false);
        this.real_sell_amount = _is.read(this.real_sell_amount, 22, false);
        // Stores the value from endStruct for the next writeTo.
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
