/*
 * Request of two bytes and one string at tags 0 to 2, all read with the required flag set rather
 * than as optional. writeTo mirrors this by writing every field unconditionally.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.input_content = input.read(this.input_content, 0, true);
    this.content_type = input.read(this.content_type, 1, true);
    this.account_content = input.readString(2, true);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(this.input_content, 0);
    output.write(this.content_type, 1);
    // No null check here, unlike the optional strings elsewhere in this package, so
    // account_content must be non-null when writing.
    output.write(this.account_content, 2);
    output.endStruct();
  }
}
