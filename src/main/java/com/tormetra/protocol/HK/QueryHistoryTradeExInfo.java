/*
 * Carries one record of 24 fields and converts it to and from a numbered JCE stream. writeTo emits
 * each field under its own number, 0 through 23 in declaration order, and readFrom reads the same
 * numbers back into the same fields, so the two methods must be changed together. Strings that are
 * null are left out of the output, while numeric fields are always written. Instances are the
 * element type of the vList array in QueryHistoryTradeExRsp, which reads them through a
 * one-element prototype array.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryHistoryTradeExInfo extends JceStruct {
  public String position_str;
  public int init_date;
  public int branch_no;
  public String sequence_no;
  public int allocation_id;
  public byte op_entrust_way;
  public String exchange_type;
  public byte entrust_bs;
  public String stock_code;
  public String client_id;
  public int fund_account;
  public int trade_date;
  public int clear_date;
  public double business_price;
  public double business_amount;
  public double business_balance;
  public int sub_detail_id;
  public String business_no;
  public String report_no;
  public int record_no;
  public int business_time;
  public String stock_name;
  public String stock_namegb;
  public String stock_namebig5;

  /**
   * Every string starts as "" rather than null, so a record built here writes all 24 numbers. The
   * numeric fields start at zero.
   */
  public QueryHistoryTradeExInfo()
  {
    this.position_str = "";

    this.init_date = 0;

    this.branch_no = 0;

    this.sequence_no = "";

    this.allocation_id = 0;

    this.op_entrust_way = 0;

    this.exchange_type = "";

    this.entrust_bs = 0;

    this.stock_code = "";

    this.client_id = "";

    this.fund_account = 0;

    this.trade_date = 0;

    this.clear_date = 0;

    this.business_price = 0.0D;

    this.business_amount = 0.0D;

    this.business_balance = 0.0D;

    this.sub_detail_id = 0;

    this.business_no = "";

    this.report_no = "";

    this.record_no = 0;

    this.business_time = 0;

    this.stock_name = "";

    this.stock_namegb = "";

    this.stock_namebig5 = "";
  }

  /**
   * Stores each argument as given, with no checks. A null string passed here is skipped later by
   * writeTo, so its number is missing from the output.
   */
  public QueryHistoryTradeExInfo(String position_str, int init_date, int branch_no, String sequence_no, int allocation_id, byte op_entrust_way, String exchange_type, byte entrust_bs, String stock_code, String client_id, int fund_account, int trade_date, int clear_date, double business_price, double business_amount, double business_balance, int sub_detail_id, String business_no, String report_no, int record_no, int business_time, String stock_name, String stock_namegb, String stock_namebig5)
  {
    this.position_str = position_str;
    this.init_date = init_date;
    this.branch_no = branch_no;
    this.sequence_no = sequence_no;
    this.allocation_id = allocation_id;
    this.op_entrust_way = op_entrust_way;
    this.exchange_type = exchange_type;
    this.entrust_bs = entrust_bs;
    this.stock_code = stock_code;
    this.client_id = client_id;
    this.fund_account = fund_account;
    this.trade_date = trade_date;
    this.clear_date = clear_date;
    this.business_price = business_price;
    this.business_amount = business_amount;
    this.business_balance = business_balance;
    this.sub_detail_id = sub_detail_id;
    this.business_no = business_no;
    this.report_no = report_no;
    this.record_no = record_no;
    this.business_time = business_time;
    this.stock_name = stock_name;
    this.stock_namegb = stock_namegb;
    this.stock_namebig5 = stock_namebig5;
  }

  /**
   * Opens the struct with the inherited precision field, then writes the fields in ascending
   * number order. Each number here must match the number readFrom uses for the same field.
   */
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out)
  {
    out.beginStruct(this._jce_double_precision_);
    // A null string is skipped, so number 0 is missing from the output. The empty-string default
    // is still written.
    if (this.position_str != null) {
      out.write(this.position_str, 0);
    }
    out.write(this.init_date, 1);
    out.write(this.branch_no, 2);
    if (this.sequence_no != null) {
      out.write(this.sequence_no, 3);
    }
    out.write(this.allocation_id, 4);
    // Byte fields go through write(byte, int), while int, double and String fields go through
    // their own write overloads.
    out.write(this.op_entrust_way, 5);
    if (this.exchange_type != null) {
      out.write(this.exchange_type, 6);
    }
    out.write(this.entrust_bs, 7);
    if (this.stock_code != null) {
      out.write(this.stock_code, 8);
    }
    if (this.client_id != null) {
      out.write(this.client_id, 9);
    }
    // Numbers 10 to 16 are numeric and written without a condition, so they appear even when zero.
    // Numbers 13 to 15 go through the double overload and the others through the int overload.
    out.write(this.fund_account, 10);
    out.write(this.trade_date, 11);
    out.write(this.clear_date, 12);
    out.write(this.business_price, 13);
    out.write(this.business_amount, 14);
    out.write(this.business_balance, 15);
    out.write(this.sub_detail_id, 16);
    if (this.business_no != null) {
      out.write(this.business_no, 17);
    }
    if (this.report_no != null) {
      out.write(this.report_no, 18);
    }
    out.write(this.record_no, 19);
    out.write(this.business_time, 20);
    if (this.stock_name != null) {
      out.write(this.stock_name, 21);
    }
    if (this.stock_namegb != null) {
      out.write(this.stock_namegb, 22);
    }
    // Number 23 is the highest one in use. A new field would take 24 here and in readFrom.
    if (this.stock_namebig5 != null)
      out.write(this.stock_namebig5, 23);
    out.endStruct();
  }

  /**
   * Reads the fields back in the order writeTo wrote them. Every read passes false as its final
   * flag, and each numeric read also passes the field's current value along with its number.
   */
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in)
  {
    in.beginStruct();
    // A string read takes only the number and the flag, so each string field is replaced by what
    // readString returns and does not keep its earlier value.
    this.position_str = in.readString(0, false);
    this.init_date = in.read(this.init_date, 1, false);
    this.branch_no = in.read(this.branch_no, 2, false);
    this.sequence_no = in.readString(3, false);
    this.allocation_id = in.read(this.allocation_id, 4, false);
    this.op_entrust_way = in.read(this.op_entrust_way, 5, false);
    this.exchange_type = in.readString(6, false);
    this.entrust_bs = in.read(this.entrust_bs, 7, false);
    this.stock_code = in.readString(8, false);
    this.client_id = in.readString(9, false);
    this.fund_account = in.read(this.fund_account, 10, false);
    this.trade_date = in.read(this.trade_date, 11, false);
    this.clear_date = in.read(this.clear_date, 12, false);
    this.business_price = in.read(this.business_price, 13, false);
    this.business_amount = in.read(this.business_amount, 14, false);
    this.business_balance = in.read(this.business_balance, 15, false);
    this.sub_detail_id = in.read(this.sub_detail_id, 16, false);
    this.business_no = in.readString(17, false);
    this.report_no = in.readString(18, false);
    this.record_no = in.read(this.record_no, 19, false);
    this.business_time = in.read(this.business_time, 20, false);
    this.stock_name = in.readString(21, false);
    this.stock_namegb = in.readString(22, false);
    this.stock_namebig5 = in.readString(23, false);
    // The value endStruct returns overwrites the inherited precision field. The next writeTo
    // passes that field to beginStruct.
    this._jce_double_precision_ = in.endStruct();
  }

  public void display(StringBuilder builder, int level)
  {
  }
}
