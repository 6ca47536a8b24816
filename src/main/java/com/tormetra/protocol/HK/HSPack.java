/*
 * Small pair of a byte type at tag 0 and a string value at tag 1, encoded and decoded through the
 * JCE tagged stream, with both tags optional on read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.type = input.read(this.type, 0, false);
    this.value = input.readString(1, false);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    // The byte goes through write(byte, int), as other byte fields in this package do.
    output.write(this.type, 0);
    // A null value is left out, so the reader sees only tag 0.
    if (this.value != null) {
      output.write(this.value, 1);
    }
    output.endStruct();
  }
}
