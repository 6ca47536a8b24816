package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for a list of news ids. writeTo passes each field with a fixed number from 0 to 6, and
 * readFrom uses the same numbers. Both methods must keep the same number and type for each field.
 */
public final class NewsIdListReq extends JceStruct {
   static UserBaseInfo defaultUserInfo = new UserBaseInfo();
   public UserBaseInfo userInfo = null;
   public int listType = 0;
   public String beginId = "";
   public int direction = 0;
   /**
    * A no-arg instance asks for 500 ids unless reqNum is changed.
    */
   public int reqNum = 500;
   static Map<Integer, String> defaultExtData = new HashMap();
   public Map<Integer, String> extData = null;
   public String version = "";

   public NewsIdListReq() {
   }

   public NewsIdListReq(UserBaseInfo userInfo, int listType, String beginId, int direction, int reqNum, Map<Integer, String> extData, String version) {
      this.userInfo = userInfo;
      this.listType = listType;
      this.beginId = beginId;
      this.direction = direction;
      this.reqNum = reqNum;
      this.extData = extData;
      this.version = version;
   }

   public void writeTo(c _os) {
      _os.a(this._jce_double_precision_);
      _os.a((JceStruct)this.userInfo, 0);
      _os.a(this.listType, 1);
      // Null strings and maps are left out rather than written; the ints are always passed.
      if(null != this.beginId) {
         _os.a(this.beginId, 2);
      }

      _os.a(this.direction, 3);
      _os.a(this.reqNum, 4);
      if(null != this.extData) {
         _os.a((Map)this.extData, 5);
      }

      if(null != this.version) {
         _os.a(this.version, 6);
      }

      _os.b();
   }

   public void readFrom(b _is) {
      _is.c();
      this.userInfo = (UserBaseInfo)_is.a((JceStruct)defaultUserInfo, 0, true);
      this.listType = _is.a(this.listType, 1, true);
      this.beginId = _is.a(2, false);
      this.direction = _is.a(this.direction, 3, false);
      this.reqNum = _is.a(this.reqNum, 4, false);
      // defaultExtData is one static map shared by every instance. Its single entry is added once
      // in the static block.
      this.extData = (Map)_is.a((Object)defaultExtData, 5, false);
      this.version = _is.a(6, false);
      this._jce_double_precision_ = _is.b();
   }

   public void display(StringBuilder _os, int _level) {
   }

   static {
      defaultExtData.put(Integer.valueOf(0), "");
   }
}
