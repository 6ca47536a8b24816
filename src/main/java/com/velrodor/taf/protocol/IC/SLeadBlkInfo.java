package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Tags start at 0 here, not 1: iMarket is tag 0 and eType tag 6. readFrom and writeTo must keep
 * each field on the same number.
 */
public final class SLeadBlkInfo
  extends JceStruct
{
  static int cache_eType;
  public int eType;
  public int iBlockType;
  public int iDate;
  public int iMarket;
  public int iTime;
  public String sCode;
  public String sName;
  
  static
  {
    cache_eType = 0;
  }
  
  public SLeadBlkInfo()
  {
    this.iMarket = 0;
    this.sCode = "";
    this.sName = "";
    this.iTime = 0;
    this.iBlockType = 0;
    this.iDate = 0;
    this.eType = 0;
  }
  
  public SLeadBlkInfo(int iMarket, String sCode, String sName, int iTime, int iBlockType, int iDate, int eType)
  {
    this.iMarket = iMarket;
    this.sCode = sCode;
    this.sName = sName;
    this.iTime = iTime;
    this.iBlockType = iBlockType;
    this.iDate = iDate;
    this.eType = eType;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(b input)
  {
    input.c();
    this.iMarket = input.a(this.iMarket, 0, false);
    this.sCode = input.a(1, false);
    this.sName = input.a(2, false);
    this.iTime = input.a(this.iTime, 3, false);
    this.iBlockType = input.a(this.iBlockType, 4, false);
    this.iDate = input.a(this.iDate, 5, false);
    this.eType = input.a(this.eType, 6, false);
    this._jce_double_precision_ = input.b();
  }
  
  @Override
  public void writeTo(c output)
  {
    output.a(this._jce_double_precision_);
    output.a(this.iMarket, 0);
    // sCode and sName are skipped only when null. The default constructor sets both to "", so a
    // default instance writes all seven tags.
    if (this.sCode != null) {
      output.a(this.sCode, 1);
    }
    if (this.sName != null) {
      output.a(this.sName, 2);
    }
    output.a(this.iTime, 3);
    output.a(this.iBlockType, 4);
    output.a(this.iDate, 5);
    output.a(this.eType, 6);
    output.b();
  }
}
