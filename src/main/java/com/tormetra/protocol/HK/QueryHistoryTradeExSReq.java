/*
 * Holds the parameters of a history trade query, with the same nine-field layout as
 * QueryHistoryTradeExReq, and encodes them as JCE numbers 0 through 8. writeTo and readFrom use
 * the same numbers in the same order. readFrom passes true as the final flag for numbers 0 to 5
 * and false for 6 to 8. In writeTo, stock_code is the only field left out when null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryHistoryTradeExSReq extends JceStruct {
  public int fund_account;
  public String password;
  public int start_date;
  public int end_date;
  public String exchange_type;
  public String position_str;
  public String stock_code;
  public byte query_direction;
  public int request_num;

  /**
   * Strings start as "" and numbers at zero, so a request built here writes all nine numbers.
   */
  public QueryHistoryTradeExSReq()
  {
    this.fund_account = 0;

    this.password = "";

    this.start_date = 0;

    this.end_date = 0;

    this.exchange_type = "";

    this.position_str = "";

    this.stock_code = "";

    this.query_direction = 0;

    this.request_num = 0;
  }

  /**
   * Stores each argument as given, with no checks. A null stock_code is later skipped by writeTo.
   */
  public QueryHistoryTradeExSReq(int fund_account, String password, int start_date, int end_date, String exchange_type, String position_str, String stock_code, byte query_direction, int request_num) {
    this.fund_account = fund_account;
    this.password = password;
    this.start_date = start_date;
    this.end_date = end_date;
    this.exchange_type = exchange_type;
    this.position_str = position_str;
    this.stock_code = stock_code;
    this.query_direction = query_direction;
    this.request_num = request_num;
  }

  /**
   * Writes the numbers 0 to 8 in order. Password, exchange_type and position_str are written
   * without a null check.
   */
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out) {
    out.beginStruct(this._jce_double_precision_);
    out.write(this.fund_account, 0);
    out.write(this.password, 1);
    out.write(this.start_date, 2);
    out.write(this.end_date, 3);
    out.write(this.exchange_type, 4);
    out.write(this.position_str, 5);
    if (this.stock_code != null) {
      out.write(this.stock_code, 6);
    }
    out.write(this.query_direction, 7);
    out.write(this.request_num, 8);
    out.endStruct();
  }

  /**
   * Numeric reads pass the field's current value along with its number. The flag is true for the
   * first six reads and false for the last three.
   */
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in)
  {
    in.beginStruct();
    this.fund_account = in.read(this.fund_account, 0, true);
    this.password = in.readString(1, true);
    this.start_date = in.read(this.start_date, 2, true);
    this.end_date = in.read(this.end_date, 3, true);
    this.exchange_type = in.readString(4, true);
    this.position_str = in.readString(5, true);
    this.stock_code = in.readString(6, false);
    this.query_direction = in.read(this.query_direction, 7, false);
    this.request_num = in.read(this.request_num, 8, false);
    // The value endStruct returns is stored for the next writeTo to pass to beginStruct.
    this._jce_double_precision_ = in.endStruct();
  }

  public void display(StringBuilder builder, int level)
  {
  }
}
