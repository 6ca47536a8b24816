package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Tags start at 0 here, running from iMarket at 0 to fRise at 3. readFrom and writeTo must keep
 * the same numbering.
 */
public final class SStocksInfo
  extends JceStruct
{
  public float fRise;
  public int iMarket;
  public String sCode;
  public String sName;
  
  public SStocksInfo()
  {
    this.iMarket = 0;
    this.sCode = "";
    this.sName = "";
    this.fRise = 0.0F;
  }
  
  public SStocksInfo(int iMarket, String sCode, String sName, float fRise)
  {
    this.iMarket = iMarket;
    this.sCode = sCode;
    this.sName = sName;
    this.fRise = fRise;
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
    this.fRise = input.a(this.fRise, 3, false);
    this._jce_double_precision_ = input.b();
  }
  
  @Override
  public void writeTo(c output)
  {
    output.a(this._jce_double_precision_);
    output.a(this.iMarket, 0);
    // Strings are skipped only when null. They default to "", so a default instance writes all
    // four tags.
    if (this.sCode != null) {
      output.a(this.sCode, 1);
    }
    if (this.sName != null) {
      output.a(this.sName, 2);
    }
    output.a(this.fRise, 3);
    output.b();
  }
}
