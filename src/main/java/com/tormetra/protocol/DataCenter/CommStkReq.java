/*
 * Builds a request from a string at tag 0, a nested StkCodeInfo struct at tag 1 and another string
 * at tag 2, which readFrom decodes and writeTo encodes in that tag order.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class CommStkReq extends JceStruct {
   /**
    * A static StkCodeInfo instance that serves as the type template for decoding tag 1; the result
    * of the read is cast to StkCodeInfo.
    */
   static StkCodeInfo cache_stStkCodeInfo;
   public String sBusId = "";
   public String sSecUniCode = "";
   /**
    * Starts as null, unlike the strings, so a default-built request writes only tags 0 and 2.
    */
   public StkCodeInfo stStkCodeInfo = null;

   static {
      cache_stStkCodeInfo = new StkCodeInfo();
   }

   public CommStkReq() {
   }

   public CommStkReq(String sBusId, StkCodeInfo stStkCodeInfo, String sSecUniCode) {
      this.sBusId = sBusId;
      this.stStkCodeInfo = stStkCodeInfo;
      this.sSecUniCode = sSecUniCode;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
      in.beginStruct();
      this.sBusId = in.readString(0, false);
      this.stStkCodeInfo = (StkCodeInfo)in.read(cache_stStkCodeInfo, 1, false);
      this.sSecUniCode = in.readString(2, false);
      this._jce_double_precision_ = in.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.beginStruct(this._jce_double_precision_);
      if(this.sBusId != null) {
         out.write(this.sBusId, 0);
      }

      if(this.stStkCodeInfo != null) {
         out.write(this.stStkCodeInfo, 1);
      }

      if(this.sSecUniCode != null) {
         out.write(this.sSecUniCode, 2);
      }

      out.endStruct();
   }
}
