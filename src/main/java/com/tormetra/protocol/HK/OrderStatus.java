/*
 * Holds a twenty-field record, with ints at tags 0 to 5 followed by a byte, an int, account and
 * security strings, byte flags and doubles, and converts it to and from the JCE tagged encoding
 * under tags 0 to 19. writeTo always writes every numeric field and writes each String only when
 * it is non-null. readFrom reads all twenty tags as not required. The two methods share
 * _jce_double_precision_: readFrom sets it from endStruct, and writeTo passes it to beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class OrderStatus extends JceStruct {
    public int init_date = 0;
    /**
     * entrust_no is an int here, while OrderRsp and OrderCancelRsp carry entrust_no as a String,
     * so moving the value between these structs needs a conversion.
     */
    public int entrust_no = 0;
    public int entrust_no_x = 0;
    public int record_no = 0;
    public int curr_date = 0;
    public int curr_time = 0;
    public byte op_entrust_way = 0;
    public int fund_account = 0;
    public String client_id = "";
    public String exchange_type = "";
    public String stock_account = "";
    public String stock_code = "";
    public String stock_type = "";
    public byte entrust_bs = 0;
    public byte entrust_prop = 0;
    public double entrust_amount = 0.0D;
    public double entrust_price = 0.0D;
    public double business_amount = 0.0D;
    public byte entrust_status = 0;
    public double business_price = 0.0D;

    public OrderStatus() {
    }

    /**
     * The parameter order follows the tag order, from init_date at tag 0 through business_price at
     * tag 19, and each argument is stored without checks.
     */
    public OrderStatus(int init_date, int entrust_no, int entrust_no_x, int record_no, int curr_date, int curr_time, byte op_entrust_way, int fund_account, String client_id, String exchange_type, String stock_account, String stock_code, String stock_type, byte entrust_bs, byte entrust_prop, double entrust_amount, double entrust_price, double business_amount, byte entrust_status, double business_price) {
        this.init_date = init_date;
        this.entrust_no = entrust_no;
        this.entrust_no_x = entrust_no_x;
        this.record_no = record_no;
        this.curr_date = curr_date;
        this.curr_time = curr_time;
        this.op_entrust_way = op_entrust_way;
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
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.init_date, 0);
        _os.write(this.entrust_no, 1);
        _os.write(this.entrust_no_x, 2);
        _os.write(this.record_no, 3);
        _os.write(this.curr_date, 4);
        _os.write(this.curr_time, 5);
        // op_entrust_way, entrust_bs, entrust_prop and entrust_status are bytes and use
        // write(byte, int). entrust_no_x and record_no are ints.
        _os.write(this.op_entrust_way, 6);
        _os.write(this.fund_account, 7);
        // The five Strings at tags 8 to 12 are each written only when non-null. With client_id and
        // stock_type null, for example, the stream holds tags 0 to 7, 9 to 11 and 13 to 19.
        if (this.client_id != null) {
            _os.write(this.client_id, 8);
        }

        if (this.exchange_type != null) {
            _os.write(this.exchange_type, 9);
        }

        if (this.stock_account != null) {
            _os.write(this.stock_account, 10);
        }

        if (this.stock_code != null) {
            _os.write(this.stock_code, 11);
        }

        if (this.stock_type != null) {
            _os.write(this.stock_type, 12);
        }

        // After the strings come bytes at tags 13, 14 and 18 and doubles at tags 15, 16, 17 and
        // 19.
        _os.write(this.entrust_bs, 13);
        _os.write(this.entrust_prop, 14);
        _os.write(this.entrust_amount, 15);
        _os.write(this.entrust_price, 16);
        _os.write(this.business_amount, 17);
        _os.write(this.entrust_status, 18);
        _os.write(this.business_price, 19);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Every read passes false, so any of tags 0 to 19 may be absent. Numeric reads hand the
        // current field value in as the default value argument.
        this.init_date = _is.read(this.init_date, 0, false);
        this.entrust_no = _is.read(this.entrust_no, 1, false);
        this.entrust_no_x = _is.read(this.entrust_no_x, 2, false);
        this.record_no = _is.read(this.record_no, 3, false);
        this.curr_date = _is.read(this.curr_date, 4, false);
        this.curr_time = _is.read(this.curr_time, 5, false);
        this.op_entrust_way = _is.read(this.op_entrust_way, 6, false);
        this.fund_account = _is.read(this.fund_account, 7, false);
        this.client_id = _is.readString(8, false);
        this.exchange_type = _is.readString(9, false);
        this.stock_account = _is.readString(10, false);
        this.stock_code = _is.readString(11, false);
        this.stock_type = _is.readString(12, false);
        this.entrust_bs = _is.read(this.entrust_bs, 13, false);
        this.entrust_prop = _is.read(this.entrust_prop, 14, false);
        this.entrust_amount = _is.read(this.entrust_amount, 15, false);
        this.entrust_price = _is.read(this.entrust_price, 16, false);
        this.business_amount = _is.read(this.business_amount, 17, false);
        this.entrust_status = _is.read(this.entrust_status, 18, false);
        this.business_price = _is.read(this.business_price, 19, false);
        // Storing endStruct's result lets a later writeTo on the same object start its struct with
        // the precision setting read here.
        this._jce_double_precision_ = _is.endStruct();
    }

}
