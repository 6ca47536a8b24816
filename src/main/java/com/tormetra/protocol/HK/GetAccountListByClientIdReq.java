/*
 * Request carrying a single client id string under tag 0, written by writeTo and decoded by
 * readFrom through the JCE tagged stream.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.client_id = input.readString(0, false);
    // Keeping endStruct's result lets a later writeTo hand the same value back to beginStruct.
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    if (this.client_id != null) {
      output.write(this.client_id, 0);
    }
    output.endStruct();
  }
}
