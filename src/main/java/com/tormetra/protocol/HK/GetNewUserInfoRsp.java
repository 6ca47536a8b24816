/*
 * Response pairing an error number and text with one nested NewUserInfo struct at tag 2. readFrom
 * decodes the nested struct through a static sample instance, and writeTo writes each non-null
 * field under the same tag it is read from.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetNewUserInfoRsp
  extends JceStruct
{
  /**
   * Sample instance passed to input.read so the stream knows which struct type tag 2 holds; shared
   * by all instances.
   */
  static NewUserInfo cache_info = new NewUserInfo();
  public String errorInfo = "";
  public int errorNo = 0;
  public NewUserInfo info = null;
  
  public GetNewUserInfoRsp() {}
  
  public GetNewUserInfoRsp(int errorNo, String errorInfo, NewUserInfo info)
  {
    this.errorNo = errorNo;
    this.errorInfo = errorInfo;
    this.info = info;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.errorNo = input.read(this.errorNo, 0, false);
    this.errorInfo = input.readString(1, false);
    this.info = ((NewUserInfo)input.read(cache_info, 2, false));
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(this.errorNo, 0);
    if (this.errorInfo != null) {
      output.write(this.errorInfo, 1);
    }
    if (this.info != null) {
      output.write(this.info, 2);
    }
    output.endStruct();
  }
}
