package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Numbers run 0 to 6 in constructor order. A default instance writes iRet and the four empty
 * strings but none of the three nested structs, which start as null.
 */
public final class StkFinDataInfoRsp
  extends JceStruct
{
  static FinBalaShort cache_stFinBalaShort;
  static FinCashShort cache_stFinCashShort;
  static FinImportAna cache_stFinImportAna;
  public int iRet;
  public String sEndDate;
  public String sErrorMsg;
  public String sRname;
  public FinBalaShort stFinBalaShort;
  public FinCashShort stFinCashShort;
  public FinImportAna stFinImportAna;
  
  public StkFinDataInfoRsp()
  {
    iRet = 0;
    
    sEndDate = "";
    
    sRname = "";
    
    stFinImportAna = null;
    
    stFinBalaShort = null;
    
    stFinCashShort = null;
    
    sErrorMsg = "";
  }
  
  public StkFinDataInfoRsp(int iRet, String sEndDate, String sRname, FinImportAna stFinImportAna, FinBalaShort stFinBalaShort, FinCashShort stFinCashShort, String sErrorMsg)
  {
    this.iRet = iRet;
    this.sEndDate = sEndDate;
    this.sRname = sRname;
    this.stFinImportAna = stFinImportAna;
    this.stFinBalaShort = stFinBalaShort;
    this.stFinCashShort = stFinCashShort;
    this.sErrorMsg = sErrorMsg;
  }
  
  public void readFrom(b input)
  {
    input.c();
    iRet = input.a(iRet, 0, false);
    sEndDate = input.a(1, false);
    sRname = input.a(2, false);
    // Each nested read passes a static instance shared by all objects of this class, never a field
    // of this object.
    stFinImportAna = ((FinImportAna)input.a(cache_stFinImportAna, 3, false));
    stFinBalaShort = ((FinBalaShort)input.a(cache_stFinBalaShort, 4, false));
    stFinCashShort = ((FinCashShort)input.a(cache_stFinCashShort, 5, false));
    sErrorMsg = input.a(6, false);
    _jce_double_precision_ = input.b();
  }
  
  public void writeTo(c output)
  {
    output.a(_jce_double_precision_);
    output.a(iRet, 0);
    if (sEndDate != null) {
      output.a(sEndDate, 1);
    }
    if (sRname != null) {
      output.a(sRname, 2);
    }
    if (stFinImportAna != null) {
      output.a(stFinImportAna, 3);
    }
    if (stFinBalaShort != null) {
      output.a(stFinBalaShort, 4);
    }
    if (stFinCashShort != null) {
      output.a(stFinCashShort, 5);
    }
    if (sErrorMsg != null) {
      output.a(sErrorMsg, 6);
    }
    output.b();
  }
  
  public void display(StringBuilder builder, int indent)
  {
  }
  
  /**
   * This runs once at class load, so the three cache fields are set before any readFrom.
   */
  static
  {
    cache_stFinImportAna = new FinImportAna();
    cache_stFinBalaShort = new FinBalaShort();
    cache_stFinCashShort = new FinCashShort();
  }
}
