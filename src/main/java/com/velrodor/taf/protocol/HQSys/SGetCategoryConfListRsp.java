/*
 * Response with the same layout as SCategoryConfList: one SIndexConf array at tag 1, written only
 * when non-null and read with the required flag false through a one-element static prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetCategoryConfListRsp extends JceStruct {
  static SIndexConf[] cache_vData = new SIndexConf[1];
  public SIndexConf[] vData = null;

  static {
    // Prototype element that tells the reader the array's element type
    SIndexConf conf = new SIndexConf();
    cache_vData[0] = conf;
  }

  public SGetCategoryConfListRsp() {
  }

  public SGetCategoryConfListRsp(SIndexConf[] vData) {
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
    this.vData = (SIndexConf[]) _is.read(cache_vData, 1, false);
    // Copies the stream's double precision last, so a decoded response re-encodes with the same
    // setting.
    this._jce_double_precision_ = _is.getDoublePrecision();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
