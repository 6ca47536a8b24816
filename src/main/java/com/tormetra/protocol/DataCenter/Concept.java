/*
 * Holds sConceptName at tag 0 and the sSecRelaDesc string at tag 1; readFrom and writeTo share
 * those tags, and writeTo skips a null field.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class Concept extends JceStruct {
   public String sConceptName = "";
   public String sSecRelaDesc = "";

   public Concept() {
   }

   /**
    * Constructor argument order equals tag order.
    */
   public Concept(String sConceptName, String sSecRelaDesc) {
      this.sConceptName = sConceptName;
      this.sSecRelaDesc = sSecRelaDesc;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
      in.beginStruct();
      // Tags are read in ascending order, matching the order in which writeTo emits them.
      this.sConceptName = in.readString(0, false);
      this.sSecRelaDesc = in.readString(1, false);
      this._jce_double_precision_ = in.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.beginStruct(this._jce_double_precision_);
      if(this.sConceptName != null) {
         out.write(this.sConceptName, 0);
      }

      if(this.sSecRelaDesc != null) {
         out.write(this.sSecRelaDesc, 1);
      }

      out.endStruct();
   }
}
