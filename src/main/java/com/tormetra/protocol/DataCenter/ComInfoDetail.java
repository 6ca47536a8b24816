package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.c;

/**
 * Single-field record: sComUniCode sits under number 0 and is left out of the output when null.
 */
public final class ComInfoDetail extends JceStruct {
   public String sComUniCode = "";

   public ComInfoDetail() {
   }

   public ComInfoDetail(String sComUniCode) {
      this.sComUniCode = sComUniCode;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(com.velrodor.taf.wup.jce.b in) {
      in.c();
      this.sComUniCode = in.a(0, false);
      this._jce_double_precision_ = in.b();
   }

   @Override
   public void writeTo(c out) {
      out.a(this._jce_double_precision_);
      if(this.sComUniCode != null) {
         out.a(this.sComUniCode, 0);
      }

      out.b();
   }
}
