/*
 * Holds six floats and two longs under tags 0 through 7 as a tagged struct. readFrom decodes them
 * in tag order and passes each field's current value, so that value survives an absent optional
 * tag. writeTo writes all eight unconditionally, since primitives cannot be null. Nothing is
 * nested, so no static prototypes are needed.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
   * Tags 5 and 6 are longs and use the long overloads of read and write; the other six tags are
   * floats.
   */
  public long lFloatShare;
  public long lTotShare;
  
  /**
   * Every field starts at zero, so a default instance writes eight zero values.
   */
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
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    fRoed = input.read(fRoed, 0, false);
    fBeps = input.read(fBeps, 1, false);
    fBps = input.read(fBps, 2, false);
    fstkPerTtm = input.read(fstkPerTtm, 3, false);
    fPriceBookvRatio = input.read(fPriceBookvRatio, 4, false);
    lTotShare = input.read(lTotShare, 5, false);
    lFloatShare = input.read(lFloatShare, 6, false);
    fStkCirValue = input.read(fStkCirValue, 7, false);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(fRoed, 0);
    output.write(fBeps, 1);
    output.write(fBps, 2);
    output.write(fstkPerTtm, 3);
    output.write(fPriceBookvRatio, 4);
    output.write(lTotShare, 5);
    output.write(lFloatShare, 6);
    output.write(fStkCirValue, 7);
    output.endStruct();
  }
  
  public void display(StringBuilder builder, int indent)
  {
  }
}
