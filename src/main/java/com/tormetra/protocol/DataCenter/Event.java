/*
 * Holds three strings, sStkStartDate at tag 0, sClsName at tag 1 and sTemSuspInfo at tag 2.
 * readFrom decodes them and writeTo encodes them in that tag order, skipping null fields on write.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class Event extends JceStruct {
   public String sClsName = "";
   public String sStkStartDate = "";
   public String sTemSuspInfo = "";

   public Event() {
   }

   /**
    * Arguments follow tag order, which differs from the order in which the fields are declared.
    */
   public Event(String sStkStartDate, String sClsName, String sTemSuspInfo) {
      this.sStkStartDate = sStkStartDate;
      this.sClsName = sClsName;
      this.sTemSuspInfo = sTemSuspInfo;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
      in.beginStruct();
      this.sStkStartDate = in.readString(0, false);
      this.sClsName = in.readString(1, false);
      this.sTemSuspInfo = in.readString(2, false);
      // Keeping the result of endStruct lets a later writeTo pass the same value to beginStruct.
      this._jce_double_precision_ = in.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.beginStruct(this._jce_double_precision_);
      if(this.sStkStartDate != null) {
         out.write(this.sStkStartDate, 0);
      }

      if(this.sClsName != null) {
         out.write(this.sClsName, 1);
      }

      if(this.sTemSuspInfo != null) {
         out.write(this.sTemSuspInfo, 2);
      }

      out.endStruct();
   }
}
