/*
 * Holds three strings, an identifier plus begin and end values, encoded at JCE tags 1, 2 and 3,
 * with tag 0 unused. Each field starts as an empty string and is written only when non-null. An
 * object whose three fields were all set to null therefore writes none of the three tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
   public void readFrom(JceInputStream input) {
      input.beginStruct();
      // Reading follows tag order 1 to 3, which matches the constructor's argument order rather
      // than the order in which the fields are declared.
      this.sRightId = input.readString(1, false);
      this.sBeginDate = input.readString(2, false);
      this.sEndDate = input.readString(3, false);
      this._jce_double_precision_ = input.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream output) {
      output.beginStruct(this._jce_double_precision_);
      if(this.sRightId != null) {
         output.write(this.sRightId, 1);
      }

      if(this.sBeginDate != null) {
         output.write(this.sBeginDate, 2);
      }

      if(this.sEndDate != null) {
         output.write(this.sEndDate, 3);
      }

      output.endStruct();
   }
}
