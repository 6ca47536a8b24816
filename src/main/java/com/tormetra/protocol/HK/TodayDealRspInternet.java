/*
 * Carries one deal record of 36 fields as a tagged struct: writeTo encodes each field under a
 * fixed tag from 0 to 35, and readFrom decodes the same tags back into the fields. Both
 * constructors first give every field a zero or empty-string default, so a freshly built object
 * encodes all 36 tags. String fields left null are skipped on write, while numeric and byte fields
 * are always written. readFrom stores the value returned by endStruct in the inherited
 * _jce_double_precision_, and writeTo hands it back to beginStruct, so a decoded record re-encodes
 * with the value it arrived with.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class TodayDealRspInternet extends JceStruct {
    /**
     * Fields appear in tag order: each field's tag in writeTo and readFrom equals its position
     * here, counting init_date as 0 and origin_flag as 35.
     */
    public int init_date;
    public int serial_no;
    public int fund_account;
    public String client_id;
    public String exchange_type;
    public String stock_account;
    public byte entrust_bs;
    public String stock_code;
    public String stock_namegb;
    public String stock_namebig5;
    /**
     * business_amount is an int in this record, so it goes through the int write overload under
     * tag 10, while business_price and business_balance are doubles under tags 11 and 12.
     */
    public int business_amount;
    public double business_price;
    public double business_balance;
    public String business_no;
    public int business_time;
    public byte real_type;
    public byte real_status;
    public byte entrust_prop;
    public byte square_flag;
    public int peport_time;
    public String position_str;
    public int client_group;
    public byte money_type;
    public String stock_type;
    public int record_no;
    public String stock_name;
    public String batch_no;
    public int branch_no;
    public String seat_no;
    public String opp_account;
    public String bank_no;
    public int room_code;
    public int curr_time;
    public byte shortsell_type;
    public byte hedge_flag;
    public byte origin_flag;

    /**
     * Gives each int 0, each double 0.0, each byte 0 and each String the empty string, so no
     * String is null and writeTo emits every tag from 0 to 35 for a record built this way.
     */
    public TodayDealRspInternet() {
        this.init_date = 0;
        this.serial_no = 0;
        this.fund_account = 0;
        this.client_id = "";
        this.exchange_type = "";
        this.stock_account = "";
        this.entrust_bs = (byte) 0;
        this.stock_code = "";
        this.stock_namegb = "";
        this.stock_namebig5 = "";
        this.business_amount = 0;
        this.business_price = 0.0d;
        this.business_balance = 0.0d;
        this.business_no = "";
        this.business_time = 0;
        this.real_type = (byte) 0;
        this.real_status = (byte) 0;
        this.entrust_prop = (byte) 0;
        this.square_flag = (byte) 0;
        this.peport_time = 0;
        this.position_str = "";
        this.client_group = 0;
        this.money_type = (byte) 0;
        this.stock_type = "";
        this.record_no = 0;
        this.stock_name = "";
        this.batch_no = "";
        this.branch_no = 0;
        this.seat_no = "";
        this.opp_account = "";
        this.bank_no = "";
        this.room_code = 0;
        this.curr_time = 0;
        this.shortsell_type = (byte) 0;
        this.hedge_flag = (byte) 0;
        this.origin_flag = (byte) 0;
    }

    /**
     * Assigns the same defaults as the no-argument constructor and then overwrites every field
     * with its argument, so the defaults never survive and a null String argument stays null; for
     * example, passing null for bank_no leaves bank_no null, and writeTo then leaves tag 30 out of
     * the output.
     */
    public TodayDealRspInternet(int init_date, int serial_no, int fund_account, String client_id, String exchange_type, String stock_account, byte entrust_bs, String stock_code, String stock_namegb, String stock_namebig5, int business_amount, double business_price, double business_balance, String business_no, int business_time, byte real_type, byte real_status, byte entrust_prop, byte square_flag, int peport_time, String position_str, int client_group, byte money_type, String stock_type, int record_no, String stock_name, String batch_no, int branch_no, String seat_no, String opp_account, String bank_no, int room_code, int curr_time, byte shortsell_type, byte hedge_flag, byte origin_flag) {
        this.init_date = 0;
        this.serial_no = 0;
        this.fund_account = 0;
        this.client_id = "";
        this.exchange_type = "";
        this.stock_account = "";
        this.entrust_bs = (byte) 0;
        this.stock_code = "";
        this.stock_namegb = "";
        this.stock_namebig5 = "";
        this.business_amount = 0;
        this.business_price = 0.0d;
        this.business_balance = 0.0d;
        this.business_no = "";
        this.business_time = 0;
        this.real_type = (byte) 0;
        this.real_status = (byte) 0;
        this.entrust_prop = (byte) 0;
        this.square_flag = (byte) 0;
        this.peport_time = 0;
        this.position_str = "";
        this.client_group = 0;
        this.money_type = (byte) 0;
        this.stock_type = "";
        this.record_no = 0;
        this.stock_name = "";
        this.batch_no = "";
        this.branch_no = 0;
        this.seat_no = "";
        this.opp_account = "";
        this.bank_no = "";
        this.room_code = 0;
        this.curr_time = 0;
        this.shortsell_type = (byte) 0;
        this.hedge_flag = (byte) 0;
        this.origin_flag = (byte) 0;
        // From here each argument replaces the default set above, in declaration order; the
        // arguments are stored as given, with no checks on ranges or nulls.
        this.init_date = init_date;
        this.serial_no = serial_no;
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.exchange_type = exchange_type;
        this.stock_account = stock_account;
        this.entrust_bs = entrust_bs;
        this.stock_code = stock_code;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.business_amount = business_amount;
        this.business_price = business_price;
        this.business_balance = business_balance;
        this.business_no = business_no;
        this.business_time = business_time;
        this.real_type = real_type;
        this.real_status = real_status;
        this.entrust_prop = entrust_prop;
        this.square_flag = square_flag;
        this.peport_time = peport_time;
        this.position_str = position_str;
        this.client_group = client_group;
        this.money_type = money_type;
        this.stock_type = stock_type;
        this.record_no = record_no;
        this.stock_name = stock_name;
        this.batch_no = batch_no;
        this.branch_no = branch_no;
        this.seat_no = seat_no;
        this.opp_account = opp_account;
        this.bank_no = bank_no;
        this.room_code = room_code;
        this.curr_time = curr_time;
        this.shortsell_type = shortsell_type;
        this.hedge_flag = hedge_flag;
        this.origin_flag = origin_flag;
    }

    /**
     * _jce_double_precision_ is handed over before the first field. Byte fields go through
     * write(byte, int), and ints, doubles and Strings through their own overloads. Writing
     * follows the same 0 to 35 order as the declarations.
     */
    public void writeTo(JceOutputStream _os) {
        // The precision value is whatever readFrom last stored on this object, or what JceStruct
        // holds if this object was never read.
        _os.beginStruct(this._jce_double_precision_);
        // Primitive fields such as this int are written with no guard, since they cannot be null.
        _os.write(this.init_date, 0);
        _os.write(this.serial_no, 1);
        _os.write(this.fund_account, 2);
        // Each String write is guarded because the all-argument constructor can store null; a null
        // String is left out of the stream rather than written, so the encoded record then has no
        // tag 3.
        if (this.client_id != null) {
            _os.write(this.client_id, 3);
        }
        if (this.exchange_type != null) {
            _os.write(this.exchange_type, 4);
        }
        if (this.stock_account != null) {
            _os.write(this.stock_account, 5);
        }
        _os.write(this.entrust_bs, 6);
        if (this.stock_code != null) {
            _os.write(this.stock_code, 7);
        }
        if (this.stock_namegb != null) {
            _os.write(this.stock_namegb, 8);
        }
        if (this.stock_namebig5 != null) {
            _os.write(this.stock_namebig5, 9);
        }
        _os.write(this.business_amount, 10);
        _os.write(this.business_price, 11);
        _os.write(this.business_balance, 12);
        if (this.business_no != null) {
            _os.write(this.business_no, 13);
        }
        _os.write(this.business_time, 14);
        _os.write(this.real_type, 15);
        _os.write(this.real_status, 16);
        _os.write(this.entrust_prop, 17);
        _os.write(this.square_flag, 18);
        _os.write(this.peport_time, 19);
        if (this.position_str != null) {
            _os.write(this.position_str, 20);
        }
        _os.write(this.client_group, 21);
        _os.write(this.money_type, 22);
        if (this.stock_type != null) {
            _os.write(this.stock_type, 23);
        }
        _os.write(this.record_no, 24);
        if (this.stock_name != null) {
            _os.write(this.stock_name, 25);
        }
        if (this.batch_no != null) {
            _os.write(this.batch_no, 26);
        }
        _os.write(this.branch_no, 27);
        if (this.seat_no != null) {
            _os.write(this.seat_no, 28);
        }
        if (this.opp_account != null) {
            _os.write(this.opp_account, 29);
        }
        if (this.bank_no != null) {
            _os.write(this.bank_no, 30);
        }
        _os.write(this.room_code, 31);
        _os.write(this.curr_time, 32);
        _os.write(this.shortsell_type, 33);
        _os.write(this.hedge_flag, 34);
        _os.write(this.origin_flag, 35);
        // Closes the struct opened at the top; every field write of this record lies between
        // beginStruct and this call.
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Decodes tags 0 to 35 in the same ascending order writeTo uses and assigns each result
     * straight into its field, so tag numbers here and in writeTo must be changed together.
     */
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Every read in this method passes false as the flag, so no tag of this record is read
        // with true; numeric reads also pass the field's current value along with the tag.
        this.init_date = _is.read(this.init_date, 0, false);
        this.serial_no = _is.read(this.serial_no, 1, false);
        this.fund_account = _is.read(this.fund_account, 2, false);
        // Strings are read with readString, which takes only the tag and the flag, so unlike the
        // numeric reads no current value is handed in for them.
        this.client_id = _is.readString(3, false);
        this.exchange_type = _is.readString(4, false);
        this.stock_account = _is.readString(5, false);
        // entrust_bs is read through the byte overload, matching the byte write under tag 6;
        // changing its Java type would change which overload both sides use.
        this.entrust_bs = _is.read(this.entrust_bs, 6, false);
        this.stock_code = _is.readString(7, false);
        this.stock_namegb = _is.readString(8, false);
        this.stock_namebig5 = _is.readString(9, false);
        this.business_amount = _is.read(this.business_amount, 10, false);
        // business_price and business_balance use the double overloads, matching the double writes
        // under tags 11 and 12.
        this.business_price = _is.read(this.business_price, 11, false);
        this.business_balance = _is.read(this.business_balance, 12, false);
        this.business_no = _is.readString(13, false);
        this.business_time = _is.read(this.business_time, 14, false);
        this.real_type = _is.read(this.real_type, 15, false);
        this.real_status = _is.read(this.real_status, 16, false);
        this.entrust_prop = _is.read(this.entrust_prop, 17, false);
        this.square_flag = _is.read(this.square_flag, 18, false);
        this.peport_time = _is.read(this.peport_time, 19, false);
        this.position_str = _is.readString(20, false);
        this.client_group = _is.read(this.client_group, 21, false);
        this.money_type = _is.read(this.money_type, 22, false);
        this.stock_type = _is.readString(23, false);
        this.record_no = _is.read(this.record_no, 24, false);
        this.stock_name = _is.readString(25, false);
        this.batch_no = _is.readString(26, false);
        this.branch_no = _is.read(this.branch_no, 27, false);
        this.seat_no = _is.readString(28, false);
        this.opp_account = _is.readString(29, false);
        this.bank_no = _is.readString(30, false);
        this.room_code = _is.read(this.room_code, 31, false);
        this.curr_time = _is.read(this.curr_time, 32, false);
        this.shortsell_type = _is.read(this.shortsell_type, 33, false);
        this.hedge_flag = _is.read(this.hedge_flag, 34, false);
        this.origin_flag = _is.read(this.origin_flag, 35, false);
        // Stores what endStruct returns so that a later writeTo passes the same precision value to
        // beginStruct.
        this._jce_double_precision_ = _is.endStruct();
    }
}
