/*
 * Identifies a stock by a short set code and a string code, serialized as tags 1 and 2.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StockInfo
  extends JceStruct
{
  /**
   * Field initializers, not the empty no-argument constructor, supply the defaults: an empty code
   * and a zero set code.
   */
  public String sCode = "";
  public short shtSetcode = 0;
  
  public StockInfo() {}
  
  public StockInfo(short shtSetcode, String sCode)
  {
    this.shtSetcode = shtSetcode;
    this.sCode = sCode;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.shtSetcode = input.read(this.shtSetcode, 1, false);
    this.sCode = input.readString(2, false);
    this._jce_double_precision_ = input.endStruct();
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(this._jce_double_precision_);
    output.write(this.shtSetcode, 1);
    // A null sCode, possible through the two-argument constructor, is left out of the output.
    // shtSetcode is always written.
    if (this.sCode != null) {
      output.write(this.sCode, 2);
    }
    output.endStruct();
  }
}
