/*
 * Holds one Hong Kong stock historical trade record and converts it to and from the tagged Jce
 * binary form. readFrom and writeTo walk the same thirty fields in the same tag order, from 0 for
 * position_str through 29 for stock_namebig5, so each field's tag is its wire identity and must
 * match on both sides. Every tag is optional when reading. writeTo leaves out only string fields
 * that are null, so primitives are always sent. The precision value read at the end of the struct
 * is kept on the object and passed back to beginStruct when the record is written again.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 港股联网历史成交单条数据
 *
 */
@SuppressWarnings("all")
public final class HisDealDetailRspInternet extends JceStruct {
    /**
     * Field order here mirrors tag order in readFrom and writeTo; a new field needs an unused tag
     * above 29 in both methods, and existing tags should not be renumbered.
     */
    public String position_str = "";
    public int init_date = 0;
    public int branch_no = 0;
    public String sequence_no = "";
    public int allocation_id = 0;
    public int op_branch_no = 0;
    public String operator_no = "";
    public String op_station = "";
    public byte op_entrust_way = 0;
    public byte bargain_source = 0;
    public byte bargain_type = 0;
    public String exchange_type = "";
    public byte entrust_bs = 0;
    public String stock_code = "";
    public String client_id = "";
    public int fund_account = 0;
    public int trade_date = 0;
    public int clear_date = 0;
    /**
     * Quantity, price and balance travel as doubles on tags 18 to 20; no relation between them is
     * checked when reading or writing.
     */
    public double business_amount = 0;
    public double business_price = 0;
    public double business_balance = 0;
    public int sub_detail_id = 0;
    public String business_no = "";
    public String report_no = "";
    public int record_no = 0;
    public byte entrust_way = 0;
    public int business_time = 0;
    public String stock_name = "";
    public String stock_namegb = "";
    public String stock_namebig5 = "";

    public HisDealDetailRspInternet() {
    }

    /**
     * Assigns all thirty fields as given, with no null or range checks; a null string passed here
     * is later skipped by writeTo rather than sent as empty.
     */
    public HisDealDetailRspInternet(String position_str, int init_date, int branch_no, String sequence_no, int allocation_id, int op_branch_no
            , String operator_no, String op_station, byte op_entrust_way, byte bargain_source, byte bargain_type, String exchange_type
            , byte entrust_bs, String stock_code, String client_id, int fund_account, int trade_date, int clear_date, double business_amount
            , double business_price, double business_balance, int sub_detail_id, String business_no, String report_no, int record_no, byte entrust_way
            , int business_time, String stock_name, String stock_namegb, String stock_namebig5) {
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
        this.entrust_bs = entrust_bs;
        this.stock_code = stock_code;
        this.client_id = client_id;
        this.fund_account = fund_account;
        this.trade_date = trade_date;
        this.clear_date = clear_date;
        this.business_amount = business_amount;
        this.business_price = business_price;
        this.business_balance = business_balance;
        this.sub_detail_id = sub_detail_id;
        this.business_no = business_no;
        this.report_no = report_no;
        this.record_no = record_no;
        this.entrust_way = entrust_way;
        this.business_time = business_time;
        this.stock_name = stock_name;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream input) {
        // beginStruct and endStruct bracket the reads so the tags below are looked up within this
        // struct; every read passes false, so an absent tag is not an error.
        input.beginStruct();
        // readString takes no fallback argument, so an absent string tag yields null instead of
        // the empty-string initializer.
        position_str = input.readString(0, false);
        // Numeric reads pass the current field value as the fallback, so a missing tag leaves it
        // unchanged: on a fresh object init_date stays 0, but on a reused object a missing tag 1
        // keeps the previous record's date.
        init_date = input.read(init_date, 1, false);
        branch_no = input.read(branch_no, 2, false);
        sequence_no = input.readString(3, false);
        allocation_id = input.read(allocation_id, 4, false);
        op_branch_no = input.read(op_branch_no, 5, false);
        operator_no = input.readString(6, false);
        op_station = input.readString(7, false);
        op_entrust_way = input.read(op_entrust_way, 8, false);
        bargain_source = input.read(bargain_source, 9, false);
        bargain_type = input.read(bargain_type, 10, false);
        exchange_type = input.readString(11, false);
        entrust_bs = input.read(entrust_bs, 12, false);
        stock_code = input.readString(13, false);
        client_id = input.readString(14, false);
        fund_account = input.read(fund_account, 15, false);
        trade_date = input.read(trade_date, 16, false);
        clear_date = input.read(clear_date, 17, false);
        business_amount = input.read(business_amount, 18, false);
        business_price = input.read(business_price, 19, false);
        business_balance = input.read(business_balance, 20, false);
        sub_detail_id = input.read(sub_detail_id, 21, false);
        business_no = input.readString(22, false);
        report_no = input.readString(23, false);
        record_no = input.read(record_no, 24, false);
        entrust_way = input.read(entrust_way, 25, false);
        business_time = input.read(business_time, 26, false);
        stock_name = input.readString(27, false);
        stock_namegb = input.readString(28, false);
        stock_namebig5 = input.readString(29, false);
        // Stores the precision result reported at struct end so writeTo can reuse it.
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        // Reopens the struct with the precision captured by the last readFrom, or whatever the
        // inherited field holds if the object was built directly.
        output.beginStruct(this._jce_double_precision_);
        // A null string is left out entirely rather than written as empty, so the reader sees the
        // tag as absent and gets null again; a round trip keeps nulls as nulls and empty strings
        // as empty.
        if (null != position_str) {
            output.write(position_str, 0);
        }
        // Primitive fields are always written, zeros included, so a receiver cannot tell an unset
        // 0 from a real 0.
        output.write(init_date, 1);
        output.write(branch_no, 2);
        if (null != sequence_no) {
            output.write(sequence_no, 3);
        }
        output.write(allocation_id, 4);
        output.write(op_branch_no, 5);
        if (null != operator_no) {
            output.write(operator_no, 6);
        }
        if (null != op_station) {
            output.write(op_station, 7);
        }
        output.write(op_entrust_way, 8);
        output.write(bargain_source, 9);
        output.write(bargain_type, 10);
        if (null != exchange_type) {
            output.write(exchange_type, 11);
        }
        output.write(entrust_bs, 12);
        if (null != stock_code) {
            output.write(stock_code, 13);
        }
        if (null != client_id) {
            output.write(client_id, 14);
        }
        output.write(fund_account, 15);
        output.write(trade_date, 16);
        output.write(clear_date, 17);
        output.write(business_amount, 18);
        output.write(business_price, 19);
        output.write(business_balance, 20);
        output.write(sub_detail_id, 21);
        if (null != business_no) {
            output.write(business_no, 22);
        }
        if (null != report_no) {
            output.write(report_no, 23);
        }
        output.write(record_no, 24);
        output.write(entrust_way, 25);
        output.write(business_time, 26);
        if (null != stock_name) {
            output.write(stock_name, 27);
        }
        if (null != stock_namegb) {
            output.write(stock_namegb, 28);
        }
        if (null != stock_namebig5) {
            output.write(stock_namebig5, 29);
        }
        output.endStruct();
    }

}
