/*
 * Holds one trade record (init_date, exchange_type, the byte entrust_bs, stock_code, fund_account,
 * business_time, order_price and order_amount) and serializes it with JCE tags that are not
 * contiguous: 1, 6, 7, 8, 10, 11, 13 and 14. readFrom and writeTo use the same tag for each field
 * in ascending order, and this class neither reads nor writes tags 0, 2 to 5, 9 or 12.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryHistoryTradeSimpleInfo extends JceStruct {

    public int init_date;

    public String exchange_type;

    /**
     * Stored as a byte, so it goes through the byte overloads of read and write and can only hold
     * values from -128 to 127.
     */
    public byte entrust_bs;

    public String stock_code;

    public int fund_account;

    public int business_time;

    public double order_price;

    public double order_amount;

    public QueryHistoryTradeSimpleInfo() {
        this.init_date = 0;
        this.exchange_type = "";
        this.entrust_bs = 0;
        this.stock_code = "";
        this.fund_account = 0;
        this.business_time = 0;
        this.order_price = 0;
        this.order_amount = 0;
    }

    /**
     * Every field is reset before the arguments overwrite it, so the result is the same as
     * assigning the arguments directly.
     */
    public QueryHistoryTradeSimpleInfo(int init_date, String exchange_type, byte entrust_bs, String stock_code, int fund_account, int business_time, double order_price, double order_amount) {
        this.init_date = 0;
        this.exchange_type = "";
        this.entrust_bs = 0;
        this.stock_code = "";
        this.fund_account = 0;
        this.business_time = 0;
        this.order_price = 0;
        this.order_amount = 0;
        this.init_date = init_date;
        this.exchange_type = exchange_type;
        this.entrust_bs = entrust_bs;
        this.stock_code = stock_code;
        this.fund_account = fund_account;
        this.business_time = business_time;
        this.order_price = order_price;
        this.order_amount = order_amount;
    }

    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.init_date = input.read(this.init_date, 1, false);
        this.exchange_type = input.readString(6, false);
        this.entrust_bs = input.read(this.entrust_bs, 7, false);
        this.stock_code = input.readString(8, false);
        this.fund_account = input.read(this.fund_account, 10, false);
        this.business_time = input.read(this.business_time, 11, false);
        // The doubles fall back to their current values when tag 13 or 14 is missing, for example
        // staying 0.0 on a fresh object.
        this.order_price = input.read(this.order_price, 13, false);
        this.order_amount = input.read(this.order_amount, 14, false);
        _jce_double_precision_ = input.endStruct();
    }

    public void writeTo(JceOutputStream output) {
        output.beginStruct(_jce_double_precision_);
        output.write(this.init_date, 1);
        if (this.exchange_type != null) {
            output.write(this.exchange_type, 6);
        }
        output.write(this.entrust_bs, 7);
        if (this.stock_code != null) {
            output.write(this.stock_code, 8);
        }
        output.write(this.fund_account, 10);
        output.write(this.business_time, 11);
        output.write(this.order_price, 13);
        output.write(this.order_amount, 14);
        output.endStruct();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
