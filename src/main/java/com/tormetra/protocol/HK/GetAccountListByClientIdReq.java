package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request carrying only client_id, at position 0 in both readFrom and writeTo.
 */
public final class GetAccountListByClientIdReq
  extends JceStruct
{
  public String client_id = "";
  
  public GetAccountListByClientIdReq() {}
  
  public GetAccountListByClientIdReq(String client_id)
  {
    this.client_id = client_id;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(b input)
  {
    input.c();
    this.client_id = input.a(0, false);
    _jce_double_precision_ = input.b();
  }
  
  public void writeTo(c output)
  {
    output.a(_jce_double_precision_);
    // A null client_id is left out of the output.
    if (this.client_id != null) {
      output.a(this.client_id, 0);
    }
    output.b();
  }
}
