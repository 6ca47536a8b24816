/*
 * Carries one entry of market, code, name, time, block type, date and type, serialized under tags
 * 0 to 6. Its tags start at 0, unlike the 1-based structs beside it. readFrom and writeTo visit
 * the tags in the same order, and SPushLeadBlkInfo groups arrays of these entries in a map by
 * integer key.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    // Strings default to empty rather than null, so a default-built entry writes all seven tags.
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
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.iMarket = input.read(this.iMarket, 0, false);
    this.sCode = input.readString(1, false);
    this.sName = input.readString(2, false);
    this.iTime = input.read(this.iTime, 3, false);
    this.iBlockType = input.read(this.iBlockType, 4, false);
    this.iDate = input.read(this.iDate, 5, false);
    this.eType = input.read(this.eType, 6, false);
    // The stored _jce_double_precision_ is reused by beginStruct in writeTo.
    this._jce_double_precision_ = input.endStruct();
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(this._jce_double_precision_);
    output.write(this.iMarket, 0);
    // A null code or name is left out, so the peer sees tag 1 or 2 as absent. The numeric tags are
    // always written.
    if (this.sCode != null) {
      output.write(this.sCode, 1);
    }
    if (this.sName != null) {
      output.write(this.sName, 2);
    }
    output.write(this.iTime, 3);
    output.write(this.iBlockType, 4);
    output.write(this.iDate, 5);
    output.write(this.eType, 6);
    output.endStruct();
  }
}
