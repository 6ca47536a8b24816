/*
 * Response with an error number, an error text and an array of AccountInfo entries at tags 0 to 2.
 * readFrom decodes the array by handing the stream a static sample array, and writeTo omits any
 * null field so the reader finds that tag missing.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetAccountListByClientIdRsp
  extends JceStruct
{
  /**
   * One-element sample, filled in the static block, that gives input.read the element type for tag
   * 2; it is static and shared by every instance.
   */
  static AccountInfo[] cache_vList = new AccountInfo[1];
  public String error_info = "";
  public int error_no = 0;
  public AccountInfo[] vList = null;
  
  static
  {
    cache_vList[0] = new AccountInfo();
  }
  
  public GetAccountListByClientIdRsp() {}
  
  public GetAccountListByClientIdRsp(int error_no, String error_info, AccountInfo[] vList)
  {
    this.error_no = error_no;
    this.error_info = error_info;
    this.vList = vList;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.error_no = input.read(this.error_no, 0, false);
    this.error_info = input.readString(1, false);
    this.vList = ((AccountInfo[])(AccountInfo[])input.read(cache_vList, 2, false));
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(this.error_no, 0);
    if (this.error_info != null) {
      output.write(this.error_info, 1);
    }
    if (this.vList != null) {
      output.write(this.vList, 2);
    }
    output.endStruct();
  }
}
