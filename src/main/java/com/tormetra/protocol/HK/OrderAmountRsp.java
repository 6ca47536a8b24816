package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Response struct with 23 fields numbered 0 to 22 in declaration order. writeTo and readFrom must
 * use the same number for each field, so renumbering one side without the other pairs values with
 * the wrong fields.
 */
public final class OrderAmountRsp extends JceStruct {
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
     * Strings are stored as given. A null here is later skipped by writeTo instead of being
     * written.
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
     * _jce_double_precision_ is passed to _os before any field, and _os.b() comes last. Field
     * calls belong between the two.
     */
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.error_no, 0);
        // Each string is written only when non-null, so a null string leaves its number out of the
        // output. Primitive fields are always written, even when 0.
        if (this.error_info != null) {
            _os.a(this.error_info, 1);
        }

        _os.a(this.fund_account, 2);
        if (this.exchange_type != null) {
            _os.a(this.exchange_type, 3);
        }

        if (this.stock_account != null) {
            _os.a(this.stock_account, 4);
        }

        if (this.exchange_name != null) {
            _os.a(this.exchange_name, 5);
        }

        if (this.stock_code != null) {
            _os.a(this.stock_code, 6);
        }

        if (this.stock_name != null) {
            _os.a(this.stock_name, 7);
        }

        if (this.stock_type != null) {
            _os.a(this.stock_type, 8);
        }

        // The byte fields money_type and hand_flag go through _os.b, while ints and doubles use
        // _os.a. Changing a field's type means changing which call handles it.
        _os.b(this.money_type, 9);
        _os.a(this.last_price, 10);
        _os.a(this.up_price, 11);
        _os.a(this.down_price, 12);
        _os.b(this.hand_flag, 13);
        _os.a(this.enable_amount, 14);
        _os.a(this.transmit_amount, 15);
        _os.a(this.enable_balance, 16);
        _os.a(this.fetch_balance, 17);
        _os.a(this.stock_interest, 18);
        _os.a(this.notice_no, 19);
        if (this.notice_info != null) {
            _os.a(this.notice_info, 20);
        }

        _os.a(this.buy_unit, 21);
        _os.a(this.sell_unit, 22);
        _os.b();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Every field is read with false, matching writeTo, which may leave out any of the string
     * fields.
     */
    public void readFrom(b _is) {
        _is.c();
        this.error_no = _is.a(this.error_no, 0, false);
        this.error_info = _is.a(1, false);
        this.fund_account = _is.a(this.fund_account, 2, false);
        this.exchange_type = _is.a(3, false);
        this.stock_account = _is.a(4, false);
        this.exchange_name = _is.a(5, false);
        this.stock_code = _is.a(6, false);
        this.stock_name = _is.a(7, false);
        this.stock_type = _is.a(8, false);
        this.money_type = _is.a(this.money_type, 9, false);
        this.last_price = _is.a(this.last_price, 10, false);
        this.up_price = _is.a(this.up_price, 11, false);
        this.down_price = _is.a(this.down_price, 12, false);
        this.hand_flag = _is.a(this.hand_flag, 13, false);
        this.enable_amount = _is.a(this.enable_amount, 14, false);
        this.transmit_amount = _is.a(this.transmit_amount, 15, false);
        this.enable_balance = _is.a(this.enable_balance, 16, false);
        this.fetch_balance = _is.a(this.fetch_balance, 17, false);
        this.stock_interest = _is.a(this.stock_interest, 18, false);
        this.notice_no = _is.a(this.notice_no, 19, false);
        this.notice_info = _is.a(20, false);
        this.buy_unit = _is.a(this.buy_unit, 21, false);
        this.sell_unit = _is.a(this.sell_unit, 22, false);
        // This is stored only after all fields are read, mirroring writeTo, which passes it before
        // the first field.
        this._jce_double_precision_ = _is.b();
    }

}
