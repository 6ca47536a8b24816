package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Unlike the other requests here, the string sEndDate takes number 0, the step count moves to 1,
 * and stCommStkReq sits at 2.
 */
public final class StkHolderSummInfoReq
  extends JceStruct
{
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
  
  public void readFrom(b input)
  {
    input.c();
    sEndDate = input.a(0, false);
    iQuarterStep = input.a(iQuarterStep, 1, false);
    stCommStkReq = ((CommStkReq)input.a(cache_stCommStkReq, 2, false));
    _jce_double_precision_ = input.b();
  }
  
  public void writeTo(c output)
  {
    output.a(_jce_double_precision_);
    // A null sEndDate leaves number 0 out, but the default "" is still written.
    if (sEndDate != null) {
      output.a(sEndDate, 0);
    }
    output.a(iQuarterStep, 1);
    if (stCommStkReq != null) {
      output.a(stCommStkReq, 2);
    }
    output.b();
  }
  
  public void display(StringBuilder builder, int indent)
  {
  }
  
  static
  {
    cache_stCommStkReq = new CommStkReq();
  }
}
