/*
 * Carries an int at tag 0 and an optional nested CommStkReq at tag 1. readFrom decodes both in
 * that order and writeTo encodes them with the same tags. writeTo skips the struct while it is
 * null, as it is after the no-arg constructor.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkMajorEventInfoReq
  extends JceStruct
{
  /**
   * Static prototype that tells the stream which struct type to decode at tag 1.
   */
  static CommStkReq cache_stCommStkReq;
  public int iEventStep;
  public CommStkReq stCommStkReq;
  
  public StkMajorEventInfoReq()
  {
    iEventStep = 0;
    
    stCommStkReq = null;
  }
  
  public StkMajorEventInfoReq(int iEventStep, CommStkReq stCommStkReq)
  {
    this.iEventStep = iEventStep;
    this.stCommStkReq = stCommStkReq;
  }
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    iEventStep = input.read(iEventStep, 0, false);
    stCommStkReq = ((CommStkReq)input.read(cache_stCommStkReq, 1, false));
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(iEventStep, 0);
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
