/*
 * Response wrapping an array of SIndexDataNew at tag 1. It is written only when non-null and is
 * read with the required flag false through the one-element static prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByIntervalNewRsp extends JceStruct {
  static SIndexDataNew[] cache_vData = new SIndexDataNew[1];
  public SIndexDataNew[] vData = null;

  static {
    // Prototype element that tells the reader the array's element type
    SIndexDataNew sidn = new SIndexDataNew();
    cache_vData[0] = sidn;
  }

  public SGetIndexByIntervalNewRsp() {
  }

  public SGetIndexByIntervalNewRsp(SIndexDataNew[] vData) {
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
    this.vData = (SIndexDataNew[]) _is.read(cache_vData, 1, false);
    // Saves the stream's double precision so a later writeTo on this object encodes with it.
    this._jce_double_precision_ = _is.getDoublePrecision();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
