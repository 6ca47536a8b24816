package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * A byte type at position 0 and a string value at position 1.
 */
public final class HSPack
  extends JceStruct
{
  public byte type = 0;
  public String value = "";
  
  public HSPack() {}
  
  public HSPack(byte type, String value)
  {
    this.type = type;
    this.value = value;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(b input)
  {
    input.c();
    this.type = input.a(this.type, 0, false);
    this.value = input.a(1, false);
    _jce_double_precision_ = input.b();
  }
  
  public void writeTo(c output)
  {
    output.a(_jce_double_precision_);
    // The byte goes through output.b, not output.a, as other byte fields in this package do.
    output.b(this.type, 0);
    if (this.value != null) {
      output.a(this.value, 1);
    }
    output.b();
  }
}
