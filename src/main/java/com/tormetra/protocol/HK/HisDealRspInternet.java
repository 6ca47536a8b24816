/*
 * Carries one historical deal record as a tagged struct in the JCE binary format, with forty-five
 * public fields on tags 0 to 44. Callers fill the fields directly or through the all-argument
 * constructor. writeTo then emits each field under its tag between beginStruct and endStruct, and
 * readFrom pulls the same tags back in the same ascending order. Every tag is optional on read, so
 * a stream that carries fewer tags still decodes. The precision value that endStruct returns
 * during readFrom is kept on the object and handed to beginStruct by the next writeTo.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Each field's tag is fixed by its line in writeTo and readFrom, and the two methods must agree
 * tag for tag and type for type. A field added later needs the next unused tag, 45, in both
 * methods, or records written by one side will be misread by the other.
 */
public final class HisDealRspInternet extends JceStruct {
    /**
     * String fields start as empty strings rather than null, so a default record writes every
     * string tag; only an explicit null keeps a string tag off the wire.
     */
    public String position_str;
    public int init_date;
    public int branch_no;
    public String sequence_no;
    public int allocation_id;
    public int op_branch_no;
    public String operator_no;
    public String op_station;
    public byte op_entrust_way;
    public byte bargain_source;
    public byte bargain_type;
    public String exchange_type;
    public byte crossing;
    public byte entrust_bs;
    public String stock_code;
    public byte money_type;
    public String client_id;
    public int fund_account;
    public int trade_date;
    public int date_back;
    public double total_amount;
    public double average_price;
    public double gloss_balance;
    public double fare0;
    public double fare1;
    public double fare2;
    public double fare3;
    public double fare4;
    public double fare5;
    public double fare6;
    public double fare7;
    public double fare8;
    public double farex;
    public byte profit_flag;
    public double clear_balance;
    public byte short_sell;
    public String remark;
    public byte disposal_sale;
    public int business_time;
    public String stock_type;
    public String stock_name;
    public byte cancel_flag;
    public String stock_namegb;
    public String stock_namebig5;
    public byte bargain_status;

    /**
     * Gives every field a zero or empty-string default, so a record built this way and written at
     * once carries all 45 tags, with zero values.
     */
    public HisDealRspInternet() {
        this.position_str = "";
        this.init_date = 0;
        this.branch_no = 0;
        this.sequence_no = "";
        this.allocation_id = 0;
        this.op_branch_no = 0;
        this.operator_no = "";
        this.op_station = "";
        this.op_entrust_way = 0;
        this.bargain_source = 0;
        this.bargain_type = 0;
        this.exchange_type = "";
        this.crossing = 0;
        this.entrust_bs = 0;
        this.stock_code = "";
        this.money_type = 0;
        this.client_id = "";
        this.fund_account = 0;
        this.trade_date = 0;
        this.date_back = 0;
        this.total_amount = 0.0;
        this.average_price = 0.0;
        this.gloss_balance = 0.0;
        this.fare0 = 0.0;
        this.fare1 = 0.0;
        this.fare2 = 0.0;
        this.fare3 = 0.0;
        this.fare4 = 0.0;
        this.fare5 = 0.0;
        this.fare6 = 0.0;
        this.fare7 = 0.0;
        this.fare8 = 0.0;
        this.farex = 0.0;
        this.profit_flag = 0;
        this.clear_balance = 0.0;
        this.short_sell = 0;
        this.remark = "";
        this.disposal_sale = 0;
        this.business_time = 0;
        this.stock_type = "";
        this.stock_name = "";
        this.cancel_flag = 0;
        this.stock_namegb = "";
        this.stock_namebig5 = "";
        this.bargain_status = 0;
    }

