/*
 * Carries a string, an int and an optional nested CommStkReq under tags 0, 1 and 2. readFrom and
 * writeTo walk the tags in the same order, and writeTo omits the string or the struct when it is
 * null.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkHolderSummInfoReq
  extends JceStruct
{
  /**
   * Prototype passed to the stream to identify the struct type at tag 2.
   */
  static CommStkReq cache_stCommStkReq;
  public int iQuarterStep;
  public String sEndDate;
  public CommStkReq stCommStkReq;
  
  public StkHolderSummInfoReq()
  {
    sEndDate = "";
    
    iQuarterStep = 0;
    
    stCommStkReq = null;
  }
  
  public StkHolderSummInfoReq(String sEndDate, int iQuarterStep, CommStkReq stCommStkReq)
  {
    this.sEndDate = sEndDate;
    this.iQuarterStep = iQuarterStep;
    this.stCommStkReq = stCommStkReq;
  }
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    // Unlike the numeric read below, readString takes no current value. What an absent tag yields
    // therefore comes from the stream and not from this field.
    sEndDate = input.readString(0, false);
    iQuarterStep = input.read(iQuarterStep, 1, false);
    stCommStkReq = ((CommStkReq)input.read(cache_stCommStkReq, 2, false));
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    if (sEndDate != null) {
      output.write(sEndDate, 0);
    }
    output.write(iQuarterStep, 1);
    if (stCommStkReq != null) {
      output.write(stCommStkReq, 2);
    }
    output.endStruct();
  }
  
  public void display(StringBuilder builder, int indent)
  {
  }
  
  static
  {
    cache_stCommStkReq = new CommStkReq();
  }
}
