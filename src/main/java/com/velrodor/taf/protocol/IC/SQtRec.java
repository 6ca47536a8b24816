/*
 * Holds one quote record and serializes it under tags 1 to 10. By field name it carries market,
 * code, name and time, then previous close, open, high, low, price and percent. The constructor
 * takes its arguments in tag order rather than declaration order. SPushQtRec maps string keys to
 * these records.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class SQtRec
  extends JceStruct
{
  public double fHigh;
  public double fLow;
  public double fOpen;
  public double fPercent;
  public double fPreClose;
  public double fPrice;
  public int iMarket;
  public int iTime;
  public String sCode;
  public String sName;
  
  public SQtRec()
  {
    // Strings start empty, not null, so a default record writes every tag from 1 to 10.
    this.iMarket = 0;
    this.sCode = "";
    this.sName = "";
    this.iTime = 0;
    this.fPreClose = 0.0D;
    this.fOpen = 0.0D;
    this.fHigh = 0.0D;
    this.fLow = 0.0D;
    this.fPrice = 0.0D;
    this.fPercent = 0.0D;
  }
  
  public SQtRec(int iMarket, String sCode, String sName, int iTime, double fPreClose, double fOpen, double fHigh, double fLow, double fPrice, double fPercent)
  {
    this.iMarket = iMarket;
    this.sCode = sCode;
    this.sName = sName;
    this.iTime = iTime;
    this.fPreClose = fPreClose;
    this.fOpen = fOpen;
    this.fHigh = fHigh;
    this.fLow = fLow;
    this.fPrice = fPrice;
    this.fPercent = fPercent;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    // Every tag is read as optional. The current field value passed first selects the read
    // overload, and so the type read, for each numeric field.
    this.iMarket = input.read(this.iMarket, 1, false);
    this.sCode = input.readString(2, false);
    this.sName = input.readString(3, false);
    this.iTime = input.read(this.iTime, 4, false);
    this.fPreClose = input.read(this.fPreClose, 5, false);
    this.fOpen = input.read(this.fOpen, 6, false);
    this.fHigh = input.read(this.fHigh, 7, false);
    this.fLow = input.read(this.fLow, 8, false);
    this.fPrice = input.read(this.fPrice, 9, false);
    this.fPercent = input.read(this.fPercent, 10, false);
    // The saved _jce_double_precision_ is handed to beginStruct on the next writeTo.
    this._jce_double_precision_ = input.endStruct();
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(this._jce_double_precision_);
    output.write(this.iMarket, 1);
    // Only the two strings can be null and skipped. All six double fields always go out, 0.0
    // included.
    if (this.sCode != null) {
      output.write(this.sCode, 2);
    }
    if (this.sName != null) {
      output.write(this.sName, 3);
    }
    output.write(this.iTime, 4);
    output.write(this.fPreClose, 5);
    output.write(this.fOpen, 6);
    output.write(this.fHigh, 7);
    output.write(this.fLow, 8);
    output.write(this.fPrice, 9);
    output.write(this.fPercent, 10);
    output.endStruct();
  }
}
