/*
 * Response with an error number, an error text and one nested UserOpenAccountInfo at tag 2.
 * readFrom decodes the nested struct using the static cache_info sample. writeTo leaves out null
 * fields, so a response without info carries only tags 0 and 1.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetUserOpenAccountInfoRsp
  extends JceStruct
{
  /**
   * Shared sample handed to input.read to name the struct type expected at tag 2.
   */
  static UserOpenAccountInfo cache_info = new UserOpenAccountInfo();
  public String errorInfo = "";
  public int errorNo = 0;
  public UserOpenAccountInfo info = null;
  
  public GetUserOpenAccountInfoRsp() {}
  
  public GetUserOpenAccountInfoRsp(int errorNo, String errorInfo, UserOpenAccountInfo info)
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
    this.info = ((UserOpenAccountInfo)input.read(cache_info, 2, false));
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(this.errorNo, 0);
    if (this.errorInfo != null) {
      output.write(this.errorInfo, 1);
    }
    // info starts as null, so a default-built response writes no tag 2.
    if (this.info != null) {
      output.write(this.info, 2);
    }
    output.endStruct();
  }
}
