/*
 * Groups arrays of SLeadBlkInfo entries in a map keyed by integer, and reads or writes that map as
 * optional tag 1.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class SPushLeadBlkInfo
  extends JceStruct
{
  static Map<Integer, SLeadBlkInfo[]> cache_mData;
  public Map<Integer, SLeadBlkInfo[]> mData;
  
  static
  {
    // Template holding a single entry for key 0 with one default SLeadBlkInfo, which gives the
    // stream the key and element types for tag 1.
    cache_mData = new HashMap();
    int key = 0;
    SLeadBlkInfo[] infos = new SLeadBlkInfo[1];
    infos[0] = new SLeadBlkInfo();
    cache_mData.put(Integer.valueOf(key), infos);
  }
  
  public SPushLeadBlkInfo()
  {
    this.mData = null;
  }
  
  public SPushLeadBlkInfo(Map<Integer, SLeadBlkInfo[]> mData)
  {
    this.mData = mData;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    // The raw Map cast does no generic check; each read replaces the whole map.
    this.mData = ((Map)input.read((Object)cache_mData, 1, false));
    this._jce_double_precision_ = input.endStruct();
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(this._jce_double_precision_);
    // When mData is null, the struct is written with no fields at all.
    if (this.mData != null) {
      output.write(this.mData, 1);
    }
    output.endStruct();
  }
}
