package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class StockInfo
  extends JceStruct
{
  /**
   * Field initializers apply before either constructor body runs, so the no-argument form keeps ""
   * and 0. shtSetcode travels as tag 1 and sCode as tag 2.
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
  public void readFrom(b input)
  {
    input.c();
    this.shtSetcode = input.a(this.shtSetcode, 1, false);
    this.sCode = input.a(2, false);
    this._jce_double_precision_ = input.b();
  }
  
  @Override
  public void writeTo(c output)
  {
    output.a(this._jce_double_precision_);
    output.a(this.shtSetcode, 1);
    if (this.sCode != null) {
      output.a(this.sCode, 2);
    }
    output.b();
  }
}
