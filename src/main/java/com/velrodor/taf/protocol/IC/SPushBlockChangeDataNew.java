/*
 * Groups arrays of SBlockChange records in a map keyed by integer and carries that map as optional
 * tag 1. It differs from SPushBlockChangeData only in this keyed grouping.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class SPushBlockChangeDataNew
  extends JceStruct
{
  static Map<Integer, SBlockChange[]> cache_mData;
  public Map<Integer, SBlockChange[]> mData;
  
  static
  {
    // Template map with one entry, key 0 mapped to a one-element array, so reading tag 1 has both
    // the key type and the element type. The key value itself serves only the template.
    cache_mData = new HashMap();
    int key = 0;
    SBlockChange[] changes = new SBlockChange[1];
    changes[0] = new SBlockChange();
    cache_mData.put(Integer.valueOf(key), changes);
  }
  
  public SPushBlockChangeDataNew()
  {
    this.mData = null;
  }
  
  public SPushBlockChangeDataNew(Map<Integer, SBlockChange[]> mData)
  {
    this.mData = mData;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    // mData is replaced, not merged, on each read. The cast is to a raw Map, so entry types rest
    // on what the template drives.
    this.mData = ((Map)input.read((Object)cache_mData, 1, false));
    this._jce_double_precision_ = input.endStruct();
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(this._jce_double_precision_);
    // A null map leaves tag 1 out of the output.
    if (this.mData != null) {
      output.write(this.mData, 1);
    }
    output.endStruct();
  }
}
