/*
 * Asks for a news list from a starting ID, with list type, count and ID type, serialized under
 * tags 0 to 4. Only baseInfo and listType are required on read, and only beginId is null-guarded
 * on write.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewsReq extends JceStruct {
   static ListReqBaseInfo defaultBaseInfo = new ListReqBaseInfo();
   public ListReqBaseInfo baseInfo = null;
   /**
    * A fresh request uses list type 84 and 500 entries; readFrom passes these current values as
    * fallbacks for tags 1 and 3, though tag 1 is read as required.
    */
   public int listType = 84;
   public String beginId = "";
   public int reqNum = 500;
   public int idType = 0;

   public NewsReq() {
   }

   public NewsReq(ListReqBaseInfo baseInfo, int listType, String beginId, int reqNum, int idType) {
      this.baseInfo = baseInfo;
      this.listType = listType;
      this.beginId = beginId;
      this.reqNum = reqNum;
      this.idType = idType;
   }

   public void writeTo(JceOutputStream _os) {
      _os.beginStruct(this._jce_double_precision_);
      _os.write((JceStruct)this.baseInfo, 0);
      _os.write(this.listType, 1);
      if(null != this.beginId) {
         _os.write(this.beginId, 2);
      }

      _os.write(this.reqNum, 3);
      _os.write(this.idType, 4);
      _os.endStruct();
   }

   public void readFrom(JceInputStream _is) {
      _is.beginStruct();
      this.baseInfo = (ListReqBaseInfo)_is.read((JceStruct)defaultBaseInfo, 0, true);
      this.listType = _is.read(this.listType, 1, true);
      this.beginId = _is.readString(2, false);
      this.reqNum = _is.read(this.reqNum, 3, false);
      this.idType = _is.read(this.idType, 4, false);
      this._jce_double_precision_ = _is.endStruct();
   }

   public void display(StringBuilder _os, int _level) {
   }
}
