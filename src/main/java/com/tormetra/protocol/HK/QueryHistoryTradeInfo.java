/*
 * Holds one row of a historical order or trade query result and converts it to and from the JCE
 * tagged binary form. writeTo emits the 32 fields under tags 0 to 31 in declaration order, leaving
 * out any String that is null, and readFrom reads the same tags back, each one optional. The tag
 * number, not the position in the method, pairs a written value with the field it fills, so both
 * methods must use the same number for a field. QueryHistoryTradeRsp carries an array of these
 * rows and decodes it through a prototype instance.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 历史委托/成交查询
 *
 */
public final class QueryHistoryTradeInfo extends JceStruct {
    /**
     * Tag 0 and the first String; writeTo drops it when null, and readFrom replaces it with
     * whatever readString returns for tag 0.
     */
    public String position_str;

    public int init_date;

    public int serial_no;

    public byte business_flag;

    public String business_name;

    public byte business_type;

    public byte op_entrust_way;

    public String type_name;

    /**
     * exchange_type at tag 8 and exchange_name at tag 9 are separate Strings, and each is left out
     * of the output on its own when null.
     */
    public String exchange_type;

    /**
     * 枚举定义到ExchangeTypeName
     */
    public String exchange_name;

    public String seat_no;

    public String stock_account;

    public String stock_code;

    public String stock_name;

    public byte entrust_bs;

    public String bs_name;

    public double business_price;

    public double business_amount;

    public double business_balance;

    /**
     * entrust_no is a String at tag 19, while business_no right after it is an int at tag 20 and
     * is written every time.
     */
    public String entrust_no;

    public int business_no;

    /**
     * 报盘时间用int表示
     */
    public int report_time;

    public int business_time;

    public int business_times;

    public double fare0;

    /**
     * 印花税
     */
    public double fare1;

    public double fare2;

    public int record_no;

    /**
     * 委托日期格式化成YYYY-MM-DD
     */
    public int entrust_date;

    /**
     * 付费远期佣金 每股付费 asx
     */
    public double fare3;

    /**
     * 手续费合计
     */
    public double farex;

    /**
     * Unlike business_flag, a byte at tag 3, this is a String at tag 31, the highest tag in the
     * struct.
     */
    public String business_flag_real;

    /**
     * Starts every String at the empty string and every number at zero, so a freshly built row
     * passes every null check in writeTo and serializes all 32 tags; a default row, for example,
     * writes an empty stock_name at tag 13 instead of leaving tag 13 out.
     */
    public QueryHistoryTradeInfo() {
        this.position_str = "";
        this.init_date = 0;
        this.serial_no = 0;
        this.business_flag = 0;
        this.business_name = "";
        this.business_type = 0;
        this.op_entrust_way = 0;
        this.type_name = "";
        this.exchange_type = "";
        this.exchange_name = "";
        this.seat_no = "";
        this.stock_account = "";
        this.stock_code = "";
        this.stock_name = "";
        this.entrust_bs = 0;
        this.bs_name = "";
        this.business_price = 0.0;
        this.business_amount = 0.0;
        this.business_balance = 0.0;
        this.entrust_no = "";
        this.business_no = 0;
        this.report_time = 0;
        this.business_time = 0;
        this.business_times = 0;
        this.fare0 = 0.0;
        this.fare1 = 0.0;
        this.fare2 = 0.0;
        this.record_no = 0;
        this.entrust_date = 0;
        this.fare3 = 0.0;
        this.farex = 0.0;
        this.business_flag_real = "";
    }

