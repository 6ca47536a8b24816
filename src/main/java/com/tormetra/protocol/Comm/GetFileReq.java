/*
 * Carries a file-fetch request of three strings in the JCE tagged format. readFrom fills the
 * fields from tags 0, 1 and 2 in that order, and writeTo emits the same tags, so the two methods
 * must keep matching tag numbers for an encoded request to decode back into the same values.
 */
package com.tormetra.protocol.Comm;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetFileReq extends JceStruct {
   /**
    * Each string starts as empty rather than null, so a default-built request still writes all
    * three tags.
    */
   public String sBusId = "";
   public String sBucket = "";
   public String sObjPath = "";

   public GetFileReq() {
   }

   public GetFileReq(String sBusId, String sBucket, String sObjPath) {
      this.sBusId = sBusId;
      this.sBucket = sBucket;
      this.sObjPath = sObjPath;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginStruct();
      this.sBusId = in.readString(0, false);
      this.sBucket = in.readString(1, false);
      this.sObjPath = in.readString(2, false);
      this._jce_double_precision_ = in.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.beginStruct(this._jce_double_precision_);
      if(this.sBusId != null) {
         out.write(this.sBusId, 0);
      }

      if(this.sBucket != null) {
         out.write(this.sBucket, 1);
      }

      if(this.sObjPath != null) {
         out.write(this.sObjPath, 2);
      }

      out.endStruct();
   }
}
