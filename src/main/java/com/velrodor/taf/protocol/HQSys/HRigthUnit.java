package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Three strings numbered 1 to 3 (sRightId, sBeginDate, sEndDate); nothing uses 0, and the
 * constructor follows this numbering rather than the declaration order.
 */
public final class HRigthUnit extends JceStruct {
   public String sBeginDate = "";
   public String sEndDate = "";
   public String sRightId = "";

   public HRigthUnit() {
   }

   public HRigthUnit(String sRightId, String sBeginDate, String sEndDate) {
      this.sRightId = sRightId;
      this.sBeginDate = sBeginDate;
      this.sEndDate = sEndDate;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(b input) {
      input.c();
      this.sRightId = input.a(1, false);
      this.sBeginDate = input.a(2, false);
      this.sEndDate = input.a(3, false);
      this._jce_double_precision_ = input.b();
   }

   @Override
   public void writeTo(c output) {
      output.a(this._jce_double_precision_);
      // Each string is written only when non-null, so null omits the field while "" is still
      // written.
      if(this.sRightId != null) {
         output.a(this.sRightId, 1);
      }

      if(this.sBeginDate != null) {
         output.a(this.sBeginDate, 2);
      }

      if(this.sEndDate != null) {
         output.a(this.sEndDate, 3);
      }

      output.b();
   }
}
