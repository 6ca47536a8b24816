/*
 * Request of an int tmpId at tag 0 and a phone string at tag 1, both optional on read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetUserOpenAccountInfoReq
  extends JceStruct
{
  public String phone = "";
  public int tmpId = 0;
  
  public GetUserOpenAccountInfoReq() {}
  
  /**
   * Argument order matches tag order: tmpId at 0, phone at 1.
   */
  public GetUserOpenAccountInfoReq(int tmpId, String phone)
  {
    this.tmpId = tmpId;
    this.phone = phone;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.tmpId = input.read(this.tmpId, 0, false);
    this.phone = input.readString(1, false);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    // The int is always written, even when 0, while phone is written only when non-null.
    output.write(this.tmpId, 0);
    if (this.phone != null) {
      output.write(this.phone, 1);
    }
    output.endStruct();
  }
}
