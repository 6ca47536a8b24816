/*
 * Request carrying one user id string at tag 0, written only when non-null and read back as
 * optional through the JCE tagged stream.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.userid = input.readString(0, false);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    // Leaving a null userid unwritten makes tag 0 absent on the wire.
    if (this.userid != null) {
      output.write(this.userid, 0);
    }
    output.endStruct();
  }
}
