/*
 * Describes one change record for a block and serializes it under tags 1 to 13. By field name it
 * holds market, code, time, type, several rise and speed figures, a name, leading stocks, block
 * type and date. The constructor's argument order follows the tag order, not the order the fields
 * are declared in. A new field therefore belongs at the next tag in readFrom, writeTo and the
 * constructor alike. SPushBlockChangeData and SPushBlockChangeDataNew carry arrays of these
 * records.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class SBlockChange
  extends JceStruct
{
  static int cache_eType;
  /**
   * Its single default SStocksInfo serves as the element template when reading tag 11, so the
   * stream knows which element type to build.
   */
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
    cache_vLeadStocks = new SStocksInfo[1];
    cache_vLeadStocks[0] = new SStocksInfo();
  }
  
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
    // vLeadStocks starts null, unlike the two strings, which start empty, so a default-built
    // object writes no tag 11.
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
    this.vLeadStocks = vLeadStocks;
    this.iBlockType = iBlockType;
    this.iDate = iDate;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.shtMarket = input.read(this.shtMarket, 1, false);
    this.sCode = input.readString(2, false);
    this.iTime = input.read(this.iTime, 3, false);
    this.eType = input.read(this.eType, 4, false);
    this.fRiseSpeed = input.read(this.fRiseSpeed, 5, false);
    this.fRise = input.read(this.fRise, 6, false);
    this.fPre5MinRise = input.read(this.fPre5MinRise, 7, false);
    this.fPre30MinRise = input.read(this.fPre30MinRise, 8, false);
    this.fRiseSpeed30 = input.read(this.fRiseSpeed30, 9, false);
    this.sName = input.readString(10, false);
    // The read result is cast to SStocksInfo[]; the second, repeated cast changes nothing.
    this.vLeadStocks = ((SStocksInfo[])(SStocksInfo[])input.read(cache_vLeadStocks, 11, false));
    this.iBlockType = input.read(this.iBlockType, 12, false);
    this.iDate = input.read(this.iDate, 13, false);
    // The value saved in _jce_double_precision_ is passed back to beginStruct on the next writeTo.
    this._jce_double_precision_ = input.endStruct();
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(this._jce_double_precision_);
    output.write(this.shtMarket, 1);
    // Null strings and a null array are skipped, leaving their tags absent. The primitive tags 1,
    // 3 to 9, 12 and 13 are always written, zeros included.
    if (this.sCode != null) {
      output.write(this.sCode, 2);
    }
    output.write(this.iTime, 3);
    output.write(this.eType, 4);
    output.write(this.fRiseSpeed, 5);
    output.write(this.fRise, 6);
    output.write(this.fPre5MinRise, 7);
    output.write(this.fPre30MinRise, 8);
    output.write(this.fRiseSpeed30, 9);
    if (this.sName != null) {
      output.write(this.sName, 10);
    }
    if (this.vLeadStocks != null) {
      output.write(this.vLeadStocks, 11);
    }
    output.write(this.iBlockType, 12);
    output.write(this.iDate, 13);
    output.endStruct();
  }
}
