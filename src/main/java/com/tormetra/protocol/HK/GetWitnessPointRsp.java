/*
 * Response with an error number, an error text and an array of WitnessPoint entries at tag 2. The
 * array is decoded through a one-element static sample built in the static block, and writeTo
 * omits any null field.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetWitnessPointRsp
  extends JceStruct
{
  /**
   * Assigned in the static block rather than at declaration; either way it is filled when the
   * class initializes, before any readFrom runs.
   */
  static WitnessPoint[] cache_vList;
  public String errorInfo = "";
  public int errorNo = 0;
  public WitnessPoint[] vList = null;
  
  static
  {
    cache_vList = new WitnessPoint[1];
    cache_vList[0] = new WitnessPoint();
  }
  
  public GetWitnessPointRsp() {}
  
  public GetWitnessPointRsp(int errorNo, String errorInfo, WitnessPoint[] vList)
  {
    this.errorNo = errorNo;
    this.errorInfo = errorInfo;
    this.vList = vList;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.errorNo = input.read(this.errorNo, 0, false);
    this.errorInfo = input.readString(1, false);
    this.vList = ((WitnessPoint[])(WitnessPoint[])input.read(cache_vList, 2, false));
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(this.errorNo, 0);
    if (this.errorInfo != null) {
      output.write(this.errorInfo, 1);
    }
    // A null vList writes no tag 2, but an empty array is still written.
    if (this.vList != null) {
      output.write(this.vList, 2);
    }
    output.endStruct();
  }
}
