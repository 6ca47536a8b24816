/*
 * Groups three header strings (content type, encoding and disposition) into a JCE struct, which
 * UploadFileReq nests at tag 6. readFrom and writeTo both use tag 0 for type, 1 for encoding and 2
 * for disposition, and writeTo skips any field that is null.
 */
package com.tormetra.protocol.Comm;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HeadersInfo extends JceStruct {
   public String sContentDisposition = "";
   public String sContentEncoding = "";
   public String sContentType = "";

   public HeadersInfo() {
   }

   /**
    * Arguments follow tag order (type, encoding, disposition), which is the reverse of the field
    * declaration order above, so positional callers must follow the constructor and not the field
    * list.
    */
   public HeadersInfo(String sContentType, String sContentEncoding, String sContentDisposition) {
      this.sContentType = sContentType;
      this.sContentEncoding = sContentEncoding;
      this.sContentDisposition = sContentDisposition;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginStruct();
      this.sContentType = in.readString(0, false);
      this.sContentEncoding = in.readString(1, false);
      this.sContentDisposition = in.readString(2, false);
      this._jce_double_precision_ = in.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.beginStruct(this._jce_double_precision_);
      if(this.sContentType != null) {
         out.write(this.sContentType, 0);
      }

      if(this.sContentEncoding != null) {
         out.write(this.sContentEncoding, 1);
      }

      if(this.sContentDisposition != null) {
         out.write(this.sContentDisposition, 2);
      }

      out.endStruct();
   }
}
