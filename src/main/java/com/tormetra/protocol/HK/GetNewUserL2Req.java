package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Same shape as GetNewUserInfoReq: one userid string at position 0, skipped on write when null.
 */
public final class GetNewUserL2Req
  extends JceStruct
{
  public String userid = "";
  
  public GetNewUserL2Req() {}
  
  public GetNewUserL2Req(String userid)
  {
    this.userid = userid;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(b input)
  {
    input.c();
    this.userid = input.a(0, false);
    _jce_double_precision_ = input.b();
  }
  
  public void writeTo(c output)
  {
    output.a(_jce_double_precision_);
    if (this.userid != null) {
      output.a(this.userid, 0);
    }
    output.b();
  }
}
