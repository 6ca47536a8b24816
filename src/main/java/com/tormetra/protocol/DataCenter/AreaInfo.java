package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.c;

/**
 * Area record: sAreaUniCode is number 0 and sProvName number 1 in both readFrom and writeTo.
 */
public final class AreaInfo extends JceStruct {
   public String sAreaUniCode = "";
   public String sProvName = "";

   public AreaInfo() {
   }

   public AreaInfo(String sAreaUniCode, String sProvName) {
      this.sAreaUniCode = sAreaUniCode;
      this.sProvName = sProvName;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(com.velrodor.taf.wup.jce.b in) {
      in.c();
      this.sAreaUniCode = in.a(0, false);
      this.sProvName = in.a(1, false);
      this._jce_double_precision_ = in.b();
   }

   @Override
   public void writeTo(c out) {
      out.a(this._jce_double_precision_);
      // A null string is skipped on write instead of being sent empty.
      if(this.sAreaUniCode != null) {
         out.a(this.sAreaUniCode, 0);
      }

      if(this.sProvName != null) {
         out.a(this.sProvName, 1);
      }

      out.b();
   }
}
