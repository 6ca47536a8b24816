package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request with one string, userid, at position 0.
 */
public final class GetNewUserInfoReq
  extends JceStruct
{
  public String userid = "";
  
  public GetNewUserInfoReq() {}
  
  public GetNewUserInfoReq(String userid)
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
    // With userid null, nothing is written between the first and last output calls.
    if (this.userid != null) {
      output.a(this.userid, 0);
    }
    output.b();
  }
}
