/*
 * Holds a name string at tag 0 and a float at tag 1, encoded and decoded with matching tags.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ComIncInfoPro extends JceStruct {
   public float fProInc = 0.0F;
   public String sProName = "";

   public ComIncInfoPro() {
   }

   public ComIncInfoPro(String sProName, float fProInc) {
      this.sProName = sProName;
      this.fProInc = fProInc;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
      in.beginStruct();
      this.sProName = in.readString(0, false);
      this.fProInc = in.read(this.fProInc, 1, false);
      this._jce_double_precision_ = in.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.beginStruct(this._jce_double_precision_);
      if(this.sProName != null) {
         out.write(this.sProName, 0);
      }

      // The float is written at tag 1 on every call, so 0.0 is sent explicitly, while a null name
      // leaves out tag 0.
      out.write(this.fProInc, 1);
      out.endStruct();
   }
}
