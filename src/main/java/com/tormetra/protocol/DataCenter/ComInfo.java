/*
 * Holds three company strings (code, name and main business) read and written at tags 0, 1 and 2;
 * writeTo omits any tag whose field is null.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ComInfo extends JceStruct {
   public String sComChiName = "";
   public String sComUniCode = "";
   public String sMainBusi = "";

   public ComInfo() {
   }

   /**
    * Arguments come in tag order (code, name, main business), which differs from the order the
    * fields are declared in.
    */
   public ComInfo(String sComUniCode, String sComChiName, String sMainBusi) {
      this.sComUniCode = sComUniCode;
      this.sComChiName = sComChiName;
      this.sMainBusi = sMainBusi;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
      in.beginStruct();
      this.sComUniCode = in.readString(0, false);
      this.sComChiName = in.readString(1, false);
      this.sMainBusi = in.readString(2, false);
      // The value endStruct returns is kept in the inherited field so that writeTo can hand the
      // same value back to beginStruct.
      this._jce_double_precision_ = in.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.beginStruct(this._jce_double_precision_);
      if(this.sComUniCode != null) {
         out.write(this.sComUniCode, 0);
      }

      if(this.sComChiName != null) {
         out.write(this.sComChiName, 1);
      }

      if(this.sMainBusi != null) {
         out.write(this.sMainBusi, 2);
      }

      out.endStruct();
   }
}
