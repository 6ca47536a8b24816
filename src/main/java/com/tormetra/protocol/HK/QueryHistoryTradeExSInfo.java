/*
 * Carries one record of 30 fields and converts it to and from a numbered JCE stream. writeTo emits
 * each field under its own number, 0 through 29 in declaration order, and readFrom reads the same
 * numbers back into the same fields, so the two methods must change together. Eight strings, at
 * numbers 0, 3, 6, 8, 9, 23, 24 and 25, are left out when null. Every numeric field is always
 * written. Instances are the element type of the vList array in QueryHistoryTradeExSRsp.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryHistoryTradeExSInfo extends JceStruct {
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
  public int date_back;
  public double average_price;
  public double total_amount;
  public double gloss_balance;
  public double fare0;
  public double fare1;
  public double fare2;
  public double fare3;
  public double farex;
  public double clear_balance;
  public int business_time;
  public String stock_name;
  public String stock_namegb;
  public String stock_namebig5;
  public byte money_type;
  public byte cancel_flag;
  public byte bargain_status;
  public double poundage;

  /**
   * Every string starts as "" rather than null, so a record built here writes all 30 numbers.
   * Every number starts at zero.
   */
  public QueryHistoryTradeExSInfo()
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

    this.date_back = 0;

    this.average_price = 0.0D;

    this.total_amount = 0.0D;

    this.gloss_balance = 0.0D;

    this.fare0 = 0.0D;

    this.fare1 = 0.0D;

    this.fare2 = 0.0D;

    this.fare3 = 0.0D;

    this.farex = 0.0D;

    this.clear_balance = 0.0D;

    this.business_time = 0;

    this.stock_name = "";

    this.stock_namegb = "";

    this.stock_namebig5 = "";

    this.money_type = 0;

    this.cancel_flag = 0;

    this.bargain_status = 0;

    this.poundage = 0.0D;
  }

  /**
   * Stores the thirty arguments as given, with no checks. Any string passed as null is skipped
   * later by writeTo, so its number is missing from the output.
   */
  public QueryHistoryTradeExSInfo(String position_str, int init_date, int branch_no, String sequence_no, int allocation_id, byte op_entrust_way, String exchange_type, byte entrust_bs, String stock_code, String client_id, int fund_account, int trade_date, int date_back, double average_price, double total_amount, double gloss_balance, double fare0, double fare1, double fare2, double fare3, double farex, double clear_balance, int business_time, String stock_name, String stock_namegb, String stock_namebig5, byte money_type, byte cancel_flag, byte bargain_status, double poundage)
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
    this.date_back = date_back;
    this.average_price = average_price;
    this.total_amount = total_amount;
    this.gloss_balance = gloss_balance;
    this.fare0 = fare0;
    this.fare1 = fare1;
    this.fare2 = fare2;
    this.fare3 = fare3;
    this.farex = farex;
    this.clear_balance = clear_balance;
    this.business_time = business_time;
    this.stock_name = stock_name;
    this.stock_namegb = stock_namegb;
    this.stock_namebig5 = stock_namebig5;
    this.money_type = money_type;
    this.cancel_flag = cancel_flag;
    this.bargain_status = bargain_status;
    this.poundage = poundage;
  }

  /**
   * Opens the struct with the inherited precision field, then writes the fields in ascending
   * number order. Each number here must equal the number readFrom uses for the same field, because
   * both sides name fields only by number.
   */
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out)
  {
    out.beginStruct(this._jce_double_precision_);
    // A null string is skipped, so its number is missing from the output. The empty-string default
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
    // Numbers 10 to 22 are written without a condition: ints at 10 to 12, nine doubles at 13 to 21
    // (average_price, total_amount, gloss_balance, the five fare fields and clear_balance), and an
    // int at 22.
    out.write(this.fund_account, 10);
    out.write(this.trade_date, 11);
    out.write(this.date_back, 12);
    out.write(this.average_price, 13);
    out.write(this.total_amount, 14);
    out.write(this.gloss_balance, 15);
    out.write(this.fare0, 16);
    out.write(this.fare1, 17);
    out.write(this.fare2, 18);
    out.write(this.fare3, 19);
    out.write(this.farex, 20);
    out.write(this.clear_balance, 21);
    out.write(this.business_time, 22);
    if (this.stock_name != null) {
      out.write(this.stock_name, 23);
    }
    if (this.stock_namegb != null) {
      out.write(this.stock_namegb, 24);
    }
    // Number 25 is the last string. Everything after it is numeric and written even when zero.
    if (this.stock_namebig5 != null) {
      out.write(this.stock_namebig5, 25);
    }
    // Numbers 26 to 28 are bytes and go through write(byte, int). poundage at 29 is a double and
    // goes through write(double, int).
    out.write(this.money_type, 26);
    out.write(this.cancel_flag, 27);
    out.write(this.bargain_status, 28);
    out.write(this.poundage, 29);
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
    this.date_back = in.read(this.date_back, 12, false);
    this.average_price = in.read(this.average_price, 13, false);
    this.total_amount = in.read(this.total_amount, 14, false);
    this.gloss_balance = in.read(this.gloss_balance, 15, false);
    this.fare0 = in.read(this.fare0, 16, false);
    this.fare1 = in.read(this.fare1, 17, false);
    this.fare2 = in.read(this.fare2, 18, false);
    this.fare3 = in.read(this.fare3, 19, false);
    this.farex = in.read(this.farex, 20, false);
    this.clear_balance = in.read(this.clear_balance, 21, false);
    this.business_time = in.read(this.business_time, 22, false);
    this.stock_name = in.readString(23, false);
    this.stock_namegb = in.readString(24, false);
    this.stock_namebig5 = in.readString(25, false);
    // Numbers 26 to 29 are read through the same overloads writeTo used, chosen by the field's
    // type: three bytes, then a double.
    this.money_type = in.read(this.money_type, 26, false);
    this.cancel_flag = in.read(this.cancel_flag, 27, false);
    this.bargain_status = in.read(this.bargain_status, 28, false);
    this.poundage = in.read(this.poundage, 29, false);
    // The value endStruct returns overwrites the inherited precision field. The next writeTo
    // passes that field to beginStruct.
    this._jce_double_precision_ = in.endStruct();
  }

  public void display(StringBuilder builder, int level)
  {
  }
}
