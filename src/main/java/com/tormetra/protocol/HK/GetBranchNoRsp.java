/*
 * Response holding an error number, an error text and a branch number at tags 0 to 2, all optional
 * on read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetBranchNoRsp
  extends JceStruct
{
  public int branch_no = 0;
  public String error_info = "";
  public int error_no = 0;
  
  public GetBranchNoRsp() {}
  
  public GetBranchNoRsp(int error_no, String error_info, int branch_no)
  {
    this.error_no = error_no;
    this.error_info = error_info;
    this.branch_no = branch_no;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    // Each primitive read passes the field's current value as the default for an absent optional
    // tag, so a fresh object yields 0.
    this.error_no = input.read(this.error_no, 0, false);
    this.error_info = input.readString(1, false);
    this.branch_no = input.read(this.branch_no, 2, false);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(this.error_no, 0);
    if (this.error_info != null) {
      output.write(this.error_info, 1);
    }
    // The int is written even when 0; only the string needs a null guard.
    output.write(this.branch_no, 2);
    output.endStruct();
  }
}
