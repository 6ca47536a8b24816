/*
 * Holds one record of a timestamp plus six numbers (open, high, low, close, volume and amount by
 * name) and moves it to and from a tagged JCE stream. readFrom and writeTo use the same tags: 1
 * for the DateTime and 2 to 7 for the numbers. Those tag numbers and their order must stay matched
 * with whatever peer decodes the data. StockData carries arrays of these records.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HqData
  extends JceStruct
{
  /**
   * Shared template passed to the tag-1 read, giving the stream an instance of the expected struct
   * type to decode into.
   */
  static DateTime cache_stDateTime;
  public double fAmount;
  public double fClose;
  public double fHigh;
  public double fLow;
  public double fOpen;
  public long lVolume;
  public DateTime stDateTime;
  
  static
  {
    cache_stDateTime = new DateTime();
  }
  
  public HqData()
  {
    stDateTime = null;
    fOpen = 0.0D;
    fHigh = 0.0D;
    fLow = 0.0D;
    fClose = 0.0D;
    lVolume = 0L;
    fAmount = 0.0D;
  }
  
  public HqData(DateTime stDateTime, double fOpen, double fHigh, double fLow, double fClose, long lVolume, double fAmount)
  {
    this.stDateTime = stDateTime;
    this.fOpen = fOpen;
    this.fHigh = fHigh;
    this.fLow = fLow;
    this.fClose = fClose;
    this.lVolume = lVolume;
    this.fAmount = fAmount;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    // Tag 1 is optional. The result is cast back to DateTime because the stream's read returns a
    // general object type.
    this.stDateTime = ((DateTime)input.read(cache_stDateTime, 1, false));
    this.fOpen = input.read(this.fOpen, 2, false);
    this.fHigh = input.read(this.fHigh, 3, false);
    this.fLow = input.read(this.fLow, 4, false);
    this.fClose = input.read(this.fClose, 5, false);
    this.lVolume = input.read(this.lVolume, 6, false);
    this.fAmount = input.read(this.fAmount, 7, false);
    // The value endStruct returns is kept in _jce_double_precision_ and handed back to beginStruct
    // in writeTo, so a decoded object is written again with that same setting.
    this._jce_double_precision_ = input.endStruct();
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(this._jce_double_precision_);
    // A null timestamp, the default, is left out of the stream rather than written. The six
    // numeric tags always go out, even when zero.
    if (this.stDateTime != null) {
      output.write(this.stDateTime, 1);
    }
    output.write(this.fOpen, 2);
    output.write(this.fHigh, 3);
    output.write(this.fLow, 4);
    output.write(this.fClose, 5);
    output.write(this.lVolume, 6);
    output.write(this.fAmount, 7);
    output.endStruct();
  }
}
