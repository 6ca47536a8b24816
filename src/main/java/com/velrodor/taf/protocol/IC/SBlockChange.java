package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Thirteen fields sit under tags 1 to 13. Field declaration order differs from tag order, while
 * readFrom, writeTo and the second constructor all follow tag order.
 */
public final class SBlockChange
  extends JceStruct
{
  static int cache_eType;
  static SStocksInfo[] cache_vLeadStocks;
  public int eType;
  public int iBlockType;
  public int iDate;
  public int iTime;
  public float fPre30MinRise;
  public float fPre5MinRise;
  public float fRise;
  public float fRiseSpeed;
  public float fRiseSpeed30;
  public short shtMarket;
  public String sCode;
  public String sName;
  public SStocksInfo[] vLeadStocks;
  
  static
  {
    cache_eType = 0;
    // This one-element array is static, so every instance shares it, and readFrom hands this same
    // object over on each call. Nothing may modify it.
    cache_vLeadStocks = new SStocksInfo[1];
    cache_vLeadStocks[0] = new SStocksInfo();
  }
  
  /**
   * Strings start as "" so they are always written. vLeadStocks starts null, so a default instance
   * writes 12 of the 13 tags and skips tag 11.
   */
  public SBlockChange()
  {
    this.shtMarket = 0;
    this.sCode = "";
    this.iTime = 0;
    this.eType = 0;
    this.fRiseSpeed = 0.0F;
    this.fRise = 0.0F;
    this.fPre5MinRise = 0.0F;
    this.fPre30MinRise = 0.0F;
    this.fRiseSpeed30 = 0.0F;
    this.sName = "";
    this.vLeadStocks = null;
    this.iBlockType = 0;
    this.iDate = 0;
  }
  
  public SBlockChange(short shtMarket, String sCode, int iTime, int eType, float fRiseSpeed, float fRise, float fPre5MinRise, float fPre30MinRise, float fRiseSpeed30, String sName, SStocksInfo[] vLeadStocks, int iBlockType, int iDate)
  {
    this.shtMarket = shtMarket;
    this.sCode = sCode;
    this.iTime = iTime;
    this.eType = eType;
    this.fRiseSpeed = fRiseSpeed;
    this.fRise = fRise;
    this.fPre5MinRise = fPre5MinRise;
    this.fPre30MinRise = fPre30MinRise;
    this.fRiseSpeed30 = fRiseSpeed30;
    this.sName = sName;
    // The caller's array is stored as given, not copied, so later edits to it show up here.
    this.vLeadStocks = vLeadStocks;
    this.iBlockType = iBlockType;
    this.iDate = iDate;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(b input)
  {
    input.c();
    this.shtMarket = input.a(this.shtMarket, 1, false);
    this.sCode = input.a(2, false);
    this.iTime = input.a(this.iTime, 3, false);
    this.eType = input.a(this.eType, 4, false);
    this.fRiseSpeed = input.a(this.fRiseSpeed, 5, false);
    this.fRise = input.a(this.fRise, 6, false);
    this.fPre5MinRise = input.a(this.fPre5MinRise, 7, false);
    this.fPre30MinRise = input.a(this.fPre30MinRise, 8, false);
    this.fRiseSpeed30 = input.a(this.fRiseSpeed30, 9, false);
    this.sName = input.a(10, false);
    this.vLeadStocks = ((SStocksInfo[])(SStocksInfo[])input.a(cache_vLeadStocks, 11, false));
    this.iBlockType = input.a(this.iBlockType, 12, false);
    this.iDate = input.a(this.iDate, 13, false);
    this._jce_double_precision_ = input.b();
  }
  
  @Override
  public void writeTo(c output)
  {
    output.a(this._jce_double_precision_);
    output.a(this.shtMarket, 1);
    if (this.sCode != null) {
      output.a(this.sCode, 2);
    }
    output.a(this.iTime, 3);
    output.a(this.eType, 4);
    output.a(this.fRiseSpeed, 5);
    output.a(this.fRise, 6);
    output.a(this.fPre5MinRise, 7);
    output.a(this.fPre30MinRise, 8);
    output.a(this.fRiseSpeed30, 9);
    if (this.sName != null) {
      output.a(this.sName, 10);
    }
    if (this.vLeadStocks != null) {
      output.a(this.vLeadStocks, 11);
    }
    // iBlockType and iDate follow the array at tags 12 and 13. New fields belong after 13 so
    // existing numbers stay put.
    output.a(this.iBlockType, 12);
    output.a(this.iDate, 13);
    output.b();
  }
}