    /**
     * Copies each argument into its field as given, with no checks; a null String stays null and
     * writeTo then omits its tag, so passing null for stock_name and bs_name yields a record
     * without tags 13 and 15.
     */
    public QueryHistoryTradeInfo(String position_str,
                                 int init_date,
                                 int serial_no,
                                 byte business_flag,
                                 String business_name,
                                 byte business_type,
                                 byte op_entrust_way,
                                 String type_name,
                                 String exchange_type,
                                 String exchange_name,
                                 String seat_no,
                                 String stock_account,
                                 String stock_code,
                                 String stock_name,
                                 byte entrust_bs,
                                 String bs_name,
                                 double business_price,
                                 double business_amount,
                                 double business_balance,
                                 String entrust_no,
                                 int business_no,
                                 int report_time,
                                 int business_time,
                                 int business_times,
                                 double fare0,
                                 double fare1,
                                 double fare2,
                                 int record_no,
                                 int entrust_date,
                                 double fare3,
                                 double farex,
                                 String business_flag_real) {
        this.position_str = position_str;
        this.init_date = init_date;
        this.serial_no = serial_no;
        this.business_flag = business_flag;
        this.business_name = business_name;
        this.business_type = business_type;
        this.op_entrust_way = op_entrust_way;
        this.type_name = type_name;
        this.exchange_type = exchange_type;
        this.exchange_name = exchange_name;
        this.seat_no = seat_no;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.entrust_bs = entrust_bs;
        this.bs_name = bs_name;
        this.business_price = business_price;
        this.business_amount = business_amount;
        this.business_balance = business_balance;
        this.entrust_no = entrust_no;
        this.business_no = business_no;
        this.report_time = report_time;
        this.business_time = business_time;
        this.business_times = business_times;
        this.fare0 = fare0;
        this.fare1 = fare1;
        this.fare2 = fare2;
        this.record_no = record_no;
        this.entrust_date = entrust_date;
        this.fare3 = fare3;
        this.farex = farex;
        this.business_flag_real = business_flag_real;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        // _jce_double_precision_ goes out before field 0 and is reassigned in readFrom only after
        // field 31. New field calls belong between it and the closing _os.endStruct().
        _os.beginStruct(_jce_double_precision_);
        // Only String fields are guarded; the int, byte and double fields cannot be null and are
        // written every time, so the set of tags on the wire varies only with which Strings are
        // null.
        if (position_str != null) {
            _os.write(position_str, 0);
        }
        _os.write(init_date, 1);
        _os.write(serial_no, 2);
        // business_flag, business_type, op_entrust_way and entrust_bs are bytes passed to
        // write(byte, int). Changing one of them to int changes the overload of this call and of
        // the matching readFrom line together.
        _os.write(business_flag, 3);
        if (business_name != null) {
            _os.write(business_name, 4);
        }
        _os.write(business_type, 5);
        _os.write(op_entrust_way, 6);
        if (type_name != null) {
            _os.write(type_name, 7);
        }
        if (exchange_type != null) {
            _os.write(exchange_type, 8);
        }
        if (exchange_name != null) {
            _os.write(exchange_name, 9);
        }
        if (seat_no != null) {
            _os.write(seat_no, 10);
        }
        if (stock_account != null) {
            _os.write(stock_account, 11);
        }
        if (stock_code != null) {
            _os.write(stock_code, 12);
        }
        if (stock_name != null) {
            _os.write(stock_name, 13);
        }
        _os.write(entrust_bs, 14);
        if (bs_name != null) {
            _os.write(bs_name, 15);
        }
        // business_price, business_amount and business_balance take tags 16 to 18 as doubles; how
        // each double is encoded is left to the stream.
        _os.write(business_price, 16);
        _os.write(business_amount, 17);
        _os.write(business_balance, 18);
        if (entrust_no != null) {
            _os.write(entrust_no, 19);
        }
        _os.write(business_no, 20);
        _os.write(report_time, 21);
        _os.write(business_time, 22);
        _os.write(business_times, 23);
        // fare0 to fare2 take tags 24 to 26, but fare3 and farex come at 29 and 30, after
        // record_no and entrust_date, so the fee tags are not contiguous.
        _os.write(fare0, 24);
        _os.write(fare1, 25);
        _os.write(fare2, 26);
        _os.write(record_no, 27);
        _os.write(entrust_date, 28);
        _os.write(fare3, 29);
        _os.write(farex, 30);
        // business_flag_real holds the highest tag, 31; a field added later needs a tag above 31,
        // used with the same number in readFrom.
        if (business_flag_real != null) {
            _os.write(business_flag_real, 31);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        // Tags are read in ascending order 0 through 31, the order writeTo used, and every call
        // passes false, so a record that lacks some tags still decodes.
        _is.beginStruct();
        // readString takes no fallback argument, so each String field is overwritten by whatever
        // it returns for the tag rather than kept from the constructor.
        this.position_str = _is.readString(0, false);
        // Numeric reads pass the field's current value as the fallback returned when the tag is
        // absent, so a row built by the no-arg constructor keeps 0 for a missing init_date.
        this.init_date = _is.read(this.init_date, 1, false);
        this.serial_no = _is.read(this.serial_no, 2, false);
        this.business_flag = _is.read(this.business_flag, 3, false);
        this.business_name = _is.readString(4, false);
        this.business_type = _is.read(this.business_type, 5, false);
        this.op_entrust_way = _is.read(this.op_entrust_way, 6, false);
        this.type_name = _is.readString(7, false);
        this.exchange_type = _is.readString(8, false);
        this.exchange_name = _is.readString(9, false);
        this.seat_no = _is.readString(10, false);
        this.stock_account = _is.readString(11, false);
        this.stock_code = _is.readString(12, false);
        this.stock_name = _is.readString(13, false);
        this.entrust_bs = _is.read(this.entrust_bs, 14, false);
        this.bs_name = _is.readString(15, false);
        this.business_price = _is.read(this.business_price, 16, false);
        this.business_amount = _is.read(this.business_amount, 17, false);
        this.business_balance = _is.read(this.business_balance, 18, false);
        this.entrust_no = _is.readString(19, false);
        this.business_no = _is.read(this.business_no, 20, false);
        this.report_time = _is.read(this.report_time, 21, false);
        this.business_time = _is.read(this.business_time, 22, false);
        this.business_times = _is.read(this.business_times, 23, false);
        this.fare0 = _is.read(this.fare0, 24, false);
        this.fare1 = _is.read(this.fare1, 25, false);
        this.fare2 = _is.read(this.fare2, 26, false);
        this.record_no = _is.read(this.record_no, 27, false);
        this.entrust_date = _is.read(this.entrust_date, 28, false);
        this.fare3 = _is.read(this.fare3, 29, false);
        this.farex = _is.read(this.farex, 30, false);
        this.business_flag_real = _is.readString(31, false);
        // The value from endStruct is kept, so a row decoded and then written again passes that
        // same value to beginStruct.
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

}
