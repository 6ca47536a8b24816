package com.tormetra.protocol.Comm;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request for one stored object. Fields go out under numbers 0 to 2, the same numbers readFrom
 * uses, so a change on one side must be matched on the other.
 */
public final class GetFileReq extends JceStruct {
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
   public void readFrom(b in) {
      in.c();
      this.sBusId = in.a(0, false);
      this.sBucket = in.a(1, false);
      this.sObjPath = in.a(2, false);
      this._jce_double_precision_ = in.b();
   }

   @Override
   public void writeTo(c out) {
      out.a(this._jce_double_precision_);
      // A null string is left out of the output entirely rather than sent as empty.
      if(this.sBusId != null) {
         out.a(this.sBusId, 0);
      }

      if(this.sBucket != null) {
         out.a(this.sBucket, 1);
      }

      if(this.sObjPath != null) {
         out.a(this.sObjPath, 2);
      }

      out.b();
   }
}
