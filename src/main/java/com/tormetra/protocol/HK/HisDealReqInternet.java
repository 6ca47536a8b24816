/*
 * Request of a fund account, a client id, a user type, start and end dates and a function id at
 * tags 0 to 5. readFrom marks every tag except client_id as required, and writeTo writes all six
 * with no null checks.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HisDealReqInternet
  extends JceStruct
{
  public int client_id = 0;
  public int end_date = 0;
  public String function_id = "";
  public int fund_account = 0;
  public int start_date = 0;
  public byte user_type = 0;
  
  public HisDealReqInternet() {}
  
  /**
   * Arguments run in tag order: fund_account first, function_id last.
   */
  public HisDealReqInternet(int fund_account, int client_id, byte user_type, int start_date, int end_date, String function_id)
  {
    this.fund_account = fund_account;
    this.client_id = client_id;
    this.user_type = user_type;
    this.start_date = start_date;
    this.end_date = end_date;
    this.function_id = function_id;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.fund_account = input.read(this.fund_account, 0, true);
    // This is the only tag read as optional; the other five are read with the required flag set.
    this.client_id = input.read(this.client_id, 1, false);
    this.user_type = input.read(this.user_type, 2, true);
    this.start_date = input.read(this.start_date, 3, true);
    this.end_date = input.read(this.end_date, 4, true);
    this.function_id = input.readString(5, true);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(this.fund_account, 0);
    output.write(this.client_id, 1);
    output.write(this.user_type, 2);
    output.write(this.start_date, 3);
    output.write(this.end_date, 4);
    // function_id is written without a null guard, so it must be set before writeTo, matching its
    // required read.
    output.write(this.function_id, 5);
    output.endStruct();
  }
}
