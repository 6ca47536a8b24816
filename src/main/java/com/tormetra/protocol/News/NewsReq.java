package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request for news summaries. writeTo and readFrom share the numbers 0 to 4.
 */
public final class NewsReq extends JceStruct {
   static ListReqBaseInfo defaultBaseInfo = new ListReqBaseInfo();
   public ListReqBaseInfo baseInfo = null;
   /**
    * A no-arg instance sends listType 84 and reqNum 500 unless these are changed.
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

   public void writeTo(c _os) {
      _os.a(this._jce_double_precision_);
      _os.a((JceStruct)this.baseInfo, 0);
      _os.a(this.listType, 1);
      // Only beginId is skipped when null; the int fields always go out.
      if(null != this.beginId) {
         _os.a(this.beginId, 2);
      }

      _os.a(this.reqNum, 3);
      _os.a(this.idType, 4);
      _os.b();
   }

   public void readFrom(b _is) {
      _is.c();
      this.baseInfo = (ListReqBaseInfo)_is.a((JceStruct)defaultBaseInfo, 0, true);
      this.listType = _is.a(this.listType, 1, true);
      this.beginId = _is.a(2, false);
      this.reqNum = _is.a(this.reqNum, 3, false);
      this.idType = _is.a(this.idType, 4, false);
      this._jce_double_precision_ = _is.b();
   }

   public void display(StringBuilder _os, int _level) {
   }
}
