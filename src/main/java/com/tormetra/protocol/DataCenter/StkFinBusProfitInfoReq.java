/*
 * Carries an int at tag 0 and an optional nested CommStkReq at tag 1 as a tagged struct. readFrom
 * decodes both from a JceInputStream, and writeTo encodes them back with the same tags, so the two
 * methods must keep their tag numbers in step.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkFinBusProfitInfoReq
  extends JceStruct
{
  /**
   * Shared static prototype, passed to the stream so it can tell which struct type to decode at
   * tag 1.
   */
  static CommStkReq cache_stCommStkReq;
  public int iYearStep;
  public CommStkReq stCommStkReq;
  
  public StkFinBusProfitInfoReq()
  {
    iYearStep = 0;
    
    stCommStkReq = null;
  }
  
  public StkFinBusProfitInfoReq(int iYearStep, CommStkReq stCommStkReq)
  {
    this.iYearStep = iYearStep;
    this.stCommStkReq = stCommStkReq;
  }
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    iYearStep = input.read(iYearStep, 0, false);
    stCommStkReq = ((CommStkReq)input.read(cache_stCommStkReq, 1, false));
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(iYearStep, 0);
    if (stCommStkReq != null) {
      output.write(stCommStkReq, 1);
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
