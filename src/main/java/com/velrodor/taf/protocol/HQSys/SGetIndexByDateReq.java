/*
 * Request holding an optional ClientInfo, an int array eType, start and end longs, an optional
 * string map, a count and a period, at tags 0 to 6. The array and both longs are read as required,
 * and the rest as optional. A one-element array and a one-entry map, built once as static
 * prototypes, give the reader the array and map types. The constructor stores the array and map
 * references as given.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexByDateReq extends JceStruct {
  static ClientInfo cache_stClientInfo = new ClientInfo();
  static int[] cache_eType = new int[1];
  static Map<String, String> cache_mQueryCondition;
  static int cache_ePeriod;

  static {
    cache_eType[0] = 0;
    cache_mQueryCondition = new HashMap<>();
    cache_mQueryCondition.put("", "");
    cache_ePeriod = 0;
  }

  public ClientInfo stClientInfo = null;
  public int[] eType = null;
  public long uiStartDate = 0L;
  public long uiEndDate = 0L;
  public Map<String, String> mQueryCondition = null;
  /**
   * iNum starts at -1, not 0; since tag 5 is read with the current value passed in, a fresh
   * instance hands -1 to that read.
   */
  public int iNum = -1;
  public int ePeriod = 0;

  public SGetIndexByDateReq() {
  }

  public SGetIndexByDateReq(ClientInfo stClientInfo, int[] eType, long uiStartDate, long uiEndDate, Map<String, String> mQueryCondition, int iNum, int ePeriod) {
    this.stClientInfo = stClientInfo;
    this.eType = eType;
    this.uiStartDate = uiStartDate;
    this.uiEndDate = uiEndDate;
    this.mQueryCondition = mQueryCondition;
    this.iNum = iNum;
    this.ePeriod = ePeriod;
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
    _os.write(this.iNum, 5);
    _os.write(this.ePeriod, 6);
    _os.finishStruct();
  }

  @Override
  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
    _is.startRead();
    this.stClientInfo = (ClientInfo) _is.read(cache_stClientInfo, 0, false);
    // The one-element prototype gives read the element type for the int array at tag 1; the cast
    // recovers int[] from the general return type.
    this.eType = (int[]) _is.read(cache_eType, 1, true);
    this.uiStartDate = _is.read(this.uiStartDate, 2, true);
    this.uiEndDate = _is.read(this.uiEndDate, 3, true);
    this.mQueryCondition = (Map) _is.read((Object) cache_mQueryCondition, 4, false);
    this.iNum = _is.read(this.iNum, 5, false);
    // Tag 6 is optional, and the current ePeriod, zero on a new instance, is passed in as its
    // fallback.
    this.ePeriod = _is.read(this.ePeriod, 6, false);
    this._jce_double_precision_ = _is.getDoublePrecision();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
