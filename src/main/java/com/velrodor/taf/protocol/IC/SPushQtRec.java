/*
 * Maps string keys to single SQtRec quote records (not arrays) and carries the map as optional tag
 * 1.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class SPushQtRec
  extends JceStruct
{
  static Map<String, SQtRec> cache_mData;
  public Map<String, SQtRec> mData;
  
  static
  {
    // Template map with one entry from a string key to a default SQtRec, so the stream has the key
    // and value types for tag 1.
    cache_mData = new HashMap();
    cache_mData.put("", new SQtRec());
  }
  
  public SPushQtRec()
  {
    this.mData = null;
  }
  
  public SPushQtRec(Map<String, SQtRec> mData)
  {
    this.mData = mData;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    // Each read replaces mData wholesale with the decoded map.
    this.mData = ((Map)input.read((Object)cache_mData, 1, false));
    this._jce_double_precision_ = input.endStruct();
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(this._jce_double_precision_);
    // A null map, the default, leaves tag 1 out of the output.
    if (this.mData != null) {
      output.write(this.mData, 1);
    }
    output.endStruct();
  }
}
