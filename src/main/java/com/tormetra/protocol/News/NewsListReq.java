/*
 * Requests a news list by list type and banner version, serialized under tags 0 to 3 with an
 * optional Integer-to-String extension map. Unlike the other requests here, its string field is
 * written unconditionally and read as required.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class NewsListReq extends JceStruct {
   static ListReqBaseInfo defaultBaseInfo = new ListReqBaseInfo();
   public ListReqBaseInfo baseInfo = null;
   public int listType = 0;
   public String bannerVersion = "";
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

   public void writeTo(JceOutputStream _os) {
      _os.beginStruct(this._jce_double_precision_);
      _os.write((JceStruct)this.baseInfo, 0);
      _os.write(this.listType, 1);
      // bannerVersion is written without a null guard, pairing with the required read of tag 2, so
      // it should be non-null before writeTo.
      _os.write(this.bannerVersion, 2);
      if(null != this.extData) {
         _os.write((Map)this.extData, 3);
      }

      _os.endStruct();
   }

   public void readFrom(JceInputStream _is) {
      _is.beginStruct();
      this.baseInfo = (ListReqBaseInfo)_is.read((JceStruct)defaultBaseInfo, 0, true);
      this.listType = _is.read(this.listType, 1, true);
      this.bannerVersion = _is.readString(2, true);
      // Only tag 3 is optional; the default map's single entry gives the reader its key and value
      // types.
      this.extData = (Map)_is.read((Object)defaultExtData, 3, false);
      this._jce_double_precision_ = _is.endStruct();
   }

   public void display(StringBuilder _os, int _level) {
   }

   static {
      defaultExtData.put(Integer.valueOf(0), "");
   }
}
