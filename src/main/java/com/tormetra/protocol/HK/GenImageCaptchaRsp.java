/*
 * Holds one response of four tagged fields (an error number, an error text, a url and a key) and
 * moves it to and from the JCE tagged stream. readFrom and writeTo use the same tags 0 to 3, so
 * renumbering a tag on one side breaks decoding of what the other writes.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GenImageCaptchaRsp
  extends JceStruct
{
  public String errorInfo = "";
  public int errorNo = 0;
  public String sKey = "";
  public String url = "";
  
  public GenImageCaptchaRsp() {}
  
  /**
   * Parameters follow tag order 0 to 3, not the field declaration order.
   */
  public GenImageCaptchaRsp(int errorNo, String errorInfo, String url, String sKey)
  {
    this.errorNo = errorNo;
    this.errorInfo = errorInfo;
    this.url = url;
    this.sKey = sKey;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.errorNo = input.read(this.errorNo, 0, false);
    this.errorInfo = input.readString(1, false);
    this.url = input.readString(2, false);
    this.sKey = input.readString(3, false);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(this.errorNo, 0);
    // A null string is skipped, so the reader finds tag 1 absent rather than empty.
    if (this.errorInfo != null) {
      output.write(this.errorInfo, 1);
    }
    if (this.url != null) {
      output.write(this.url, 2);
    }
    if (this.sKey != null) {
      output.write(this.sKey, 3);
    }
    output.endStruct();
  }
}
