package com.tormetra.protocol.Comm;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Declaration order is not the wire order. Type is 0, encoding 1 and disposition 2, matching the
 * constructor's argument order.
 */
public final class HeadersInfo extends JceStruct {
   public String sContentDisposition = "";
   public String sContentEncoding = "";
   public String sContentType = "";

   public HeadersInfo() {
   }

   public HeadersInfo(String sContentType, String sContentEncoding, String sContentDisposition) {
      this.sContentType = sContentType;
      this.sContentEncoding = sContentEncoding;
      this.sContentDisposition = sContentDisposition;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(b in) {
      in.c();
      this.sContentType = in.a(0, false);
      this.sContentEncoding = in.a(1, false);
      this.sContentDisposition = in.a(2, false);
      this._jce_double_precision_ = in.b();
   }

   @Override
   public void writeTo(c out) {
      out.a(this._jce_double_precision_);
      // Each header is omitted from the output when null, so nothing at all is written under its
      // number.
      if(this.sContentType != null) {
         out.a(this.sContentType, 0);
      }

      if(this.sContentEncoding != null) {
         out.a(this.sContentEncoding, 1);
      }

      if(this.sContentDisposition != null) {
         out.a(this.sContentDisposition, 2);
      }

      out.b();
   }
}
