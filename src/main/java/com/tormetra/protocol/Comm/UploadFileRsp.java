/*
 * Returns the outcome of an upload as an int code at tag 0 and an object path string at tag 1,
 * with readFrom and writeTo using the same tags.
 */
package com.tormetra.protocol.Comm;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class UploadFileRsp extends JceStruct {
   static int cache_iRet = 0;
   public int iRet = 0;
   public String sObjPath = "";

   public UploadFileRsp() {
   }

   public UploadFileRsp(int iRet, String sObjPath) {
      this.iRet = iRet;
      this.sObjPath = sObjPath;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginStruct();
      this.iRet = in.read(this.iRet, 0, false);
      this.sObjPath = in.readString(1, false);
      this._jce_double_precision_ = in.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.beginStruct(this._jce_double_precision_);
      out.write(this.iRet, 0);
      // Only the path is null-checked; a null sObjPath omits tag 1, while the code at tag 0 is
      // always written.
      if(this.sObjPath != null) {
         out.write(this.sObjPath, 1);
      }

      out.endStruct();
   }
}
