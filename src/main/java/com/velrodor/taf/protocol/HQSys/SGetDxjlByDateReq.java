/*
 * Request holding an optional ClientInfo, an int eType, start and end long values, and an optional
 * string-to-string map, at tags 0 to 4. eType and both longs are always written and are read as
 * required. The struct and the map are written only when non-null and are read as optional against
 * static prototypes. The constructor stores the map reference it is given, without copying it.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetDxjlByDateReq extends JceStruct {
  static ClientInfo cache_stClientInfo = new ClientInfo();
  static int cache_eType = 0;
  static Map<String, String> cache_mQueryCondition = new HashMap<>();

  static {
    // The single entry exists only to give the reader the key and value types for tag 4; writeTo
    // sends mQueryCondition, never this prototype.
    cache_mQueryCondition.put("", "");
  }

  public ClientInfo stClientInfo = null;
  public int eType = 0;
  public long uiStartDate = 0L;
  public long uiEndDate = 0L;
  public Map<String, String> mQueryCondition = null;

  public SGetDxjlByDateReq() {
  }

  public SGetDxjlByDateReq(ClientInfo stClientInfo, int eType, long uiStartDate, long uiEndDate, Map<String, String> mQueryCondition) {
    this.stClientInfo = stClientInfo;
    this.eType = eType;
    this.uiStartDate = uiStartDate;
    this.uiEndDate = uiEndDate;
    this.mQueryCondition = mQueryCondition;
  }

  @Override
  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    if (null != this.stClientInfo) {
      _os.write(this.stClientInfo, 0);
    }
    _os.write(this.eType, 1);
    _os.write(this.uiStartDate, 2);
    _os.write(this.uiEndDate, 3);
    if (null != this.mQueryCondition) {
      _os.write(this.mQueryCondition, 4);
    }
    _os.finishStruct();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
    _is.startRead();
    this.stClientInfo = (ClientInfo) _is.read(cache_stClientInfo, 0, false);
    this.eType = _is.read(this.eType, 1, true);
    // Required, like tags 1 and 3, so a stream lacking either date tag does not decode.
    this.uiStartDate = _is.read(this.uiStartDate, 2, true);
    this.uiEndDate = _is.read(this.uiEndDate, 3, true);
    // The raw Map cast is unchecked, so the String key and value types rest on the prototype
    // entry, not on the compiler.
    this.mQueryCondition = (Map) _is.read((Object) cache_mQueryCondition, 4, false);
    this._jce_double_precision_ = _is.getDoublePrecision();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