    /**
     * Resets every field to its default and then overwrites all of them from the arguments, so the
     * defaults have no lasting effect here. A null string argument stays null, and writeTo then
     * leaves that tag out.
     */
    public HisDealRspInternet(String position_str, int init_date, int branch_no, String sequence_no, int allocation_id, int op_branch_no, String operator_no, String op_station, byte op_entrust_way, byte bargain_source, byte bargain_type, String exchange_type, byte crossing, byte entrust_bs, String stock_code, byte money_type, String client_id, int fund_account, int trade_date, int date_back, double total_amount, double average_price, double gloss_balance, double fare0, double fare1, double fare2, double fare3, double fare4, double fare5, double fare6, double fare7, double fare8, double farex, byte profit_flag, double clear_balance, byte short_sell, String remark, byte disposal_sale, int business_time, String stock_type, String stock_name, byte cancel_flag, String stock_namegb, String stock_namebig5, byte bargain_status) {
        this.position_str = "";
        this.init_date = 0;
        this.branch_no = 0;
        this.sequence_no = "";
        this.allocation_id = 0;
        this.op_branch_no = 0;
        this.operator_no = "";
        this.op_station = "";
        this.op_entrust_way = 0;
        this.bargain_source = 0;
        this.bargain_type = 0;
        this.exchange_type = "";
        this.crossing = 0;
        this.entrust_bs = 0;
        this.stock_code = "";
        this.money_type = 0;
        this.client_id = "";
        this.fund_account = 0;
        this.trade_date = 0;
        this.date_back = 0;
        this.total_amount = 0.0;
        this.average_price = 0.0;
        this.gloss_balance = 0.0;
        this.fare0 = 0.0;
        this.fare1 = 0.0;
        this.fare2 = 0.0;
        this.fare3 = 0.0;
        this.fare4 = 0.0;
        this.fare5 = 0.0;
        this.fare6 = 0.0;
        this.fare7 = 0.0;
        this.fare8 = 0.0;
        this.farex = 0.0;
        this.profit_flag = 0;
        this.clear_balance = 0.0;
        this.short_sell = 0;
        this.remark = "";
        this.disposal_sale = 0;
        this.business_time = 0;
        this.stock_type = "";
        this.stock_name = "";
        this.cancel_flag = 0;
        this.stock_namegb = "";
        this.stock_namebig5 = "";
        this.bargain_status = 0;
        // From here the arguments replace the defaults one for one; the parameters run in tag
        // order, so position_str lands on tag 0 and bargain_status on tag 44.
        this.position_str = position_str;
        this.init_date = init_date;
        this.branch_no = branch_no;
        this.sequence_no = sequence_no;
        this.allocation_id = allocation_id;
        this.op_branch_no = op_branch_no;
        this.operator_no = operator_no;
        this.op_station = op_station;
        this.op_entrust_way = op_entrust_way;
        this.bargain_source = bargain_source;
        this.bargain_type = bargain_type;
        this.exchange_type = exchange_type;
        this.crossing = crossing;
        this.entrust_bs = entrust_bs;
        this.stock_code = stock_code;
        this.money_type = money_type;
        this.client_id = client_id;
        this.fund_account = fund_account;
        this.trade_date = trade_date;
        this.date_back = date_back;
        this.total_amount = total_amount;
        this.average_price = average_price;
        this.gloss_balance = gloss_balance;
        this.fare0 = fare0;
        this.fare1 = fare1;
        this.fare2 = fare2;
        this.fare3 = fare3;
        this.fare4 = fare4;
        this.fare5 = fare5;
        this.fare6 = fare6;
        this.fare7 = fare7;
        this.fare8 = fare8;
        this.farex = farex;
        this.profit_flag = profit_flag;
        this.clear_balance = clear_balance;
        this.short_sell = short_sell;
        this.remark = remark;
        this.disposal_sale = disposal_sale;
        this.business_time = business_time;
        this.stock_type = stock_type;
        this.stock_name = stock_name;
        this.cancel_flag = cancel_flag;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.bargain_status = bargain_status;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Opens the struct with the precision value this object last received from endStruct in
        // readFrom, if it has been read before.
        _os.beginStruct(_jce_double_precision_);
        // Strings are written only when non-null; a null position_str produces no tag 0 at all,
        // and the reading side then treats it as an absent optional field.
        if (null != this.position_str) {
            _os.write(this.position_str, 0);
        }
        // Numeric fields are written with no condition, so a zero value still occupies its tag.
        _os.write(this.init_date, 1);
        _os.write(this.branch_no, 2);
        if (null != this.sequence_no) {
            _os.write(this.sequence_no, 3);
        }
        _os.write(this.allocation_id, 4);
        _os.write(this.op_branch_no, 5);
        if (null != this.operator_no) {
            _os.write(this.operator_no, 6);
        }
        if (null != this.op_station) {
            _os.write(this.op_station, 7);
        }
        // Byte fields go to write(byte, int) with their tag, while ints, doubles and strings go to
        // their own write overloads. The field's type picks the overload, in readFrom too.
        _os.write(this.op_entrust_way, 8);
        _os.write(this.bargain_source, 9);
        _os.write(this.bargain_type, 10);
        if (null != this.exchange_type) {
            _os.write(this.exchange_type, 11);
        }
        _os.write(this.crossing, 12);
        _os.write(this.entrust_bs, 13);
        if (null != this.stock_code) {
            _os.write(this.stock_code, 14);
        }
        _os.write(this.money_type, 15);
        if (null != this.client_id) {
            _os.write(this.client_id, 16);
        }
        _os.write(this.fund_account, 17);
        _os.write(this.trade_date, 18);
        _os.write(this.date_back, 19);
        // Tags 20 to 32 are all doubles: three amounts, then fare0 to fare8 and farex in that
        // order. Because they share one type, swapping two tag numbers here without the matching
        // change in readFrom would exchange values silently instead of failing.
        _os.write(this.total_amount, 20);
        _os.write(this.average_price, 21);
        _os.write(this.gloss_balance, 22);
        _os.write(this.fare0, 23);
        _os.write(this.fare1, 24);
        _os.write(this.fare2, 25);
        _os.write(this.fare3, 26);
        _os.write(this.fare4, 27);
        _os.write(this.fare5, 28);
        _os.write(this.fare6, 29);
        _os.write(this.fare7, 30);
        _os.write(this.fare8, 31);
        _os.write(this.farex, 32);
        // The types of tags 33 to 35 alternate byte, double, byte, and each line's field type
        // picks the matching overload.
        _os.write(this.profit_flag, 33);
        _os.write(this.clear_balance, 34);
        _os.write(this.short_sell, 35);
        if (null != this.remark) {
            _os.write(this.remark, 36);
        }
        _os.write(this.disposal_sale, 37);
        _os.write(this.business_time, 38);
        if (null != this.stock_type) {
            _os.write(this.stock_type, 39);
        }
        if (null != this.stock_name) {
            _os.write(this.stock_name, 40);
        }
        _os.write(this.cancel_flag, 41);
        if (null != this.stock_namegb) {
            _os.write(this.stock_namegb, 42);
        }
        if (null != this.stock_namebig5) {
            _os.write(this.stock_namebig5, 43);
        }
        // Tag 44 is the last field, and endStruct closes the struct right after it.
        _os.write(this.bargain_status, 44);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads tags in ascending order, the same order writeTo used; every call passes false, so
        // no tag is required.
        _is.beginStruct();
        // String reads take no default argument, so the field becomes whatever readString returns
        // for tag 0; the empty string set by the constructor does not serve as a fallback here.
        this.position_str = _is.readString(0, false);
        // Numeric reads pass the field's current value as the default for a missing tag, so
        // decoding into a reused object keeps an earlier init_date when tag 1 is absent from this
        // stream.
        this.init_date = _is.read(this.init_date, 1, false);
        this.branch_no = _is.read(this.branch_no, 2, false);
        this.sequence_no = _is.readString(3, false);
        this.allocation_id = _is.read(this.allocation_id, 4, false);
        this.op_branch_no = _is.read(this.op_branch_no, 5, false);
        this.operator_no = _is.readString(6, false);
        this.op_station = _is.readString(7, false);
        this.op_entrust_way = _is.read(this.op_entrust_way, 8, false);
        this.bargain_source = _is.read(this.bargain_source, 9, false);
        this.bargain_type = _is.read(this.bargain_type, 10, false);
        this.exchange_type = _is.readString(11, false);
        this.crossing = _is.read(this.crossing, 12, false);
        this.entrust_bs = _is.read(this.entrust_bs, 13, false);
        this.stock_code = _is.readString(14, false);
        this.money_type = _is.read(this.money_type, 15, false);
        this.client_id = _is.readString(16, false);
        this.fund_account = _is.read(this.fund_account, 17, false);
        this.trade_date = _is.read(this.trade_date, 18, false);
        this.date_back = _is.read(this.date_back, 19, false);
        // The doubles at tags 20 to 34 are read with the double overload chosen by the field type.
        // The read type for each tag must stay the same as its write type.
        this.total_amount = _is.read(this.total_amount, 20, false);
        this.average_price = _is.read(this.average_price, 21, false);
        this.gloss_balance = _is.read(this.gloss_balance, 22, false);
        this.fare0 = _is.read(this.fare0, 23, false);
        this.fare1 = _is.read(this.fare1, 24, false);
        this.fare2 = _is.read(this.fare2, 25, false);
        this.fare3 = _is.read(this.fare3, 26, false);
        this.fare4 = _is.read(this.fare4, 27, false);
        this.fare5 = _is.read(this.fare5, 28, false);
        this.fare6 = _is.read(this.fare6, 29, false);
        this.fare7 = _is.read(this.fare7, 30, false);
        this.fare8 = _is.read(this.fare8, 31, false);
        this.farex = _is.read(this.farex, 32, false);
        this.profit_flag = _is.read(this.profit_flag, 33, false);
        this.clear_balance = _is.read(this.clear_balance, 34, false);
        this.short_sell = _is.read(this.short_sell, 35, false);
        this.remark = _is.readString(36, false);
        this.disposal_sale = _is.read(this.disposal_sale, 37, false);
        this.business_time = _is.read(this.business_time, 38, false);
        this.stock_type = _is.readString(39, false);
        this.stock_name = _is.readString(40, false);
        this.cancel_flag = _is.read(this.cancel_flag, 41, false);
        this.stock_namegb = _is.readString(42, false);
        this.stock_namebig5 = _is.readString(43, false);
        this.bargain_status = _is.read(this.bargain_status, 44, false);
        // Keeps the precision value that endStruct returns, so a later writeTo of this object
        // reuses it in beginStruct.
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
