/*
 * Request naming one security by a market short and a code string, plus an int eType and an
 * optional ClientInfo, at tags 0 to 3. Tags 1 to 3 are always written and read as required; tag 0
 * is written only when stClientInfo is non-null. Tag numbers in writeTo and readFrom must stay
 * paired.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexBackTestDataReq extends JceStruct {
  static ClientInfo cache_stClientInfo = new ClientInfo();
  static int cache_eType = 0;
  public ClientInfo stClientInfo = null;
  public int eType = 0;
  public short shtMarket = 0;
  public String sCode = "";

  public SGetIndexBackTestDataReq() {
  }

  public SGetIndexBackTestDataReq(ClientInfo stClientInfo, int eType, short shtMarket, String sCode) {
    this.stClientInfo = stClientInfo;
    this.eType = eType;
    this.shtMarket = shtMarket;
    this.sCode = sCode;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    if (null != this.stClientInfo) {
      _os.write(this.stClientInfo, 0);
    }
    _os.write(this.eType, 1);
    _os.write(this.shtMarket, 2);
    _os.write(this.sCode, 3);
    _os.finishStruct();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
    _is.startRead();
    this.stClientInfo = (ClientInfo) _is.read(cache_stClientInfo, 0, false);
    this.eType = _is.read(this.eType, 1, true);
    this.shtMarket = _is.read(this.shtMarket, 2, true);
    // sCode is read with readString and the result is always assigned, so the field is replaced on
    // every read rather than falling back to its old value.
    this.sCode = _is.readString(3, true);
    this._jce_double_precision_ = _is.getDoublePrecision();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
