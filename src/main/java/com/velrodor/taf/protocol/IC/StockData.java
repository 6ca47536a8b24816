/*
 * Pairs one StockInfo with an array of HqData entries, carried as optional tags 1 and 2 of a
 * single struct. readFrom and writeTo handle the two tags in the same order.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StockData
  extends JceStruct
{
  /**
   * Templates for reading: a default StockInfo for tag 1 and a one-element HqData array for tag 2,
   * telling the stream which types to build.
   */
  static StockInfo cache_stStock;
  static HqData[] cache_vHqData;
  public StockInfo stStock;
  public HqData[] vHqData;
  
  static
  {
    cache_stStock = new StockInfo();
    cache_vHqData = new HqData[1];
    cache_vHqData[0] = new HqData();
  }
  
  public StockData()
  {
    // Both fields start null, so a default StockData writes an empty struct.
    this.stStock = null;
    this.vHqData = null;
  }
  
  public StockData(StockInfo stStock, HqData[] vHqData)
  {
    this.stStock = stStock;
    this.vHqData = vHqData;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.stStock = ((StockInfo)input.read(cache_stStock, 1, false));
    this.vHqData = ((HqData[])(HqData[])input.read(cache_vHqData, 2, false));
    this._jce_double_precision_ = input.endStruct();
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(this._jce_double_precision_);
    // Each part is written only when set, so a reader may find either tag absent.
    if (this.stStock != null) {
      output.write(this.stStock, 1);
    }
    if (this.vHqData != null) {
      output.write(this.vHqData, 2);
    }
    output.endStruct();
  }
}
