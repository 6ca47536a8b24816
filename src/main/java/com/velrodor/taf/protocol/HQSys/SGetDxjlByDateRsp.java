/*
 * Response wrapping an array of SShortLineData at tag 1. It is written only when non-null and is
 * read with the required flag false through the one-element static prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetDxjlByDateRsp extends JceStruct {
  static SShortLineData[] cache_vData = new SShortLineData[1];
  public SShortLineData[] vData = null;

  static {
    // Prototype element that tells the reader the array's element type
    SShortLineData data = new SShortLineData();
    cache_vData[0] = data;
  }

  public SGetDxjlByDateRsp() {
  }

  public SGetDxjlByDateRsp(SShortLineData[] vData) {
    this.vData = vData;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    if (null != this.vData) {
      _os.write(this.vData, 1);
    }
    _os.finishStruct();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
    _is.startRead();
    this.vData = (SShortLineData[]) _is.read(cache_vData, 1, false);
    // Stores the input stream's double precision for use by the next writeTo.
    this._jce_double_precision_ = _is.getDoublePrecision();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
