/*
 * Carries one order record of 42 fields as a tagged struct: writeTo encodes each field under a
 * fixed tag from 0 to 41, and readFrom decodes the same tags back. Both constructors first give
 * every field a zero or empty-string default, and the all-argument constructor then overwrites
 * each one with its argument. Null Strings are left out on write, every numeric and byte field is
 * always written, and every read passes false as the flag. readFrom stores the value returned by
 * endStruct in _jce_double_precision_, which writeTo passes to beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class TodayOrderRspInternet extends JceStruct {
    /**
     * Fields are declared in tag order, from init_date at tag 0 to entrust_original at tag 41;
     * writeTo and readFrom both follow this order.
     */
    public int init_date;
    /**
     * entrust_no is a String under tag 1 and entrust_no_x an int under tag 2; each has its own
     * write and read, so setting one does not set the other.
     */
    public String entrust_no;
    public int entrust_no_x;
    public int curr_date;
    public int curr_time;
    public String operator_no;
    public byte op_entrust_way;
    /**
     * batch_no is an int in this record, written through the int overload under tag 7.
     */
    public int batch_no;
    public int fund_account;
    public String client_id;
    public String exchange_type;
    public String stock_account;
    public String stock_code;
    public String stock_type;
    public byte entrust_bs;
    public byte entrust_prop;
    /**
     * entrust_amount, entrust_price and business_amount are doubles under tags 16, 17 and 18, so
     * business_amount takes the double overload here.
     */
    public double entrust_amount;
    public double entrust_price;
    public double business_amount;
    public byte entrust_status;
    public double business_price;
    public double business_balance;
    public int business_time;
    public int report_time;
    public String stock_namegb;
    public String stock_namebig5;
    public byte money_type;
    public int entrust_time;
    public String stock_name;
    public int record_no;
    public int op_branch_no;
    public int branch_no;
    public String seat_no;
    public byte confirm_flag;
    public byte shortsell_type;
    public byte hedge_flag;
    public byte origin_flag;
    public byte operator_check;
    public String position_str;
    public String market_code;
    public int confirm_time;
    public byte entrust_original;

    /**
     * Sets each int to 0, each double to 0.0, each byte to 0 and each of the 13 Strings to the
     * empty string, so a record built here writes all 42 tags.
     */
    public TodayOrderRspInternet() {
        this.init_date = 0;
        this.entrust_no = "";
        this.entrust_no_x = 0;
        this.curr_date = 0;
        this.curr_time = 0;
        this.operator_no = "";
        this.op_entrust_way = (byte) 0;
        this.batch_no = 0;
        this.fund_account = 0;
        this.client_id = "";
        this.exchange_type = "";
        this.stock_account = "";
        this.stock_code = "";
        this.stock_type = "";
        this.entrust_bs = (byte) 0;
        this.entrust_prop = (byte) 0;
        this.entrust_amount = 0.0d;
        this.entrust_price = 0.0d;
        this.business_amount = 0.0d;
        this.entrust_status = (byte) 0;
        this.business_price = 0.0d;
        this.business_balance = 0.0d;
        this.business_time = 0;
        this.report_time = 0;
        this.stock_namegb = "";
        this.stock_namebig5 = "";
        this.money_type = (byte) 0;
        this.entrust_time = 0;
        this.stock_name = "";
        this.record_no = 0;
        this.op_branch_no = 0;
        this.branch_no = 0;
        this.seat_no = "";
        this.confirm_flag = (byte) 0;
        this.shortsell_type = (byte) 0;
        this.hedge_flag = (byte) 0;
        this.origin_flag = (byte) 0;
        this.operator_check = (byte) 0;
        this.position_str = "";
        this.market_code = "";
        this.confirm_time = 0;
        this.entrust_original = (byte) 0;
    }

    /**
     * Assigns the defaults of the no-argument constructor and then replaces every field with its
     * argument, in declaration order. A null String argument is stored as null; for example, a
     * null market_code leaves the field null, and writeTo then omits tag 39 from the stream.
     */
    public TodayOrderRspInternet(int init_date, String entrust_no, int entrust_no_x, int curr_date, int curr_time, String operator_no, byte op_entrust_way, int batch_no, int fund_account, String client_id, String exchange_type, String stock_account, String stock_code, String stock_type, byte entrust_bs, byte entrust_prop, double entrust_amount, double entrust_price, double business_amount, byte entrust_status, double business_price, double business_balance, int business_time, int report_time, String stock_namegb, String stock_namebig5, byte money_type, int entrust_time, String stock_name, int record_no, int op_branch_no, int branch_no, String seat_no, byte confirm_flag, byte shortsell_type, byte hedge_flag, byte origin_flag, byte operator_check, String position_str, String market_code, int confirm_time, byte entrust_original) {
        this.init_date = 0;
        this.entrust_no = "";
        this.entrust_no_x = 0;
        this.curr_date = 0;
        this.curr_time = 0;
        this.operator_no = "";
        this.op_entrust_way = (byte) 0;
        this.batch_no = 0;
        this.fund_account = 0;
        this.client_id = "";
        this.exchange_type = "";
        this.stock_account = "";
        this.stock_code = "";
        this.stock_type = "";
        this.entrust_bs = (byte) 0;
        this.entrust_prop = (byte) 0;
        this.entrust_amount = 0.0d;
        this.entrust_price = 0.0d;
        this.business_amount = 0.0d;
        this.entrust_status = (byte) 0;
        this.business_price = 0.0d;
        this.business_balance = 0.0d;
        this.business_time = 0;
        this.report_time = 0;
        this.stock_namegb = "";
        this.stock_namebig5 = "";
        this.money_type = (byte) 0;
        this.entrust_time = 0;
        this.stock_name = "";
        this.record_no = 0;
        this.op_branch_no = 0;
        this.branch_no = 0;
        this.seat_no = "";
        this.confirm_flag = (byte) 0;
        this.shortsell_type = (byte) 0;
        this.hedge_flag = (byte) 0;
        this.origin_flag = (byte) 0;
        this.operator_check = (byte) 0;
        this.position_str = "";
        this.market_code = "";
        this.confirm_time = 0;
        this.entrust_original = (byte) 0;
        // Each argument is stored unchanged: no ranges, nulls or lengths are checked.
        this.init_date = init_date;
        this.entrust_no = entrust_no;
        this.entrust_no_x = entrust_no_x;
        this.curr_date = curr_date;
        this.curr_time = curr_time;
        this.operator_no = operator_no;
        this.op_entrust_way = op_entrust_way;
        this.batch_no = batch_no;
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.exchange_type = exchange_type;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.stock_type = stock_type;
        this.entrust_bs = entrust_bs;
        this.entrust_prop = entrust_prop;
        this.entrust_amount = entrust_amount;
        this.entrust_price = entrust_price;
        this.business_amount = business_amount;
        this.entrust_status = entrust_status;
        this.business_price = business_price;
        this.business_balance = business_balance;
        this.business_time = business_time;
        this.report_time = report_time;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.money_type = money_type;
        this.entrust_time = entrust_time;
        this.stock_name = stock_name;
        this.record_no = record_no;
        this.op_branch_no = op_branch_no;
        this.branch_no = branch_no;
        this.seat_no = seat_no;
        this.confirm_flag = confirm_flag;
        this.shortsell_type = shortsell_type;
        this.hedge_flag = hedge_flag;
        this.origin_flag = origin_flag;
        this.operator_check = operator_check;
        this.position_str = position_str;
        this.market_code = market_code;
        this.confirm_time = confirm_time;
        this.entrust_original = entrust_original;
    }

    public void writeTo(JceOutputStream _os) {
        // The precision value comes from the last readFrom on this object, if any, so a decoded
        // order re-encodes with the same value.
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.init_date, 0);
        // Every String write in this method sits behind a null check, since the all-argument
        // constructor may store null; a skipped String produces no tag at all.
        if (this.entrust_no != null) {
            _os.write(this.entrust_no, 1);
        }
        // Ints are written straight through, so tags 2, 3 and 4 always appear in the output
        // whatever their values.
        _os.write(this.entrust_no_x, 2);
        _os.write(this.curr_date, 3);
        _os.write(this.curr_time, 4);
        if (this.operator_no != null) {
            _os.write(this.operator_no, 5);
        }
        _os.write(this.op_entrust_way, 6);
        _os.write(this.batch_no, 7);
        _os.write(this.fund_account, 8);
        if (this.client_id != null) {
            _os.write(this.client_id, 9);
        }
        if (this.exchange_type != null) {
            _os.write(this.exchange_type, 10);
        }
        if (this.stock_account != null) {
            _os.write(this.stock_account, 11);
        }
        if (this.stock_code != null) {
            _os.write(this.stock_code, 12);
        }
        if (this.stock_type != null) {
            _os.write(this.stock_type, 13);
        }
        // Byte fields go through write(byte, int): numbers 14, 15, 19, 26, 33 to 37, and 41. Every
        // other non-String field goes through the write overload of its type.
        _os.write(this.entrust_bs, 14);
        _os.write(this.entrust_prop, 15);
        // Doubles for tags 16, 17, 18, 20 and 21 go through the double overload.
        _os.write(this.entrust_amount, 16);
        _os.write(this.entrust_price, 17);
        _os.write(this.business_amount, 18);
        _os.write(this.entrust_status, 19);
        _os.write(this.business_price, 20);
        _os.write(this.business_balance, 21);
        _os.write(this.business_time, 22);
        _os.write(this.report_time, 23);
        if (this.stock_namegb != null) {
            _os.write(this.stock_namegb, 24);
        }
        if (this.stock_namebig5 != null) {
            _os.write(this.stock_namebig5, 25);
        }
        // money_type under tag 26 is a byte, written between the two name Strings and
        // entrust_time.
        _os.write(this.money_type, 26);
        _os.write(this.entrust_time, 27);
        if (this.stock_name != null) {
            _os.write(this.stock_name, 28);
        }
        _os.write(this.record_no, 29);
        _os.write(this.op_branch_no, 30);
        _os.write(this.branch_no, 31);
        if (this.seat_no != null) {
            _os.write(this.seat_no, 32);
        }
        _os.write(this.confirm_flag, 33);
        _os.write(this.shortsell_type, 34);
        _os.write(this.hedge_flag, 35);
        _os.write(this.origin_flag, 36);
        _os.write(this.operator_check, 37);
        // position_str and market_code at tags 38 and 39 are the last Strings, and both are
        // guarded like the others.
        if (this.position_str != null) {
            _os.write(this.position_str, 38);
        }
        if (this.market_code != null) {
            _os.write(this.market_code, 39);
        }
        _os.write(this.confirm_time, 40);
        _os.write(this.entrust_original, 41);
        // Closes the struct; every field write of this record sits between beginStruct and this
        // call.
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Decodes tags 0 to 41 in ascending order, the same order writeTo emits them, and assigns each
     * result straight into its field.
     */
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Numeric and byte reads pass the field's current value, the tag and false; the value
        // passed is the constructor default or whatever a previous read left there.
        this.init_date = _is.read(this.init_date, 0, false);
        // readString takes only the tag and the flag, so no current value is passed for String
        // fields.
        this.entrust_no = _is.readString(1, false);
        this.entrust_no_x = _is.read(this.entrust_no_x, 2, false);
        this.curr_date = _is.read(this.curr_date, 3, false);
        this.curr_time = _is.read(this.curr_time, 4, false);
        this.operator_no = _is.readString(5, false);
        this.op_entrust_way = _is.read(this.op_entrust_way, 6, false);
        this.batch_no = _is.read(this.batch_no, 7, false);
        this.fund_account = _is.read(this.fund_account, 8, false);
        this.client_id = _is.readString(9, false);
        this.exchange_type = _is.readString(10, false);
        this.stock_account = _is.readString(11, false);
        this.stock_code = _is.readString(12, false);
        this.stock_type = _is.readString(13, false);
        // The byte reads for tags 14, 15 and 19 use the byte overload, mirroring the byte writes;
        // changing a field's Java type changes the overload on both sides.
        this.entrust_bs = _is.read(this.entrust_bs, 14, false);
        this.entrust_prop = _is.read(this.entrust_prop, 15, false);
        // Tags 16, 17 and 18 are read through the double overload to match the double writes.
        this.entrust_amount = _is.read(this.entrust_amount, 16, false);
        this.entrust_price = _is.read(this.entrust_price, 17, false);
        this.business_amount = _is.read(this.business_amount, 18, false);
        this.entrust_status = _is.read(this.entrust_status, 19, false);
        this.business_price = _is.read(this.business_price, 20, false);
        this.business_balance = _is.read(this.business_balance, 21, false);
        this.business_time = _is.read(this.business_time, 22, false);
        this.report_time = _is.read(this.report_time, 23, false);
        this.stock_namegb = _is.readString(24, false);
        this.stock_namebig5 = _is.readString(25, false);
        this.money_type = _is.read(this.money_type, 26, false);
        this.entrust_time = _is.read(this.entrust_time, 27, false);
        this.stock_name = _is.readString(28, false);
        this.record_no = _is.read(this.record_no, 29, false);
        this.op_branch_no = _is.read(this.op_branch_no, 30, false);
        this.branch_no = _is.read(this.branch_no, 31, false);
        this.seat_no = _is.readString(32, false);
        // Byte reads for tags 33 to 37 run in the same order as their writes, each taking the
        // field's current byte value.
        this.confirm_flag = _is.read(this.confirm_flag, 33, false);
        this.shortsell_type = _is.read(this.shortsell_type, 34, false);
        this.hedge_flag = _is.read(this.hedge_flag, 35, false);
        this.origin_flag = _is.read(this.origin_flag, 36, false);
        this.operator_check = _is.read(this.operator_check, 37, false);
        this.position_str = _is.readString(38, false);
        this.market_code = _is.readString(39, false);
        this.confirm_time = _is.read(this.confirm_time, 40, false);
        this.entrust_original = _is.read(this.entrust_original, 41, false);
        // Keeps endStruct's result so that the next writeTo opens its struct with it.
        this._jce_double_precision_ = _is.endStruct();
    }
}
