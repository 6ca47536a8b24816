/*
 * Holds a response of seven tagged fields, 0 through 6, including an array of QuarOfYearProfit at
 * tag 4. readFrom pulls each tag in order from a JceInputStream; for the numeric tags it passes in
 * the current value, which is kept when that optional tag is absent. writeTo emits the same tags
 * in the same order and leaves out any field that is null. The precision flag that endStruct
 * returns at the end of readFrom is handed back to beginStruct when the object is written again.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkFinBusProfitInfoRsp
  extends JceStruct
{
  /**
   * One-element array whose single element tells the stream the element type when it decodes the
   * tag 4 list.
   */
  static QuarOfYearProfit[] cache_vQuarOfYearProfit;
  public double fIS50000;
  public float fNpYoy;
  public int iRet;
  public String sEndDate;
  public String sErrorMsg;
  public String sInduRank;
  public QuarOfYearProfit[] vQuarOfYearProfit;
  
  public StkFinBusProfitInfoRsp()
  {
    iRet = 0;
    
    sEndDate = "";
    
    fIS50000 = 0.0D;
    
    fNpYoy = 0.0F;
    
    vQuarOfYearProfit = null;
    
    sInduRank = "";
    
    sErrorMsg = "";
  }
  
  public StkFinBusProfitInfoRsp(int iRet, String sEndDate, double fIS50000, float fNpYoy, QuarOfYearProfit[] vQuarOfYearProfit, String sInduRank, String sErrorMsg)
  {
    this.iRet = iRet;
    this.sEndDate = sEndDate;
    this.fIS50000 = fIS50000;
    this.fNpYoy = fNpYoy;
    this.vQuarOfYearProfit = vQuarOfYearProfit;
    this.sInduRank = sInduRank;
    this.sErrorMsg = sErrorMsg;
  }
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    iRet = input.read(iRet, 0, false);
    sEndDate = input.readString(1, false);
    fIS50000 = input.read(fIS50000, 2, false);
    fNpYoy = input.read(fNpYoy, 3, false);
    vQuarOfYearProfit = ((QuarOfYearProfit[])input.read(cache_vQuarOfYearProfit, 4, false));
    sInduRank = input.readString(5, false);
    sErrorMsg = input.readString(6, false);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(iRet, 0);
    // A null string is skipped rather than written, so its tag is missing from the output. The
    // no-arg constructor sets empty strings, so a freshly built object writes every string tag.
    if (sEndDate != null) {
      output.write(sEndDate, 1);
    }
    output.write(fIS50000, 2);
    output.write(fNpYoy, 3);
    if (vQuarOfYearProfit != null) {
      output.write(vQuarOfYearProfit, 4);
    }
    if (sInduRank != null) {
      output.write(sInduRank, 5);
    }
    if (sErrorMsg != null) {
      output.write(sErrorMsg, 6);
    }
    output.endStruct();
  }
  
  public void display(StringBuilder builder, int indent)
  {
  }
  
  static
  {
    QuarOfYearProfit[] cache = new QuarOfYearProfit[1];
    cache_vQuarOfYearProfit = cache;
    cache[0] = new QuarOfYearProfit();
  }
}
