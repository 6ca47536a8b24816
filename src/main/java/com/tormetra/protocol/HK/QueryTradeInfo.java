/*
 * Represents one trade record of 27 fields and moves it to and from a JCE struct, with each field
 * bound to a fixed tag from 0 to 26 in declaration order. writeTo sends numeric fields every time
 * and string fields only when they are non-null, while readFrom reads every tag as optional.
 * QueryTradeRsp uses an instance of this class as the element sample for its list, so each entry
 * of that reply's array is decoded through readFrom here.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryTradeInfo extends JceStruct
{
    public int init_date = 0;

    public int serial_no = 0;

    public int fund_account = 0;

    public String client_id = "";

    public String exchange_type = "";

    public String stock_account = "";

    public byte entrust_bs = 0;

    public String stock_code = "";

    public String stock_namegb = "";

    public String stock_namebig5 = "";

    public int business_amount = 0;

    public double business_price = 0.0D;

    public double business_balance = 0.0D;

    public String business_no = "";

    public int business_time = 0;

    public byte real_type = 0;

    public byte real_status = 0;

    public byte entrust_prop = 0;

    public byte square_flag = 0;

    public int peport_time = 0;

    public String position_str = "";

    public int client_group = 0;

    public byte money_type = 0;

    public String stock_type = "";

    public int record_no = 0;

    public String stock_name = "";

    public String opp_seat_no = "";

    public QueryTradeInfo()
    {
    }

    /**
     * Parameters follow tag order 0 to 26; swapping two of the same type, such as the three
     * leading ints, still compiles but sends each value under the other's tag.
     */
    public QueryTradeInfo(int init_date, int serial_no, int fund_account, String client_id, String exchange_type, String stock_account, byte entrust_bs, String stock_code, String stock_namegb, String stock_namebig5, int business_amount, double business_price, double business_balance, String business_no, int business_time, byte real_type, byte real_status, byte entrust_prop, byte square_flag, int peport_time, String position_str, int client_group, byte money_type, String stock_type, int record_no, String stock_name, String opp_seat_no)
    {
        this.init_date = init_date;
        this.serial_no = serial_no;
        this.fund_account = fund_account;
        // Strings are stored as given, so a null passed in makes writeTo omit that tag instead of
        // sending an empty string.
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
        this.opp_seat_no = opp_seat_no;
    }

    public void writeTo(JceOutputStream out)
    {
        // The value handed to beginStruct is the inherited field's current value, which is
        // whatever the last readFrom got back from endStruct.
        out.beginStruct(this._jce_double_precision_);

        out.write(this.init_date, 0);
        out.write(this.serial_no, 1);
        out.write(this.fund_account, 2);

        // With client_id null, tag 3 is skipped and the output goes from tag 2 straight to tag 4;
        // readFrom looks values up by tag number, not by position.
        if (this.client_id != null) {
            out.write(this.client_id, 3);
        }

        if (this.exchange_type != null) {
            out.write(this.exchange_type, 4);
        }

        if (this.stock_account != null) {
            out.write(this.stock_account, 5);
        }

        // Byte fields (6, 15 to 18 and 22) go through write(byte, int), while the other numbers go
        // through the write overload of their type.
        out.write(this.entrust_bs, 6);

        if (this.stock_code != null) {
            out.write(this.stock_code, 7);
        }

        if (this.stock_namegb != null) {
            out.write(this.stock_namegb, 8);
        }

        if (this.stock_namebig5 != null) {
            out.write(this.stock_namebig5, 9);
        }

        // Numeric fields have no null state, so a zero amount, price or balance is still written,
        // and readFrom cannot tell it from a field that was never set.
        out.write(this.business_amount, 10);
        out.write(this.business_price, 11);
        out.write(this.business_balance, 12);

        if (this.business_no != null) {
            out.write(this.business_no, 13);
        }

        out.write(this.business_time, 14);
        out.write(this.real_type, 15);
        out.write(this.real_status, 16);
        out.write(this.entrust_prop, 17);
        out.write(this.square_flag, 18);
        out.write(this.peport_time, 19);

        if (this.position_str != null) {
            out.write(this.position_str, 20);
        }

        out.write(this.client_group, 21);
        out.write(this.money_type, 22);

        if (this.stock_type != null) {
            out.write(this.stock_type, 23);
        }

        out.write(this.record_no, 24);

        if (this.stock_name != null) {
            out.write(this.stock_name, 25);
        }

        // Without braces only the write is conditional; endStruct below runs in every case and
        // closes the struct.
        if (this.opp_seat_no != null)
            out.write(this.opp_seat_no, 26);
        out.endStruct();
    }

    public void readFrom(JceInputStream in)
    {
        // Every read passes false as its third argument for all 27 tags. Numeric reads pass the
        // field's current value as the default argument, and on a new object that value is the
        // field's initializer.
        in.beginStruct();
        this.init_date = in.read(this.init_date, 0, false);
        this.serial_no = in.read(this.serial_no, 1, false);
        this.fund_account = in.read(this.fund_account, 2, false);
        // String reads take no default argument, so the value stored when tag 3 is missing comes
        // from readString, not from the "" initializer above.
        this.client_id = in.readString(3, false);
        this.exchange_type = in.readString(4, false);
        this.stock_account = in.readString(5, false);
        this.entrust_bs = in.read(this.entrust_bs, 6, false);
        this.stock_code = in.readString(7, false);
        this.stock_namegb = in.readString(8, false);
        this.stock_namebig5 = in.readString(9, false);
        this.business_amount = in.read(this.business_amount, 10, false);
        this.business_price = in.read(this.business_price, 11, false);
        this.business_balance = in.read(this.business_balance, 12, false);
        this.business_no = in.readString(13, false);
        this.business_time = in.read(this.business_time, 14, false);
        this.real_type = in.read(this.real_type, 15, false);
        this.real_status = in.read(this.real_status, 16, false);
        this.entrust_prop = in.read(this.entrust_prop, 17, false);
        this.square_flag = in.read(this.square_flag, 18, false);
        this.peport_time = in.read(this.peport_time, 19, false);
        this.position_str = in.readString(20, false);
        this.client_group = in.read(this.client_group, 21, false);
        this.money_type = in.read(this.money_type, 22, false);
        this.stock_type = in.readString(23, false);
        this.record_no = in.read(this.record_no, 24, false);
        this.stock_name = in.readString(25, false);
        this.opp_seat_no = in.readString(26, false);
        // Storing endStruct's result in the inherited field lets a later writeTo pass it back to
        // beginStruct, so a decoded record keeps that setting when it is re-encoded.
        this._jce_double_precision_ = in.endStruct();
    }

    public void display(StringBuilder builder, int level)
    {
    }
}
