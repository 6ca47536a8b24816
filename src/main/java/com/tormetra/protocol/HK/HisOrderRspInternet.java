/*
 * Represents one Hong Kong stock historical order returned by a query: order identifiers, the
 * stock, order price and quantity, matched quantity, price and balance, and date, status and
 * property codes. readFrom and writeTo share one tag numbering, from 0 for position_str through 24
 * for original_amount, and both must change together. All twenty-five tags are optional on read.
 * On write, only the nine string fields are checked and dropped when null. The precision value
 * read at struct end is kept on the instance and reused when the object is written.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 港股联网历史委托单条结构
 *
 */
@SuppressWarnings("all")
public final class HisOrderRspInternet extends JceStruct {
    /**
     * Declared in tag order; the string fields take tags 0 to 2 and 4 to 8, and every other field
     * is a byte, int or double.
     */
    public String position_str = "";
    public String entrust_no = "";
    public String exchange_type = "";
    public byte op_entrust_way = 0;
    public String stock_account = "";
    public String stock_code = "";
    public String stock_name = "";
    public String stock_namegb = "";
    public String stock_namebig5 = "";
    public byte entrust_bs = 0;
    /**
     * Tags 10 to 14 and 24 carry doubles; no relation between these amounts is enforced when
     * reading or writing.
     */
    public double entrust_price = 0;
    public double entrust_amount = 0;
    public double business_amount = 0;
    public double business_price = 0;
    public double business_balance = 0;
    public int business_time = 0;
    public byte money_type = 0;
    public int init_date = 0;
    public int entrust_date = 0;
    public int entrust_time = 0;
    public byte entrust_status = 0;
    public byte entrust_prop = 0;
    public int record_no = 0;
    public int batch_no = 0;
    public double original_amount = 0;

    public HisOrderRspInternet() {
    }

    /**
     * Copies every argument directly into its field; nulls are accepted and later left out by
     * writeTo.
     */
    public HisOrderRspInternet(String position_str, String entrust_no, String exchange_type, byte op_entrust_way, String stock_account, String stock_code, String stock_name, String stock_namegb, String stock_namebig5, byte entrust_bs, double entrust_price, double entrust_amount, double business_amount, double business_price, double business_balance, int business_time, byte money_type, int init_date, int entrust_date, int entrust_time, byte entrust_status, byte entrust_prop, int record_no, int batch_no, double original_amount) {
        this.position_str = position_str;
        this.entrust_no = entrust_no;
        this.exchange_type = exchange_type;
        this.op_entrust_way = op_entrust_way;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.entrust_bs = entrust_bs;
        this.entrust_price = entrust_price;
        this.entrust_amount = entrust_amount;
        this.business_amount = business_amount;
        this.business_price = business_price;
        this.business_balance = business_balance;
        this.business_time = business_time;
        this.money_type = money_type;
        this.init_date = init_date;
        this.entrust_date = entrust_date;
        this.entrust_time = entrust_time;
        this.entrust_status = entrust_status;
        this.entrust_prop = entrust_prop;
        this.record_no = record_no;
        this.batch_no = batch_no;
        this.original_amount = original_amount;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream input) {
        // Every read is optional: numeric tags fall back to the field's current value and string
        // tags become null when absent, so reset a reused instance first if stale numbers must not
        // carry over.
        input.beginStruct();
        position_str = input.readString(0, false);
        entrust_no = input.readString(1, false);
        exchange_type = input.readString(2, false);
        op_entrust_way = input.read(op_entrust_way, 3, false);
        stock_account = input.readString(4, false);
        stock_code = input.readString(5, false);
        stock_name = input.readString(6, false);
        stock_namegb = input.readString(7, false);
        stock_namebig5 = input.readString(8, false);
        entrust_bs = input.read(entrust_bs, 9, false);
        entrust_price = input.read(entrust_price, 10, false);
        entrust_amount = input.read(entrust_amount, 11, false);
        business_amount = input.read(business_amount, 12, false);
        business_price = input.read(business_price, 13, false);
        business_balance = input.read(business_balance, 14, false);
        business_time = input.read(business_time, 15, false);
        money_type = input.read(money_type, 16, false);
        init_date = input.read(init_date, 17, false);
        entrust_date = input.read(entrust_date, 18, false);
        entrust_time = input.read(entrust_time, 19, false);
        entrust_status = input.read(entrust_status, 20, false);
        entrust_prop = input.read(entrust_prop, 21, false);
        record_no = input.read(record_no, 22, false);
        batch_no = input.read(batch_no, 23, false);
        original_amount = input.read(original_amount, 24, false);
        // Keeps the precision result from endStruct for the next writeTo.
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        // Uses the precision saved by readFrom, so a record that is read and sent again keeps the
        // same setting.
        output.beginStruct(this._jce_double_precision_);
        // A null string skips its tag, and readFrom then sees the tag as absent and yields null,
        // so nulls survive a round trip while empty strings are sent as empty.
        if (null != position_str) {
            output.write(position_str, 0);
        }
        if (null != entrust_no) {
            output.write(entrust_no, 1);
        }
        if (null != exchange_type) {
            output.write(exchange_type, 2);
        }
        // Byte fields such as op_entrust_way are written even when 0, since primitives have no
        // absent state.
        output.write(op_entrust_way, 3);
        if (null != stock_account) {
            output.write(stock_account, 4);
        }
        if (null != stock_code) {
            output.write(stock_code, 5);
        }
        if (null != stock_name) {
            output.write(stock_name, 6);
        }
        if (null != stock_namegb) {
            output.write(stock_namegb, 7);
        }
        if (null != stock_namebig5) {
            output.write(stock_namebig5, 8);
        }
        output.write(entrust_bs, 9);
        output.write(entrust_price, 10);
        output.write(entrust_amount, 11);
        output.write(business_amount, 12);
        output.write(business_price, 13);
        output.write(business_balance, 14);
        output.write(business_time, 15);
        output.write(money_type, 16);
        output.write(init_date, 17);
        output.write(entrust_date, 18);
        output.write(entrust_time, 19);
        output.write(entrust_status, 20);
        output.write(entrust_prop, 21);
        output.write(record_no, 22);
        output.write(batch_no, 23);
        // original_amount on tag 24 is the highest tag; new fields should take 25 or above in both
        // methods.
        output.write(original_amount, 24);
        output.endStruct();
    }

}
