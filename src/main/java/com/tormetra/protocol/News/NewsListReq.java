package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for a news list built from ListReqBaseInfo and a list type. writeTo and readFrom share
 * the numbers 0 to 3.
 */
public final class NewsListReq extends JceStruct {
   static ListReqBaseInfo defaultBaseInfo = new ListReqBaseInfo();
   public ListReqBaseInfo baseInfo = null;
   public int listType = 0;
   public String bannerVersion = "";
   /**
    * One static map shared by all instances, given its single entry in the static block.
    */
   static Map<Integer, String> defaultExtData = new HashMap();
   public Map<Integer, String> extData = null;

   public NewsListReq() {
   }

   public NewsListReq(ListReqBaseInfo baseInfo, int listType, String bannerVersion, Map<Integer, String> extData) {
      this.baseInfo = baseInfo;
      this.listType = listType;
      this.bannerVersion = bannerVersion;
      this.extData = extData;
   }

   /**
    * Only extData is skipped when null; the other three fields are always passed.
    */
   public void writeTo(c _os) {
      _os.a(this._jce_double_precision_);
      _os.a((JceStruct)this.baseInfo, 0);
      _os.a(this.listType, 1);
      _os.a(this.bannerVersion, 2);
      if(null != this.extData) {
         _os.a((Map)this.extData, 3);
      }

      _os.b();
   }

   public void readFrom(b _is) {
      _is.c();
      this.baseInfo = (ListReqBaseInfo)_is.a((JceStruct)defaultBaseInfo, 0, true);
      this.listType = _is.a(this.listType, 1, true);
      this.bannerVersion = _is.a(2, true);
      this.extData = (Map)_is.a((Object)defaultExtData, 3, false);
      this._jce_double_precision_ = _is.b();
   }

   public void display(StringBuilder _os, int _level) {
   }

   static {
      defaultExtData.put(Integer.valueOf(0), "");
   }
}
