/*
 * Carries a request for a list of news IDs in tagged binary form: writeTo emits each field under a
 * fixed numeric tag from 0 to 6, and readFrom reads the same tags back in the same order. The
 * static default objects only give the reader type templates, while the public instance fields
 * hold the actual values. The strings and the map are left out on write when null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class NewsIdListReq extends JceStruct {
   static UserBaseInfo defaultUserInfo = new UserBaseInfo();
   public UserBaseInfo userInfo = null;
   public int listType = 0;
   public String beginId = "";
   public int direction = 0;
   /**
    * A fresh object asks for 500 entries, and readFrom passes this current value as the fallback
    * for optional tag 4.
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

   public void writeTo(JceOutputStream _os) {
      _os.beginStruct(this._jce_double_precision_);
      _os.write((JceStruct)this.userInfo, 0);
      _os.write(this.listType, 1);
      if(null != this.beginId) {
         _os.write(this.beginId, 2);
      }

      _os.write(this.direction, 3);
      _os.write(this.reqNum, 4);
      if(null != this.extData) {
         _os.write((Map)this.extData, 5);
      }

      if(null != this.version) {
         _os.write(this.version, 6);
      }

      _os.endStruct();
   }

   public void readFrom(JceInputStream _is) {
      _is.beginStruct();
      // Tags 0 and 1 are read with the required flag true, and tags 2 to 6 are optional.
      this.userInfo = (UserBaseInfo)_is.read((JceStruct)defaultUserInfo, 0, true);
      this.listType = _is.read(this.listType, 1, true);
      this.beginId = _is.readString(2, false);
      this.direction = _is.read(this.direction, 3, false);
      this.reqNum = _is.read(this.reqNum, 4, false);
      // The one-entry defaultExtData map, filled in the static block, gives the reader the
      // Integer-to-String entry types.
      this.extData = (Map)_is.read((Object)defaultExtData, 5, false);
      this.version = _is.readString(6, false);
      this._jce_double_precision_ = _is.endStruct();
   }

   public void display(StringBuilder _os, int _level) {
   }

   static {
      defaultExtData.put(Integer.valueOf(0), "");
   }
}
