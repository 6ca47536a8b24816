package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Numbers 0 to 7 follow constructor order. Every field is primitive, so writeTo always writes all
 * eight and nothing is skipped.
 */
public final class StkMainIdx
  extends JceStruct
{
  public float fBeps;
  public float fBps;
  public float fPriceBookvRatio;
  public float fRoed;
  public float fStkCirValue;
  public float fstkPerTtm;
  /**
   * lTotShare and lFloatShare are the only long fields and the rest are float, so the read and
   * write calls pick the long and float overloads respectively.
   */
  public long lFloatShare;
  public long lTotShare;
  
  public StkMainIdx()
  {
    fRoed = 0.0F;
    
    fBeps = 0.0F;
    
    fBps = 0.0F;
    
    fstkPerTtm = 0.0F;
    
    fPriceBookvRatio = 0.0F;
    
    lTotShare = 0L;
    
    lFloatShare = 0L;
    
    fStkCirValue = 0.0F;
  }
  
  public StkMainIdx(float fRoed, float fBeps, float fBps, float fstkPerTtm, float fPriceBookvRatio, long lTotShare, long lFloatShare, float fStkCirValue)
  {
    this.fRoed = fRoed;
    this.fBeps = fBeps;
    this.fBps = fBps;
    this.fstkPerTtm = fstkPerTtm;
    this.fPriceBookvRatio = fPriceBookvRatio;
    this.lTotShare = lTotShare;
    this.lFloatShare = lFloatShare;
    this.fStkCirValue = fStkCirValue;
  }
  
  public void readFrom(b input)
  {
    input.c();
    fRoed = input.a(fRoed, 0, false);
    fBeps = input.a(fBeps, 1, false);
    fBps = input.a(fBps, 2, false);
    fstkPerTtm = input.a(fstkPerTtm, 3, false);
    fPriceBookvRatio = input.a(fPriceBookvRatio, 4, false);
    lTotShare = input.a(lTotShare, 5, false);
    lFloatShare = input.a(lFloatShare, 6, false);
    fStkCirValue = input.a(fStkCirValue, 7, false);
    _jce_double_precision_ = input.b();
  }
  
  public void writeTo(c output)
  {
    output.a(_jce_double_precision_);
    output.a(fRoed, 0);
    output.a(fBeps, 1);
    output.a(fBps, 2);
    output.a(fstkPerTtm, 3);
    output.a(fPriceBookvRatio, 4);
    output.a(lTotShare, 5);
    output.a(lFloatShare, 6);
    output.a(fStkCirValue, 7);
    output.b();
  }
  
  public void display(StringBuilder builder, int indent)
  {
  }
}
