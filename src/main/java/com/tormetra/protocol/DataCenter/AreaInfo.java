/*
 * Pairs an area code string with a province name at tags 0 and 1; readFrom decodes them as
 * optional strings and writeTo re-emits whichever of them are non-null.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

   /**
    * The input stream is named in full because only the output stream is imported here; the false
    * argument marks each tag as optional.
    */
   @Override
   public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
      in.beginStruct();
      this.sAreaUniCode = in.readString(0, false);
      this.sProvName = in.readString(1, false);
      this._jce_double_precision_ = in.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.beginStruct(this._jce_double_precision_);
      if(this.sAreaUniCode != null) {
         out.write(this.sAreaUniCode, 0);
      }

      if(this.sProvName != null) {
         out.write(this.sProvName, 1);
      }

      out.endStruct();
   }
}
