package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Laid out like StkFinBusProfitInfoReq: iMonthStep is at number 0 and always written, and
 * stCommStkReq is at 1 and skipped when null.
 */
public final class StkMktPerformInfoReq
  extends JceStruct
{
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
  
  public void readFrom(b input)
  {
    input.c();
    iMonthStep = input.a(iMonthStep, 0, false);
    stCommStkReq = ((CommStkReq)input.a(cache_stCommStkReq, 1, false));
    _jce_double_precision_ = input.b();
  }
  
  public void writeTo(c output)
  {
    output.a(_jce_double_precision_);
    output.a(iMonthStep, 0);
    if (stCommStkReq != null) {
      output.a(stCommStkReq, 1);
    }
    output.b();
  }
  
  public void display(StringBuilder builder, int indent)
  {
  }
  
  static
  {
    // Shared by all instances and set at class load, before any readFrom can run.
    cache_stCommStkReq = new CommStkReq();
  }
}
