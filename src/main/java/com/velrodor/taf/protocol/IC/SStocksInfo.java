/*
 * Holds one stock entry of market, code, name and rise figure, used as an element of
 * SBlockChange's vLeadStocks array. It serializes under tags 0 to 3.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    // Tags here start at 0, so reads and writes must stay on 0 to 3 to match the peer.
    this.iMarket = input.read(this.iMarket, 0, false);
    this.sCode = input.readString(1, false);
    this.sName = input.readString(2, false);
    this.fRise = input.read(this.fRise, 3, false);
    this._jce_double_precision_ = input.endStruct();
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(this._jce_double_precision_);
    output.write(this.iMarket, 0);
    // A null code or name is skipped. iMarket and fRise are always written.
    if (this.sCode != null) {
      output.write(this.sCode, 1);
    }
    if (this.sName != null) {
      output.write(this.sName, 2);
    }
    output.write(this.fRise, 3);
    output.endStruct();
  }
}
