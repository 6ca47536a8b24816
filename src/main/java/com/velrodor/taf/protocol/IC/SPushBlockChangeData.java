/*
 * Wraps an array of SBlockChange records as a single optional field, tag 1, for reading from and
 * writing to a JCE stream.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class SPushBlockChangeData
  extends JceStruct
{
  /**
   * One-element array whose default SBlockChange acts as the element template when reading tag 1.
   */
  static SBlockChange[] cache_vData = { new SBlockChange() };
  public SBlockChange[] vData;
  
  public SPushBlockChangeData()
  {
    this.vData = null;
  }
  
  public SPushBlockChangeData(SBlockChange[] vData)
  {
    this.vData = vData;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.vData = ((SBlockChange[])(SBlockChange[])input.read(cache_vData, 1, false));
    this._jce_double_precision_ = input.endStruct();
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(this._jce_double_precision_);
    // A null array, the default, produces an empty struct with no tag 1.
    if (this.vData != null) {
      output.write(this.vData, 1);
    }
    output.endStruct();
  }
}
