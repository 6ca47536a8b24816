/*
 * Carries an int at tag 0 and an optional nested CommStkReq at tag 1. readFrom decodes them in tag
 * order, and writeTo writes them back with the same tags, omitting the struct when it is null.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkMktPerformInfoReq
  extends JceStruct
{
  /**
   * Shared static prototype, built once in the static block, that tells the stream which struct
   * type sits at tag 1.
   */
  static CommStkReq cache_stCommStkReq;
  public int iMonthStep;
  public CommStkReq stCommStkReq;
  
  public StkMktPerformInfoReq()
  {
    iMonthStep = 0;
    
    stCommStkReq = null;
  }
  
  public StkMktPerformInfoReq(int iMonthStep, CommStkReq stCommStkReq)
  {
    this.iMonthStep = iMonthStep;
    this.stCommStkReq = stCommStkReq;
  }
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    iMonthStep = input.read(iMonthStep, 0, false);
    stCommStkReq = ((CommStkReq)input.read(cache_stCommStkReq, 1, false));
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(iMonthStep, 0);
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
