/*
 * Wraps an error code, an error message and an array of QueryHistoryTradeExSInfo records as JCE
 * fields 0, 1 and 2. writeTo leaves out error_info and vList when they are null. readFrom reads
 * all three numbers with false as the final flag and takes the array through the shared
 * cache_vList.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryHistoryTradeExSRsp extends JceStruct {
  public int error_no;
  public String error_info;
  public QueryHistoryTradeExSInfo[] vList;
  /**
   * Built once at class load and holding one default QueryHistoryTradeExSInfo. The same array is
   * passed to in.read for number 2 on every readFrom of any instance.
   */
  static QueryHistoryTradeExSInfo[] cache_vList = new QueryHistoryTradeExSInfo[1];

  static {
	  cache_vList[0] = new QueryHistoryTradeExSInfo(); }

  /**
   * vList starts as null, so a response built here writes only numbers 0 and 1.
   */
  public QueryHistoryTradeExSRsp() { this.error_no = 0;

    this.error_info = "";

    this.vList = null; }

  public QueryHistoryTradeExSRsp(int error_no, String error_info, QueryHistoryTradeExSInfo[] vList) {
    this.error_no = error_no;
    this.error_info = error_info;
    this.vList = vList;
  }

  public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream out) {
    out.beginStruct(this._jce_double_precision_);
    out.write(this.error_no, 0);
    if (this.error_info != null) {
      out.write(this.error_info, 1);
    }
    if (this.vList != null)
      out.write(this.vList, 2);
    out.endStruct();
  }

  public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in)
  {
    in.beginStruct();
    this.error_no = in.read(this.error_no, 0, false);
    this.error_info = in.readString(1, false);
    // The value in.read returns is cast to QueryHistoryTradeExSInfo[] before it is stored in
    // vList.
    this.vList = ((QueryHistoryTradeExSInfo[])(QueryHistoryTradeExSInfo[])in.read(cache_vList, 2, false));
    this._jce_double_precision_ = in.endStruct();
  }

  public void display(StringBuilder builder, int level)
  {
  }
}
