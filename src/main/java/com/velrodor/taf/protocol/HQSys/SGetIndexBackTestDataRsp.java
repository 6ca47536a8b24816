/*
 * Response carrying a single optional SIndexBackTestData at tag 1. writeTo leaves the tag out when
 * the field is null, and readFrom decodes it against the shared static template
 * cache_sIndexBackTestData.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexBackTestDataRsp extends JceStruct {
  static SIndexBackTestData cache_sIndexBackTestData = new SIndexBackTestData();
  public SIndexBackTestData sIndexBackTestData = null;

  public SGetIndexBackTestDataRsp() {
  }

  public SGetIndexBackTestDataRsp(SIndexBackTestData sIndexBackTestData) {
    this.sIndexBackTestData = sIndexBackTestData;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    if (null != this.sIndexBackTestData) {
      _os.write(this.sIndexBackTestData, 1);
    }
    _os.finishStruct();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
    _is.startRead();
    this.sIndexBackTestData = (SIndexBackTestData) _is.read(cache_sIndexBackTestData, 1, false);
    // Keeps the decoded stream's double precision for later encoding.
    this._jce_double_precision_ = _is.getDoublePrecision();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
