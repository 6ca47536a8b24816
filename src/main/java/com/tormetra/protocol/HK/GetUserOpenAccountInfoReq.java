package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request with tmpId at position 0 and phone at position 1.
 */
public final class GetUserOpenAccountInfoReq
  extends JceStruct
{
  public String phone = "";
  public int tmpId = 0;
  
  public GetUserOpenAccountInfoReq() {}
  
  public GetUserOpenAccountInfoReq(int tmpId, String phone)
  {
    this.tmpId = tmpId;
    this.phone = phone;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(b input)
  {
    input.c();
    this.tmpId = input.a(this.tmpId, 0, false);
    this.phone = input.a(1, false);
    _jce_double_precision_ = input.b();
  }
  
  public void writeTo(c output)
  {
    output.a(_jce_double_precision_);
    // tmpId is always written, even when 0; phone only when not null.
    output.a(this.tmpId, 0);
    if (this.phone != null) {
      output.a(this.phone, 1);
    }
    output.b();
  }
}
