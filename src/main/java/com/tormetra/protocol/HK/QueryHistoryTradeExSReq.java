package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Request whose numbers 0 to 5 are always written and are read back with true. Numbers 6 to 8 are
 * read with false.
 */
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

  public void writeTo(com.velrodor.taf.wup.jce.c out) {
    out.a(this._jce_double_precision_);
    out.a(this.fund_account, 0);
    // password, exchange_type and position_str are passed with no null check. Only stock_code is
    // guarded.
    out.a(this.password, 1);
    out.a(this.start_date, 2);
    out.a(this.end_date, 3);
    out.a(this.exchange_type, 4);
    out.a(this.position_str, 5);
    if (this.stock_code != null) {
      out.a(this.stock_code, 6);
    }
    out.b(this.query_direction, 7);
    out.a(this.request_num, 8);
    out.b();
  }

  public void readFrom(com.velrodor.taf.wup.jce.b in)
  {
    in.c();
    // Numbers and order must match writeTo. Fields 0 to 5 are read with true and fields 6 to 8
    // with false.
    this.fund_account = in.a(this.fund_account, 0, true);
    this.password = in.a(1, true);
    this.start_date = in.a(this.start_date, 2, true);
    this.end_date = in.a(this.end_date, 3, true);
    this.exchange_type = in.a(4, true);
    this.position_str = in.a(5, true);
    this.stock_code = in.a(6, false);
    this.query_direction = in.a(this.query_direction, 7, false);
    this.request_num = in.a(this.request_num, 8, false);
    this._jce_double_precision_ = in.b();
  }

  /**
   * Left empty: nothing is appended to builder at any level.
   */
  public void display(StringBuilder builder, int level)
  {
  }
}
