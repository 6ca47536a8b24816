package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request of two byte fields and a string at positions 0, 1 and 2.
 */
public final class GetBranchNoReq
  extends JceStruct
{
  public String account_content = "";
  public byte content_type = 0;
  public byte input_content = 0;
  
  public GetBranchNoReq() {}
  
  public GetBranchNoReq(byte input_content, byte content_type, String account_content)
  {
    this.input_content = input_content;
    this.content_type = content_type;
    this.account_content = account_content;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(b input)
  {
    // All three reads here pass true as the last argument, where most structs in this package pass
    // false.
    input.c();
    this.input_content = input.a(this.input_content, 0, true);
    this.content_type = input.a(this.content_type, 1, true);
    this.account_content = input.a(2, true);
    _jce_double_precision_ = input.b();
  }
  
  public void writeTo(c output)
  {
    output.a(_jce_double_precision_);
    output.b(this.input_content, 0);
    output.b(this.content_type, 1);
    output.a(this.account_content, 2);
    output.b();
  }
}
