package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class GetNewUserInfoRsp
  extends JceStruct
{
  /**
   * Shared static NewUserInfo handed to the reader for position 2; created once and not replaced
   * in this class.
   */
  static NewUserInfo cache_info = new NewUserInfo();
  public String errorInfo = "";
  public int errorNo = 0;
  /**
   * Defaults to null, so a default-built response writes no position 2.
   */
  public NewUserInfo info = null;
  
  public GetNewUserInfoRsp() {}
  
  public GetNewUserInfoRsp(int errorNo, String errorInfo, NewUserInfo info)
  {
    this.errorNo = errorNo;
    this.errorInfo = errorInfo;
    this.info = info;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(b input)
  {
    input.c();
    this.errorNo = input.a(this.errorNo, 0, false);
    this.errorInfo = input.a(1, false);
    this.info = ((NewUserInfo)input.a(cache_info, 2, false));
    _jce_double_precision_ = input.b();
  }
  
  public void writeTo(c output)
  {
    output.a(_jce_double_precision_);
    output.a(this.errorNo, 0);
    if (this.errorInfo != null) {
      output.a(this.errorInfo, 1);
    }
    if (this.info != null) {
      output.a(this.info, 2);
    }
    output.b();
  }
}
