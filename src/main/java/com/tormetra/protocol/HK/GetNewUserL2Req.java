/*
 * Request with a single optional user id string at tag 0, laid out the same way as the other
 * single-id requests in this package.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    // The tag is read as optional, so a stream without tag 0 still decodes.
    this.userid = input.readString(0, false);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    if (this.userid != null) {
      output.write(this.userid, 0);
    }
    output.endStruct();
  }
}
