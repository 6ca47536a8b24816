/*
 * Wraps a single string at tag 0 as a JCE struct; if that string is null, writeTo produces a
 * struct with no fields.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ComInfoDetail extends JceStruct {
   /**
    * A default-built instance holds an empty string rather than null, so it still writes tag 0.
    */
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
   public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
      in.beginStruct();
      this.sComUniCode = in.readString(0, false);
      this._jce_double_precision_ = in.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.beginStruct(this._jce_double_precision_);
      if(this.sComUniCode != null) {
         out.write(this.sComUniCode, 0);
      }

      out.endStruct();
   }
}
