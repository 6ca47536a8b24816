package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.c;

/**
 * Name under 0 and description under 1, with the same numbers in readFrom and writeTo.
 */
public final class Concept extends JceStruct {
   public String sConceptName = "";
   public String sSecRelaDesc = "";

   public Concept() {
   }

   public Concept(String sConceptName, String sSecRelaDesc) {
      this.sConceptName = sConceptName;
      this.sSecRelaDesc = sSecRelaDesc;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(com.velrodor.taf.wup.jce.b in) {
      in.c();
      this.sConceptName = in.a(0, false);
      this.sSecRelaDesc = in.a(1, false);
      this._jce_double_precision_ = in.b();
   }

   @Override
   public void writeTo(c out) {
      out.a(this._jce_double_precision_);
      // Each null string is omitted rather than written empty.
      if(this.sConceptName != null) {
         out.a(this.sConceptName, 0);
      }

      if(this.sSecRelaDesc != null) {
         out.a(this.sSecRelaDesc, 1);
      }

      out.b();
   }
}
