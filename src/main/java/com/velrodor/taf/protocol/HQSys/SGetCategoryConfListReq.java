/*
 * Request carrying an optional ClientInfo at tag 0 and an int eType at tag 1. eType is always
 * written and is read as required; stClientInfo is written only when non-null and is read as
 * optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetCategoryConfListReq extends JceStruct {
  static ClientInfo cache_stClientInfo = new ClientInfo();
  static int cache_eType = 0;
  public ClientInfo stClientInfo = null;
  public int eType = 0;

  public SGetCategoryConfListReq() {
  }

  public SGetCategoryConfListReq(ClientInfo stClientInfo, int eType) {
    this.stClientInfo = stClientInfo;
    this.eType = eType;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    if (null != this.stClientInfo) {
      _os.write(this.stClientInfo, 0);
    }
    _os.write(this.eType, 1);
    _os.finishStruct();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
    _is.startRead();
    // cache_stClientInfo is a static template shared by all instances and passed to read to give
    // the struct type at tag 0.
    this.stClientInfo = (ClientInfo) _is.read(cache_stClientInfo, 0, false);
    this.eType = _is.read(this.eType, 1, true);
    this._jce_double_precision_ = _is.getDoublePrecision();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
